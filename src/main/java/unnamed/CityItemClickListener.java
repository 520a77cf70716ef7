/*
 * Click handler for one row of the city picker. It uses the row position and the screen's level to
 * choose one of three outcomes: load the next level of cities on a worker thread, return the
 * chosen path to the caller, or close the screen. The progress dialog is shown on entry and
 * dismissed before the method returns.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopSelectCityView;

final class CityItemClickListener
implements android.view.View.OnClickListener {

	final CityListAdapter adapter;
	final int position;

	CityItemClickListener(CityListAdapter cityListAdapter, int position) {
		adapter = cityListAdapter;
		this.position = position;
	}

	public final void onClick(View v) {
		WeShopSelectCityView.getProgressDialog(adapter.view).show();
		// Lists handed to a deeper level start with the ancestor rows, one per level (CityLoadTask
		// prepends them), so positions below the level are ancestors and positions at or past it
		// are selectable cities.
		if (position >= WeShopSelectCityView.getLevel(adapter.view)) {
			if (WeShopSelectCityView.getLevel(adapter.view) < 2) {
				(new Thread(new CityLoadTask(this))).start();
			} else {
				// At level 2 the tapped city completes the path; it is appended to preCities and
				// the whole path is returned with result 10000.
				WeShopSelectCityView.getPreCities(adapter.view).add(adapter.items.get(position));
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.view));
				intent.putExtras(bundle);
				WeShopSelectCityView.getActivity(adapter.view).setResult(10000, intent);
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}
		} else if (position != 1) {
			if (position == 0) {
				if (WeShopSelectCityView.getLevel(adapter.view) == 2) {
					WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
				}
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}
		} else {
			WeShopSelectCityView.getActivity(adapter.view).finish();
		}
		WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
	}
}

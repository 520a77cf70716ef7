/*
 * Worker-thread task started by CityItemClickListener that fetches the sub-cities of the tapped
 * city and, if there are any, opens the next level of the picker. The next level receives the
 * fetched cities with the ancestor path prepended, the level plus one, and a copy of the path that
 * includes the tapped city. The current screen's own path is restored afterwards. A failed status,
 * no sub-cities or an exception each end in a prompt dialog, and the progress dialog is dismissed
 * on both the normal and the exception path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask implements Runnable {

	private CityItemClickListener clickListener;
	
	CityLoadTask(CityItemClickListener cityitemclicklistener) {
		clickListener = cityitemclicklistener;
	}

	public final void run() {
		try {
			// The tapped city's id selects which sub-list is fetched; any exception thrown here or
			// below lands in the catch.
			CityListInfo cityListInfo = ApiClient.fetchCityList(
					WeShopSelectCityView.getActivity(clickListener.adapter.view),
					((CityEntry)clickListener.adapter.items.get(clickListener.position)).id);
			// The dialogs are shown on the UI thread; this runs on a worker thread.
			if (!cityListInfo.status.success) {
				WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(() -> (new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view)))
				.setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.prompt)
				.setMessage(cityListInfo.status.message)
				.setNeutralButton(R.string.global_close, new DismissClickListener(this))
				.show());
			} else if (cityListInfo.hasSubCities) {
				// The tapped city is pushed onto the path for now, so the path handed on ends with
				// it.
				WeShopSelectCityView.getPreCities(clickListener.adapter.view).add(clickListener.adapter.items.get(clickListener.position));
				Intent intent = new Intent(WeShopSelectCityView.getActivity(clickListener.adapter.view), BaseActivity.class);
				Bundle bundle = new Bundle();
				// Prepending makes the ancestors the first rows of the next list. For example, at
				// level 1 with path [A], tapping B gives the list [A, B, sub-cities...] at level
				// 2, where rows 0 and 1 are the highlighted ancestors.
				cityListInfo.cities.addAll(0, WeShopSelectCityView.getPreCities(clickListener.adapter.view));
				bundle.putSerializable("cityListInfo", cityListInfo);
				bundle.putInt("level", WeShopSelectCityView.getLevel(clickListener.adapter.view) + 1);
				// A clone is stored so that the removal on the next line does not change the path
				// handed on.
				bundle.putParcelableArrayList("preCity", (ArrayList) WeShopSelectCityView.getPreCities(clickListener.adapter.view).clone());
				// Pops the tapped city so this screen's path is unchanged if the user comes back
				// to it.
				WeShopSelectCityView.getPreCities(clickListener.adapter.view).remove(WeShopSelectCityView.getPreCities(clickListener.adapter.view).size() - 1);
				intent.putExtras(bundle);
				ActionItem actionitem = new ActionItem();
				actionitem.actionType = 200005;
				intent.putExtra("ActionItem", actionitem);
				// SelectCityActivityResultListener checks request code 60234 to pass results 10000
				// and 10001 back up through the levels.
				WeShopSelectCityView.getActivity(clickListener.adapter.view).startActivityForResult(intent, 60234);
			} else {
				WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(() -> (new AlertDialog.Builder(WeShopSelectCityView
						.getActivity(clickListener.adapter.view)))
						.setIcon(R.drawable.dialog_icon)
						.setTitle(R.string.prompt)
						.setMessage(R.string.wyp_receiver_address_no_sub_city)
						.setNeutralButton(R.string.global_close, new DismissClickListener(this))
						.show());
			}
			WeShopSelectCityView.getProgressDialog(clickListener.adapter.view).dismiss();
		} catch (Exception e) {
			WeShopSelectCityView.getProgressDialog(clickListener.adapter.view).dismiss();
			e.printStackTrace();
			// No answer came: the network error is shown on the UI thread.
			WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(() -> (new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view)))
			.setIcon(R.drawable.dialog_icon)
			.setTitle(R.string.prompt)
			.setMessage(R.string.networkerr)
			.setNeutralButton(R.string.global_close, new DismissClickListener(this))
			.show());
		}
	}
}

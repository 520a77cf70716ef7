/*
 * Touch feedback for a city row. A press paints the pressed color, and any later event other than
 * a move restores the background that CityListAdapter.getView gives that row for the current
 * level.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopSelectCityView;

final class CityItemTouchListener
implements View.OnTouchListener {

	private CityListAdapter adapter;
	private int position;

	CityItemTouchListener(CityListAdapter cityListAdapter, int position) {
		adapter = cityListAdapter;
		this.position = position;
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.city_row_pressed));
		} else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
			switch (WeShopSelectCityView.getLevel(adapter.view)) {
			default:
				view.setBackgroundColor(Color
						.parseColor("#ffffffff"));
				break;

			case 1:
				if (position == 0) {
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_row_chosen)));
					break;
				} else {
					view.setBackgroundColor(Color.parseColor("#ffffffff"));
				}
				break;

			case 2:
				if (position == 0) {
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_row_chosen)));
					break;
				} else if (position == 1) {
					// Mirrors the adapter's shade for row 1: replacing a leading "#ff" alpha with
					// "#7f" gives 127 of 255 alpha, so the resource string must start with "#ff"
					// for the change to apply.
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_row_chosen).replace("#ff", "#7f")));
					break;
				} else {
					view.setBackgroundColor(Color.parseColor("#ffffffff"));
				}
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the row's click listener still receives
		// the tap.
		return false;
	}
}

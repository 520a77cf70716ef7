/*
 * Keeps the album title counter and the container's touch handling in step with the gallery
 * selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.AlbumActivity;

final class AlbumSelectionListener implements AdapterView.OnItemSelectedListener {
	private AlbumLayout parentView;

	AlbumSelectionListener(AlbumLayout p, AlbumActivity ac) {
		this.parentView = p;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Only the first picture leaves the activity's container touchable; any other position
		// turns touch off.
		if (position == 0) {
			this.parentView.activity.container.setTouchable(true);
		} else {
			this.parentView.activity.container.setTouchable(false);
		}
		// Shows the 1-based position over the total, e.g. position 2 of 5 names gives "3/5".
		AlbumActivity.getTitleView(parentView.activity).setText(
				(position + 1) + "/"
						+ AlbumActivity.getNames(parentView.activity).length);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

/*
 * Opens the action attached to a tapped coupon row through ActionLauncher, using the activity's
 * context. Rows whose coupon has no action do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		// The coupon of the list shown, the main one or the expired one.
		if (((CouponItem) parent.getAdapter().getItem(position - 1)).action != null) {
			// The item is read at position - 1, so a tap at position 3 opens the action of adapter
			// item 2. The third argument is always null here.
			ActionLauncher.launch(MyCouponActivity.getContext(activity),
					((CouponItem) parent.getAdapter().getItem(position - 1)).action, null);
		}
	}
}

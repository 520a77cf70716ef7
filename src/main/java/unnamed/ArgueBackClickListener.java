/*
 * Closes the activity it was built with by calling finish when the view is clicked, returning to
 * the screen beneath.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.WeShopArgueActivity;

public final class ArgueBackClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public ArgueBackClickListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}

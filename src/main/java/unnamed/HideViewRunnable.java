/*
 * Runnable that sets the activity's menu view to GONE when run, so the view no longer takes layout
 * space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;

public final class HideViewRunnable implements Runnable {
	private BaseActivity activity;

	public HideViewRunnable (BaseActivity l){
		activity = l;
	}
	@Override
	public void run() {
		activity.menuView.setVisibility(View.GONE);
	}
}

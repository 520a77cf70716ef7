/*
 * On click, shows the activity's progress dialog and then starts ArgueSubmitTask on a new thread,
 * which sends the message and dismisses that dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener {
	/**
	 * Package-visible so ArgueSubmitTask can reach the activity through this listener.
	 */
	final WeShopArgueActivity activity;

	public ArgueSubmitClickListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WeShopArgueActivity.getProgressDialog(this.activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}

/*
 * Confirms exit from the refresh button's dialog in the same way. It sets the web-mode activity's
 * result to OK, finishes all activities, and then ends the process with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2034370.MyApplication;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
	private HtmlModeRefreshListener owner;

	ConfirmExitListener(HtmlModeRefreshListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        owner.task.host.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.finishAll();
        System.exit(0);
    }
}

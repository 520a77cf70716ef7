/*
 * Shows the no-connection alert for the shake view with a single exit button handled by
 * RetryDialogListener; errors while showing it are printed and otherwise ignored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable {
	final CShakeView view;

	public ShakeErrorDialogTask(CShakeView sView) {
		this.view = sView;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CShakeView.getActivity(view))
					.setIcon(R.drawable.ic_dialog_alert)
					.setTitle(R.string.request_failure)
					.setMessage(R.string.shake_no_connction)
					.setNegativeButton(R.string.exit, new RetryDialogListener(this))
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

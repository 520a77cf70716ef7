/*
 * Shows a failed detail load's exception message in a dialog. Retry goes to
 * ErrorDialogRetryListener and Close goes to ErrorDialogCancelListener; both reach the page
 * through owner.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CommodityDetailPageView;

final class DetailLoadErrorDialog implements Runnable {

	final DetailLoadTask owner;
	private Exception error;

	DetailLoadErrorDialog(DetailLoadTask owner, Exception error) {
		this.owner = owner;
		this.error=error;
	}
	
	@Override
	public final void run() {
		// Any exception thrown while building or showing the dialog is printed and not rethrown.
		try{
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.owner.view))
			.setIcon(R.drawable.icon)
			.setTitle(R.string.AppName).setMessage(error.getMessage())
			.setPositiveButton(R.string.global_retry,new ErrorDialogRetryListener(this))
			.setNegativeButton(R.string.close,new ErrorDialogCancelListener(this)).show();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
}

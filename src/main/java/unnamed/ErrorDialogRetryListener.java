/*
 * The retry button of the load-error dialog shows the progress dialog again and reruns the page's
 * load task on a new thread. DetailLoadTask cleared the loading flag before posting the error, so
 * the rerun is not skipped.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
	private DetailLoadErrorDialog owner;

	ErrorDialogRetryListener(DetailLoadErrorDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,int which){
		CommodityDetailPageView.getProgressDialog(owner.owner.view).show();
		new Thread(CommodityDetailPageView.getLoadTask(owner.owner.view)).start();
	}
}

/*
 * Fetches logistics info for the selected entry's actionParam and posts a LogisticUpdateTask
 * carrying it to the view's handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client2034370.view.WeShopLogisticView;

final class LogisticQueryRunnable implements Runnable {

    final LogisticItemClickListener parent;
	
	LogisticQueryRunnable(LogisticItemClickListener logisticitemclicklistener) {

		parent = logisticitemclicklistener;
	}

	@Override
	public final void run() {
		LogisticInfo logisticinfo;
		try {
			logisticinfo = ApiClient.getLogistic((Context) WeShopLogisticView.getActivity(parent.view), parent.params.actionParam);
            // The progress dialog is dismissed on both paths. After an exception nothing is
            // posted, so the shown info stays as it was.
            WeShopLogisticView.getProgressDialog(parent.view).dismiss();
            WeShopLogisticView.getHandler(parent.view).post(new LogisticUpdateTask(this, logisticinfo));
		} catch (Exception exception) {
			WeShopLogisticView.getProgressDialog(parent.view).dismiss();
			exception.printStackTrace();
		}
	}
}

/*
 * Runs the grid's list request with the view's current request, page and filter; the click
 * listeners start it on new threads. A failed ActionInfo is posted to the handler as a
 * ResultPoster, success goes to showResult, and an exception dismisses the dialog, clears loading
 * and posts an ErrorDialogTask.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListGridView;

public final class GridRequestTask implements Runnable {
	final CListGridView view;
	
	public GridRequestTask(CListGridView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		CListGridView.setLoading(view, true);
		try {
			CListGridView.setResult(view, ApiClient.fetchList(CListGridView.getActivity(view), CListGridView.getRequest(view), "", CListGridView.getPage(view), 0,
					CListGridView.getFilter(view)));
			CListGridView.setPending(view, false);
			if (!CListGridView.getData(view).actionInfo.success) {
				ActionInfo actionInfo = CListGridView.getData(view).actionInfo;
				String text = CListGridView.getData(view).actionInfo.message;
				CListGridView.getHandler(view).post(new ResultPoster(this, actionInfo, text));
			} else {
				CListGridView.showResult(view);
			}
		} catch (Exception ex) {
			CListGridView.getDialog(view).dismiss();
			CListGridView.setLoading(view, false);
			CListGridView.getHandler(view).post(new ErrorDialogTask(this, ex));
		}
	}
}

/*
 * Background job that fetches one page of content for a ContentShowView and hands the result to
 * the UI thread through the view's handler. It works entirely on shared fields of the view: it
 * reads the request info, URL, page number and preferences set there, and writes back loading,
 * Refresh, webcontent and contentshowInfo. It is started on its own thread by the view's menu and
 * dialog handlers.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class ContentLoadRunnable implements Runnable {
	final ContentShowView contentView;

	public ContentLoadRunnable(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final void run() {
		try {
			// The loading flag turns a second start into a no-op while a load is still running.
			if (!contentView.loading) {
				ApiClient.log("ZhuiDebug", "screenwidth" + contentView.screenwidth + ":");
				contentView.loading = true;
				// Page 1 starts a fresh HTML buffer; any later page keeps the existing one.
				if (contentView.CurrentPage == 1) {
					contentView.webcontent = new StringBuilder();
				}
				int noOptimize = contentView.prefs.getInt("NoOptimize", 0);
				contentView.NightMode = contentView.prefs.getBoolean("NightMode", false);
				contentView.contentshowInfo = ApiClient.loadContentInfo(contentView.context, contentView.requestInfo.sourceId, contentView.requestInfo.actionType, contentView.url,
						contentView.requestInfo.actionParam, contentView.CurrentPage, noOptimize, contentView.NavID, contentView.Refresh, contentView.screenwidth,
						contentView.requestInfo, contentView.Refresh == "1");

				// Refresh is reset right after the request, so its value applies only to this one
				// load.
				contentView.Refresh = "0";
				contentView.progressDialog.dismiss();
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				// When content is not ready an action dialog is shown; it clears loading so retry can run.
				if (!contentView.contentshowInfo.actionInfo.success) {
					contentView.progressDialog.dismiss();
					ActionInfo actionInfo = contentView.contentshowInfo.actionInfo;
					contentView.GetActionDialog(contentView.context, actionInfo);
				} else {
					// Success hands display to the UI thread through the handler, since this code
					// runs off it.
					contentView.mHandler.post(new ContentLoadedRunnable(this));
					contentView.loading = false;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing loading here lets a later retry run after any exception, including one from
			// the dialog or handler calls above.
			contentView.loading = false;
			contentView.progressDialog.dismiss();
			contentView.mHandler.post(new ContentLoadFailedRunnable(this, e));
		}
	}

}

/*
 * Runs with the exception from a weibo detail load. It hands the view's presenter, the error and a
 * WeiboDetailReloadListener for that same view to ActionLauncher.showRetry.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeiboDetailPageView;

/**
 * Offers retry or exit when the weibo detail could not be loaded.
 */
public final class ShowErrorRunnable implements Runnable {
	private HtmlLoadRunnable task;
	private Exception error;

	public ShowErrorRunnable(HtmlLoadRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		WeiboDetailPageView view = this.task.detailView;
		ActionLauncher.showRetry(WeiboDetailPageView.getPresenter(view), this.error, new WeiboDetailReloadListener(view));
	}
}

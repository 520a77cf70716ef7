/*
 * Reads view.contentshowInfo, which must already be set, and copies its parts into the
 * ContentShowView. It then installs and fires a new resume callback, rebuilds the menu if one
 * exists, and runs LoadDataRunnable inline on the same thread.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ContentShowView;

/**
 * Shows a loaded page of content: adds it to the text, takes its title, address and actions, and
 * records it in the back history.
 */
public final class ContentLoadedRunnable implements Runnable {
	private ContentLoadRunnable task;

	public ContentLoadedRunnable(ContentLoadRunnable task) {
		this.task = task;
	}

	public final void run() {
		ContentShowView view = this.task.contentView;
		ContentInfo info = view.contentshowInfo;
		view.webcontent.append(info.html);
		// An empty url becomes null in webUrl, while OrgURL keeps the raw string so the menu test
		// below can compare it with "".
		view.webUrl = info.url.equals("") ? null : info.url;
		view.OrgURL = info.url;
		view.shareInfo.title = info.title;
		view.shareInfo.actions = info.actions;
		// The current url is pushed only when it differs from the top of the back stack, so a
		// reload adds no duplicate. A new entry also clears the forward history.
		if (view.historyback.empty() || !((HistoryEntry) view.historyback.peek()).url.equals(view.url)) {
			view.historyback.push(new HistoryEntry(view.url, true, false));
			view.historyforward.clear();
		}
		view.context.resumeCallback = new ActionCallbackImpl(view);
		view.context.resumeCallback.onAction();
		if (view.mMenu != null) {
			view.reloadMenu(!view.OrgURL.equals(""));
		}
		new LoadDataRunnable(view).run();
	}
}

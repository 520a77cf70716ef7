/*
 * Holds a ContentLoadRunnable and its error. run() passes the error to ActionLauncher.showRetry
 * with a callback. On retry, that callback shows the view's progress dialog again and reruns
 * loadContent on a new thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.ContentShowView;

/**
 * Offers retry or exit when the content could not be loaded.
 */
public final class ContentLoadFailedRunnable implements Runnable {
	private ContentLoadRunnable task;
	private Exception error;

	public ContentLoadFailedRunnable(ContentLoadRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		final ContentShowView view = this.task.contentView;
		ActionLauncher.showRetry(view.context, this.error, new ReloadCallback() {
			public void reload() {
				view.progressDialog.show();
				new Thread(view.loadContent).start();
			}
		});
	}
}

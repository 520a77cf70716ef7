/*
 * Creates and shows a dialog from a prepared AlertDialog builder on whichever thread runs it, so
 * background code can post dialog display to a handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class DialogShowRunnable implements Runnable {
	private android.app.AlertDialog.Builder builder;

	public DialogShowRunnable(ContentShowView contentView, android.app.AlertDialog.Builder builder) {
		this.builder = builder;
	}

	public final void run() {
		builder.create().show();
	}
}

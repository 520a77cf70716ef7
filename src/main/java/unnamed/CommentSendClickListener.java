/*
 * Starts a new thread that runs CommentPostRunnable. That runnable reads the input box again
 * itself and reaches the page through the view field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * The item page's send button: posts the input box's text as a comment on a worker thread; an
 * empty box sends nothing.
 */
public final class CommentSendClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public CommentSendClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// trim() makes a box holding only spaces count as empty.
		if (WeShopDetailPageView.getCommentInput(this.view).getText().toString().trim().length() > 0) {
			new Thread(new CommentPostRunnable(this)).start();
		}
	}
}

/*
 * Captures the adapter, the comment and its row position at bind time. Each click starts a new
 * thread for CommentDeleteTask, which reaches these values through this listener.
 */
package unnamed;

import android.view.View;

/**
 * A comment row's delete button on the comment list: deletes that comment on a worker thread.
 */
final class CommentDeleteClickListener implements View.OnClickListener {
	final CommentListViewAdapter adapter;
	final CommentItem comment;
	final int position;

	CommentDeleteClickListener(CommentListViewAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new CommentDeleteTask(this)).start();
	}
}

/*
 * Hands the comment and its row position to ItemDeleteRunnable on a new thread, so the delete
 * request stays off the UI thread; each tap starts another thread.
 */
package unnamed;

import android.view.View;

/**
 * A comment row's delete button on the item page: deletes that comment on a worker thread.
 */
final class ItemDeleteClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem item;
	final int position;

	ItemDeleteClickListener(CommentListAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new ItemDeleteRunnable(this)).start();
	}
}

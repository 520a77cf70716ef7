/*
 * Runs on the worker thread that CommentSendClickListener starts. It reads the input text and
 * settles the reply ids before posting through ApiClient.postComment. It then posts
 * CommentPostUpdater or CommentPostFailureTask to the page's UI handler, chosen by the result's
 * status.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * Posts the item page's comment, as a reply when the input still starts with the reply prefix,
 * and hands the answer to the page: the new comment listed, or the server's message.
 */
final class CommentPostRunnable implements Runnable {
	final CommentSendClickListener owner;

	CommentPostRunnable(CommentSendClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeShopDetailPageView view = this.owner.view;
		String text = WeShopDetailPageView.getCommentInput(view).getText().toString();
		String target = WeShopDetailPageView.getReplyTarget(view);
		// The reply ids survive only while the prefix is intact. With target "@Tom:", the text
		// "@Tom: hi" keeps them, while "hi" or an edited prefix resets both ids to 0 before the
		// post reads them.
		if (target == null || !text.startsWith(target)) {
			WeShopDetailPageView.setReplyId(view, 0L);
			WeShopDetailPageView.setReplyParentId(view, 0L);
		}
		// Any exception here, network or parsing, is only printed. Nothing is posted to the UI, so
		// the user sees no message.
		try {
			WeShopDetailData data = WeShopDetailPageView.getDetailData(view);
			EvaluationResponse result = ApiClient.postComment(WeShopDetailPageView.getActivity(view), data.data.itemId, text,
					WeShopDetailPageView.getReplyId(view), WeShopDetailPageView.getReplyParentId(view), data.shop.shopId, "", "");
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(view).post(new CommentPostUpdater(this, result));
			} else {
				WeShopDetailPageView.getUiHandler(view).post(new CommentPostFailureTask(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

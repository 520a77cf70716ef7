/*
 * Shows the status message of a failed order submission in the cart view, reaching the view
 * through the submit task's click listener.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

final class OrderSubmitErrorRunnable implements Runnable {
	private OrderSubmitRunnable submitTask;
	private SubmitResult result;

	OrderSubmitErrorRunnable(OrderSubmitRunnable submitTask,
			SubmitResult result) {
		this.submitTask = submitTask;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopOrderCartView.showMessage(submitTask
				.submit.clickListener.cartView, WeShopOrderCartView
				.getActivity(submitTask.submit.clickListener.cartView),
				this.result.status.message);
	}

}

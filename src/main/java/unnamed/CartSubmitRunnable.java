/*
 * Only starts a new thread running OrderSubmitRunnable and hands it this object, so the submission
 * happens off the UI thread.
 */
package unnamed;

/**
 * Posted by the submit button once the dialog shows: sends the order on a worker thread.
 */
final class CartSubmitRunnable implements Runnable {
	final SubmitOrderClickListener clickListener;

	CartSubmitRunnable(SubmitOrderClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		new Thread(new OrderSubmitRunnable(this)).start();
	}
}

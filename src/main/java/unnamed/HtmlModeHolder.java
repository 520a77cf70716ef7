/*
 * Must run on a worker thread, because await blocks.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import cn.ralrotra.client2034370.HtmlModeActivity;

/**
 * Sets web mode up off the UI thread: shows the icon and waits (at most a few seconds) until it has
 * loaded, lets it fade out later, then has the page set up and loaded on the UI thread.
 */
public final class HtmlModeHolder implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeHolder(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// Without advInfo nothing is shown or waited for, and setup is posted at once.
		if (this.activity.advInfo != null) {
			new IconLoadTask(this.activity, this.activity, HtmlModeActivity.getHintView(this.activity), this.activity.advInfo.actions)
					.execute(new String[] { this.activity.advInfo.iconUrl });
			try {
				// await returns after 5 seconds even if the latch was never counted down, so setup
				// still goes ahead.
				HtmlModeActivity.getLoadLatch().await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				return;
			}
			// The fade-out runs 3 seconds after the load or the timeout.
			this.activity.handler.postDelayed(HtmlModeActivity.getFadeOutTask(this.activity), 3000);
		}
		this.activity.handler.post(new HtmlModeInitTask(this));
	}
}

/*
 * Animates a MyScrollViewTo's target back toward offset 0 by one step every 5 ms, until the offset
 * reaches zero or scrolling stops.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2034370.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
	private MyScrollViewTo scrollView;

	public ScrollHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}

	public final void handleMessage(Message msg) {
		if (MyScrollViewTo.getOffset(this.scrollView) == 0 || !MyScrollViewTo.isScrolling(this.scrollView)) {
			return;
		}
		MyScrollViewTo.addOffset(this.scrollView, MyScrollViewTo.getStep(this.scrollView));
		// stop once the offset has passed zero
		if ((MyScrollViewTo.getStep(this.scrollView) < 0 && MyScrollViewTo.getOffset(this.scrollView) < 0) || (MyScrollViewTo.getStep(this.scrollView) > 0 && MyScrollViewTo.getOffset(this.scrollView) > 0)) {
			// Example: offset -25 with step 10 moves to -15, then -5, then 5, which is clamped to
			// 0. The next message then sees 0 and ends the loop.
			MyScrollViewTo.setOffset(this.scrollView, 0);
		}
		MyScrollViewTo.getScrollTarget(this.scrollView).scrollTo(0, MyScrollViewTo.getOffset(this.scrollView));
		sendEmptyMessageDelayed(0, 5);
	}
}

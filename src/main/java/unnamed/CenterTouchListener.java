/*
 * Drives pull-to-refresh on the personal center header from touch events, using the drag tracker's
 * distance, which is negative while pulling. During a move it shifts the header's top margin with
 * the pull. A release past 100 starts a refresh, and a release or outside touch animates the
 * margin back through AnimateMarginTask.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class CenterTouchListener implements View.OnTouchListener {
	private WeShopPersonalCenterView centerView;
	
	public CenterTouchListener(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// Only a release beyond -100 refreshes; a shorter pull just hides the hint.
			if(WeShopPersonalCenterView.getDragTracker(this.centerView).distance < -100) {
				WeShopPersonalCenterView.startPullRefresh(this.centerView);
			}
			else{
				WeShopPersonalCenterView.getPullHintView(this.centerView).setVisibility(View.GONE);
			}
		}
	    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getHeaderView(this.centerView).getLayoutParams();
		if(WeShopPersonalCenterView.getDragTracker(this.centerView).distance < 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
			// Show the prompt once the pull is far enough
			if(WeShopPersonalCenterView.getDragTracker(this.centerView).distance < -100) {
				WeShopPersonalCenterView.getPullHintView(this.centerView).setVisibility(View.VISIBLE);
			}
			// Half the pull is added to a base of minus 150 dp. If 150 dp is 300 px, a distance of
			// -200 gives a margin of -(300-100) = -200. Integer division truncates, so -201 also
			// adds -100.
			layoutParams.setMargins(0, -(DisplayUtil.dipToPx(WeShopPersonalCenterView.getHostContext(this.centerView), 150.0F) +
					WeShopPersonalCenterView.getDragTracker(this.centerView).distance/2), 0, 0);
			WeShopPersonalCenterView.getHeaderView(this.centerView).setLayoutParams(layoutParams);
		}
		else{
			// Move the header back with animation
			if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
	            int distance = (DisplayUtil.dipToPx(WeShopPersonalCenterView.getHostContext(this.centerView),150.0F) -
	            Math.abs(((LinearLayout.LayoutParams) WeShopPersonalCenterView.getHeaderView(this.centerView).getLayoutParams()).topMargin));
	            new AnimateMarginTask(this.centerView).execute(new Integer[]{Integer.valueOf(distance), Integer.valueOf(-10)});
			}
		}
		return false;
	}

}

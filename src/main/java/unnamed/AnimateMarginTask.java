/*
 * Counts the shown height down in a background loop and hands each value to onProgressUpdate,
 * which runs on the UI thread. There it sets the header's top margin to the shown height less 150
 * dp.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

/**
 * Moves the pulled-down header back up: the shown part, the first parameter, shrinks by the
 * second (negative) each tick until the header is hidden again.
 */
public final class AnimateMarginTask extends AsyncTask<Integer, Integer, Void> {
	private final WeShopPersonalCenterView centerView;

	public AnimateMarginTask(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	protected final Void doInBackground(Integer... params) {
		for (int shown = params[0]; shown > 0;) {
			// Math.max keeps the last step at 0 rather than below it. Starting from 50 with a step
			// of -30 gives 20 and then 0, not -10, and the loop stops once shown is 0.
			shown = Math.max(0, shown + params[1]);
			publishProgress(shown);
			try {
				// About 10 ms between steps. Each step is one published value, so a start of 300
				// with a step of -30 takes ten steps.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt, as from cancel(true), ends the loop without publishing a final 0.
				return null;
			}
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate(Integer... shown) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getHeaderView(this.centerView).getLayoutParams();
		// At shown 0 the top margin is minus 150 dp converted to pixels; at shown equal to that
		// pixel amount, the margin is 0.
		params.setMargins(0, shown[0] - DisplayUtil.dipToPx(WeShopPersonalCenterView.getHostContext(this.centerView), 150.0F), 0, 0);
		WeShopPersonalCenterView.getHeaderView(this.centerView).setLayoutParams(params);
	}
}

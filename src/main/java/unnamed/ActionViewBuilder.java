/*
 * Fills an ActionView from its loaded result. A type 0 result becomes one row per item plus a
 * right-aligned row of buttons; other types go to addResultView. It then shows the result's title,
 * marks the view loaded and replays any activity result that ActivityResultHandler stored while
 * loading was still running.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ActionView;

import java.util.ArrayList;

public final class ActionViewBuilder implements Runnable {
	final ActionView view;

	public ActionViewBuilder(ActionView view) {
		this.view = view;
	}

	public final void run() {
		if (ActionView.getResult(this.view).type == 0) {
			int i;
			int size = ActionView.getResult(this.view).items.size();
			// An item whose view fails to build is skipped silently, so the rest of the list still
			// appears with their original indexes.
			for (i = 0; i < size; i++) {
				try {
					ActionView.addItemView(this.view, ActionView.getContainer(this.view), (ItemInfo) ActionView.getResult(this.view).items.get(i), i);
				} catch (Exception e) {
				}
			}
			ActionView.finishItems(this.view);
			LinearLayout ll_bottom_layout = new LinearLayout(ActionView.getActivity(this.view));
			ll_bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			ll_bottom_layout.setOrientation(LinearLayout.HORIZONTAL);
			// The buttons sit top-right in a horizontal row.
			ll_bottom_layout.setGravity(Gravity.TOP | Gravity.RIGHT);
			Button btn;
			// A null or empty button list adds no row at all.
			if (!(ActionView.getResult(this.view).buttons == null || ActionView.getResult(this.view).buttons.size() <= 0)) {
				for (i = 0; i < ActionView.getResult(this.view).buttons.size(); i++) {
					btn = new Button(ActionView.getActivity(this.view));
					btn.setBackgroundResource(R.drawable.woapp_checkbox_select_bg);
					btn.setTextColor(this.view.getResources().getColor(R.color.WhUIColorWhite));
					btn.setText(((ActionItem) ActionView.getResult(this.view).buttons.get(i)).title);
					btn.setTextSize(20.0f);
					btn.setPadding(60, 15, 60, 15);
					ActionItem action = (ActionItem) ActionView.getResult(this.view).buttons.get(i);
					ArrayList list = ActionView.getResult(this.view).items;
					// Each button submits the whole item list together with its own action.
					btn.setOnClickListener(new ButtonClickListener(this, action, list));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 20, 8, 0);
					ll_bottom_layout.addView(btn, params);
					// The row is detached and re-added on every pass because a view that already
					// has a parent cannot be added again. The net effect is one row, placed last
					// in the container.
					ActionView.getContainer(this.view).removeView(ll_bottom_layout);
					ActionView.getContainer(this.view).addView(ll_bottom_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
		} else {
			ActionView.addResultView(this.view, ActionView.getContainer(this.view), ActionView.getResult(this.view));
		}
		ActionView.getActivity(this.view).showTitle(ActionView.getResult(this.view).title, null);
		// The loaded flag is set before the replay, so any result arriving from now on is handled
		// by ActivityResultHandler directly.
		ActionView.setLoaded(this.view, Boolean.valueOf(true));
		// deliver an activity result that arrived before loading finished
		if (ActionView.hasPendingResult(this.view)) {
			this.view.handleActivityResult(ActionView.getRequestCode(this.view), ActionView.getResultCode(this.view), ActionView.getResultData(this.view));
			ActionView.setPendingResult(this.view, Boolean.valueOf(false));
		}
	}
}

/*
 * Reacts to any click the same way regardless of the view passed in; HideViewRunnable makes the
 * same change when it runs.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;

/**
 * 点击后隐藏BaseActivity的菜单视图
 */
public final class HideViewClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public HideViewClickListener(BaseActivity la) {
		this.activity = la;
	}

	@Override
	public void onClick(View v) {
		activity.menuView.setVisibility(View.GONE);
	}
}

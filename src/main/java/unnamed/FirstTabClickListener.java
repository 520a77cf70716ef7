/*
 * On click, switches the detail page given at construction to tab 0 through its setTab method.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class FirstTabClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public FirstTabClickListener(WeShopDetailPageView weShopDetailPageView) {

		view = weShopDetailPageView;
	}

	@Override
    public final void onClick(View v) {

		view.setTab(0);
	}
}

/*
 * Hands an options menu to a ContentShowView and rebuilds it, passing true when the view's OrgURL
 * is not empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client2034370.view.ContentShowView;

public class ContentShowMenuHolder {
	public final ContentShowView view;

	public ContentShowMenuHolder(ContentShowView v) {
		view = v;
	}

	/**
	 * 捆绑菜单
	 */
	public void bindMenu(Menu menu) {
		view.mMenu = menu;
		view.reloadMenu(!view.OrgURL.equals(""));
	}
}

/*
 * Holds one CShakeView and, when shake is called, starts the helper that CShakeView.getHelper
 * returns for it.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CShakeView;

public class CShakeHolder {
	public final CShakeView view;

	public CShakeHolder(CShakeView view) {
		this.view = view;
	}

	public void shake() {
		CShakeView.getHelper(view).start();
	}
}

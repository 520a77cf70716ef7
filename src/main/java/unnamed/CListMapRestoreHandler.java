/*
 * Restores a saved Bundle into the shared CListMapView instance from getInstance; the constructor
 * ignores its view argument.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2034370.view.CListMapView;

public class CListMapRestoreHandler {
	public CListMapRestoreHandler(CListMapView view) {
	}

	public void restoreState(Bundle inState) {
		CListMapView.getInstance().onRestoreInstanceState(inState);
	}

}

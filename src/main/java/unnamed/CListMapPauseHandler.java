/*
 * Pauses the shared CListMapView instance; the constructor ignores its view.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListMapView;

public class CListMapPauseHandler {
	public CListMapPauseHandler(CListMapView view) {
	}

	public void pause() {
		CListMapView.getInstance().onPause();
	}

}

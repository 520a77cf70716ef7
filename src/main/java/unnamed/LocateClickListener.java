/*
 * On each click, posts a LocateRunnable to the map view's handler so the locate toggle runs on
 * that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CListMapView;

public final class LocateClickListener implements View.OnClickListener {
    final CListMapView view;

    public LocateClickListener(CListMapView mapView) {
        view = mapView;
    }

    @Override
    public final void onClick(View v) {
        CListMapView.getHandler(view).post(new LocateRunnable(this));
    }
}

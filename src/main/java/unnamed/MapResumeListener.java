/*
 * Resumes the shared map view from the static getMapView whenever the action callback fires.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListMapView;

public final class MapResumeListener implements ActionCallback {

    public MapResumeListener(CListMapView mapView) {
    }

    @Override
    public final void onAction() {
        CListMapView.getMapView().onResume();
    }
}

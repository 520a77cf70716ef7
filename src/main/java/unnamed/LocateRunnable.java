/*
 * Toggles location tracking on the map each time it runs. Turning on starts the location client if
 * needed, configures and requests a fix, enables the compass and shows the locating icon. Turning
 * off stops the client if started, disables the compass and restores the locate icon.
 */
package unnamed;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListMapView;

final class LocateRunnable implements Runnable {
    private LocateClickListener holder;

    LocateRunnable(LocateClickListener locateClickListener) {
        holder = locateClickListener;
    }

    @Override
    public final void run() {
        // The flag is flipped before the branch, so the branch follows the new state: a view that
        // was off takes the first branch.
        CListMapView.setLocating(holder.view, !CListMapView.isLocating(holder.view));
        if (CListMapView.isLocating(holder.view)) {
            if (!CListMapView.getLocationClient(holder.view).isStarted()) {
                CListMapView.getLocationClient(holder.view).start();
            }
            CListMapView.configureLocation(holder.view);
            CListMapView.getLocationClient(holder.view).requestLocation();
            CListMapView.getLocationOverlay(holder.view).enableCompass();
            CListMapView.getLocateButton(holder.view)
                    .setBackgroundResource(R.drawable.icon_locating);
        } else {
            if (CListMapView.getLocationClient(holder.view).isStarted()) {
                CListMapView.getLocationClient(holder.view).stop();
            }
            CListMapView.getLocationOverlay(holder.view).disableCompass();
            CListMapView.getLocateButton(holder.view).setBackgroundResource(
                    R.drawable.icon_locate);
        }
    }
}

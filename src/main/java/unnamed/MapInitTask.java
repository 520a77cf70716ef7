/*
 * Sets up the map for a list of feed items. It centres on the first item's coordinates at zoom 14,
 * enables clicks and zoom controls, and adds a PoiOverlay of the items with a circle marker. It
 * also adds a hidden POI card view, which PoiOverlay later positions and shows.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {
    private CListMapView view;

    public MapInitTask(CListMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final void run() {
        // Coordinates are parsed from strings and scaled to integer microdegrees, so latitude
        // "39.9" becomes 39900000; this needs a first feed item with parseable coordinates.
        GeoPoint p = new GeoPoint((int) (Double.parseDouble(((FeedItem) CListMapView.getData(view).feedItems.get(0)).detail.mapItem.latitude) * 1E6), (int) (Double.parseDouble(((FeedItem) CListMapView.getData(view).feedItems.get(0)).detail.mapItem.longitude) * 1E6));
        CListMapView.getMapController(view).setZoom(14);
        CListMapView.getMapController(view).setCenter(p);
        CListMapView.getMapController(view).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        Drawable drawable = view.getResources().getDrawable(R.drawable.icon_circle);
        // Bounds are set to the drawable's intrinsic width and height so the marker has a size
        // when the overlay draws it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        CListMapView.setOverlay(view, new PoiOverlay(this.view, drawable, CListMapView.getData(view).feedItems, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(view));
        // The PoiOverlay constructor fills getPoiItems, so the overlay must be built before these
        // items are added to it.
        CListMapView.getOverlay(view).addItem(CListMapView.getPoiItems(view));
        CListMapView.getMapView().refresh();
        CListMapView.setCardView(CListMapView.getActivity(view).getLayoutInflater().inflate(R.layout.gallery_poi_card, null));
        MapView.LayoutParams layoutParam = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, null, 0);
        CListMapView.getMapView().addView(CListMapView.getCardView(), layoutParam);
        CListMapView.getCardView().setVisibility(View.GONE);
    }
}

/*
 * Map overlay of feed item markers that uses two-tap selection. The constructor makes a point for
 * each item that has both coordinates and adds one overlay item per point to the view's shared POI
 * list. A first tap on a marker moves the POI card to it and shows the item's title. A second tap
 * launches the item's default action, and a tap elsewhere hides the card.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2034370.MapCardActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class PoiOverlay extends ItemizedOverlay {
	private TextView titleView;
	private CListMapView view;
	private ArrayList items;
	/**
	 * Parallel to items; an entry stays null where the item's latitude or longitude is empty.
	 */
	private GeoPoint[] points;

	public PoiOverlay(CListMapView view, Drawable defaultMarker,
			ArrayList feedItems, MapView mapView) {
		super(defaultMarker, mapView);
		this.view = view;
		items = feedItems;
		points = new GeoPoint[items.size()];
		for (int i = 0; i < points.length; i++) {
			if (!((FeedItem) items.get(i)).detail.mapItem.latitude.equals("")
					&& !((FeedItem) items.get(i)).detail.mapItem.longitude.equals("")) {
				points[i] = new GeoPoint(
						(int) (Double
								.parseDouble(((FeedItem) items.get(i)).detail.mapItem.latitude) * 1E6),
						(int) (Double
								.parseDouble(((FeedItem) items.get(i)).detail.mapItem.longitude) * 1E6));
				CListMapView.getPoiItems(view).add(new OverlayItem(points[i], "", ""));
			}
		}
	}

	@Override
	protected final boolean onTap(int position) {
		ActionItem item;
		// position counts the markers; the item's index skips the items that have no point
		int index = position;
		// For points [p, null, q], marker 1 starts at index 1, finds null at 1 and moves to 2,
		// which is q's item.
		for (int i = 0; i <= index; i++) {
			if (points[i] == null) {
				index++;
			}
		}

		// a second tap on the selected point opens its action, a first tap shows its card
		if (CListMapView.getSelectedPoi(view) == position) {
			FeedItem feedItem = (FeedItem) items.get(index);
			if (null == feedItem.actions || feedItem.actions.size() <= 0) {
				return true;
			}

			// The first action is the fallback, replaced by the first action flagged isDefault.
			item = (ActionItem) feedItem.actions.get(0);
			for (int i = 0; i < feedItem.actions.size(); i++) {
				if (((ActionItem) feedItem.actions.get(i)).isDefault) {
					item = (ActionItem) feedItem.actions.get(i);
					break;
				}
			}

			if (item != null) {

				// Clearing the selection makes the next tap on this marker show the card again
				// instead of launching.
				CListMapView.setSelectedPoi(view, -1);

				// Action type 16 opens MapCardActivity with the item's map data; every other type
				// goes to ActionLauncher.
				if (item.actionType == 16) {
					Intent intent = new Intent(CListMapView.getActivity(view),MapCardActivity.class);
					intent.putExtra("isExtends", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle = new Bundle();
					bundle.putSerializable("mapitem", feedItem.detail.mapItem);
					intent.putExtras(bundle);

					CListMapView.getActivity(view).startActivity(intent);
				} else {
					ActionLauncher.launch(CListMapView.getActivity(view), item, null);
				}
			}

			return true;
		} else {
			// position indexes the overlay items directly, while index picks the matching feed
			// item for the title.
			GeoPoint p = ((OverlayItem) CListMapView.getPoiItems(view).get(position)).getPoint();
			CListMapView.getMapView().updateViewLayout(CListMapView.getCardView(),new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,p, 1));

			CListMapView.getCardView().setVisibility(View.VISIBLE);
			titleView = (TextView) CListMapView.getCardView().findViewById(R.id.title);
			titleView.setText(((FeedItem) items.get(index)).detail.mapItem.title);

			CListMapView.setSelectedPoi(view, position);
		}

		return true;
	}

	@Override
	public final boolean onTap(GeoPoint geoPoint, MapView mapView) {
		CListMapView.getCardView().setVisibility(View.GONE);
		return super.onTap(geoPoint, mapView);
	}
}

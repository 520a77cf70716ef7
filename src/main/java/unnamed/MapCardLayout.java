/*
 * Inflates the map detail card, registers each of its views with MapCardActivity through static
 * setters, and then starts the card update.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.MapCardActivity;
import cn.ralrotra.client2034370.R;

public final class MapCardLayout extends LinearLayout {
  public MapCardLayout(MapCardActivity activity, Context context) {
    super(context);
    inflate(context, R.layout.map_card, this);
    MapCardActivity.setIconView(activity, (ImageView) findViewById(R.id.map_poi_icon));
    MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.map_card_title));
    MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.map_poi_address));
    MapCardActivity.setHoursView(activity, (TextView) findViewById(R.id.map_poi_hours));
    MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.map_poi_phone));
    MapCardActivity.setCardLayout(activity, (RelativeLayout) findViewById(R.id.map_card_layout));
    // This is called after all the setters, so the views are registered before any update.
    // MapCardUpdateTask reads them back through the matching getters.
    MapCardActivity.startUpdate(activity);
  }
}

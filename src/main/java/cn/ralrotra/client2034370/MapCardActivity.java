/*
 * Shows one place's card from a MapItem passed in the intent. onCreate reads the place, turns its
 * coordinates into integers, builds MapCardLayout and keeps the picture view and call button from
 * it. The text and icon views are handed in later through the static setters. startUpdate posts
 * MapCardUpdateTask to imageHandler, and the static getters and setters are how other classes read
 * and fill this activity's private fields.
 */
package cn.ralrotra.client2034370;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ImageLoader;
import unnamed.MapCardLayout;
import unnamed.MapCardUpdateTask;
import unnamed.MapItem;

/**
 * One place's card: its map picture, title, address, hours and phone, with a button that dials
 * the phone. The place comes in the extra "mapitem".
 */
public class MapCardActivity extends BaseActivity {
	public ImageLoader cardLoader;
	/** The picture shown until the card's map picture has loaded. */
	public Bitmap item;
	private MapItem cardData;
	private int latitude;
	private int longitude;
	private ImageView iconView;
	private ImageView cardView;
	private TextView titleView;
	private TextView addressView;
	private TextView hoursView;
	private TextView phoneView;
	private View callButton;
	private RelativeLayout cardLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.cardData = (MapItem) getIntent().getSerializableExtra("mapitem");
		// Degrees become whole millionths of a degree, and the cast truncates toward zero: "39.5"
		// gives 39500000, and "-0.0000015" gives -1.
		this.latitude = (int) (Double.parseDouble(this.cardData.latitude) * 1E6);
		this.longitude = (int) (Double.parseDouble(this.cardData.longitude) * 1E6);
		// Both are set before MapCardLayout is constructed, so they already hold the base
		// activity's loader and default picture while the layout builds.
		this.cardLoader = this.imageLoader;
		this.item = this.defaultImage;
		MapCardLayout layout = new MapCardLayout(this, this);
		// Only these two views are taken from the layout here; the title, address, hours, phone
		// and icon views stay null until their setters are called.
		this.cardView = (ImageView) layout.findViewById(R.id.map_card_image);
		this.callButton = layout.findViewById(R.id.map_card_call);
		// The layout fills the container in both directions.
		this.container.addView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Fills the card once its views are in place. */
	public static void startUpdate(MapCardActivity activity) {
		// The task runs later on imageHandler's thread, not inside this call.
		activity.imageHandler.post(new MapCardUpdateTask(activity));
	}

	public static MapItem getCardData(MapCardActivity activity) {
		return activity.cardData;
	}

	public static int getLatitude(MapCardActivity activity) {
		return activity.latitude;
	}

	public static int getLongitude(MapCardActivity activity) {
		return activity.longitude;
	}

	public static ImageView getCardView(MapCardActivity activity) {
		return activity.cardView;
	}

	public static View getCallButton(MapCardActivity activity) {
		return activity.callButton;
	}

	public static TextView getTitleView(MapCardActivity activity) {
		return activity.titleView;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static TextView getHoursView(MapCardActivity activity) {
		return activity.hoursView;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setIconView(MapCardActivity activity, ImageView view) {
		activity.iconView = view;
	}

	public static void setTitleView(MapCardActivity activity, TextView view) {
		activity.titleView = view;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static void setHoursView(MapCardActivity activity, TextView view) {
		activity.hoursView = view;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static void setCardLayout(MapCardActivity activity, RelativeLayout layout) {
		activity.cardLayout = layout;
	}
}

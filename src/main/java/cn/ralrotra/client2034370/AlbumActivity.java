/*
 * A picture gallery screen built on BaseActivity: onCreate swaps the shared container's content
 * for an AlbumLayout and routes the container's touch dispatch to AlbumTouchListener. The private
 * fields are reached only through the static getters and setters, which take the activity as their
 * first argument, and each setter returns the value it stored. Through them the layout and touch
 * listener fill in the gallery, adapter, title view and name list, and record the last touch
 * point.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.AlbumLayout;
import unnamed.AlbumPicAdapter;
import unnamed.AlbumTouchListener;

public class AlbumActivity extends BaseActivity{
	private Gallery gallery;
	private String[] names;
	private AlbumPicAdapter albumAdapter;
	private TextView titleView;
	private float touchX;
	private float touchY;
	/** The size of a picture in the gallery: the screen's width, and half its height. */
	public int picWidth;
	public int picHeight;

	public static float getTouchX(AlbumActivity activity) {
		return activity.touchX;
	}

	public static float setTouchX(AlbumActivity activity, float touchX) {
		activity.touchX = touchX;
		return touchX;
	}

	public static AlbumPicAdapter setAlbumAdapter(AlbumActivity activity, AlbumPicAdapter albumAdapter) {
		activity.albumAdapter = albumAdapter;
		return albumAdapter;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity activity, TextView titleView) {
		activity.titleView = titleView;
		return titleView;
	}

	public static String[] setNames(AlbumActivity activity, String[] names) {
		activity.names = names;
		return names;
	}

	public static float getTouchY(AlbumActivity activity) {
		return activity.touchY;
	}

	public static float setTouchY(AlbumActivity activity, float touchY) {
		activity.touchY = touchY;
		return touchY;
	}

	public static String[] getNames(AlbumActivity activity) {
		return activity.names;
	}

	public static TextView getTitleView(AlbumActivity activity) {
		return activity.titleView;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static AlbumPicAdapter getAlbumAdapter(AlbumActivity activity) {
		return activity.albumAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Everything, the base class's setup included, sits in one try, so any exception ends
			// the activity with finish instead of leaving it half built.
			super.onCreate(savedInstanceState);
			container.removeAllViews();
			picWidth = screenWidth;
			// For example, on a 480 by 800 screen each picture is 480 wide and 400 high.
			picHeight = screenHeight / 2;
			AlbumLayout albumLayout = new AlbumLayout(this, this);
			container.addView(albumLayout);
			container.setOndispatchTouchEvent(new AlbumTouchListener(this));
		} catch (Exception e) {
			finish();
		}
    }
}

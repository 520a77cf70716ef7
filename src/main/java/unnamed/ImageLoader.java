/*
 * Each loadImage call starts its own thread. The thread fetches the bytes through HttpClient with
 * an hour's cache, decodes them scaled down and posts the bitmap to the main looper. The view's
 * tag holds the last path asked for, and every display and load form ends in the same loadImage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads remote images into views off the UI thread, keeping each for an hour.
 */
public final class ImageLoader {
	private Context context;
	/**
	 * Bound to the main looper, so bitmaps are set on the UI thread whichever thread built the
	 * loader.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** Shows the picture at path, a file on the device or else a URL. */
	public final void displayImage(Context context, String path, ImageView view, Bitmap placeholder, int width, int height, String cacheKey, int flags) {
		// A local file is decoded at full size on the calling thread, with no scaling; its path
		// becomes the tag, so a pending download for this view is dropped when it arrives.
		if (new File(path).isFile()) {
			view.setTag(path);
			view.setImageBitmap(BitmapFactory.decodeFile(path));
		} else {
			loadImage(context, path, view, placeholder, width, height, cacheKey, flags);
		}
	}

	/** loadImage with no placeholder. */
	public final void loadImage(Context context, String url, ImageView view, int width, int height, String cacheKey, int flags) {
		loadImage(context, url, view, null, width, height, cacheKey, flags);
	}

	/** Loads the image at url into view with no placeholder. */
	public final void displayImage(Context context, String url, ImageView view, int width, int height, String cacheKey, int flags) {
		loadImage(context, url, view, null, width, height, cacheKey, flags);
	}

	/**
	 * Shows the placeholder (when it is a Bitmap; callers may pass their UI Handler instead), then the
	 * image at url scaled down to about width by height. The view keeps the url as its tag, so a
	 * recycled view only takes the image it last asked for.
	 */
	public final void loadImage(Context context, final String url, final ImageView view, Object placeholder, final int width, final int height, String cacheKey, int flags) {
		if (placeholder instanceof Bitmap) {
			view.setImageBitmap((Bitmap) placeholder);
		}
		view.setTag(url);
		new Thread() {
			public void run() {
				try {
					byte[] data = HttpClient.requestBytes(ImageLoader.this.context, url, 3600, true, false);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first pass reads only the image size, so no bitmap is allocated for it.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(data, 0, data.length, options);
					options.inSampleSize = 1;
					// inSampleSize doubles while halving again keeps both sides at least the
					// target. For a 1600 by 1200 image aimed at 190 by 190 it goes 1, 2, 4, then
					// stops, because 1200/8 = 150 is below 190, giving a 400 by 300 bitmap. A
					// width or height of 0 skips scaling.
					while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
						options.inSampleSize *= 2;
					}
					options.inJustDecodeBounds = false;
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					handler.post(new Runnable() {
						public void run() {
							// A null bitmap from undecodable bytes is dropped, and so is one whose
							// view has since been given another path.
							if (bitmap != null && url.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					// Failures are only logged; the view keeps what it showed.
					ApiClient.log("ImageLoader", e.toString());
				}
			}
		}.start();
	}
}

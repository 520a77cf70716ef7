/*
 * Static helpers around an Android Context or Drawable: a network check, a short hex name for a
 * string key, drawing a drawable into a bitmap, a drawable id lookup by name, and a dip-to-pixel
 * conversion. None of them keep state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DisplayUtil {
	/** Whether a network connection is up. */
	public static boolean isReady(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** A short name for key that files can be named by. */
	public static String hashKey(String key) {
		// Distinct keys can share a hashCode and so a name. A negative hashCode gives eight hex
		// digits, because toHexString reads it as unsigned.
		return Integer.toHexString(key.hashCode());
	}

	/** The drawable drawn on a bitmap of its own size. */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A drawable with no intrinsic size reports -1, which is raised to 1 so createBitmap gets
		// a positive size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** The id of the drawable called name, 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** dip density-independent pixels in pixels. */
	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel. For example, 3 dip at density 1.5 gives 4.5 +
		// 0.5 = 5.0, which becomes 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

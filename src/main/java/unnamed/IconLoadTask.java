/*
 * Background task that fetches an icon bitmap and shows it in an image view. doInBackground loads
 * it from the app's private file cache or from the network. onPostExecute sets the image, adds a
 * click listener for ad type 0, marks the icon shown and counts down HtmlModeActivity's load
 * latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2034370.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask
{
  final HtmlModeActivity activity;
  private Context context;
  private ImageView imageView;
  ArrayList actions;

  public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList actions)
  {
    this.activity = activity;
    this.context = context;
    this.imageView = imageView;
    this.actions = actions;
  }

  // Reads the icon from the file cache, or downloads it, scales it to 60% of the screen width and caches it
  private Bitmap loadIcon(String[] urls)
  {
    Bitmap bitmap = null;
    try
    {
      String url = urls[0];
      // The cache name depends only on the URL's hash key, so the same URL reuses one file across
      // runs.
      String fileName = "ZHUI_ICONCACHE_" + DisplayUtil.hashKey(url) + ".png";
      if (this.activity.getFileStreamPath(fileName).exists())
      {
        bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(fileName).getAbsolutePath());
      }
      else
      {
        Bitmap source = HttpClient.loadBitmap(this.context, url);
        int height = source.getHeight();
        int width = source.getWidth();
        int scaledWidth = 60 * this.activity.getWindowManager().getDefaultDisplay().getWidth() / 100;
        // Height keeps the aspect ratio: on a 720-pixel-wide display the width is 432, and a
        // 200x100 source becomes 432x216.
        bitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledWidth * height / width, true);
        source.recycle();
        FileOutputStream out = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        out.close();
      }
    }
    catch (Exception e)
    {
      // Failures are only logged; the result is null unless the scaled bitmap already exists, e.g.
      // when writing the cache file fails.
      e.printStackTrace();
    }
    return bitmap;
  }

  protected final Object doInBackground(Object[] params)
  {
    return loadIcon((String[])params);
  }

  protected final void onPostExecute(Object result)
  {
    Bitmap bitmap = (Bitmap)result;
    if (bitmap != null)
    {
      this.imageView.setImageBitmap(bitmap);
      if (this.activity.advInfo.adType == 0)
        this.imageView.setOnClickListener(new IconClickListener(this));
      HtmlModeActivity.setIconShown(this.activity, true);
    }
    // Counted down on failure too, so whatever waits on the latch is not held back by a missing
    // icon.
    HtmlModeActivity.getLoadLatch().countDown();
  }
}

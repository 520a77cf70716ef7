package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2034370.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads one icon off the UI thread and shows it. The load latch is counted down whether or not
 * this succeeds.
 */
public final class IconLoadTask extends AsyncTask
{
  final HtmlModeActivity activity;
  private Context context;
  private ImageView imageView;
  ArrayList urls;

  public IconLoadTask(HtmlModeActivity paramHtmlModeActivity, Context paramContext, ImageView paramImageView, ArrayList paramArrayList)
  {
    this.activity = paramHtmlModeActivity;
    this.context = paramContext;
    this.imageView = paramImageView;
    this.urls = paramArrayList;
  }

  // Reads the icon from the file cache, or downloads it, scales it to 60% of the screen width and caches it
  private Bitmap loadIcon(String[] paramArrayOfString)
  {
    Bitmap localBitmap = null;
    try
    {
      String str = paramArrayOfString[0];
      // The cache name depends only on the URL hash, so a changed image at the same URL is not
      // fetched again.
      String str2 = "ZHUI_ICONCACHE_" + DisplayUtil.hashKey(str) + ".png";
      if (this.activity.getFileStreamPath(str2).exists())
      {
        localBitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(str2).getAbsolutePath());
      }
      else
      {
        Bitmap localBitmap1 = HttpClient.loadBitmap(this.context, str);
        int i = localBitmap1.getHeight();
        int j = localBitmap1.getWidth();
        // Width is 60% of the display and height keeps the ratio: a 720 display gives 432, and a
        // 200x100 source becomes 432x216.
        int k = 60 * this.activity.getWindowManager().getDefaultDisplay().getWidth() / 100;
        localBitmap = Bitmap.createScaledBitmap(localBitmap1, k, k * i / j, true);
        localBitmap1.recycle();
        FileOutputStream localFileOutputStream = this.activity.openFileOutput(str2, 0);
        // PNG is lossless, so the quality 90 has no effect.
        localBitmap.compress(Bitmap.CompressFormat.PNG, 90, localFileOutputStream);
        localFileOutputStream.close();
      }
    }
    catch (Exception localException)
    {
      // On failure the result may be null, and then no image is shown.
      localException.printStackTrace();
    }
    return localBitmap;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // Only the first string is used.
    return loadIcon((String[])paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    if (localBitmap != null)
    {
      this.imageView.setImageBitmap(localBitmap);
      if (this.activity.advInfo.adType == 0)
        this.imageView.setOnClickListener(new IconClickListener(this));
      HtmlModeActivity.setIconShown(this.activity, true);
    }
    // Counted down even on failure, so nothing waiting on the latch is left blocked.
    HtmlModeActivity.getLoadLatch().countDown();
  }
}

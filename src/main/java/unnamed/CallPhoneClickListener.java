/*
 * Opens the dialer with the current map card's phone number filled in; ACTION_DIAL leaves placing
 * the call to the user.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2034370.MapCardActivity;

/**
 * 拨打电话按钮点击事件监听器
 * 
 */
final class CallPhoneClickListener implements View.OnClickListener {
  private MapCardUpdateTask task;
  
  CallPhoneClickListener(MapCardUpdateTask t) {
    task = t;
  }
  
  @Override
  public final void onClick(View v) {
    // The number is read at click time, so it follows whatever card data the activity holds now.
    Uri uri = Uri.parse("tel:" + MapCardActivity.getCardData(task.activity).phone);
    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
    task.activity.startActivity(intent);
  }
}

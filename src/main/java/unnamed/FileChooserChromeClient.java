/*
 * Chrome client that answers page file-input requests with a system chooser and shows JavaScript
 * alerts as native dialogs. Each chooser stores the callback on HtmlModeActivity and starts the
 * picker with request code 1, so the picked item comes back through the activity's
 * onActivityResult.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2034370.HtmlModeActivity;
import cn.ralrotra.client2034370.MyWebChromeClient;

final class FileChooserChromeClient extends MyWebChromeClient
{
  private HtmlModeInitTask owner;

  FileChooserChromeClient(HtmlModeInitTask owner, WebChromeClient client)
  {
    super(client);
    this.owner = owner;
  }

  /**
   * The two- and three-argument forms offer images only and replace any callback already stored.
   */
  public final void openFileChooser(ValueCallback callback, String acceptType, String capture)
  {
    HtmlModeActivity.setFileChooserCallback(this.owner.host.activity, callback);
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    this.owner.host.activity.startActivityForResult(Intent.createChooser(intent, this.owner.host.activity.getString(R.string.choose_image)), 1);
  }

  public final void openFileChooser(ValueCallback callback, String acceptType)
  {
    HtmlModeActivity.setFileChooserCallback(this.owner.host.activity, callback);
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    this.owner.host.activity.startActivityForResult(Intent.createChooser(intent, this.owner.host.activity.getString(R.string.choose_image)), 1);
  }

  /**
   * The one-argument form accepts any type, and does nothing while an earlier callback is still
   * stored.
   */
  public final void openFileChooser(ValueCallback callback)
  {
    if (HtmlModeActivity.getFileChooserCallback(this.owner.host.activity) == null)
    {
      HtmlModeActivity.setFileChooserCallback(this.owner.host.activity, callback);
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("*/*");
      this.owner.host.activity.startActivityForResult(Intent.createChooser(intent, this.owner.host.activity.getString(R.string.choose_file)), 1);
    }
  }

  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.host.activity).setTitle(R.string.prompt).setMessage(message).setNegativeButton(R.string.global_close, new JsAlertDismissListener(this));
    builder.setCancelable(false);
    builder.create();
    builder.show();
    // Cancelling the JsResult at once lets the page script continue without waiting for the
    // dialog; returning true tells WebView that the alert was handled here.
    result.cancel();
    return true;
  }
}

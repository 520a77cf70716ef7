/*
 * Sends the old and new passwords to the server on a background thread and reports the server's
 * message through the activity's handler. On success it also blanks the saved password and
 * finishes the change-password activity. Any exception is posted to the handler instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2034370.ChangePasswordActivity;

import java.net.URLEncoder;

final class PasswordChangeTask implements Runnable {
  final ChangePasswordClickListener clickListener;
  
  PasswordChangeTask(ChangePasswordClickListener listener) {
    clickListener = listener;
  }
  
  @Override
  public final void run() {
    try {
      String oldpw = clickListener.oldPassword.getText().toString();
      String newpw = clickListener.newPassword.getText().toString();
      ChangePasswordActivity activity = clickListener.layout.owner;
      String URL = UrlConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + UrlConfig.extension + "?OldPassWord=" + URLEncoder.encode(oldpw) + "&NewPassWord=" + URLEncoder.encode(newpw) + UrlConfig.getCommonParams(activity);
      
      byte[] rspbytes = HttpClient.requestBytes(activity, URL, 0, false, true);
      ApiResponse response = new ApiResponse(rspbytes);
      String msg = response.status.message;
      
      // The message is posted before the success check, so it is shown whether or not the change
      // worked.
      ChangePasswordActivity.getHandler(clickListener.layout.owner).post(new ChangePasswordResultPoster(this, msg));
      
      if (response.status.success) {
        SharedPreferences sp = clickListener.layout.owner.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Only the password entry is cleared; the stored login string is left in place.
        edit.putString("password", "");
        edit.commit();
        clickListener.layout.owner.finish();
      }
    } catch (Exception e) {
      ChangePasswordActivity.getHandler(clickListener.layout.owner).post(new ChangePasswordErrorPoster(this, e));
    }
  }
}

/*
 * Sends a login request off the UI thread with the given credentials. On success it records the
 * returned login string, saves it along with the username, and closes the login activity with
 * RESULT_OK. Otherwise it posts the response or the exception to the activity's handler so it can
 * be shown on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2034370.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
  final LoginClickListener clickListener;
  private String username;
  private String password;
  
  LoginTask(LoginClickListener listener, String s, String s1) {
    clickListener = listener;
    username = s;
    password = s1;
  }
  
  @Override
  public final void run() {
    try {
      LoginActivity activity = clickListener.layout.owner;
      String UN = username;
      String PW = password;
      // The one-argument URLEncoder.encode uses the platform default charset.
      String URL = UrlConfig.getServerUrl(activity, "") + "/passport/UserLogin." + UrlConfig.extension + "?u=" + URLEncoder.encode(UN) + "&p=" + URLEncoder.encode(PW) + UrlConfig.getCommonParams(activity);
      byte[] rspbytes = HttpClient.requestBytes(activity, URL, 0, false, true);
      LoginResponse rsp = new LoginResponse(rspbytes);
      if (rsp.status.success) {
        UrlConfig.loginString = rsp.loginString;
        SharedPreferences sp = clickListener.layout.owner.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("loginstr", rsp.loginString);
        edit.putString("username", username);
        // The stored password is always blanked; only loginstr and username keep real values.
        edit.putString("password", "");
        edit.commit();
        clickListener.layout.owner.setResult(Activity.RESULT_OK);
        clickListener.layout.owner.finish();
      } else {
        LoginActivity.getHandler(clickListener.layout.owner).post(new LoginResultPoster(this, rsp));
      }
    } catch (Exception e) {
      LoginActivity.getHandler(clickListener.layout.owner).post(new LoginErrorPoster(this, e));
    }
  }
}

/*
 * Checks the login form when the button is clicked and starts LoginTask on a new thread with the
 * trimmed username and password.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2034370.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
  final LoginLayout layout;
  private EditText usernameField;
  private EditText passwordField;
  
  LoginClickListener(LoginLayout loginLayout, LoginActivity activity, EditText text, EditText text1) {
    layout = loginLayout;
    usernameField = text;
    passwordField = text1;
  }
  
  @Override
  public final void onClick(View view) {
    String UN = usernameField.getText().toString().trim();
    String PW = passwordField.getText().toString().trim();
    if (UN == null || PW == null)
      return;
    // If either field is empty after trimming, the tap is ignored and no message is shown.
    if (UN.equals("") || PW.equals(""))
      return;
    new Thread(new LoginTask(this, UN, PW)).start();
  }
}

/*
 * Builds the login screen from the login layout, connects the login button to a LoginClickListener
 * that holds both text fields, and sets the login title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.LoginActivity;
import cn.ralrotra.client2034370.R;

public final class LoginLayout extends RelativeLayout {
  /**
   * LoginTask reaches the activity's preferences, handler, result and finish call through this
   * field.
   */
  final LoginActivity owner;
  
  public LoginLayout(LoginActivity activity, Context context) {
    super(context);
    owner = activity;
    inflate(context, R.layout.login, this);
    EditText username = (EditText) findViewById(R.id.login_username);
    EditText passwd = (EditText) findViewById(R.id.login_password);
    TextView login = (TextView) findViewById(R.id.login_button);
    
    login.setOnClickListener(new LoginClickListener(this, activity, username, passwd));
    activity.showTitle(getResources().getString(R.string.login), null);
  }
}

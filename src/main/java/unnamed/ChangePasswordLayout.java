/*
 * Builds the change-password screen from the change_password layout, makes its confirm text start
 * the change, and sets the screen title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.ChangePasswordActivity;
import cn.ralrotra.client2034370.R;

public final class ChangePasswordLayout extends RelativeLayout {
  /**
   * PasswordChangeTask reaches the activity, its handler and its preferences through this field.
   */
  final ChangePasswordActivity owner;
  
  public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
    super(context);
    owner = activity;
    // Inflating must come first, since the findViewById calls below search the inflated children.
    inflate(context, R.layout.change_password, this);
    EditText old = (EditText) findViewById(R.id.change_password_old_text);
    EditText renew = (EditText) findViewById(R.id.change_password_new_text);
    TextView confirm = (TextView) findViewById(R.id.change_password_confirm_text);
    confirm.setOnClickListener(new ChangePasswordClickListener(this, activity, old, renew));

    activity.showTitle(getResources().getString(R.string.change_password), null);
  }
}

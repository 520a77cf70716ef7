/*
 * Builds the change-username screen from the change_username layout. A ChangeUsernameClickListener
 * that receives the new-name and password fields is attached to its confirm text, and then the
 * title is set.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.ChangeUsernameActivity;
import cn.ralrotra.client2034370.R;

public final class ChangeUsernameLayout extends RelativeLayout {
  /**
   * The click listener chain reaches the activity through this field.
   */
  final ChangeUsernameActivity owner;
  
  public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
    super(context);
    owner = activity;
    // Inflation must come before the findViewById calls, which look up the inflated children.
    inflate(context, R.layout.change_username, this);
    EditText username = (EditText) findViewById(R.id.change_username_new_text);
    EditText password = (EditText) findViewById(R.id.change_username_password_text);
    TextView confirm = (TextView) findViewById(R.id.change_username_confirm_text);
    confirm.setOnClickListener(new ChangeUsernameClickListener(this, activity, username, password));
    
    activity.showTitle(getResources().getString(R.string.change_username), null);
  }
}

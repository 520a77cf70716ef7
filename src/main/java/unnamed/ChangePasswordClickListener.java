/*
 * Starts a password change on a new background thread when the confirm button is tapped. The two
 * fields are not read here: PasswordChangeTask reads them when it runs and reaches the activity
 * through layout.owner.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2034370.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
  final ChangePasswordLayout layout;
  final EditText oldPassword;
  final EditText newPassword;
  
  ChangePasswordClickListener(ChangePasswordLayout changePasswordLayout, ChangePasswordActivity activity, EditText text, EditText text1) {
    layout = changePasswordLayout;
    oldPassword = text;
    newPassword = text1;
  }
  
  @Override
  public final void onClick(View view) {
    new Thread(new PasswordChangeTask(this)).start();
  }
}

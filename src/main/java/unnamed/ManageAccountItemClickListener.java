/*
 * Opens the account screen that matches the tapped row of the manage-account list, and marks every
 * launch with the isExtends extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.ChangePasswordActivity;
import cn.ralrotra.client2034370.ChangeUsernameActivity;
import cn.ralrotra.client2034370.LoginActivity;
import cn.ralrotra.client2034370.ManageAccountActivity;
import cn.ralrotra.client2034370.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
  private final ManageAccountLayout layout;
  
  ManageAccountItemClickListener(ManageAccountLayout manageAccountLayout, ManageAccountActivity activity) {
    layout = manageAccountLayout;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    Intent intent = new Intent();
    // Positions follow the order of the string array in ManageAccountLayout: change username,
    // change password, switch account (the login screen) and my info. Reordering one requires
    // reordering the other.
    switch (position) {
    case 0:
      // 更改用户名
      intent.setClass(layout.owner, ChangeUsernameActivity.class);
      break;
    case 1:
      // 更改密码
      intent.setClass(layout.owner, ChangePasswordActivity.class);
      break;
    case 2:
      // 登录界面
      intent.setClass(layout.owner, LoginActivity.class);
      break;
    case 3:
      // 我的信息
      intent.setClass(layout.owner, UserInfoActivity.class);
      break;
    }
    // This extra is added for every row.
    intent.putExtra("isExtends", true);
    layout.owner.startActivity(intent);
  }
}

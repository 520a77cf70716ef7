/*
 * Opens OptionListActivity from the user info view's activity for a result, using request code
 * 60234. It passes flags marking the screen as extended and opened from user info.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.OptionListActivity;
import cn.ralrotra.client2034370.view.WeShopUserInfoView;

/**
 * 显示设置选项栏目的事件监听器;
 */
public final class ShowOptionsClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public ShowOptionsClickListener(WeShopUserInfoView userInfoView){
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopUserInfoView.getActivity(userInfoView),OptionListActivity.class);
        intent.putExtra("isExtends",true);
        intent.putExtra("isFromUserInfo",true);
        String hiddenStr = WeShopUserInfoView.getHideAccount(userInfoView);
        // HideAccount is sent only for "1" or "0". Any other value leaves the extra unset, and a
        // null string would throw.
        if(hiddenStr.equals("1")){
            intent.putExtra("HideAccount",true);
        }else if(hiddenStr.equals("0")){
            intent.putExtra("HideAccount",false);
        }
        WeShopUserInfoView.getActivity(userInfoView).startActivityForResult(intent,60234);
    }
}

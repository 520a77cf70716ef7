/*
 * Click handler that sets action type 241 on both a new ActionItem and the user info view. It then
 * hands the item to ActionLauncher.launch with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

/**
 * 启动241号操作的点击监听器;
 */
public final class SubmitRequestClickListener  implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public SubmitRequestClickListener(WeShopUserInfoView userInfoView){
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 241;
        WeShopUserInfoView.setActionType(userInfoView, 241);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(userInfoView),actionItem,null);
    }
}

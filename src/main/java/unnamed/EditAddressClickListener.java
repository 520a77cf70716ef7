/*
 * Opens the address edit screen for the receiver shown in the detail view, passing IsModify true,
 * the current ReceiverInfo and an ActionItem of type 213, with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressDetailView;

public final class EditAddressClickListener implements View.OnClickListener
{
    private WeShopReceiverAddressDetailView view;
    
    public EditAddressClickListener(WeShopReceiverAddressDetailView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v)
    {
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));
        ActionItem addAddressActionItem = new ActionItem();
        addAddressActionItem.actionType = 213;
        intent.putExtra("ActionItem", addAddressActionItem);
        // startActivityForResult returns at once, so the loading dialog shown above is dismissed
        // within the same click.
        WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent, 60234);
        WeShopReceiverAddressDetailView.getLoadingDialog(view).dismiss();
    }
}

/*
 * Click handler that opens the address at its row for editing. It sends that ReceiverInfo and
 * action type 200004 to a new BaseActivity, started for a result with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressEditListener
    implements android.view.View.OnClickListener 
{

    ReceiverAddressEditListener(ReceiverAddressAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view)
    {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
        Intent intent = new Intent(adapter.activity, BaseActivity.class);
        // The entry is cast to Serializable for putExtra, so address entries must implement it or
        // this cast throws.
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.view).items.get(position));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200004;
        intent.putExtra("ActionItem", actionItem);
        adapter.activity.startActivityForResult(intent, 60234);
        // The progress dialog is shown and dismissed within this one call, before the opened
        // screen returns.
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
    }

    private ReceiverAddressAdapter adapter;
    private int position;
}

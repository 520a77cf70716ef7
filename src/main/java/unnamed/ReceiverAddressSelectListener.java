/*
 * Click handler that picks the address at its row, returning that ReceiverInfo to the caller with
 * result code 10002 and finishing the address screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener implements android.view.View.OnClickListener
{

    ReceiverAddressSelectListener(ReceiverAddressAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view)
    {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
        Intent intent = new Intent();
        // The whole entry travels in the result, cast to Serializable as in the edit listener.
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.view).items.get(position));
        adapter.activity.setResult(10002, intent);
        adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
    }

    private ReceiverAddressAdapter adapter;
    private int position;
}

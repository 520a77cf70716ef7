/*
 * Sends the receiver address from the add-address view to the server on a background thread,
 * adding a new one or updating the current one depending on isModify. On success it returns the
 * ReceiverInfo to the calling screen and finishes the activity. On a failed answer it posts a
 * runnable that shows the server message. The loading dialog from SaveAddressClickListener is
 * dismissed on every path, including exceptions.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class SaveAddressRunnable implements Runnable
{
    final SaveAddressClickListener owner;
    
    SaveAddressRunnable(SaveAddressClickListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        try
        {
            if (!WeShopReceiverAddressAddView.isModify(owner.view))
            {
                BaseActivity activity = WeShopReceiverAddressAddView.getActivity(owner.view);
                ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo(owner.view);
                // Only address and receiverName go through URLEncoder, whose one-argument form
                // uses the platform default charset; the other fields are appended as they are.
                String url = UrlConfig.getServerUrl(activity, "") + "/weshop/user/WsReceiverAdd." + UrlConfig.extension + "?Province="
                    + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId + "&postCode="
                    + info.postCode + "&address=" + URLEncoder.encode(info.address) + "&receiverName=" + URLEncoder.encode(info.receiverName)
                    + "&mobileNumber=" + info.mobileNumber + "&areaCode=" + info.areaCode + "&phoneNumber=" + info.phoneNumber
                    + "&phoneExt=" + info.phoneExt + "&IsDefault=" + info.isDefault + UrlConfig.getCommonParams(activity);
                
                SaveAddressResult saveAddressResult = new SaveAddressResult(HttpClient.request(
                    activity,
                    url,
                    0,
                    true,
                    false));
                
                if (!saveAddressResult.result.success)
                {
                    WeShopReceiverAddressAddView.getUiHandler(owner.view).post(new SaveAddressFailRunnable(this, saveAddressResult));
                }
                else
                {
                    Intent intent = new Intent();
                    // The new id from the server is stored in the ReceiverInfo before it is
                    // returned under result code 10003.
                    WeShopReceiverAddressAddView.getReceiverInfo(owner.view).id = saveAddressResult.receiverId;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
                    WeShopReceiverAddressAddView.getActivity(owner.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(owner.view).finish();
                }
            }
            else
            {
                ActionInfo response =
                    ApiClient.updateReceiver(WeShopReceiverAddressAddView.getActivity(owner.view), WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
                if (response.success)
                {
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
                    // An update returns result code 10001, while a new address returns 10003.
                    WeShopReceiverAddressAddView.getActivity(owner.view).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getActivity(owner.view).finish();
                }
                else
                {
                    WeShopReceiverAddressAddView.getUiHandler(owner.view).post(new SaveAddressResultRunnable(this, response));
                }
            }
            owner.view.loadingDialog.dismiss();
        } catch (Exception e)
        {
            // An exception only dismisses the dialog and prints the trace; no message is shown and
            // the activity stays open.
            owner.view.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}

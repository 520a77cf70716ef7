/*
 * Checks the add-address form on click and, when every check passes, saves it on a background
 * thread. The checks run in a fixed order, and the first failure shows its toast and stops. Each
 * field is copied into the view's ReceiverInfo only after its own check passes, so a later failure
 * leaves earlier fields already written. The full address and default flag are set last; then the
 * loading dialog is shown and SaveAddressRunnable is started, which dismisses it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

public final class SaveAddressClickListener implements View.OnClickListener
{
    final WeShopReceiverAddressAddView view;
    
    public SaveAddressClickListener(WeShopReceiverAddressAddView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v)
    {
        // All three ids must be non-zero; CityResultListener sets districtId to 0 when the picked
        // list has no district, so such a pick fails here.
        if ((WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(view).cityId == 0)
            || (WeShopReceiverAddressAddView.getReceiverInfo(view).districtId == 0))
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.wyp_receiver_address_city,
                Toast.LENGTH_SHORT)
                .show();
        }
        else if (WeShopReceiverAddressAddView.getAddressEdit(view).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.wyp_receiver_address_detail_address,
                Toast.LENGTH_SHORT)
                .show();
        }
        else
        {
            // Only length is tested, so input made of spaces passes and is stored as typed.
            WeShopReceiverAddressAddView.getReceiverInfo(view).address = WeShopReceiverAddressAddView.getAddressEdit(view).getText().toString();
            
            if (WeShopReceiverAddressAddView.getNameEdit(view).getText().length() == 0)
            {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.alert_receiver_name_null, Toast.LENGTH_SHORT)
                    .show();
            }
            else
            {
                WeShopReceiverAddressAddView.getReceiverInfo(view).receiverName = WeShopReceiverAddressAddView.getNameEdit(view).getText().toString();
                
                if (WeShopReceiverAddressAddView.getMobileEdit(view).getText().length() == 0)
                {
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.alert_receiver_phone_null,
                        Toast.LENGTH_SHORT)
                        .show();
                }
                else
                {
                    WeShopReceiverAddressAddView.getReceiverInfo(view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(view).getText().toString();
                    
                    if (WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().length() == 0)
                    {
                        Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.alert_receiver_postcode_null,
                            Toast.LENGTH_SHORT)
                            .show();
                    }
                    else
                    {
                        WeShopReceiverAddressAddView.getReceiverInfo(view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(view).getText()
                            .toString();
                        // Built from the three label texts and the address, joined with single
                        // spaces; for example, labels Province, City, District and address 12 Main
                        // Road give Province City District 12 Main Road.
                        WeShopReceiverAddressAddView.getReceiverInfo(view).fullAddress =
                            WeShopReceiverAddressAddView.getProvinceText(view).getText() + " " + WeShopReceiverAddressAddView.getCityText(view).getText()
                                + " " + WeShopReceiverAddressAddView.getDistrictText(view).getText() + " "
                                + WeShopReceiverAddressAddView.getReceiverInfo(view).address;
                        // The default flag comes from isDefaultChecked and is sent as IsDefault
                        // when SaveAddressRunnable adds a new address.
                        WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);
                        
                        view.loadingDialog.show();
                        Thread t = new Thread(new SaveAddressRunnable(this));
                        t.start();
                    }
                }
            }
        }
    }
}

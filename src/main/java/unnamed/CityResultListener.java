/*
 * Applies the province, city and district chosen in the picker screen to the address view's labels
 * and ReceiverInfo ids. It acts only on request code 60234 with result code 10000; any other pair
 * is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

public final class CityResultListener implements ActivityResultCallback
{
    private WeShopReceiverAddressAddView view;
    
    public CityResultListener(WeShopReceiverAddressAddView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        
        // When both codes match, data must be non-null, since its preCity list is read straight
        // away.
        if (requestCode == 60234 && resultCode == 10000)
        {
            // The list is stored on the view first and read back from it for each step; a null or
            // empty list changes nothing else.
            WeShopReceiverAddressAddView.setSelectedCities(view, data.getParcelableArrayListExtra("preCity"));
            // Entries run in order: 0 is province, 1 is city, 2 is district. A list without a
            // district clears the earlier district text and id.
            if (WeShopReceiverAddressAddView.getSelectedCities(view) != null && WeShopReceiverAddressAddView.getSelectedCities(view).size() > 0)
            {
                WeShopReceiverAddressAddView.getProvinceText(view).setText(WeShopReceiverAddressAddView.getSelectedCities(view).get(0).name);
                WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId = WeShopReceiverAddressAddView.getSelectedCities(view).get(0).id;
                
                // With only one entry, the city label and cityId keep their earlier values.
                // Example: a list of two entries sets province and city, then the else branch
                // below blanks the district and sets districtId to 0, which
                // SaveAddressClickListener rejects.
                if (WeShopReceiverAddressAddView.getSelectedCities(view).size() > 1)
                {
                    WeShopReceiverAddressAddView.getCityText(view).setText(WeShopReceiverAddressAddView.getSelectedCities(view).get(1).name);
                    WeShopReceiverAddressAddView.getReceiverInfo(view).cityId = WeShopReceiverAddressAddView.getSelectedCities(view).get(1).id;
                }
                
                if (WeShopReceiverAddressAddView.getSelectedCities(view).size() > 2)
                {
                    WeShopReceiverAddressAddView.getDistrictText(view).setText(WeShopReceiverAddressAddView.getSelectedCities(view).get(2).name);
                    WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = WeShopReceiverAddressAddView.getSelectedCities(view).get(2).id;
                }
                else
                {
                    WeShopReceiverAddressAddView.getDistrictText(view).setText("");
                    WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = 0;
                }
            }
        }
    }
}

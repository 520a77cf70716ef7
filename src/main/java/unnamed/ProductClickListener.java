/*
 * Click handler that launches the action of the first item in a shop group shown on the user-info
 * screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

public final class ProductClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // Only items.get(0) is used, so the group must hold at least one item or the click throws.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(weShopUserInfoView), ((ListItem)product.items.get(0)).action, null);
    }

    private WeShopUserInfoView weShopUserInfoView;
    private ShopGroup product;

    public ProductClickListener(WeShopUserInfoView weShopUserInfoView, ShopGroup shopGroup)
    {
    	this.weShopUserInfoView = weShopUserInfoView;
        product = shopGroup;
    }
}

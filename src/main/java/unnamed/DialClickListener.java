/*
 * Opens the phone dialer with a shop's number filled in when tapped; ACTION_DIAL shows the number
 * but does not place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
    private WeShopAroundDetailView detailView;
    private ShopItem shop;

    public DialClickListener(WeShopAroundDetailView view, ShopItem shopItem) {
        detailView = view;
        shop = shopItem;
    }

    @Override
    public final void onClick(View view) {
        // An empty number makes the tap do nothing.
        if (!this.shop.phone.equals("")) {
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.shop.phone));
            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getHostActivity(detailView).startActivity(call);
        }
    }
}

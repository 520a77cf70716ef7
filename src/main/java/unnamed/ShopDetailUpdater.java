/*
 * Copies one shop's fields from the detail view into its widgets. Most text fields are written
 * only when non-empty, so an empty value leaves the widget's current text. Hours and phone always
 * get text, falling back to a placeholder. The discount badge shows for type 1 and is hidden
 * otherwise. It sets view text and loads a URL into a WebView, so it belongs on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable {
    private WeShopAroundDetailView view;

    public ShopDetailUpdater(WeShopAroundDetailView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Without a shop item there is nothing to show, and every widget is left as is.
        if (WeShopAroundDetailView.getShopItem(this.view) == null) {
            return;
        }

        if (!WeShopAroundDetailView.getShopItem(this.view).name.equals("")) {
            WeShopAroundDetailView.getNameView(this.view).setText(WeShopAroundDetailView.getShopItem(this.view).name);
            WeShopAroundDetailView.getHostActivity(this.view).showTitle(WeShopAroundDetailView.getShopItem(this.view).name, null);
        } else {
            // Without a title, the name view keeps its old text and the window title uses the
            // default string instead of showTitle.
            WeShopAroundDetailView.getHostActivity(this.view).setTitle(R.string.view_shop_detail_shopTitle);
        }

        if (!WeShopAroundDetailView.getShopItem(this.view).imageUrl.equals("")) {
            // The image is requested at 70 by 70 into the image view through the host activity's
            // loader.
            WeShopAroundDetailView.getHostActivity(this.view).imageLoader.loadImage(WeShopAroundDetailView.getHostActivity(this.view),
                    WeShopAroundDetailView.getShopItem(this.view).imageUrl, WeShopAroundDetailView.getImageView(this.view), null,
                    70, 70, "", 0);
        }

        if (!WeShopAroundDetailView.getShopItem(this.view).openingHours.equals("")) {
            // Both branches use the same fixed hours prefix, followed by the hours or by a fixed
            // placeholder.
            WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: " + WeShopAroundDetailView.getShopItem(this.view).openingHours);
        } else {
            WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: 暂无");
        }

        if (!WeShopAroundDetailView.getShopItem(this.view).address.equals("")) {
            WeShopAroundDetailView.getAddressView(this.view).setText(WeShopAroundDetailView.getShopItem(this.view).address);
        }
        if (!WeShopAroundDetailView.getShopItem(this.view).description.equals("")) {
            WeShopAroundDetailView.getDescView(this.view).setText(WeShopAroundDetailView.getShopItem(this.view).description);
        }

        if (!WeShopAroundDetailView.getShopItem(this.view).phone.equals("")) {
            WeShopAroundDetailView.getPhoneView(this.view).setText(WeShopAroundDetailView.getShopItem(this.view).phone);
        } else {
            WeShopAroundDetailView.getPhoneView(this.view).setText(R.string.view_shop_detail_notelephone);
        }

        if (!WeShopAroundDetailView.getShopItem(this.view).webUrl.equals("")) {
            // The web page URL is loaded directly; an empty one leaves the WebView untouched.
            WeShopAroundDetailView.getWebView(this.view).loadUrl(WeShopAroundDetailView.getShopItem(this.view).webUrl);
        }

        if (!WeShopAroundDetailView.getShopItem(this.view).label.equals("")) {
            WeShopAroundDetailView.getLabelView(this.view).setText(WeShopAroundDetailView.getShopItem(this.view).label);
        }

        // Type 1 sets the fixed badge text and the discount background color. Any other value
        // makes the badge INVISIBLE, which, unlike GONE, keeps its space in the layout.
        switch (WeShopAroundDetailView.getShopItem(this.view).discountType) {
            case 1:
                WeShopAroundDetailView.getDiscountView(this.view).setText("折");
                WeShopAroundDetailView.getDiscountView(this.view).setBackgroundColor(this.view.getResources().getColor(R.color.list_discount_background));
                break;
            default:
                WeShopAroundDetailView.getDiscountView(this.view).setVisibility(View.INVISIBLE);
                break;
        }
    }
}

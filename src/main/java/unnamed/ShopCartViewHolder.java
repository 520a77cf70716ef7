/*
 * Holds the views of one cart row, including containers, check and item icons, and text fields
 * such as name, price, count, stock and status, so a reused row can be refilled without lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopCartView;

public final class ShopCartViewHolder {
	LinearLayout checkContainer;
	LinearLayout container;
	TextView countText;
	TextView extraText;
	ImageView icon;
	TextView nameText;
	TextView priceText;

	TextView stockText;
	TextView statusText;
	TextView titleText;
	ImageView checkIcon;

	ShopCartViewHolder(WeShopCartView view) {}
}

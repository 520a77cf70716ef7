/*
 * Holds one product row's views. The constructor ignores its adapter argument and sets nothing, so
 * every field starts null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a product row in an order detail.
 */
final class OrderItemViewHolder {
	ImageView imageView;
	TextView giftTagText;
	TextView titleText;
	TextView priceText;
	TextView statusText;
	TextView codeText;
	TextView firstButton;
	TextView secondButton;

	OrderItemViewHolder(OrderDetailAdapter adapter) {
	}
}

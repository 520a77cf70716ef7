/*
 * View holder that caches one order row's widgets so a recycled row skips findViewById; the
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

public final class OrderItemHolder {
	TextView titleView;
	ImageView imageView;
	TextView priceView;
	TextView subtitleView;
	TextView countView;
	TextView countLabelView;
	TextView firstActionView;
	TextView secondActionView;

	OrderItemHolder(WeShopMyOrderView orderView) {
	}

}

/*
 * Holds a summary row's text view; the constructor ignores its cart-view argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

public final class CartSummaryViewHolder
{
    CartSummaryViewHolder(WeShopOrderCartView weshoporderview)
    {
    }

    TextView text;
}

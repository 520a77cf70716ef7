/*
 * Caches one cart row's views as the row's tag. Product rows fill only nameText, priceText and
 * quantityInput; group rows fill the others, so the null fields reveal the kind.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

public final class CartViewHolder
{
    CartViewHolder(WeShopOrderCartView weshoporderview)
    {
    }

    TextView countText;
    RelativeLayout discountLayout;
    LinearLayout giftLayout;
    TextView headerText;
    TextView nameText;
    TextView priceTagText;
    TextView priceText;
    EditText quantityInput;
    /**
     * Kept so a rebind can remove the previous watcher.
     */
    CartQuantityTextWatcher quantityWatcher;
    RelativeLayout promoContainer;
    TextView promoNameText;
    TextView promoText;
    TextView remarkText;
    TextView specText;
    TextView subtitleText;
}

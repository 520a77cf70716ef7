/*
 * Opens the cart view's promotion dialog for the captured item's group on click. The group's gift
 * and promotion lists are read from the adapter's cart view at click time, so changes made after
 * construction are seen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class CartGroupClickListener
    implements android.view.View.OnClickListener
{
    CartGroupClickListener(CartListAdapter adapter, CartProductItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopOrderCartView.showPromotionDialog(adapter.view, item.groupId, (List)adapter.view.giftGroups.get(Integer.valueOf(item.groupId)), (ArrayList)adapter.view.promotionGroups.get(Integer.valueOf(item.groupId)));
    }

    private CartListAdapter adapter;
    private CartProductItem item;
}

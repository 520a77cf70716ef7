/*
 * Holds a group entry's quantity, shop id and shop name; the constructor ignores its argument.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

public final class CartGroupInfo
{
    public CartGroupInfo(WeShopOrderCartView weshoporderview)
    {
    }

    public int quantity;
    public String shopId;
    public String shopName;
}

/*
 * Holds a code and a remark, which starts empty; the argument is ignored.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

public final class OrderRemark
{
    public OrderRemark(WeShopOrderCartView weshoporderview)
    {
        remark = "";
    }

    public int code;
    String remark;
}

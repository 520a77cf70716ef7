package unnamed;

import cn.ralrotra.client.view.WeShopOrderSubmitView;

/**
 * Holds an amount and a label as strings. The view argument is not kept.
 */
public final class PriceInfo
{
    public PriceInfo(WeShopOrderSubmitView weshoporderview)
    {
    }

    public String amount;
    public String label;
}

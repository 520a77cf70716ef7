package unnamed;

import android.widget.TextView;

import cn.ralrotra.client.view.WeShopOrderSubmitView;

/**
 * Row holder for the submit summary list, caching its single text view.
 */
public final class SubmitSummaryViewHolder
{
    SubmitSummaryViewHolder(WeShopOrderSubmitView weshoporderview)
    {
    }

    TextView text;
}

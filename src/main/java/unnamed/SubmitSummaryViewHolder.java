/*
 * Holds a submit summary row's text view; the constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

public final class SubmitSummaryViewHolder
{
    SubmitSummaryViewHolder(WeShopOrderSubmitView weshoporderview)
    {
    }

    TextView text;
}

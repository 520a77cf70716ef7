/*
 * Holds the four row views that the logistic adapter looks up once per inflated row; the
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopLogisticView;

public final class LogisticViewHolder {

    TextView dayLabel;
    TextView timeText;
    TextView contentText;
    RelativeLayout rowLayout;

    LogisticViewHolder(WeShopLogisticView view) {
    }
}

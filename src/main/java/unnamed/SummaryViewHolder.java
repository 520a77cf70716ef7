/*
 * Fields are set by the caller after construction; the adapter argument is not stored.
 */
package unnamed;

import android.widget.TextView;

/**
 * The views of an order detail's summary row.
 */
final class SummaryViewHolder {
	TextView totalLabelText;
	TextView totalPriceText;
	TextView freightLabelText;
	TextView freightPriceText;
	TextView realPaymentText;

	SummaryViewHolder(OrderDetailAdapter adapter) {
	}
}

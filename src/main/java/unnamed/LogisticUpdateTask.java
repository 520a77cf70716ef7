/*
 * Applies a logistic query response to the logistic view, on whatever thread runs it. On success
 * it labels entries by day, hands the list to the view's adapter and shows how long ago the last
 * entry was. On failure it posts a LogisticRefreshTask to the view's handler. The view's stored
 * year, month and day serve as shared scratch state: the labelling loop uses them to remember the
 * previous entry's date, and afterwards they are reset to today.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticUpdateTask implements Runnable {

    final LogisticInfo response;
    final LogisticQueryRunnable holder;

    LogisticUpdateTask(LogisticQueryRunnable holder, LogisticInfo response) {
        this.response = response;
        this.holder = holder;
    }

    public final void run() {
        if (response.status.success) {
            // Each entry's time is parsed with the view's date format. An entry that fails to
            // parse is skipped with its day left unchanged, and the loop carries on with the next
            // one.
            for (int index = 0; index < response.data.items.size(); index ++) {
                try {
                    LogisticItem item = (LogisticItem) response.data.items.get(index);
                    Date date = WeShopLogisticView.getDateFormat(holder.parent.view).parse(item.time);
                    // The first entry always gets a label, cut from between the first '-' and the
                    // first space of its time, and it seeds the remembered date.
                    if (index == 0) {
                        WeShopLogisticView.setYear(holder.parent.view, date.getYear());
                        WeShopLogisticView.setMonth(holder.parent.view, date.getMonth());
                        WeShopLogisticView.setDay(holder.parent.view, date.getDate());
                        item.day = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
                    } else {
                        // Later entries get a label only when their date differs from the
                        // remembered one. Runs of entries on the same day get an empty label,
                        // which the adapter hides.
                        if (WeShopLogisticView.getYear(holder.parent.view) != date.getYear() || WeShopLogisticView.getMonth(holder.parent.view) != date.getMonth() || WeShopLogisticView.getDay(holder.parent.view) != date.getDate()) {
                            WeShopLogisticView.setYear(holder.parent.view, date.getYear());
                            WeShopLogisticView.setMonth(holder.parent.view, date.getMonth());
                            WeShopLogisticView.setDay(holder.parent.view, date.getDate());
                            item.day = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
                        } else {
                            item.day = "";
                        }

                        // Replace the day label with "today" / "yesterday" text where it applies
                        if (!item.day.equals("")) {
                            Date today = new Date();
                            if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth() && date.getDate() == today.getDate()) {
                                item.day = WeShopLogisticView.getContext(holder.parent.view).getString(R.string.logistic_today);
                            }

                            // If the date shifted by fields.add(1) matches today's year, month and
                            // day, the yesterday text replaces the label.
                            DateFields fields = new DateFields(date);
                            fields.add(1);
                            if (fields.getYear() == today.getYear() && fields.getMonth() == today.getMonth() && fields.getDate() == today.getDate()) {
                                item.day = WeShopLogisticView.getContext(holder.parent.view).getString(R.string.logistic_yesterday);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The adapter gets the same list object with its labels now filled in, then redraws.
            WeShopLogisticView.getAdapter(holder.parent.view).setItems(response.data.items);
            WeShopLogisticView.getAdapter(holder.parent.view).notifyDataSetChanged();

            try {
                // With no entries, the elapsed-time text keeps whatever it showed before.
                if (response.data.items.size() > 0) {
                    Date now = new Date();
                    // The remembered date is overwritten with today, since the labelling loop
                    // above has finished with it.
                    WeShopLogisticView.setYear(holder.parent.view, now.getYear());
                    WeShopLogisticView.setMonth(holder.parent.view, now.getMonth());
                    WeShopLogisticView.setDay(holder.parent.view, now.getDate());
                    // Elapsed time is measured from the last entry in the list up to now.
                    Date lastDate = WeShopLogisticView.getDateFormat(holder.parent.view).parse(((LogisticItem) response.data.items.get(response.data.items.size() - 1)).time);
                    // Whole days come from dividing the milliseconds down, and hour is the
                    // leftover in hours. For example, 50 hours elapsed gives day 2 and hour 2.
                    long day = (now.getTime() - lastDate.getTime()) / 1000L / 24L / 60L / 60L;
                    long hour = (now.getTime() - lastDate.getTime()) / 1000L / 60L / 60L - day * 24L;
                    // In the logistic_days text, every '#' becomes the day count and every '*'
                    // becomes the hour count.
                    WeShopLogisticView.getDaysView(holder.parent.view).setText(WeShopLogisticView.getContext(holder.parent.view).getString(R.string.logistic_days).replace("#", String.valueOf(day)).replace("*", String.valueOf(hour)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // A failed status posts the rebinding task instead of touching the adapter.
            WeShopLogisticView.getHandler(holder.parent.view).post(new LogisticRefreshTask(this));
        }
    }
}

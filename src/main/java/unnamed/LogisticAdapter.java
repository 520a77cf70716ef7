/*
 * List adapter for logistic tracking rows. Each row shows an optional day label, a time and a
 * content text, and the first row is drawn in a highlighted style. Rows are recycled through a
 * LogisticViewHolder kept in the view tag. The list is given at construction and can be swapped
 * with setItems; the caller must then call notifyDataSetChanged for the list to redraw, as
 * LogisticUpdateTask does.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {

    private WeShopLogisticView view;
    private BaseActivity activity;
    private List items;
    private LayoutInflater inflater;

    public LogisticAdapter(WeShopLogisticView logisticView, BaseActivity context, List items) {
        super();
        this.view = logisticView;
        this.activity = context;
        this.inflater = LayoutInflater.from(this.activity);
        this.items = items;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int index) {
        return items.get(index);
    }

    public final long getItemId(int index) {
        return index;
    }

    public final View getView(int index, View view, ViewGroup group) {
        LogisticViewHolder holder;
        // A recycled view without a tag is treated like no view at all, so a fresh row is inflated
        // and a holder is attached to it.
        if (view == null || view.getTag() == null) {
            holder = new LogisticViewHolder(this.view);
            view = inflater.inflate(R.layout.logistic_item, null);
            holder.dayLabel = (TextView) view.findViewById(R.id.text_content);
            holder.timeText = (TextView) view.findViewById(R.id.logistic_time);
            holder.contentText = (TextView) view.findViewById(R.id.comment_gender);
            holder.rowLayout = (RelativeLayout) view.findViewById(R.id.logistic_row);
            view.setTag(holder);
        } else {
            holder = (LogisticViewHolder) view.getTag();
        }

        // Both branches set background and text colours because a recycled row may still carry the
        // other style. The first row gets the latest-row background and white text.
        if (index == 0) {
            holder.rowLayout.setBackgroundResource(R.drawable.logistic_row_latest);
            holder.timeText.setTextColor(this.view.getResources().getColor(android.R.color.white));
            holder.contentText.setTextColor(this.view.getResources().getColor(android.R.color.white));
        } else {
            holder.rowLayout.setBackgroundResource(R.drawable.logistic_row);
            holder.timeText.setTextColor(Color.parseColor("#444649"));
            holder.contentText.setTextColor(Color.parseColor("#444649"));
        }

        LogisticItem item = (LogisticItem) items.get(index);
        // An empty day marks an entry on the same day as the one before it, as LogisticUpdateTask
        // assigns it. GONE removes the label from the layout instead of leaving a blank line.
        if (item.day.equals("")) {
            holder.dayLabel.setVisibility(View.GONE);
        } else {
            holder.dayLabel.setVisibility(View.VISIBLE);
            holder.dayLabel.setText(item.day);
        }

        // Shows the text between the first space and the last colon. For example, a value whose
        // part after the space is 14:05:30 shows 14:05. The value must contain a space and a
        // colon, or substring throws.
        holder.timeText.setText(item.time.substring(item.time.indexOf(" ") + 1, item.time.lastIndexOf(":")));
        holder.contentText.setText(item.content);
        return view;
    }
}

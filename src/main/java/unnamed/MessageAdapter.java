/*
 * Adapts a list of SendResult.Message objects to conversation rows, and inflates message_item only
 * when no row is recycled.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;

/**
 * The rows of a conversation, oldest first: the time (left out when it is blank), then the
 * message, on the right for the user's own.
 */
public final class MessageAdapter extends BaseAdapter {
	private BaseActivity activity;
	private ArrayList messages;

	public MessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages) {
		this.activity = activity;
		this.messages = messages;
	}

	/**
	 * The list is held, not copied, so changes to messages show once the adapter is notified.
	 */
	public int getCount() {
		return this.messages.size();
	}

	public Object getItem(int position) {
		return this.messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(this.activity).inflate(R.layout.message_item, null);
		}
		SendResult.Message message = (SendResult.Message) this.messages.get(position);
		TextView time = (TextView) row.findViewById(R.id.time);
		time.setText(message.time);
		// Visibility is set on every bind, because a recycled row may still hide or show the time
		// of its previous message; time must be non-null.
		time.setVisibility(message.time.equals("") ? View.GONE : View.VISIBLE);
		TextView content = (TextView) row.findViewById(R.id.content);
		// Other people's messages carry the sender, so userName ab with content hi gives ab: hi;
		// the user's own messages show only the content.
		content.setText(message.mine ? message.content : message.userName + ": " + message.content);
		((LinearLayout) row).setGravity(message.mine ? Gravity.RIGHT : Gravity.LEFT);
		return row;
	}
}

/*
 * Adapter over ShopGroup entries with two view types, so ListView recycles a text row only into a
 * text row. Each type inflates its own layout once and keeps its child views in a holder set as
 * the row's tag. On reuse it rebinds only the text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.LayoutImageView;
import cn.ralrotra.client2034370.component.RoundImageView;
import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

/**
 * The rows of WeShopFriendDynamicView: a text entry (type 4) shows its words and a link line, any
 * other entry its title over a picture row.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	private WeShopFriendDynamicView view;
	public ArrayList items;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, ArrayList items) {
		this.view = view;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		// Must match the number of values getItemViewType returns, 0 and 1, or ListView may hand a
		// row of the wrong layout to getView.
		return 2;
	}

	public int getItemViewType(int position) {
		// Type 4 maps to view type 1 and every other type to 0; for example, type 2 takes the
		// picture layout.
		return ((ShopGroup) this.items.get(position)).type == 4 ? 1 : 0;
	}

	public View getView(int position, View row, ViewGroup parent) {
		ShopGroup item = (ShopGroup) this.items.get(position);
		// The view type picks the layout, so a recycled row here always came from the same layout
		// and its tag is the matching holder.
		if (getItemViewType(position) == 1) {
			FriendDynamicTextViewHolder holder;
			if (row == null) {
				row = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_dynamic_text_item, null);
				holder = new FriendDynamicTextViewHolder(this.view);
				holder.avatar = (RoundImageView) row.findViewById(R.id.avatar);
				holder.nameText = (TextView) row.findViewById(R.id.name);
				holder.timeText = (TextView) row.findViewById(R.id.time);
				holder.contentText = (TextView) row.findViewById(R.id.content);
				holder.linkText = (TextView) row.findViewById(R.id.link);
				row.setTag(holder);
			}
			// Read back from the tag for both new and recycled rows, so the binding below runs the
			// same either way.
			holder = (FriendDynamicTextViewHolder) row.getTag();
			holder.nameText.setText(item.userName);
			holder.timeText.setText(item.time);
			// The text row shows the detail's content in its body and the entry's title in the
			// link line.
			holder.contentText.setText(item.detail.content);
			holder.linkText.setText(item.title);
		} else {
			FriendDynamicViewHolder holder;
			if (row == null) {
				row = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_dynamic_item, null);
				holder = new FriendDynamicViewHolder(this.view);
				holder.avatar = (RoundImageView) row.findViewById(R.id.avatar);
				holder.nameText = (TextView) row.findViewById(R.id.name);
				holder.timeText = (TextView) row.findViewById(R.id.time);
				holder.titleText = (TextView) row.findViewById(R.id.title);
				holder.pictureView = (LayoutImageView) row.findViewById(R.id.picture);
				row.setTag(holder);
			}
			// Same holder pattern as the text row, with the title in place of the content and
			// link.
			holder = (FriendDynamicViewHolder) row.getTag();
			holder.nameText.setText(item.userName);
			holder.timeText.setText(item.time);
			holder.titleText.setText(item.title);
		}
		return row;
	}
}

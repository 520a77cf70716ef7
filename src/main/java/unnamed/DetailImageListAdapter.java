/*
 * Turns the detail page's image items into list rows, each holding a picture and a caption. The
 * item list is read from the page in the constructor. Rows are inflated from R.layout.imageitem
 * and recycled through a ViewHolder kept in the row tag. Pictures load through the activity's
 * image loader as a square request, and an empty title sets empty text so a recycled row loses its
 * old caption.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class DetailImageListAdapter extends BaseAdapter {
	private ArrayList items;
	BaseActivity activity;
	private LayoutInflater inflater;

	public DetailImageListAdapter(CommodityDetailPageView view,BaseActivity activity)
	{
		this.activity = activity;
		this.inflater = ((LayoutInflater)this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE));
		this.items = CommodityDetailPageView.getImageItems(view);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder itemHolder;
		DetailImageItem item = (DetailImageItem) this.items.get(position);
		// For a null item, convertView is returned exactly as passed in.
		if (item != null)
		{
			// A recycled view that has no tag is treated like a missing view, and a fresh row is
			// inflated.
			if ((convertView == null) || (convertView.getTag() == null))
			{
				itemHolder = new ViewHolder(this,(byte)0);
				convertView = this.inflater.inflate(R.layout.imageitem,null);
				itemHolder.image = ((ImageView)convertView
						.findViewById(R.id.imageitem_pic));
				itemHolder.text = ((TextView)convertView
                        .findViewById(R.id.imageitem_textpic));
				// The holder is stored as the tag so that later reuse skips the findViewById
				// lookups.
				convertView.setTag(itemHolder);
			}else {
				itemHolder = (ViewHolder)convertView.getTag();
			}
			// pic
			if (!item.imageUrl.equals("")) {
				// The value DisplayUtil.dipToPx returns for 96 serves as both the requested width
				// and height and the size passed to the loader.
				int pixels = DisplayUtil.dipToPx(this.activity, 96);
				this.activity.imageLoader.loadImage(this.activity,
						ApiClient.getImageUrl(this.activity, item.imageUrl, pixels, pixels),
						itemHolder.image, this.activity.imageHandler, 
						pixels, pixels, null, 0);
			} else {
				// No picture: clear the reused row's one and drop its pending load.
				itemHolder.image.setTag(null);
				itemHolder.image.setImageDrawable(null);
			}
			
			// text
			if (!item.title.equals(""))
				itemHolder.text.setText(item.title);
			else
				itemHolder.text.setText("");
	              
			//listen
			DetailImageItemListener listener = new DetailImageItemListener(this,item);
			// Each bind sets a new listener for this row's item, which replaces the listener left
			// from the row's previous item.
			convertView.setOnClickListener(listener);
		}
		return convertView;
	}

}

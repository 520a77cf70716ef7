/*
 * Feeds a grid of square images, one per feed item, drawn from the view's feed item list. Each
 * cell is sized by CListGridView.getImageSize on both sides, loads its image through the
 * activity's image loader, and gets an ItemClickListener bound to its item. On later pages
 * GridDataLoader reassigns items and calls notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.MyGridImageView;
import cn.ralrotra.client2034370.view.CListGridView;

import java.util.ArrayList;

public final class GridAdapter extends BaseAdapter {
	/**
	 * Starts as the list returned by getFeedItems at construction; GridDataLoader reassigns it
	 * when it appends later pages.
	 */
	ArrayList items;
	BaseActivity activity;
	private CListGridView view;

	GridAdapter(CListGridView view,BaseActivity activity) {
		this.view = view;
		items = CListGridView.getFeedItems(view);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {

		MyGridImageView image = null;
		final FeedItem item = (FeedItem) items.get(position);
	
		// A new cell is built only when no recycled view is passed, and a null item at that point
		// returns a null cell.
		if (null == view) {
			if (null == item) {
				return image;
			}
			image = new MyGridImageView(activity, true);
			final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					CListGridView.getImageSize(this.view), CListGridView.getImageSize(this.view));
			image.setLayoutParams(layoutParams);
			image.setAdjustViewBounds(false);
			
		} else {
			image = (MyGridImageView) view;
		}

		activity.imageLoader
				.loadImage(activity, ApiClient.buildImageUrl(
						activity, item.imageUrl, CListGridView.getImageSize(this.view),
						CListGridView.getImageSize(this.view)), image, activity.defaultImage, CListGridView.getImageSize(this.view), CListGridView.getImageSize(this.view), null, 0);

		image.setClickable(true);
		image.setOnClickListener(new ItemClickListener(this,item));

		return image;
	}

}

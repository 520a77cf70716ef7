/*
 * Feeds a grid of thumbnails built from the view's image item list, the image-item counterpart of
 * GridAdapter. Cells are square at the view's image size with centred scaling. Each cell loads a
 * thumbnail URL through the activity's image loader and gets an ImageClickListener that opens the
 * item's detail. On later pages GridDataLoader reassigns items and notifies this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.MyGridImageView;
import cn.ralrotra.client2034370.view.CListGridView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
	private BaseActivity activity;
	ArrayList items;
	/**
	 * Read by ImageClickListener to reach the grid view.
	 */
	final CListGridView view;

	ImageGridAdapter(CListGridView view, BaseActivity activity) {
		this.view = view;
		items = CListGridView.getImageItems(view);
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
	public final View getView(int position, View view, ViewGroup parent) {
		MyGridImageView image = null;

		// Only a missing recycled view creates a cell; a null item at that point returns a null
		// cell.
		if (null == view) {
			if (null == ((ImageItem) items.get(position))) {
				return image;
			}
			image = new MyGridImageView(activity, true);
			final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					CListGridView.getImageSize(this.view), CListGridView.getImageSize(this.view));
			image.setLayoutParams(layoutParams);
			image.setAdjustViewBounds(false);
			image.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			image = (MyGridImageView) view;
		}

		// The item is fetched again here because the null check above runs only when a new cell is
		// built.
		final ImageItem currentItem = (ImageItem) items.get(position);

		activity.imageLoader
				.loadImage(activity, ApiClient.buildThumbnailUrl(
						activity, currentItem.imageUrl, CListGridView.getImageSize(this.view)), image, activity.defaultImage, CListGridView.getImageSize(this.view), 0, null, 0);
		
		image.setClickable(true);
		image.setOnClickListener(new ImageClickListener(this, currentItem));

		return image;
	}
}

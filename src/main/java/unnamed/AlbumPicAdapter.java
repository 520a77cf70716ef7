/*
 * Gallery adapter that shows one picture per name in the given array, each sized to the activity's
 * picWidth by picHeight. Views are reused through a tag that holds the ImageView. Each image is
 * fetched by the activity's image loader from a URL that ApiClient builds for that name and size,
 * with the activity's default image passed along.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2034370.AlbumActivity;
import unnamed.R;

public final class AlbumPicAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String[] pictures;
	private AlbumActivity activity;
	private ImageView imageView;

	public AlbumPicAdapter(AlbumActivity ac, Context context,
			String[] names) {
		this.activity = ac;
		this.context = context;
		this.pictures = names;
		this.inflater = ((LayoutInflater) this.context
				.getSystemService("layout_inflater"));
	}

	@Override
	public int getCount() {
		return this.pictures.length;
	}

	@Override
	public Object getItem(int position) {
		return this.pictures[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so callers cannot tell items apart by id.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String image = pictures[position];

		// An empty name loads nothing and returns convertView as it was given, or an empty new view.
		if (!image.equals("")) {
			// A recycled view is reused only if it carries the ImageView tag; an untagged view,
			// such as one inflated for an empty name, is replaced by a fresh inflation.
			if ((convertView != null) && (convertView.getTag() != null)) {
				imageView = (ImageView) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.albumpl, null);
				imageView = ((ImageView) convertView.findViewById(R.id.pl));
				convertView.setTag(imageView);
			}
			// The size is set again on every bind, because a reused view may come from another
			// position.
			imageView.getLayoutParams().width = activity.picWidth;
			imageView.getLayoutParams().height = activity.picHeight;

			this.activity.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, image,
					this.activity.picWidth, this.activity.picHeight), imageView,
					this.activity.defaultImage, this.activity.picWidth, this.activity.picHeight,
					null, 0);
		} else if (convertView == null) {
			convertView = inflater.inflate(R.layout.albumpl, null);
		}
		return convertView;
	}
}

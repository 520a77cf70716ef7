/*
 * Builds one PicInfoItem per selected path, giving state 100 to those already in the view's
 * uploaded map. The last position always shows the add icon and opens picture selection; the
 * others decode their picture from its content URI and are dimmed until uploaded.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.ArrayList;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

/**
 * The evaluation's pictures as a grid; the list's last entry is the cell that adds more. A
 * picture already uploaded keeps state 100.
 */
public final class PicAdapter extends BaseAdapter {
	private WeShopEvaluationView view;
	private ArrayList pics = new ArrayList();

	public PicAdapter(WeShopEvaluationView view, ArrayList selected) {
		this.view = view;
		// Paths are taken with String.valueOf, so a null entry becomes the text "null".
		for (int i = 0; i < selected.size(); i++) {
			String path = String.valueOf(selected.get(i));
			this.pics.add(new PicInfoItem(path, WeShopEvaluationView.getUploaded(view).containsKey(path) ? 100 : 0));
		}
	}

	public PicInfoItem getPic(int position) {
		return (PicInfoItem) this.pics.get(position);
	}

	public int getCount() {
		return this.pics.size();
	}

	public Object getItem(int position) {
		return this.pics.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
		// A recycled cell may still carry the add cell's listener, so the listener is cleared
		// before binding.
		image.setOnClickListener(null);
		if (position == this.pics.size() - 1) {
			image.setImageResource(R.drawable.evaluation_add);
			image.setOnClickListener(new PicSelectClickListener(this.view));
		} else {
			try {
				InputStream in = parent.getContext().getContentResolver().openInputStream(Uri.parse(getPic(position).path));
				image.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
			} catch (Exception e) {
				// A path that cannot be opened shows the app icon instead of the previous cell's
				// image.
				image.setImageResource(R.drawable.icon);
			}
			// Uploaded pictures (state 100) are fully opaque; others are drawn at 0.5 alpha.
			image.setAlpha(getPic(position).state == 100 ? 1f : 0.5f);
		}
		return image;
	}
}

/*
 * Backs a list widget with the photo entries held by a WeShopAlbumView and leaves the list's final
 * entry out of the rows. Each row inflates a preview layout once and keeps its ImageView in the
 * row's tag for reuse. For type-1 entries it loads the picture by path through the activity's
 * image loader. Each row also gets an AlbumItemRemoveListener, so tapping a row removes that
 * entry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter {
    /**
     * Package-visible so AlbumItemRemoveListener can reach the image list, selection state and
     * other adapters through the same view.
     */
    final WeShopAlbumView albumView;

    public AlbumAdapter(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final Object getItem(int position) {
        AlbumItem info = (AlbumItem) WeShopAlbumView.getImages(this.albumView).get(position);
        return info;
    }

    @Override
    public final int getCount() {
        // the last entry of the image list is not shown
        return WeShopAlbumView.getImages(this.albumView).size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they shift after a removal and are not stable across data
        // changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AlbumItem item = (AlbumItem) WeShopAlbumView.getImages(this.albumView).get(position);
        if (item == null) {
            // A null entry yields the recycled view unchanged, which is itself null when nothing
            // was recycled.
            return convertView;
        }

        ImageView imageView;
        // The tag holds the ImageView, so a recycled row skips inflation and findViewById.
        if (convertView != null && convertView.getTag() != null) {
            imageView = (ImageView) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView));
            convertView = inflater.inflate(R.layout.module_album_preview_item, null);
            imageView = (ImageView) convertView.findViewById(R.id.preview_image);
            convertView.setTag(imageView);
        }

        if (item.type == 1) {
            WeShopAlbumView.getActivity(this.albumView).imageLoader.displayImage(WeShopAlbumView.getActivity(this.albumView),
                    "" + item.path, imageView, null, 0, 0, null, 5);
        }
        // A fresh listener per bind captures the current position, and notifyDataSetChanged after
        // a removal rebinds the rows with their new positions.
        convertView.setOnClickListener(new AlbumItemRemoveListener(this, position));

        return convertView;
    }
}

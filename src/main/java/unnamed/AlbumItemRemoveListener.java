/*
 * Removes one photo from the album when its preview row is tapped. For a type-1 photo it first
 * clears the matching selection flags and refreshes the picker's adapter. It then updates the
 * count and the preview list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements View.OnClickListener {
    private AlbumAdapter adapter;
    private int position;

    AlbumItemRemoveListener(AlbumAdapter albumAdapter, int itemPosition) {
        adapter = albumAdapter;
        position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        if (((AlbumItem) WeShopAlbumView.getImages(adapter.albumView).get(position)).type == 1) {
            // Every matching path is deselected, not only the first.
            for (int i = 0; i < WeShopAlbumView.getSelectionState(adapter.albumView).paths.size(); i++) {
                if (("" + WeShopAlbumView.getSelectionState(adapter.albumView).paths.get(i)).equals(((AlbumItem) WeShopAlbumView.getImages(adapter.albumView).get(position)).path)) {
                    WeShopAlbumView.getSelectionState(adapter.albumView).selected.set(i, false);
                }
            }
            WeShopAlbumView.getPreviewAdapter(adapter.albumView).notifyDataSetChanged();
        }
        // Removal comes before getCount so the new count is used: with five list entries (four
        // shown), removing one gives getCount 3 and the label 3/9.
        WeShopAlbumView.getImages(adapter.albumView).remove(position);
        WeShopAlbumView.updateCount(adapter.albumView, adapter.getCount());
        WeShopAlbumView.getCountLabel(adapter.albumView).setText(adapter.getCount() + "/9");
        WeShopAlbumView.getAlbumAdapter(adapter.albumView).notifyDataSetChanged();
    }
}

/*
 * Opens AlbumActivity with every picture URL from the detail page's loaded data when any gallery
 * item is tapped. The tapped position and row id are not passed on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.AlbumActivity;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class AlbumItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    /**
     * The detail page's activity starts the album, and its loaded data supplies the picture list.
     */
    private WeShopDetailPageView detailView;

    public AlbumItemClickListener(WeShopDetailPageView weshopdetailpageview)
    {
        detailView = weshopdetailpageview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(detailView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // The array is sized to the list, so toArray fills this array instead of allocating a new
        // one. An empty list gives an empty array.
        String pics[] = new String[WeShopDetailPageView.getDetailData(detailView).data.pics.size()];
        intent.putExtra("piclist", (String[])WeShopDetailPageView.getDetailData(detailView).data.pics.toArray(pics));
        WeShopDetailPageView.getActivity(detailView).startActivity(intent);
    }
}

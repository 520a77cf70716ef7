/*
 * Supplies square avatar image views, each one eighth of the screen wide, for a list of PicInfo
 * entries. Tapping an avatar hands that entry to ImageItemClickListener, which reaches the detail
 * page's activity through this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailAvatarAdapter extends BaseAdapter
{

    /**
     * Package-visible so ImageItemClickListener can reach the detail page's activity.
     */
    final WeShopDetailPageView detailView;
    /**
     * This is the caller's list itself, not a copy, and getCount and getView read it on each call.
     */
    private ArrayList items;

    public DetailAvatarAdapter(WeShopDetailPageView weshopdetailpageview, ArrayList arraylist)
    {
        detailView = weshopdetailpageview;
        items = arraylist;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A null entry returns the passed-in convertView unchanged, which may itself be null.
        PicInfo picinfo = (PicInfo)items.get(i);
        if(picinfo != null)
        {
            // A new ImageView is built on every call in place of convertView, so each bind starts
            // its own image load.
            ImageView imageview = new ImageView(WeShopDetailPageView.getActivity(detailView));
            // Both sides are screenWidth / 8, and the same size is passed to the image load. For
            // example, a 720 px wide screen gives 90 px squares.
            imageview.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(detailView).screenWidth / 8, WeShopDetailPageView.getActivity(detailView).screenWidth / 8));
            WeShopDetailPageView.getActivity(detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(detailView), picinfo.imageUrl, imageview, null,
                    WeShopDetailPageView.getActivity(detailView).screenWidth / 8,
                    WeShopDetailPageView.getActivity(detailView).screenWidth / 8, null, 0);
            imageview.setOnClickListener(new ImageItemClickListener(this, picinfo));
            view = imageview;
        }
        return view;
    }
}

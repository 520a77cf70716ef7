/*
 * Adapter for the shop home list that shows two products per row, each row backed by a
 * ShopHomeItem with a left and a right ListItem. Each product cell gets an image height computed
 * from the screen width, an image loaded at a matching size, its title, its formatted price and a
 * click listener for that item. A row with no left item makes getView return null for that
 * position. A missing right item leaves the right cell invisible.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter
{
    private ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopShopHomeView view; 
    
    public ShopHomeAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList items)
    {
        this.view = view;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Only swaps the list reference that later calls read from.
     */
    public final void setItems(ArrayList items)
    {
        this.items = items;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        final ListItem leftItem = ((ShopHomeItem)items.get(position)).leftItem;
        ListItem rightItem = ((ShopHomeItem)items.get(position)).rightItem;
        final ShopHomeViewHolder holder;
        // Only a null convertView is inflated; a recycled view must carry a ShopHomeViewHolder
        // tag.
        if (convertView == null)
        {
            holder = new ShopHomeViewHolder(view);
            convertView = inflater.inflate(R.layout.shop_home_row, null);
            holder.leftLayout = ((LinearLayout)convertView.findViewById(R.id.home_left));
            holder.leftImage = ((ImageView)convertView.findViewById(R.id.home_left_image));
            holder.leftTitle = ((TextView)convertView.findViewById(R.id.home_left_title));
            holder.leftPrice = ((TextView)convertView.findViewById(R.id.home_left_price));
            holder.leftImageContainer = ((RelativeLayout)convertView.findViewById(R.id.home_left_image_box));
            holder.rightImageContainer = ((RelativeLayout)convertView.findViewById(R.id.home_right_image_box));
            holder.rightLayout = ((LinearLayout)convertView.findViewById(R.id.home_right));
            holder.rightImage = ((ImageView)convertView.findViewById(R.id.home_right_image));
            holder.rightTitle = ((TextView)convertView.findViewById(R.id.home_right_title));
            holder.rightPrice = ((TextView)convertView.findViewById(R.id.home_right_price));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ShopHomeViewHolder)convertView.getTag();
        }
        if (leftItem == null)
        {
            // With no left item the row view is dropped and null is returned, even when a view was
            // just inflated for it.
            convertView = null;
        }
        else
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
            android.widget.LinearLayout.LayoutParams rlp = (android.widget.LinearLayout.LayoutParams) holder.leftImageContainer.getLayoutParams();
            // Each cell's image and its box are (screenWidth - 30dp) / 2 tall; if the width is
            // 1080 px and dipToPx(30) gives 90, that is (1080 - 90) / 2 = 495 px.
            lp.height = (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 30f)) / 2 ;
            rlp.height = (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 30f)) / 2 ;
            holder.leftImageContainer.setLayoutParams(rlp);
            holder.leftImage.setLayoutParams(lp);
            // The image URL size and the target size use (screenWidth - 15dp) / 2 instead; with
            // 1080 px and 45 px for 15dp that is 1035 / 2 = 517 px in integer division.
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, (String) leftItem.imageUrls.get(0), (WeShopShopHomeView.getScreenWidth(view)-DisplayUtil.dipToPx(activity,15))/2), holder.leftImage, null, (WeShopShopHomeView.getScreenWidth(view)-DisplayUtil.dipToPx(activity,15))/2, (WeShopShopHomeView.getScreenWidth(view)-DisplayUtil.dipToPx(activity,15))/2, null, 0);
            holder.leftTitle.setText(leftItem.title);
            holder.leftPrice.setText(leftItem.price.format());
            // A new listener on each bind ties the cell to the item it now shows.
            holder.leftLayout.setOnClickListener(new ShopHomeItemClickListener(this, leftItem));
            if (rightItem == null)
            {
                // INVISIBLE rather than GONE keeps the right cell's space in the layout.
                holder.rightLayout.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Set explicitly because a recycled row may have had its right cell hidden.
                holder.rightLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
                android.widget.LinearLayout.LayoutParams rlp1 = (android.widget.LinearLayout.LayoutParams) holder.rightImageContainer.getLayoutParams();
                lp1.height = (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 30f)) / 2 ;
                rlp1.height = (WeShopShopHomeView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 30f)) / 2 ;
                holder.rightImageContainer.setLayoutParams(rlp1);
                holder.rightImage.setLayoutParams(lp1);
                activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, (String) rightItem.imageUrls.get(0), (WeShopShopHomeView.getScreenWidth(view)-DisplayUtil.dipToPx(activity,15))/2), holder.rightImage, null, (WeShopShopHomeView.getScreenWidth(view)-DisplayUtil.dipToPx(activity,15))/2, (WeShopShopHomeView.getScreenWidth(view)-DisplayUtil.dipToPx(activity,15))/2, null, 0);
                holder.rightTitle.setText(rightItem.title);
                holder.rightPrice.setText(rightItem.price.format());
                holder.rightLayout.setOnClickListener(new ShopHomeItemClickListener(this, rightItem));
            }
        }
        return convertView;
    }
}

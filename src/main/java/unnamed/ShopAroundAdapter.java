/*
 * List adapter for nearby shops. Each row shows an avatar, name, opening hours, address and a
 * discount badge. The items list is the same object the view's shops list refers to, so rows
 * follow whatever the fetch task has appended. Rows are recycled through a ShopAroundItemHolder
 * kept in each row's tag, and every field is rewritten on each bind so a reused row never shows
 * data from the previous shop.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.RoundImageView;
import cn.ralrotra.client2034370.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopAroundAdapter extends BaseListAdapter
{
  private WeShopAroundView shopView;
  /**
   * The initial empty list is replaced by the constructor argument, so the adapter shares the
   * caller's list.
   */
  private ArrayList items = new ArrayList();
  private BaseActivity activity;
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int position)
  {
    // Throws ClassCastException if the list holds anything other than ShopItem.
    return (ShopItem)this.items.get(position);
  }

  ShopAroundAdapter(WeShopAroundView shopView, BaseActivity activity, ListConfig config, ArrayList items, ListView listView)
  {
    super(activity, config, items);
    this.shopView = shopView;
    this.activity = activity;
    this.items = items;
    // "layout_inflater" is the platform's layout inflater service name.
    this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final long getItemId(int position)
  {
    // The id is just the row position, so ids are not stable when the list changes.
    return position;
  }

  @Override
  protected final View createItemView(int position, View convertView, ViewGroup parent)
  {
    ShopAroundItemHolder holder;
    // A row is reused only when its tag is a ShopAroundItemHolder. Otherwise a new row is inflated
    // and its five views are looked up once.
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ShopAroundItemHolder)))
    {
      holder = (ShopAroundItemHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.shop_around_row, null);
      holder = new ShopAroundItemHolder(this.shopView);
      holder.avatar = ((RoundImageView)convertView.findViewById(R.id.around_avatar));
      holder.discountLabel = ((TextView)convertView.findViewById(R.id.around_discount));
      holder.nameText = ((TextView)convertView.findViewById(R.id.around_name));
      holder.hoursText = ((TextView)convertView.findViewById(R.id.around_hours));
      holder.addressText = ((TextView)convertView.findViewById(R.id.around_address));
      convertView.setTag(holder);
    }
    ShopItem shop = (ShopItem)this.items.get(position);
    // A null entry leaves the row as it was bound before.
    if (shop != null)
    {
      // Non-empty urls are loaded at 70 by 70 into the avatar. An empty url clears the image
      // instead.
      if (!shop.imageUrl.equals(""))
        this.activity.imageLoader.loadImage(this.activity, shop.imageUrl, holder.avatar, null, 70, 70, "", 0);
      else
      {
        // A recycled row drops the previous shop's picture, and one still loading for it.
        holder.avatar.setTag(null);
        holder.avatar.setImageDrawable(null);
      }
      // Empty values are shown empty, so a recycled row keeps nothing of the previous shop.
      if (!shop.name.equals(""))
        holder.nameText.setText(shop.name);
      else
        holder.nameText.setText("");
      // Hours are shown after a fixed label. An empty value shows a fixed placeholder after the
      // same label, so this row always has text.
      if (!shop.openingHours.equals(""))
        holder.hoursText.setText("营业时间: " + shop.openingHours);
      else
        holder.hoursText.setText("营业时间: 暂无");
      if (!shop.address.equals(""))
        holder.addressText.setText(shop.address);
      else
        holder.addressText.setText("");
      // Only discountType 1 shows the badge. Any other value hides it as INVISIBLE, which keeps
      // its space so rows stay aligned.
      switch (shop.discountType)
      {
      case 1:
        holder.discountLabel.setVisibility(View.VISIBLE);
        holder.discountLabel.setText("折");
        holder.discountLabel.setBackgroundColor(this.shopView.getResources().getColor(R.color.list_discount_background));
        break;
      default:
        holder.discountLabel.setVisibility(View.INVISIBLE);
        break;
      }
    }
    return convertView;
  }
}

/*
 * Adapter for the category list in the nearby-shops view, showing each CityEntry's name in a
 * one-label row. It shares the caller's list, uses the row position as the id, and caches the
 * label in a ShopAroundCategoryHolder stored in the row's tag, so reused rows skip the lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopAroundCategoryAdapter extends BaseAdapter
{
  private WeShopAroundView shopView;
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int position)
  {
    // Throws ClassCastException if the list holds anything other than CityEntry.
    return (CityEntry)this.items.get(position);
  }

  public ShopAroundCategoryAdapter(WeShopAroundView shopView, BaseActivity activity, ArrayList items)
  {
    this.shopView = shopView;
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
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ShopAroundCategoryHolder holder;
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ShopAroundItemHolder)))
    {
      holder = (ShopAroundCategoryHolder)convertView.getTag();
    }
    else
    {
      // The row is inflated with a null parent, so the row layout's own layout params from its
      // root are not applied.
      convertView = this.inflater.inflate(R.layout.shop_category_row, null);
      holder = new ShopAroundCategoryHolder(this.shopView);
      holder.label = ((TextView)convertView.findViewById(R.id.category_name));
      convertView.setTag(holder);
    }
    CityEntry category = (CityEntry)this.items.get(position);
    // A null entry leaves the label unchanged.
    if (category != null)
      holder.label.setText(category.name);
    return convertView;
  }
}

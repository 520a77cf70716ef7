package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * List adapter for the category popup. Each row shows one entry's name.
 */
public final class ShopAroundCategoryAdapter extends BaseAdapter
{
  private WeShopAroundView shopView;
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int paramInt)
  {
    return (CityEntry)this.items.get(paramInt);
  }

  public ShopAroundCategoryAdapter(WeShopAroundView paramWeShopAroundView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.shopView = paramWeShopAroundView;
    // The list passed in is kept as is and shared with the caller, so a later change shows after a
    // refresh.
    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The row position doubles as the id.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ShopAroundCategoryHolder localShopAroundCategoryHolder;
    if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ShopAroundItemHolder)))
    {
      localShopAroundCategoryHolder = (ShopAroundCategoryHolder)paramView.getTag();
    }
    else
    {
      paramView = this.inflater.inflate(2130903173, null);
      localShopAroundCategoryHolder = new ShopAroundCategoryHolder(this.shopView);
      localShopAroundCategoryHolder.label = ((TextView)paramView.findViewById(2131362286));
      paramView.setTag(localShopAroundCategoryHolder);
    }
    // A null entry leaves the row's label text unchanged.
    CityEntry localCityEntry = (CityEntry)this.items.get(paramInt);
    if (localCityEntry != null)
      localShopAroundCategoryHolder.label.setText(localCityEntry.name);
    return paramView;
  }
}

package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.RoundImageView;
import cn.ralrotra.client2034370.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * List adapter for nearby shops. It reads the same list the view fills, so appended shops appear
 * after a refresh.
 */
public final class ShopAroundAdapter extends BaseListAdapter
{
  private WeShopAroundView shopView;
  private ArrayList items = new ArrayList();
  private BaseActivity activity;
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int paramInt)
  {
    return (ShopItem)this.items.get(paramInt);
  }

  ShopAroundAdapter(WeShopAroundView paramWeShopAroundView, BaseActivity paramBaseActivity, ListConfig paramListConfig, ArrayList paramArrayList, ListView paramListView)
  {
    super(paramBaseActivity, paramListConfig, paramArrayList);
    this.shopView = paramWeShopAroundView;
    this.activity = paramBaseActivity;
    this.items = paramArrayList;
    // The list passed in is kept as is, not copied, and is shared with the view.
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
  protected final View createItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ShopAroundItemHolder localShopAroundItemHolder;
    // A row is reused only when its tag is this adapter's holder. Otherwise a fresh row is
    // inflated and its child views are looked up once.
    if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ShopAroundItemHolder)))
    {
      localShopAroundItemHolder = (ShopAroundItemHolder)paramView.getTag();
    }
    else
    {
      paramView = this.inflater.inflate(2130903174, null);
      localShopAroundItemHolder = new ShopAroundItemHolder(this.shopView);
      localShopAroundItemHolder.avatar = ((RoundImageView)paramView.findViewById(2131362267));
      localShopAroundItemHolder.discountLabel = ((TextView)paramView.findViewById(2131362282));
      localShopAroundItemHolder.nameText = ((TextView)paramView.findViewById(2131362269));
      localShopAroundItemHolder.hoursText = ((TextView)paramView.findViewById(2131362270));
      localShopAroundItemHolder.addressText = ((TextView)paramView.findViewById(2131362271));
      paramView.setTag(localShopAroundItemHolder);
    }
    ShopItem localShopItem = (ShopItem)this.items.get(paramInt);
    if (localShopItem != null)
    {
      // Images are loaded at 70 by 70.
      if (!localShopItem.imageUrl.equals(""))
        this.activity.imageLoader.loadImage((Context)this.activity, localShopItem.imageUrl, (ImageView)localShopAroundItemHolder.avatar, null, 70, 70, "", 0);
      else
      {
        // A recycled row drops the previous shop's picture, and one still loading for it.
        localShopAroundItemHolder.avatar.setTag(null);
        localShopAroundItemHolder.avatar.setImageDrawable(null);
      }
      // Empty values are shown empty, so a recycled row keeps nothing of the previous shop.
      if (!localShopItem.name.equals(""))
        localShopAroundItemHolder.nameText.setText(localShopItem.name);
      else
        localShopAroundItemHolder.nameText.setText("");
      // Opening hours always get a label, with placeholder text when the value is empty.
      if (!localShopItem.openingHours.equals(""))
        localShopAroundItemHolder.hoursText.setText("营业时间: " + localShopItem.openingHours);
      else
        localShopAroundItemHolder.hoursText.setText("营业时间: 暂无");
      if (!localShopItem.address.equals(""))
        localShopAroundItemHolder.addressText.setText(localShopItem.address);
      else
        localShopAroundItemHolder.addressText.setText("");
      // Only discount type 1 shows the label. Other types hide it with INVISIBLE (4), so the row
      // keeps its layout space.
      switch (localShopItem.discountType)
      {
      case 1:
        localShopAroundItemHolder.discountLabel.setVisibility(0);
        localShopAroundItemHolder.discountLabel.setText("折");
        localShopAroundItemHolder.discountLabel.setBackgroundColor(this.shopView.getResources().getColor(2131230808));
        break;
      default:
        localShopAroundItemHolder.discountLabel.setVisibility(4);
        break;
      }
    }
    return paramView;
  }
}

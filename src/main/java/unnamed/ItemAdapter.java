package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.ImageViewerActivity;

import java.util.ArrayList;

/**
 * List adapter for the viewer's action items. An item's id equals its position.
 */
public final class ItemAdapter extends BaseAdapter
{
  final ImageViewerActivity activity;
  Context context;
  private LayoutInflater inflater;
  private ArrayList items;

  public ItemAdapter(ImageViewerActivity paramImageViewerActivity, Context paramContext, ArrayList paramArrayList)
  {
    this.activity = paramImageViewerActivity;
    this.context = paramContext;
    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ItemViewHolder localItemViewHolder;
    // A row is reused only if its tag is an ItemViewHolder; otherwise a new row is inflated and
    // tagged.
    if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ItemViewHolder)))
    {
      localItemViewHolder = (ItemViewHolder)paramView.getTag();
    }
    else
    {
      localItemViewHolder = new ItemViewHolder(this);
      // Inflated without a parent, so the layout parameters of the row's root are not applied.
      paramView = this.inflater.inflate(2130903111, null);
      localItemViewHolder.icon = ((ImageView)paramView.findViewById(2131362091));
      localItemViewHolder.label = ((TextView)paramView.findViewById(2131361826));
      paramView.setTag(localItemViewHolder);
    }
    // Only action types 100 and 105 set the icon, label and click listener. Other types leave a
    // reused row as it was.
    switch (((ActionItem)this.items.get(paramInt)).actionType)
    {
    case 100:
      localItemViewHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837617));
      localItemViewHolder.label.setText(this.activity.getResources().getString(2131165266));
      // A new listener is attached each time the row is bound.
      paramView.setOnClickListener(new HomeClickListener(this));
      break;
    case 105:
      localItemViewHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837625));
      localItemViewHolder.label.setText(this.activity.getResources().getString(2131165342));
      paramView.setOnClickListener(new ReloadClickListener(this));
      break;
    default:
      break;
    }
    return paramView;
  }
}

/*
 * List adapter for the image viewer's menu items, each an ActionItem. getView reuses a row when
 * its tag holds an ItemViewHolder, and otherwise inflates viewer_item and tags it. It then sets
 * the icon, label and click listener from the item's action type.
 */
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

public final class ItemAdapter extends BaseAdapter
{
  /**
   * Not private, together with context, so the click listeners created here can reach the activity
   * and start activities.
   */
  final ImageViewerActivity activity;
  Context context;
  private LayoutInflater inflater;
  private ArrayList items;

  public ItemAdapter(ImageViewerActivity activity, Context context, ArrayList items)
  {
    this.activity = activity;
    this.context = context;
    this.items = items;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    // Items carry no id of their own, so the position serves as the id.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ItemViewHolder holder;
    // The tag check means a recycled view tagged with anything other than a holder is inflated
    // anew.
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ItemViewHolder)))
    {
      holder = (ItemViewHolder)convertView.getTag();
    }
    else
    {
      holder = new ItemViewHolder(this);
      convertView = this.inflater.inflate(R.layout.viewer_item, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.viewer_item_icon));
      holder.label = ((TextView)convertView.findViewById(R.id.text_name));
      convertView.setTag(holder);
    }
    // Type 100 is home and 105 is reload; any other type leaves the row's icon, label and listener
    // as they were.
    switch (((ActionItem)this.items.get(position)).actionType)
    {
    case 100:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.viewer_home));
      holder.label.setText(this.activity.getResources().getString(R.string.viewer_home));
      convertView.setOnClickListener(new HomeClickListener(this));
      break;
    case 105:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.viewer_reload));
      holder.label.setText(this.activity.getResources().getString(R.string.viewer_reload));
      convertView.setOnClickListener(new ReloadClickListener(this));
      break;
    default:
      break;
    }
    return convertView;
  }
}

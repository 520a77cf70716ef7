package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * City list for one level. At level n the first n rows are the ancestors already chosen, which
 * CityLoadTask puts in front.
 */
public final class CityListAdapter extends BaseAdapter
{
    public ArrayList items;
    private LayoutInflater inflater;
    final WeShopSelectCityView view;

    public CityListAdapter(WeShopSelectCityView weShopSelectCityView, Context paramContext, ArrayList paramArrayList)
    {
        view = weShopSelectCityView;
        items = new ArrayList();
        items = paramArrayList;
        inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int paramInt)
    {
        return items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    public final View getView(final int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        final CityEntry item = (CityEntry)items.get(paramInt);
        if (item != null)
        {
            CityViewHolder holder;
            // Only views tagged with a CityViewHolder are reused; anything else is inflated fresh.
            if (paramView != null && paramView.getTag() != null && paramView.getTag() instanceof CityViewHolder)
            {
                holder = (CityViewHolder) paramView.getTag();
            }
            else
            {
                holder = new CityViewHolder(this, (byte) 0);
                paramView = inflater.inflate(2130903212, null);
                holder.nameText = ((TextView)paramView.findViewById(2131362528));
                paramView.setTag(holder);
            }
            if (!item.name.equals(""))
                holder.nameText.setText(item.name);
            else
                holder.nameText.setText("");
            // Touch and click listeners are replaced on every bind because recycled views move
            // between positions.
            paramView.setOnTouchListener(new CityItemTouchListener(this, paramInt));
            // At level 1, row 0 is highlighted. At level 2, row 0 is highlighted and row 1 is
            // shown at half opacity.
            switch (WeShopSelectCityView.getLevel(this.view))
            {
            // Levels without ancestor rows use the plain background for every row.
            default:
                paramView.setBackgroundResource(2131230813);
                break;

            case 1:
                if (paramInt == 0)
                {
                    paramView.setBackgroundResource(2131230814);
                    break;
                } else
                {
                    paramView.setBackgroundResource(2131230813);
                }
                break;

            case 2:
                if (paramInt == 0)
                {
                    paramView.setBackgroundResource(2131230814);
                    break;
                } else
                if (paramInt == 1)
                {
                    // same highlight color at half opacity
                    paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(2131230814).replace("#ff", "#7f")));
                    break;
                } else
                {
                    paramView.setBackgroundResource(2131230813);
                }
                break;
            }
            paramView.setOnClickListener(new CityItemClickListener(this, paramInt));
        }
        return paramView;
    }
}

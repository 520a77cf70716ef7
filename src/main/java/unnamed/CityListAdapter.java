/*
 * List adapter for the city picker that shows a caller-supplied list of CityEntry objects,
 * inflating or reusing a row that shows each name. Rows are colored by the screen's current level.
 * Each bind attaches a new CityItemTouchListener and CityItemClickListener for that position.
 * Those listeners read items and view back from this adapter, so both fields must stay valid while
 * rows are on screen.
 */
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

public final class CityListAdapter extends BaseAdapter
{
    /**
     * Shared with the click and load listeners, which read the tapped entry from it by position.
     */
    public ArrayList items;
    private LayoutInflater inflater;
    final WeShopSelectCityView view;

    public CityListAdapter(WeShopSelectCityView weShopSelectCityView, Context context, ArrayList cities)
    {
        view = weShopSelectCityView;
        // The next line replaces this list with the caller's own list, not a copy, so the adapter
        // and the caller share one list.
        items = new ArrayList();
        items = cities;
        // Looks up the inflater by its system service name, so the context must be able to supply
        // that service.
        inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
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

    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        final CityEntry item = (CityEntry)items.get(position);
        // A null entry returns convertView untouched, which may itself be null.
        if (item != null)
        {
            CityViewHolder holder;
            // A recycled view is reused only when its tag is a CityViewHolder; any other view is
            // replaced by a fresh inflated row.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CityViewHolder)
            {
                holder = (CityViewHolder) convertView.getTag();
            }
            else
            {
                holder = new CityViewHolder(this, (byte) 0);
                convertView = inflater.inflate(R.layout.wshop_city_item, null);
                holder.nameText = ((TextView)convertView.findViewById(R.id.city_name));
                convertView.setTag(holder);
            }
            // item.name must be non-null, since equals is called on it.
            if (!item.name.equals(""))
                holder.nameText.setText(item.name);
            else
                holder.nameText.setText("");
            // Listeners are rebuilt on every bind because a recycled row may now show a different
            // position.
            convertView.setOnTouchListener(new CityItemTouchListener(this, position));
            // Row 0 at level 1, and rows 0 and 1 at level 2, are the ancestor cities already
            // chosen and get highlighted; every other row gets the plain color.
            // CityItemTouchListener makes the same choice after a touch.
            switch (WeShopSelectCityView.getLevel(this.view))
            {
            default:
                convertView.setBackgroundResource(R.color.city_row);
                break;

            case 1:
                if (position == 0)
                {
                    convertView.setBackgroundResource(R.color.city_row_chosen);
                    break;
                } else
                {
                    convertView.setBackgroundResource(R.color.city_row);
                }
                break;

            case 2:
                if (position == 0)
                {
                    convertView.setBackgroundResource(R.color.city_row_chosen);
                    break;
                } else
                if (position == 1)
                {
                    // same highlight color at half opacity
                    convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.city_row_chosen).replace("#ff", "#7f")));
                    break;
                } else
                {
                    convertView.setBackgroundResource(R.color.city_row);
                }
                break;
            }
            convertView.setOnClickListener(new CityItemClickListener(this, position));
        }
        return convertView;
    }
}

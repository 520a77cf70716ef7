/*
 * Lists cart promotion summaries for the order cart view, one text line per CartItemInfo. getView
 * takes a recycled row's holder from its tag or inflates the summary layout, then writes a line
 * chosen by the item's type. Type-1 and type-3 texts come from the cart view's resources, and the
 * gift line from the context's.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartSummaryAdapter extends BaseAdapter
{
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    private WeShopOrderCartView view;

    public CartSummaryAdapter(WeShopOrderCartView view, Context context, ArrayList items)
    {
        this.view = view;
        // The caller's list is kept, not copied, and must not be null because getCount reads its
        // size.
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        // Ids are positions, so they are not stable when the list changes.
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent)
    {
        // Every item must be a CartItemInfo; anything else fails this cast.
        CartItemInfo cartiteminfo = (CartItemInfo)items.get(i);
        CartSummaryViewHolder cartsummaryviewholder;
        String s;
        if(convertView == null)
        {
            cartsummaryviewholder = new CartSummaryViewHolder(view);
            convertView = inflater.inflate(R.layout.wshop_order_cart_summary, null);
            cartsummaryviewholder.text = (TextView)convertView.findViewById(R.id.comment_gender);
            convertView.setTag(cartsummaryviewholder);
        } else
        {
            cartsummaryviewholder = (CartSummaryViewHolder)convertView.getTag();
        }
        // The text view is looked up again on each bind, so the holder points at this row's view
        // even if the tag held another. For type 1, e.g. threshold 100 and reduction 20 fill the
        // format's first and second slots in that order.
        cartsummaryviewholder.text = (TextView)convertView.findViewById(R.id.comment_gender);
        // Type 1 formats both threshold and reduction, and type 3 formats only the reduction. Type
        // 0 shows a fixed string. Any other type shows no text, not a recycled row's.
        if(cartiteminfo.type == 1)
            cartsummaryviewholder.text.setText(String.format(view.getResources().getString(R.string.wshop_promo_threshold_format), new Object[] {
                cartiteminfo.threshold.amount, cartiteminfo.reduction.amount
            }));
        else
        if(cartiteminfo.type == 3)
            cartsummaryviewholder.text.setText(String.format(view.getResources().getString(R.string.wshop_promo_reduction_format), new Object[] {
                cartiteminfo.reduction.amount
            }));
        else
        if(cartiteminfo.type == 0)
        {
            s = context.getResources().getString(R.string.wshop_promo_gift_line);
            cartsummaryviewholder.text.setText(s);
        } else
        {
            cartsummaryviewholder.text.setText("");
        }
        return convertView;
    }
}

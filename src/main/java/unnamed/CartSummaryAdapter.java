package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Lists promotion entries on the cart view, one text line per CartItemInfo. The caller's list is
 * shared, not copied.
 */
public final class CartSummaryAdapter extends BaseAdapter
{
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    private WeShopOrderCartView view;

    public CartSummaryAdapter(WeShopOrderCartView weshoporderview, Context context1, ArrayList arraylist)
    {
        view = weshoporderview;
        items = arraylist;
        context = context1;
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
        return (long)i;
    }

    @Override
    public final View getView(int i, View view1, ViewGroup viewgroup)
    {
        CartItemInfo cartiteminfo = (CartItemInfo)items.get(i);
        CartSummaryViewHolder summaryviewholder;
        CartSummaryViewHolder cartsummaryviewholder;
        String s;
        if(view1 == null)
        {
            summaryviewholder = new CartSummaryViewHolder(view);
            // The row is inflated with a null parent, so it is not attached to the list here.
            view1 = inflater.inflate(2130903075, null);
            summaryviewholder.text = (TextView)view1.findViewById(2131361976);
            view1.setTag(summaryviewholder);
        } else
        {
            summaryviewholder = (CartSummaryViewHolder)view1.getTag();
        }
        cartsummaryviewholder = summaryviewholder;
        // The text view is looked up again on every bind, so the holder always points at this
        // row's own widget.
        cartsummaryviewholder.text = (TextView)view1.findViewById(2131361976);
        // Type 1 formats both threshold and reduction, and type 3 formats only the reduction. Type
        // 0 shows a fixed string. Any other type shows no text, not a recycled row's.
        if(cartiteminfo.type == 1)
            cartsummaryviewholder.text.setText(String.format(view.getResources().getString(2131165673), new Object[] {
                cartiteminfo.threshold.amount, cartiteminfo.reduction.amount
            }));
        else
        if(cartiteminfo.type == 3)
            cartsummaryviewholder.text.setText(String.format(view.getResources().getString(2131165674), new Object[] {
                cartiteminfo.reduction.amount
            }));
        else
        if(cartiteminfo.type == 0)
        {
            s = context.getResources().getString(2131165677);
            cartsummaryviewholder.text.setText(s);
        } else
        {
            cartsummaryviewholder.text.setText("");
        }
        return view1;
    }
}

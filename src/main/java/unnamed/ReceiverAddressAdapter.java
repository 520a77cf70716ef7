package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

/**
 * Lists receiver addresses held by the view. Tapping the name selects an address; tapping the
 * phone edits it.
 */
public final class ReceiverAddressAdapter extends BaseAdapter
{
    BaseActivity activity;
    private LayoutInflater inflater;
    final WeShopReceiverAddressMgtView view;

    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView weShopReceiverAddressMgtView, BaseActivity activity)
    {
    	this.view = weShopReceiverAddressMgtView;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public final int getCount()
    {
        // The list is read from the view on every call, so the adapter follows whichever list the
        // view currently holds.
        return WeShopReceiverAddressMgtView.getAddressList(view).items.size();
    }

    public final Object getItem(int paramInt)
    {
        return WeShopReceiverAddressMgtView.getAddressList(view).items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    public final View getView(final int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ReceiverAddressViewHolder holder;
        if (paramView == null)
        {
            paramView = inflater.inflate(2130903165, null);
            holder = new ReceiverAddressViewHolder(this.view);
            holder.nameText = (TextView)paramView.findViewById(2131362246);
            holder.phoneText = (TextView)paramView.findViewById(2131362247);
            holder.zipText = (TextView)paramView.findViewById(2131362250);
            holder.addressText = (TextView)paramView.findViewById(2131362248);
            holder.defaultTag = (TextView)paramView.findViewById(2131362238);
            paramView.setTag(holder);
        }
        else
        {
            holder = (ReceiverAddressViewHolder)paramView.getTag();
        }
        final ReceiverInfo item = (ReceiverInfo)WeShopReceiverAddressMgtView.getAddressList(this.view).items.get(paramInt);
        // Both branches set visibility because a recycled row may have shown a default address.
        if (item.isDefault){
            holder.defaultTag.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTag.setVisibility(View.GONE);
        }
        holder.nameText.setText(item.receiverName);
        holder.phoneText.setText(item.mobileNumber);
        holder.zipText.setText(item.postCode);
        holder.addressText.setText(item.address);
        // Listeners capture the position and are replaced on every bind, since rows are recycled
        // across positions.
        holder.nameText.setOnClickListener(new ReceiverAddressSelectListener(this, paramInt));
        holder.phoneText.setOnClickListener(new ReceiverAddressEditListener(this, paramInt));
        return paramView;
    }
}

/*
 * List adapter for the receiver address screen that reads every count and item straight from the
 * address list held by the view and keeps no copy of its own. Each row shows the name, phone,
 * postcode and address, plus a tag for the default address. Tapping the name selects that address
 * and tapping the phone edits it. Both listeners read the address at their position back through
 * this adapter's view and activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter
{
    /**
     * Package-visible so the row listeners can set results and start activities on it.
     */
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
        return WeShopReceiverAddressMgtView.getAddressList(view).items.size();
    }

    public final Object getItem(int position)
    {
        return WeShopReceiverAddressMgtView.getAddressList(view).items.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        ReceiverAddressViewHolder holder;
        // Only a null convertView gets a fresh row; any recycled view is expected to carry a
        // ReceiverAddressViewHolder tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.wshop_receiver_item, null);
            holder = new ReceiverAddressViewHolder(this.view);
            holder.nameText = (TextView)convertView.findViewById(R.id.receiver_item_select);
            holder.phoneText = (TextView)convertView.findViewById(R.id.receiver_item_detail);
            holder.zipText = (TextView)convertView.findViewById(R.id.receiver_item_postcode);
            holder.addressText = (TextView)convertView.findViewById(R.id.receiver_item_address);
            holder.defaultTag = (TextView)convertView.findViewById(R.id.receiver_default_tag);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ReceiverAddressViewHolder)convertView.getTag();
        }
        // Every field below is set on each bind, so a recycled row is fully overwritten with this
        // position's data.
        final ReceiverInfo item = (ReceiverInfo)WeShopReceiverAddressMgtView.getAddressList(this.view).items.get(position);
        // The tag is set both ways so a row recycled from a default address does not keep showing
        // it.
        if (item.isDefault){
            holder.defaultTag.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTag.setVisibility(View.GONE);
        }
        holder.nameText.setText(item.receiverName);
        holder.phoneText.setText(item.mobileNumber);
        holder.zipText.setText(item.postCode);
        holder.addressText.setText(item.address);
        // New listeners on each bind carry the current position; the name returns this address to
        // the caller, the phone opens it for editing.
        holder.nameText.setOnClickListener(new ReceiverAddressSelectListener(this, position));
        holder.phoneText.setOnClickListener(new ReceiverAddressEditListener(this, position));
        return convertView;
    }
}

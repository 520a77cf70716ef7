/*
 * Feeds a list view with the rows of one order detail: each entry in orderData.items becomes
 * either a product row or a price summary row. getView picks the row kind by whether the item has
 * a productId. It inflates and binds the matching layout through a view holder and attaches click
 * listeners that take this adapter and the item. Product rows show up to two action buttons; the
 * summary row reads its totals from orderData rather than from the item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    BaseActivity activity;
    private OrderDetailData orderData;
    
    public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity activity, OrderDetailData orderData)
    {
        super();
        this.activity = activity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orderData = orderData;
    }
    
    @Override
    public int getCount()
    {
        // orderData and its items list must be non-null; every entry is cast to OrderItem in
        // getView.
        return orderData.items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return orderData.items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an item's id changes when entries before it are added
        // or removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Object object = orderData.items.get(position);
        
        // A null entry skips binding and returns convertView as passed in, which may be null.
        if (object != null)
        {
            // rows without a product are the price summary row
            if (((OrderItem)object).productId != null)
            {
                OrderItemViewHolder holder = null;
                
                // A fresh holder and inflated row are made when no view is recycled or the
                // recycled one carries no tag; otherwise the tag is taken as the holder for this
                // row kind.
                if (convertView == null || convertView.getTag() == null)
                {
                    holder = new OrderItemViewHolder(this);
                    convertView = inflater.inflate(R.layout.order_detail_list_item, null);
                    holder.imageView = (ImageView)convertView.findViewById(R.id.wyp_order_detail_item_img);
                    holder.giftTagText = (TextView)convertView.findViewById(R.id.wyp_order_info_gift_tag_text);
                    holder.titleText = (TextView)convertView.findViewById(R.id.wyp_order_detail_item_title);
                    holder.priceText = (TextView)convertView.findViewById(R.id.wyp_order_detail_item_price);
                    holder.statusText = (TextView)convertView.findViewById(R.id.wyp_order_detail_item_status_txt);
                    holder.codeText = (TextView)convertView.findViewById(R.id.wyp_order_detail_item_code_txt);
                    holder.firstButton = (TextView)convertView.findViewById(R.id.wyp_order_detail_item_btn_1);
                    holder.secondButton = (TextView)convertView.findViewById(R.id.wyp_order_detail_item_btn_2);
                }
                else
                {
                    holder = (OrderItemViewHolder)convertView.getTag();
                }
                
                // The image URL is built with 0 for both size arguments before it is loaded into
                // the row image.
                activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, ((OrderItem)object).imageUrl, 0, 0), holder.imageView, 0, 0, null, 0);
                // The gift tag is shown only when it is non-null and non-empty; the GONE branch
                // hides a tag left on a reused row.
                if (((OrderItem)object).giftTag != null && !((OrderItem)object).giftTag.equals(""))
                {
                    holder.giftTagText.setVisibility(View.VISIBLE);
                    holder.giftTagText.setText(((OrderItem)object).giftTag);
                }
                else
                {
                    holder.giftTagText.setVisibility(View.GONE);
                }
                
                holder.titleText.setText(((OrderItem)object).title);
                holder.priceText.setText(((OrderItem)object).price);
                holder.statusText.setText(((OrderItem)object).status.getName());
                // The order number is appended directly after the label string from resources.
                holder.codeText.setText(activity.getString(R.string.wyp_order_number_label) + ((OrderItem)object).orderNumber);
                
                // Only actions 0 and 1 are shown, and further entries are ignored. Each button is
                // set VISIBLE or GONE on every bind, so a reused row keeps no button from the item
                // shown before.
                if (((OrderItem)object).actions != null)
                {
                    if (((OrderItem)object).actions.size() > 0 && ((OrderItem)object).actions.get(0) != null)
                    {
                        holder.firstButton.setVisibility(View.VISIBLE);
                        holder.firstButton.setText(((OrderItem)object).actions.get(0).title);
                        // Action types 244 and 245 get the bordered style with blue text; every
                        // other type gets the red-orange background with opaque white text,
                        // 0xFFFFFFFF.
                        if (((OrderItem)object).actions.get(0).actionType == 244 || ((OrderItem)object).actions.get(0).actionType == 245)
                        {
                            holder.firstButton.setBackgroundResource(R.drawable.btn_border);
                            holder.firstButton.setTextColor(activity.getResources().getColor(R.color.wyp_text_blue));
                        }
                        else
                        {
                            holder.firstButton.setBackgroundResource(R.drawable.wyp_red_orange_btn_bg);
                            holder.firstButton.setTextColor(0xFFFFFFFF);
                        }
                        // A new listener bound to this row's item is made on each bind, so a
                        // reused button acts on the current item.
                        holder.firstButton.setOnClickListener(new OrderItemFirstActionListener(this, (OrderItem)object));
                    }
                    else
                    {
                        holder.firstButton.setVisibility(View.GONE);
                    }
                    
                    if (((OrderItem)object).actions.size() > 1 && ((OrderItem)object).actions.get(1) != null)
                    {
                        holder.secondButton.setVisibility(View.VISIBLE);
                        holder.secondButton.setText(((OrderItem)object).actions.get(1).title);
                        if (((OrderItem)object).actions.get(1).actionType == 244 || ((OrderItem)object).actions.get(1).actionType == 245)
                        {
                            holder.secondButton.setBackgroundResource(R.drawable.btn_border);
                            holder.secondButton.setTextColor(activity.getResources().getColor(R.color.wyp_text_blue));
                        }
                        else
                        {
                            holder.secondButton.setBackgroundResource(R.drawable.wyp_red_orange_btn_bg);
                            holder.secondButton.setTextColor(0xFFFFFFFF);
                        }
                        holder.secondButton.setOnClickListener(new OrderItemSecondActionListener(this, (OrderItem)object));
                    }
                    else
                    {
                        holder.secondButton.setVisibility(View.GONE);
                    }
                }
                else
                {
                    holder.firstButton.setVisibility(View.GONE);
                    holder.secondButton.setVisibility(View.GONE);
                }
                
                // A tap anywhere else on the row goes to OrderProductClickListener for the item.
                convertView.setOnClickListener(new OrderProductClickListener(this, (OrderItem)object));
            }
            else
            {
                SummaryViewHolder holder = null;
                
                if (convertView == null || convertView.getTag() == null)
                {
                    holder = new SummaryViewHolder(this);
                    convertView = inflater.inflate(R.layout.order_detail_summary, null);
                    holder.totalLabelText = (TextView)convertView.findViewById(R.id.wyp_order_detail_total_label);
                    holder.totalPriceText = (TextView)convertView.findViewById(R.id.wyp_order_detail_total_price);
                    holder.freightLabelText = (TextView)convertView.findViewById(R.id.wyp_order_detail_freight_label);
                    holder.freightPriceText = (TextView)convertView.findViewById(R.id.wyp_order_detail_freight_price);
                    holder.realPaymentText = (TextView)convertView.findViewById(R.id.wyp_order_detail_payment_real);
                }
                else
                {
                    holder = (SummaryViewHolder)convertView.getTag();
                }
                
                // Labels and the total come from priceSummary, while the freight price and real
                // payment come from paymentSummary; both must be non-null when a summary row is
                // drawn.
                holder.totalLabelText.setText(orderData.priceSummary.totalLabel);
                holder.totalPriceText.setText(orderData.priceSummary.totalPrice);
                holder.freightLabelText.setText(orderData.priceSummary.freightLabel);
                
                holder.freightPriceText.setText(orderData.paymentSummary.freightPrice);
                holder.realPaymentText.setText(orderData.paymentSummary.realPayment);
                
            }
            
        }
        return convertView;
    }
    
}

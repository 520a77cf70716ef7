/*
 * Fills the cart list with two kinds of rows from one item list. An item with a title becomes a
 * product row with its name, price and an editable quantity. An item without one becomes a group
 * row with name, piece count, spec, subtotal label, promotion views, tag and remark. getView
 * inflates or reuses a row, keeps its views in a CartViewHolder set as the row's tag, and then
 * binds the item. Group rows read the gift and promotion lists that the cart view keeps per group
 * id, and report the selected promotion back through setSelectedPromotion.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class CartListAdapter extends BaseAdapter
{
    private ArrayList items;
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Position whose quantity input gets focus when its row is bound; -1, the start value, means
     * none. It is package-visible so code in this package can change it.
     */
    int focusPosition;
    /**
     * Owner of the per-group gift and promotion lists; package-visible because
     * CartGroupClickListener reads them through it.
     */
    final WeShopOrderCartView view;

    public CartListAdapter(WeShopOrderCartView view, ArrayList products, BaseActivity activity)
    {
        this.view = view;
        items = new ArrayList();
        focusPosition = -1;
        this.activity = activity;
        // The empty list made above is replaced, so the adapter works on the caller's list itself.
        // It must not be null, since getCount reads its size.
        items = products;
        inflater = LayoutInflater.from(activity);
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
        // Ids are positions and change when items are inserted or removed.
        return i;
    }

    /**
     * The list must use the returned view, which may differ from convertView when a recycled row
     * of the wrong kind is replaced.
     */
    @Override
    public final View getView(int i, View convertView, ViewGroup parent)
    {
        CartViewHolder cartviewholder;
        if(convertView == null)
        {
            View row;
            // A non-null title picks the product layout and its three views; a null title picks
            // the group layout and its eleven views.
            if(((CartProductItem)items.get(i)).title != null && !equals(((CartProductItem)items.get(i)).title))
            {
                cartviewholder = new CartViewHolder(view);
                row = inflater.inflate(R.layout.wshop_order_cart_item, null);
                cartviewholder.nameText = (TextView)row.findViewById(R.id.order_cart_item_name);
                cartviewholder.priceText = (TextView)row.findViewById(R.id.order_cart_item_price);
                cartviewholder.quantityInput = (EditText)row.findViewById(R.id.order_cart_item_quantity);
            } else
            {
                cartviewholder = new CartViewHolder(view);
                row = inflater.inflate(R.layout.wshop_order_cart_group, null);
                cartviewholder.headerText = (TextView)row.findViewById(R.id.order_cart_group_name);
                cartviewholder.countText = (TextView)row.findViewById(R.id.order_cart_group_count);
                cartviewholder.specText = (TextView)row.findViewById(R.id.order_cart_group_spec);
                cartviewholder.subtitleText = (TextView)row.findViewById(R.id.order_cart_group_subtotal);
                row.findViewById(2131362471);
                row.findViewById(2131362472);
                cartviewholder.remarkText = (TextView)row.findViewById(R.id.order_cart_group_remark);
                cartviewholder.priceTagText = (TextView)row.findViewById(R.id.order_cart_group_tag);
                cartviewholder.giftLayout = (LinearLayout)row.findViewById(R.id.order_cart_group_gifts);
                cartviewholder.discountLayout = (RelativeLayout)row.findViewById(R.id.order_cart_group_discount);
                cartviewholder.promoContainer = (RelativeLayout)row.findViewById(R.id.order_cart_group_promo);
                cartviewholder.promoText = (TextView)row.findViewById(R.id.order_cart_group_promo_text);
                cartviewholder.promoNameText = (TextView)row.findViewById(R.id.order_cart_group_promo_name);
            }
            // The holder travels as the row's tag so later binds of this row skip the lookups.
            row.setTag(cartviewholder);
            convertView = row;
        } else
        {
            // A recycled row's holder tells its kind: a product row has a null headerText and a
            // group row a null nameText. A row of the matching kind is reused as it is.
            cartviewholder = (CartViewHolder)convertView.getTag();
            // A recycled row of the other kind is replaced by a freshly inflated one
            if(((CartProductItem)items.get(i)).title != null && cartviewholder.nameText == null)
            {
                cartviewholder = new CartViewHolder(view);
                convertView = inflater.inflate(R.layout.wshop_order_cart_item, null);
                cartviewholder.nameText = (TextView)convertView.findViewById(R.id.order_cart_item_name);
                cartviewholder.priceText = (TextView)convertView.findViewById(R.id.order_cart_item_price);
                cartviewholder.quantityInput = (EditText)convertView.findViewById(R.id.order_cart_item_quantity);
                convertView.setTag(cartviewholder);
            } else
            if(((CartProductItem)items.get(i)).title == null && cartviewholder.headerText == null)
            {
                cartviewholder = new CartViewHolder(view);
                convertView = inflater.inflate(R.layout.wshop_order_cart_group, null);
                cartviewholder.headerText = (TextView)convertView.findViewById(R.id.order_cart_group_name);
                cartviewholder.countText = (TextView)convertView.findViewById(R.id.order_cart_group_count);
                cartviewholder.specText = (TextView)convertView.findViewById(R.id.order_cart_group_spec);
                cartviewholder.subtitleText = (TextView)convertView.findViewById(R.id.order_cart_group_subtotal);
                convertView.findViewById(2131362471);
                convertView.findViewById(2131362472);
                cartviewholder.remarkText = (TextView)convertView.findViewById(R.id.order_cart_group_remark);
                cartviewholder.priceTagText = (TextView)convertView.findViewById(R.id.order_cart_group_tag);
                cartviewholder.giftLayout = (LinearLayout)convertView.findViewById(R.id.order_cart_group_gifts);
                cartviewholder.discountLayout = (RelativeLayout)convertView.findViewById(R.id.order_cart_group_discount);
                cartviewholder.promoContainer = (RelativeLayout)convertView.findViewById(R.id.order_cart_group_promo);
                cartviewholder.promoText = (TextView)convertView.findViewById(R.id.order_cart_group_promo_text);
                cartviewholder.promoNameText = (TextView)convertView.findViewById(R.id.order_cart_group_promo_name);
                convertView.setTag(cartviewholder);
            }
        }
        CartProductItem cartproductitem = (CartProductItem)items.get(i);
        if(((CartProductItem)items.get(i)).title != null && !equals(((CartProductItem)items.get(i)).title))
        {
            cartviewholder.nameText.setText(cartproductitem.title);
            // The price is the view's prefix plus totalPrice with two decimals in the default
            // locale, e.g. 12.5 becomes 12.50 after the prefix.
            cartviewholder.priceText.setText((new StringBuilder(String.valueOf(WeShopOrderCartView.getPricePrefix(view)))).append(String.format("%.2f", new Object[] {
                Double.valueOf(cartproductitem.totalPrice)
            })).toString());
            // Both listeners capture this row's position and item, and they are set again on every
            // bind; the watcher of the item that the row showed before is taken off first.
            cartviewholder.quantityInput.setOnTouchListener(new CartQuantityTouchListener(this, i));
            cartviewholder.quantityInput.removeTextChangedListener(cartviewholder.quantityWatcher);
            cartviewholder.quantityWatcher = new CartQuantityTextWatcher(this, cartproductitem);
            cartviewholder.quantityInput.addTextChangedListener(cartviewholder.quantityWatcher);
            // Focus is cleared first because a recycled input may still hold it for the position
            // it showed before. With focusPosition 2, only the bind of position 2 requests it
            // again.
            cartviewholder.quantityInput.clearFocus();
            if(focusPosition != -1 && focusPosition == i)
                cartviewholder.quantityInput.requestFocus();
        } else
        {
            cartviewholder.headerText.setText(cartproductitem.name);
            // The count reads the quantity, the pieces unit string and two spaces, e.g. 3 followed
            // by the unit.
            cartviewholder.countText.setText((new StringBuilder(String.valueOf(cartproductitem.quantity))).append(activity.getResources().getString(R.string.wshop_unit_pieces)).append("  ").toString());
            cartviewholder.specText.setText(cartproductitem.spec);
            // priceInfo must be non-null for every group item.
            cartviewholder.subtitleText.setText(cartproductitem.priceInfo.label);
            if(cartproductitem.hasPromotion)
            {
                cartviewholder.promoContainer.setVisibility(View.VISIBLE);
                // The promotion name is the shopName of the first CartGroupInfo in the group's
                // gift list, so a promoted group needs at least one entry there.
                String s = ((CartGroupInfo)((ArrayList)view.giftGroups.get(Integer.valueOf(cartproductitem.groupId))).get(0)).shopName;
                cartviewholder.promoNameText.setText(s);
                // The gift layout starts visible; a selected reduction below hides it again.
                cartviewholder.giftLayout.setVisibility(View.VISIBLE);
                boolean flag;
                // A non-empty promotion list shows the discount row and lets selected entries set
                // the text. An empty one hides the row and leaves flag false.
                if(((ArrayList)view.promotionGroups.get(cartproductitem.groupId)).size() > 0)
                {
                    cartviewholder.discountLayout.setVisibility(View.VISIBLE);
                    flag = false;
                    // Every selected entry rewrites promoText and calls setSelectedPromotion, so
                    // when several are selected the last one in list order decides both.
                    for(int j = 0; j < ((ArrayList)view.promotionGroups.get(cartproductitem.groupId)).size(); j++)
                    {
                        CartItemInfo cartiteminfo = (CartItemInfo)((ArrayList)view.promotionGroups.get(cartproductitem.groupId)).get(j);
                        if(cartiteminfo.selected)
                        {
                            switch(cartiteminfo.type)
                            {
                            // Type 0 shows the gifts label, fills the gift layout with the group's
                            // gifts and records -1 as the selected promotion.
                            case 0: // '\0'
                                cartviewholder.promoText.setText(activity.getResources().getString(R.string.wshop_promo_gifts));
                                cartviewholder.giftLayout.setVisibility(View.VISIBLE);
                                view.fillGiftLayout((List)view.giftGroups.get(Integer.valueOf(cartproductitem.groupId)), cartviewholder.giftLayout);
                                WeShopOrderCartView.setSelectedPromotion(view, -1);
                                break;

                            // Type 1 hides the gifts and shows the reduction amount before the
                            // off-from string, e.g. 10 then that string; the entry's id is
                            // recorded.
                            case 1: // '\001'
                                cartviewholder.giftLayout.setVisibility(View.GONE);
                                cartviewholder.promoText.setText((new StringBuilder(String.valueOf(cartiteminfo.reduction.amount))).append(activity.getResources().getString(R.string.wshop_promo_off_from)).toString());
                                WeShopOrderCartView.setSelectedPromotion(view, cartiteminfo.id);
                                break;

                            // Type 3 works like type 1 but ends with the plain off string.
                            case 3: // '\003'
                                cartviewholder.giftLayout.setVisibility(View.GONE);
                                cartviewholder.promoText.setText((new StringBuilder(String.valueOf(cartiteminfo.reduction.amount))).append(activity.getResources().getString(R.string.wshop_promo_off)).toString());
                                WeShopOrderCartView.setSelectedPromotion(view, cartiteminfo.id);
                                break;

                            // Other types change no view, yet still set flag below.
                            default:
                                break;
                            }
                            flag = true;
                        }
                    }

                } else
                {
                    cartviewholder.discountLayout.setVisibility(View.GONE);
                    flag = false;
                }
                // With no selected entry, the gift count decides. More than one gift shows the
                // gifts label and fills the layout; otherwise the one-gift label is shown and
                // nothing is filled in this bind.
                if(!flag)
                    if(((ArrayList)view.giftGroups.get(cartproductitem.groupId)).size() > 1)
                    {
                        cartviewholder.promoText.setText(activity.getResources().getString(R.string.wshop_promo_gifts));
                        view.fillGiftLayout((List)view.giftGroups.get(Integer.valueOf(cartproductitem.groupId)), cartviewholder.giftLayout);
                    } else
                    {
                        cartviewholder.promoText.setText(activity.getResources().getString(R.string.wshop_promo_one_gift));
                    }
            } else
            {
                // Without a promotion, all three promotion views are hidden.
                cartviewholder.giftLayout.setVisibility(View.GONE);
                cartviewholder.promoContainer.setVisibility(View.GONE);
                cartviewholder.discountLayout.setVisibility(View.GONE);
            }
            // Set on every group bind with the current item, so a recycled row opens the dialog
            // for the group it now shows, even while the discount row is hidden.
            cartviewholder.discountLayout.setOnClickListener(new CartGroupClickListener(this, cartproductitem));
            // A tagFlag or remarkFlag of 0 hides its view; any other value shows it with the
            // item's text.
            if(cartproductitem.tagFlag == 0)
            {
                cartviewholder.priceTagText.setVisibility(View.GONE);
            } else
            {
                cartviewholder.priceTagText.setVisibility(View.VISIBLE);
                cartviewholder.priceTagText.setText(cartproductitem.tag);
            }
            if(cartproductitem.remarkFlag == 0)
            {
                cartviewholder.remarkText.setVisibility(View.GONE);
            } else
            {
                cartviewholder.remarkText.setVisibility(View.VISIBLE);
                cartviewholder.remarkText.setText(cartproductitem.remark);
            }
        }
        return convertView;
    }
}

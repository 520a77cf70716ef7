/*
 * Holds the five text views of one receiver address row so ReceiverAddressAdapter can rebind a
 * recycled row without looking the views up again.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder
{
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	TextView zipText;
	/**
	 * Shown only for the default address.
	 */
	TextView defaultTag;
	
	ReceiverAddressViewHolder(WeShopReceiverAddressMgtView weShopReceiverAddressMgtView) {
		
	}
}

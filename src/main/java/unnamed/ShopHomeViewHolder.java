/*
 * Caches the views of both cells of one shop home row so ShopHomeAdapter can rebind recycled rows
 * without calling findViewById again. The image containers are kept apart from the images so that
 * both heights can be set together.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopShopHomeView;

public final class ShopHomeViewHolder
{
	LinearLayout leftLayout;
	
	LinearLayout rightLayout;
	
	RelativeLayout leftImageContainer;
	
	RelativeLayout rightImageContainer;
	
	ImageView leftImage;
	
	ImageView rightImage;
	
	TextView leftTitle;
	
	TextView rightTitle;
	
	TextView leftPrice;
	
	TextView rightPrice;

	ShopHomeViewHolder(WeShopShopHomeView view) {
		
	}
}

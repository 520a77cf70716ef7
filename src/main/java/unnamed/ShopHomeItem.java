/*
 * Pair of products shown side by side in one ShopHomeAdapter row; either may be null.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopShopHomeView;

public final class ShopHomeItem
{
	public ListItem leftItem;
	
	public ListItem rightItem;
	
	public ShopHomeItem(WeShopShopHomeView weShopShopHomeView)
	{
	}
}

/*
 * Plain holder with no parser of its own; it is filled by the code that builds the order's rows.
 * Strings start as "" and priceInfo as an empty PriceInfo, so unset fields read as blanks.
 */
package unnamed;

import java.io.Serializable;

/**
 * One row of the cart to order. A row with a title is an item: its line price (totalPrice) and
 * unit price (priceInfo.amount). A row without one heads a shop's group: the shop's name, pieces
 * and subtotal, whether the shop gives gifts, its tag and remark. groupId is the shop's id.
 */
public final class CartProductItem implements Serializable {
	public String title;
	public String name = "";
	public String spec = "";
	public int quantity;
	/** The item's spec, by which the server's cart knows it. */
	public long skuId;
	/**
	 * Unit price times quantity, e.g. "12.50" × 3 = 37.5; CartQuantityTextWatcher recomputes it
	 * when a new quantity is typed.
	 */
	public double totalPrice;
	public PriceInfo priceInfo = new PriceInfo(null);
	public int groupId;
	public boolean hasPromotion;
	public int tagFlag;
	public String tag = "";
	public int remarkFlag;
	public String remark = "";
}

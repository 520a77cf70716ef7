/*
 * Caches the label of one category row in the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundCategoryHolder {
  public ShopAroundCategoryHolder(WeShopAroundView view) {
  }

  TextView label;
}

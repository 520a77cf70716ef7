/*
 * Caches the five views of one shop row so ShopAroundAdapter can refill a reused row without
 * looking them up again.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2034370.component.RoundImageView;
import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundItemHolder {
  public ShopAroundItemHolder(WeShopAroundView view) {
  }

  RoundImageView avatar;
  TextView discountLabel;
  TextView nameText;
  TextView hoursText;
  TextView addressText;
}

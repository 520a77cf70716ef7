/*
 * Caches the child views of a text friend-dynamic row. It has a linkText where the picture variant
 * has a LayoutImageView. The view argument is not kept, so callers fill the fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.component.RoundImageView;
import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

public final class FriendDynamicTextViewHolder
{

    RoundImageView   avatar;
    ImageView   badgeIcon;
    TextView   contentText;
    LinearLayout   gridLayout;
    LinearLayout   imageLayout;
    TextView   linkText;
    TextView   nameText;
    TextView   timeText;
    TextView   titleText;

    FriendDynamicTextViewHolder(WeShopFriendDynamicView view)
    {
    }
}

/*
 * Caches the child views of a friend-dynamic row that shows pictures. It has a LayoutImageView
 * pictureView where the text variant has linkText. The constructor keeps nothing from its
 * argument, so callers fill every field.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.component.LayoutImageView;
import cn.ralrotra.client2034370.component.RoundImageView;
import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder
{

    RoundImageView   avatar;
    ImageView   badgeIcon;
    TextView   contentText;
    LinearLayout   gridLayout;
    LinearLayout   imageLayout;
    TextView   nameText;
    LayoutImageView   pictureView;
    TextView   timeText;
    TextView   titleText;

    FriendDynamicViewHolder(WeShopFriendDynamicView view)
    {
    }
}

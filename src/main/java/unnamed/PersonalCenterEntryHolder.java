/*
 * Groups the views of one personal-centre row so an adapter looks them up once and keeps them in
 * the row's tag. Only the fields an adapter assigns are non-null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.component.LayoutImageView;
import cn.ralrotra.client2034370.component.RoundImageView;
import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

/**
 * Row view holder whose fields, including the avatar and divider, are filled by the caller. The
 * view argument is not stored.
 */
public final class PersonalCenterEntryHolder
{
    RoundImageView avatar;
    LayoutImageView imageView;
    TextView nameText;
    TextView phoneText;
    LinearLayout layout;
    ImageView icon;
    TextView titleText;
    TextView descText;
    View divider;
    
    PersonalCenterEntryHolder(WeShopPersonalCenterView view)
    {
    }
}

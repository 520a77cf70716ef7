/*
 * Groups the views of one person row. The constructor sets nothing, so every field starts null,
 * and only those an adapter assigns, such as name and phone, are usable.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

/**
 * Row view holder whose fields are filled by the caller. The view argument is not stored.
 */
public final class PersonalCenterPersonHolder
{
    ImageView avatar;
    ImageView arrow;
    
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    TextView tagText;
    
    PersonalCenterPersonHolder(WeShopPersonalCenterView view)
    {
    }
}

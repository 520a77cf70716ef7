/*
 * Click listener that does nothing when clicked; the list view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(WeShopMessageHistroyListView listView) {
    }

    public final void onClick(View view) {
    }
}

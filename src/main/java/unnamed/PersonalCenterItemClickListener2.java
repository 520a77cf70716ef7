package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

/**
 * Launches the item's action, then sets the personal center view's refresh flag.
 */
final class PersonalCenterItemClickListener2 implements View.OnClickListener
{
    private ListItem item;
    private PersonalCenterHolder holder;
    
    PersonalCenterItemClickListener2(PersonalCenterHolder holder, ListItem item)
    {
        this.holder = holder;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v)
    {
        ActionLauncher.launch(this.holder.activity, this.item.action, null);
        
        // The flag is set right after the launch call returns.
        WeShopPersonalCenterView.setNeedRefresh(this.holder.centerView, true);
    }
}

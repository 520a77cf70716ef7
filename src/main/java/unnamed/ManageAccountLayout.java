/*
 * Builds the account settings screen: a list of four text rows whose taps
 * ManageAccountItemClickListener handles. The list is also stored on the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.ManageAccountActivity;
import cn.ralrotra.client2034370.R;

public final class ManageAccountLayout extends RelativeLayout {
  final ManageAccountActivity owner;
  
  public ManageAccountLayout(ManageAccountActivity activity, Context context) {
    super(context);
    owner = activity;
    inflate(context, R.layout.manage_account, this);
    ListView listview = (ListView) findViewById(R.id.manage_account_list);
    activity.listView = listview;
    listview.setDividerHeight(1);
    // The row order here is the position mapping that the click listener's switch relies on, so
    // the two must change together.
    listview.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(R.string.change_username), activity.getString(R.string.modify_password), activity.getString(R.string.switch_account), activity.getString(R.string.myinfo) }));
    
    listview.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
    
    activity.showTitle(getResources().getString(R.string.account_settings), null);
  }
}

/*
 * Reacts to the background notification checkbox in the local settings screen by starting or
 * stopping a background service, updating the checkbox summary and saving the choice. The
 * httpsocket string resource picks the service: "http" selects CheckNewService and "socket"
 * selects TuisongService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2034370.CheckNewService;
import cn.ralrotra.client2034370.LocalSettingsActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.push.TuisongService;

/**
 * 后台通知设置变更监听器
 * 
 */
public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener {
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;
  
  public BackgroundNotificationListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
    this.activity = activity;
    this.preference = preference;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference p, Object newValue) {
    SharedPreferences sp = activity.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    // newValue is the checkbox's new state. If httpsocket holds any other value, no service is
    // started or stopped, but the summary and the saved flag still change.
    if ((Boolean) newValue) {
      if (activity.getString(R.string.httpsocket).equals("http"))
        activity.startService(new Intent(activity, CheckNewService.class));
      if (activity.getString(R.string.httpsocket).equals("socket"))
        activity.startService(new Intent(activity, TuisongService.class));
      preference.setSummary(activity.getString(R.string.bgcheckenabled));
      // The flag is saved under bgnotification in the same preferences file that the time and
      // vibrate listeners write to.
      edit.putBoolean("bgnotification", true);
      edit.commit();
    } else {
      if (activity.getString(R.string.httpsocket).equals("http"))
        activity.stopService(new Intent(activity, CheckNewService.class));
      if (activity.getString(R.string.httpsocket).equals("socket"))
        activity.stopService(new Intent(activity, TuisongService.class));
      preference.setSummary(activity.getString(R.string.bgcheckdisabled));
      edit.putBoolean("bgnotification", false);
      edit.commit();
    }
    // Returning true lets the checkbox keep the new value.
    return true;
  }
}

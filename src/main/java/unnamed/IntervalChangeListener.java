/*
 * Reacts to a new choice in the check-interval list preference. It shows the matching summary and
 * saves the value under interval in a private preferences file. It then restarts CheckNewService
 * when the consta_check_request_http string equals http.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2034370.CheckNewService;
import cn.ralrotra.client2034370.LocalSettingsActivity;
import cn.ralrotra.client2034370.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public IntervalChangeListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference prf, Object newValue) {
		int i = 0;
		// Scans the first three entries of intervalValues, and the index of the first equal value
		// picks the summary. For example, a value equal to intervalValues[1] shows
		// intervalSummaries[1].
		for (i = 0; i < 3; ++i) {
			if (activity.intervalValues[i].equals(newValue)) {
				break;
			}
		}
		preference.setSummary(activity.intervalSummaries[i]);
		SharedPreferences preferences = activity.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("interval", (String) newValue);
		// commit writes synchronously, so the new value is stored before the service is restarted
		// below.
		editor.commit();
		
		// Restart the check service so that it runs with the new interval.
		if(activity.getString(R.string.consta_check_request_http).equals("http")){
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		// Returning true lets the preference accept and keep the new value as well.
		return true;
	}
}

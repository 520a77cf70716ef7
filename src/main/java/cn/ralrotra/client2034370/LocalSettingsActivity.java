/*
 * Loads the settings screen from R.xml.settings and, for each preference, shows its current value
 * as the summary before attaching its change listener, so the summaries are right on first
 * display. The interval values and summaries come from resource arrays kept in public fields, and
 * every listener is given the activity and its own preference.
 */
package cn.ralrotra.client2034370;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The local settings: background notification, how often the server is asked for notices, the
 * hours in which notices show, and vibrate. Each change is saved by its listener.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/** The interval choices in milliseconds, and what each shows. */
	public String[] intervalValues;
	public String[] intervalSummaries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.activityManager.register(this);
		addPreferencesFromResource(R.xml.settings);
		// Two parallel arrays: index i of each belongs to the same interval choice.
		this.intervalValues = getResources().getStringArray(R.array.interval_values);
		this.intervalSummaries = getResources().getStringArray(R.array.interval_summaries);
		// Reads the preferences file named after the package with "_preferences", the name Android
		// uses for an app's default preferences.
		SharedPreferences prefs = getSharedPreferences("cn.ralrotra.client2034370_preferences", MODE_PRIVATE);

		CheckBoxPreference notification = (CheckBoxPreference) findPreference("bgnotification");
		// With nothing stored, the default comes from the bgnotification string: "1" means
		// checked, any other value unchecked.
		notification.setChecked(prefs.getBoolean("bgnotification", getString(R.string.bgnotification).equals("1")));
		notification.setSummary(notification.isChecked() ? R.string.bgcheckenabled : R.string.bgcheckdisabled);
		notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));

		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));

		ListPreference start = (ListPreference) findPreference("starttime");
		// Start and end summaries are the stored value followed by timesuffix: a value of 8 shows
		// as 8 with that suffix after it.
		start.setSummary(start.getValue() + getString(R.string.timesuffix));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));

		ListPreference end = (ListPreference) findPreference("endtime");
		end.setSummary(end.getValue() + getString(R.string.timesuffix));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));

		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		// Vibrate uses the same enabled and disabled strings as background notification.
		vibrate.setSummary(vibrate.isChecked() ? R.string.bgcheckenabled : R.string.bgcheckdisabled);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
	}
}

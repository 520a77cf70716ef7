/*
 * A background thread that asks the server for notices newer than ZhuiNotice.lastId and hands each
 * to ZhuiNotice.deliver. A refused status or any exception is logged under "CheckNewService" and
 * ends the run without rethrowing. It must be started with start() so that the network call stays
 * off the caller's thread.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client2034370.CheckAlarmReceiver;

/**
 * The check that each CheckNewService alarm runs: asks the server for the notices after the last
 * one seen and hands each on to be posted.
 */
public final class AlarmCheckTask extends Thread {
	private Context context;

	public AlarmCheckTask(CheckAlarmReceiver receiver, Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			JSONObject result = ApiClient.checkNew(this.context, ZhuiNotice.lastId(this.context));
			ActionInfo info = new ActionInfo(result.optJSONObject("StatusInfo"));
			if (!info.success) {
				ApiClient.log("CheckNewService", "check refused: " + info.message);
				return;
			}
			JSONArray notices = result.optJSONArray("Notices");
			for (int i = 0; notices != null && i < notices.length(); i++) {
				// getJSONObject throws on an entry that is not an object. That jumps to the catch,
				// so the notices after it in the same answer are not delivered.
				ZhuiNotice.deliver(this.context, notices.getJSONObject(i));
			}
		} catch (Exception e) {
			ApiClient.log("CheckNewService", "check failed: " + e);
		}
	}
}

/*
 * Holds a notice's fields and the helpers that pass a server notice on. deliver copies the fields
 * into a broadcast limited to this app and advances the stored last id, which lastId reads back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * A notice from the server. The push broadcast, the notification and AlarmAlert carry its fields
 * as the extras SCID, SoftID, NewLastID, NewContent, ZhuiType and ZhuiID.
 */
public final class ZhuiNotice {
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	/** The id of the last notice handed on; the server sends only the ones after it. */
	public static long lastId(Context context) {
		// Defaults to 0 when nothing is stored, so the first notice with a positive id counts as
		// newer.
		return context.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE).getLong("NewLastID", 0);
	}

	/** Hands a notice from the server on as the push broadcast that BootReceiver posts, and keeps its id. */
	public static void deliver(Context context, JSONObject notice) {
		Intent intent = new Intent("android.cn.zhui.push" + context.getString(R.string.package_name_tail));
		// setPackage limits delivery to receivers inside this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra("SCID", notice.optInt("SCID"));
		intent.putExtra("SoftID", notice.optInt("SoftID"));
		intent.putExtra("NewLastID", notice.optLong("NewLastID"));
		intent.putExtra("NewContent", notice.optString("NewContent"));
		intent.putExtra("ZhuiType", notice.optInt("ZhuiType"));
		intent.putExtra("ZhuiID", notice.optInt("ZhuiID"));
		// The stored id only rises: with 5 stored, a notice of 7 stores 7, while a notice of 3
		// leaves 5.
		if (notice.optLong("NewLastID") > lastId(context)) {
			context.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE).edit().putLong("NewLastID", notice.optLong("NewLastID")).commit();
		}
		// The broadcast goes out whether or not the id was newer, after commit has already written
		// the id synchronously.
		context.sendBroadcast(intent);
	}
}

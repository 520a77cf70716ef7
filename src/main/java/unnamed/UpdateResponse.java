/*
 * Parses the update check answer; missing version or address keys read as empty strings, and the
 * status comes from StatusInfo.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The update check's answer: success when a newer version can be downloaded.
 */
public final class UpdateResponse {
	public ActionInfo status;
	public String currentVersion;
	public String remoteVersion;
	public String downloadUrl;

	public UpdateResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.currentVersion = json.optString("CurrentVersion");
		this.remoteVersion = json.optString("RemoteVersion");
		this.downloadUrl = json.optString("DownloadUrl");
	}
}

/*
 * Background job that queries the server for update info and hands the result to the activity's
 * handler. A successful reply becomes a three-line prompt text plus the download URL, both passed
 * to UpdateDialogTask. An unsuccessful reply goes to UpdateFailureTask with the response, and any
 * exception goes to UpdateErrorTask with the exception.
 */
package unnamed;

import cn.ralrotra.client2034370.OptionListActivity;
import cn.ralrotra.client2034370.R;

final class UpdateCheckTask implements Runnable {
	final UpdateHolder parent;
	
	UpdateCheckTask(UpdateHolder parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		String urls;
		try {
			// Get update info.
			OptionListActivity context = this.parent.owner.activity;
			urls = UrlConfig.getServerUrl(context, "")
					+ "/utility/Update."
					+ UrlConfig.extension + "?" + UrlConfig.getCommonParams(context);
			UpdateResponse response = new UpdateResponse(
					HttpClient.request(context, urls, 0, true, true));
			if (response.status.success) {
				// If update info is returned, show the update dialog.
				urls = this.parent.owner.activity.getString(R.string.prompt_new_version)
						+ "："
						+ this.parent.owner.activity.getString(R.string.prompt_download_size)
						+ "\n"
						+ this.parent.owner.activity.getString(R.string.prompt_current_version)
						+ "："
						+ response.currentVersion
						+ "\n"
						+ this.parent.owner.activity.getString(R.string.prompt_remote_version)
						+ "："
						+ response.remoteVersion;
				final String content = urls;
				final String downloadUrl = response.downloadUrl;
				this.parent.owner.activity.handler.post(new UpdateDialogTask(this, content, downloadUrl));
			} else {
				this.parent.owner.activity.handler.post(new UpdateFailureTask(this, response));
			}
		} catch (Exception e) {
			this.parent.owner.activity.handler.post(new UpdateErrorTask(this, e));
		}
	}
}

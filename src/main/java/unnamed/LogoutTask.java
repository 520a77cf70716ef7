/*
 * Background job that asks the server to end the session and posts the outcome to the activity's
 * handler. Only the StatusInfo object of the reply is read. Its success flag selects
 * LogoutSuccessTask, while a false flag or any exception selects LogoutFailureTask.
 */
package unnamed;

import cn.ralrotra.client2034370.OptionListActivity;

final class LogoutTask implements Runnable {
	final LogoutClickListener parent;
	
	LogoutTask(LogoutClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		boolean flag = false;
		String urls;
		try {
			// Logout from the server.
			OptionListActivity context = this.parent.parent.owner.activity;
			urls = UrlConfig.getServerUrl(context, "")
					+ "/weshop/login/WsUserLogout."
					+ UrlConfig.extension + "?" + UrlConfig.getCommonParams(context);
			ActionInfo info = new ActionInfo(HttpClient.request(
					context, urls, 0, true, false).getJSONObject("StatusInfo"));
			flag = info.success;
			if (flag) {
				// Logout succeed.
				this.parent.parent.owner.activity.handler.post(new LogoutSuccessTask(this));
			} else {
				// Logout failed.
				this.parent.parent.owner.activity.handler.post(new LogoutFailureTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Network errors and a reply without StatusInfo both end here, so the progress dialog
			// is also closed on this path.
			this.parent.parent.owner.activity.handler.post(new LogoutFailureTask(this));
		}
	}
}

/*
 * Asks the server to send a login code to the entered phone number and reports only failures. A
 * refused request or an exception posts SendCodeResultRunnable to the login view's handler. A
 * successful send posts nothing, so the countdown started by SendCodeClickListener is the only
 * feedback.
 */
package unnamed;

import java.net.URLEncoder;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopLoginView;

final class SendCodeRunnable implements Runnable {

    final SendCodeClickListener parent;
	
	SendCodeRunnable(SendCodeClickListener sendcodeclicklistener) {

		parent = sendcodeclicklistener;
	}

	@Override
	public final void run()
    {
        ActionInfo actioninfo;
        try {

            BaseActivity baseactivity = WeShopLoginView.getActivity(parent.view);
            String phone = WeShopLoginView.getPhoneInput(parent.view).getText().toString();
            // The phone number is appended encoded, between "?phone=" and the common parameters.
            String url = (new StringBuilder()).append(UrlConfig.getServerUrl(baseactivity, "")).append("/weshop/login/WsUserLoginSendPhoneCode.").append(UrlConfig.extension).append("?phone=").append(URLEncoder.encode(phone)).append(UrlConfig.getCommonParams(baseactivity)).toString();
            // Success and the refusal message are both read from the response's StatusInfo object.
            if (!(actioninfo = new ActionInfo(HttpClient.request(baseactivity, url, 0, true, false).optJSONObject("StatusInfo"))).success) {
                WeShopLoginView.getHandler(parent.view).post(new SendCodeResultRunnable(this, actioninfo));
            }
        } catch (Exception exception) {
            // An exception shows the network error.
            exception.printStackTrace();
            // The ActionInfo is built from null, and its message is then replaced with the network
            // error text before it is posted.
            actioninfo = new ActionInfo(null);
            actioninfo.message = WeShopLoginView.getActivity(parent.view).getString(R.string.networkerr);
            WeShopLoginView.getHandler(parent.view).post(new SendCodeResultRunnable(this, actioninfo));
        }
    }
}

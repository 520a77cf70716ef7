/*
 * Performs phone-code login. It reads the phone and code fields, requests the server's login
 * endpoint and posts the outcome to the login view's handler. Exactly one runnable is posted on
 * every path: success, refusal or exception.
 */
package unnamed;

import java.net.URLEncoder;

import org.json.JSONObject;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopLoginView;

final class LoginRunnable implements Runnable {

	final PhoneLoginClickListener parent;
	
	LoginRunnable(PhoneLoginClickListener listener) {

		parent = listener;
	}

	@Override
	public final void run() {
		LoginResult result;

		try {
			BaseActivity baseactivity = WeShopLoginView.getActivity(this.parent.view);
			String phone = WeShopLoginView.getPhoneInput(this.parent.view).getText().toString();
			String code = WeShopLoginView.getCodeInput(this.parent.view).getText().toString();
			// The phone and code are appended to the URL encoded as query values.
			String url = (new StringBuilder()).append(UrlConfig.getServerUrl(baseactivity, "")).append("/weshop/login/WsUserLoginByPhone.").append(UrlConfig.extension).append("?phone=").append(URLEncoder.encode(phone)).append("&code=").append(URLEncoder.encode(code)).append(UrlConfig.getCommonParams(baseactivity)).toString();
			// The response JSON is parsed into LoginResult, whose info carries the success flag
			// and message.
			if ((result = new LoginResult(HttpClient.request(baseactivity, url, 0, true, false))).info.success) {
				
			    // The token is stored in UrlConfig.loginString before LoginSuccessRunnable is
			    // posted, so it is already set when the page closes.
			    UrlConfig.loginString = result.token;
			    WeShopLoginView.getHandler(this.parent.view).post(new LoginSuccessRunnable(this, result));
				return;
			} else {
			    // A failed login posts the server's message; an exception posts the network error.
			    WeShopLoginView.getHandler(this.parent.view).post(new LoginFailureRunnable(this, result));
				return;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// An empty JSON object yields a LoginResult whose message is then replaced. This lets
			// the same failure runnable serve both a refusal and an exception.
			result = new LoginResult(new JSONObject());
			result.info.message = WeShopLoginView.getActivity(this.parent.view).getString(R.string.networkerr);
			WeShopLoginView.getHandler(this.parent.view).post(new LoginFailureRunnable(this, result));
		}
	}
}

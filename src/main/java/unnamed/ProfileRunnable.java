/*
 * Copies Name and Intro from the response data into the centre view's name and intro views. With
 * no data both views keep their text, and a missing key shows as empty.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

/**
 * Shows the loaded profile: the user's name and introduction.
 */
final class ProfileRunnable implements Runnable {
	private LoadProfileTask owner;
	private ApiDataResponse response;

	ProfileRunnable(LoadProfileTask owner, ApiDataResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		if (this.response.data != null) {
			WeShopPersonalCenterView.getNameView(this.owner.centerView).setText(this.response.data.optString("Name"));
			WeShopPersonalCenterView.getIntroView(this.owner.centerView).setText(this.response.data.optString("Intro"));
		}
	}
}

/*
 * Wraps the album view so that CameraCaptureClickListener can reach it through the package-visible
 * albumView field; each cameraListener call makes a new listener.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopAlbumView;

/**
 * The album's side of its camera button, which it hands the button's listener.
 */
public final class AlbumHost {
	final WeShopAlbumView albumView;

	public AlbumHost(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	public View.OnClickListener cameraListener() {
		return new CameraCaptureClickListener(this);
	}
}

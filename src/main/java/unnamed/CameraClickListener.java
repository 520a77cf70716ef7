/*
 * Starts the camera app to take a photo into a fixed file under the app's external storage folder,
 * or shows a dialog when external storage is not mounted.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraClickListener implements View.OnClickListener {
	private ActionView view;

	public CameraClickListener(ActionView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		String state = Environment.getExternalStorageState();
		if (state.equals("mounted")) {
			// Every capture targets this same path. The photo comes back to the activity under
			// request code 1.
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/camera.jpg";
			File tempFile = new File(path);
			try {
				if (!tempFile.exists()) {
					tempFile.getParentFile().mkdirs();
					tempFile.createNewFile();
				}
			} catch (IOException e2) {
				ApiClient.log("ZhuiDebug", "Could not create file. " + e2);
			}
			ApiClient.log("ZhuiDebug", path);
			Uri tempPhotoFileUri = Uri.fromFile(tempFile);
			Intent openCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			openCameraIntent.putExtra("output", tempPhotoFileUri);
			ActionView.getActivity(this.view).startActivityForResult(openCameraIntent, 1);
			return;
		}
		// The message is the string resource followed directly by the raw storage state.
		new AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(R.string.mapi_no_sdcard) + state).setCancelable(true).create().show();
	}
}

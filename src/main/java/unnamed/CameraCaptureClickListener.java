/*
 * Starts the system camera to take a new album photo, writing the picture to a fixed camera.jpg
 * under the app's folder on external storage. The path is stored on the album view through
 * setCapturePath before the intent goes out. A full album plays a shake animation instead. Storage
 * that is not mounted shows a dialog with the current state appended to the message.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureClickListener implements View.OnClickListener {
    private AlbumHost outer;

    CameraCaptureClickListener(AlbumHost host) {
        outer = host;
    }

    @Override
    public final void onClick(View view) {
        // The image list carries one hidden extra entry, so under 10 means at most 8 photos shown.
        // With 8 shown the size is 9 and capture runs; with 9 shown the size is 10 and the shake
        // plays.
        if (WeShopAlbumView.getImages(this.outer.albumView).size() < 10) {
            final String state = Environment.getExternalStorageState();
            // "mounted" is the value of Environment.MEDIA_MOUNTED.
            if (state.equals("mounted")) {
                String root = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separatorChar + "Android/data/" +
                        WeShopAlbumView.getActivity(this.outer.albumView).getPackageName() + "/files/";
                WeShopAlbumView.setCapturePath(this.outer.albumView, root + "camera.jpg");

                File file = new File(WeShopAlbumView.getCapturePath(this.outer.albumView));
                // The file is created ahead of time so the camera app has a target; a failure here
                // is only logged and the intent is still sent.
                try {
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                } catch (IOException e) {
                    ApiClient.logError("ZhuiDebug", "Could not create file.", e);
                }

                ApiClient.log("ZhuiDebug", WeShopAlbumView.getCapturePath(this.outer.albumView));
                final Uri output = Uri.fromFile(file);

                Intent newIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                newIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                // The outcome arrives in the activity's onActivityResult with request code 50001.
                WeShopAlbumView.getActivity(this.outer.albumView).startActivityForResult(newIntent, 50001);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(WeShopAlbumView.getActivity(this.outer.albumView));
                builder.setMessage(WeShopAlbumView.getActivity(this.outer.albumView).getString(R.string.module_album_nosdcard_message) + state);
                builder.setCancelable(true);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } else {
            View shakeView = WeShopAlbumView.getShakeView(this.outer.albumView);
            Animation shakeAnimation = WeShopAlbumView.getShakeAnimation(this.outer.albumView);
            shakeView.startAnimation(shakeAnimation);
        }
    }
}

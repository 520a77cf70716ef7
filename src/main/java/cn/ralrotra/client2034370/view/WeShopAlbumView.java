/*
 * Keeps a post's pictures in images, whose last entry is always the camera slot. The preview row
 * lives in selectionState, whose two lists run in step: a path and its in-album flag share an
 * index. Camera captures come back through the activity's result callback and join both lists;
 * preview taps go through pick. Every change ends in showAlbum, which updates the count label,
 * rewrites the activity's result through updateCount and refreshes both grids. When opened with
 * CoverInfo, the constructor fills the album from SelectedPics and the preview from the device
 * album of that name.
 */
package cn.ralrotra.client2034370.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActivityResultCallback;
import unnamed.AlbumAdapter;
import unnamed.AlbumHost;
import unnamed.AlbumItem;

/**
 * The pictures taken for a post, nine at most: the camera button adds one, a tap on one removes
 * it. The preview row keeps every picture taken, dimmed once it has left the album. Opened to pick
 * pictures (its CoverInfo names a device album, SelectedPics what is picked), the preview row shows
 * that album's pictures, a tap ticks one into the album or out, and the album is the result.
 */
public class WeShopAlbumView extends LinearLayout {
	/** The pictures taken, and whether each is still in the album. */
	public static final class SelectionState {
		/**
		 * selected holds the Boolean for the path at the same index, so both lists must always
		 * grow and shrink together.
		 */
		public ArrayList paths = new ArrayList();
		public ArrayList selected = new ArrayList();
	}

	private BaseActivity activity;
	/**
	 * Pictures are always inserted just before the camera slot, which stays last.
	 */
	private ArrayList images = new ArrayList();
	private SelectionState selectionState = new SelectionState();
	private AlbumAdapter albumAdapter;
	private BaseAdapter previewAdapter;
	private TextView countLabel;
	private View shakeView;
	private Animation shakeAnimation;
	private String capturePath;
	private int count;
	public GridView albumGrid;

	public WeShopAlbumView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_album, this);
		// The camera slot. Because of it, images holds one entry more than there are pictures.
		this.images.add(new AlbumItem(0, ""));
		this.countLabel = (TextView) findViewById(R.id.album_count);
		this.shakeView = findViewById(R.id.album_camera);
		this.shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
		this.shakeView.setOnClickListener(new AlbumHost(this).cameraListener());
		this.albumAdapter = new AlbumAdapter(this);
		this.albumGrid = (GridView) findViewById(R.id.album_grid);
		this.albumGrid.setAdapter(this.albumAdapter);
		this.previewAdapter = new BaseAdapter() {
			public int getCount() {
				return selectionState.paths.size();
			}

			public Object getItem(int position) {
				return selectionState.paths.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View row, ViewGroup parent) {
				// Reuses a recycled row when the grid hands one back.
				ImageView image = row != null ? (ImageView) row : new ImageView(WeShopAlbumView.this.activity);
				WeShopAlbumView.this.activity.imageLoader.displayImage(WeShopAlbumView.this.activity, (String) getItem(position), image, null, 0, 0, null, 5);
				// Pictures that are out of the album are drawn at 30% opacity.
				image.setAlpha((Boolean) selectionState.selected.get(position) ? 1f : 0.3f);
				return image;
			}
		};
		((GridView) findViewById(R.id.album_preview)).setAdapter(this.previewAdapter);
		((GridView) findViewById(R.id.album_preview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick(position);
			}
		});
		// Replaces the activity's result callback. Only a successful result for request 50001 adds
		// the picture at capturePath.
		activity.resultCallback = new ActivityResultCallback() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (requestCode == 50001 && resultCode == Activity.RESULT_OK) {
					addPicture(capturePath);
				}
			}
		};
		String cover = activity.getIntent().getStringExtra("CoverInfo");
		if (cover != null) {
			ArrayList picked = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
			// Stops one short of the end, because the list ends with the add entry that
			// updateCount writes, which is not a picture; for example, three Uris give two
			// pictures.
			for (int i = 0; i < picked.size() - 1; i++) {
				// Each picture goes just before the camera slot, keeping the picked order.
				this.images.add(this.images.size() - 1, new AlbumItem(1, ((Uri) picked.get(i)).getPath()));
			}
			// Every picture in the device album whose bucket name equals CoverInfo, read as file
			// paths.
			Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media.DATA },
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[] { cover }, null);
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				this.selectionState.paths.add(path);
				// A picture starts ticked when its file Uri is among the picked ones.
				this.selectionState.selected.add(picked.contains(Uri.fromFile(new File(path))));
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		showAlbum();
	}

	/** Ticks a picture of the preview row into the album, up to nine, or takes it out. */
	private void pick(int position) {
		String path = (String) this.selectionState.paths.get(position);
		boolean selected = (Boolean) this.selectionState.selected.get(position);
		// Ten entries mean nine pictures plus the camera slot. Adding a tenth picture is refused
		// with a shake of the camera button, and nothing changes.
		if (!selected && this.images.size() >= 10) {
			this.shakeView.startAnimation(this.shakeAnimation);
			return;
		}
		// Runs only when the picture was ticked, and removes every copy of its path. It walks
		// backwards from the entry before the camera slot, so a removal never skips the next
		// entry.
		for (int i = this.images.size() - 2; selected && i >= 0; i--) {
			if (((AlbumItem) this.images.get(i)).path.equals(path)) {
				this.images.remove(i);
			}
		}
		if (!selected) {
			this.images.add(this.images.size() - 1, new AlbumItem(1, path));
		}
		// Flipped after the album has changed; the preview's opacity follows on the next refresh.
		this.selectionState.selected.set(position, !selected);
		showAlbum();
	}

	/**
	 * A picture the camera took joins the album before the camera's slot, moved to a name of its
	 * own so that the next capture does not overwrite it.
	 */
	private void addPicture(String path) {
		// The new name joins the current time in milliseconds with the album size; for example,
		// images with three entries gives album_<millis>_3.jpg.
		File kept = new File(new File(path).getParent(), "album_" + System.currentTimeMillis() + "_" + this.images.size() + ".jpg");
		// If the rename fails, the picture keeps its capture path.
		if (new File(path).renameTo(kept)) {
			path = kept.getPath();
		}
		this.images.add(this.images.size() - 1, new AlbumItem(1, path));
		// A capture also joins the preview row, already ticked.
		this.selectionState.paths.add(path);
		this.selectionState.selected.add(true);
		showAlbum();
	}

	private void showAlbum() {
		// updateCount also rewrites the activity's result, so the caller sees every change with no
		// separate save.
		updateCount(this, this.albumAdapter.getCount());
		this.countLabel.setText(this.count + "/9");
		this.albumAdapter.notifyDataSetChanged();
		this.previewAdapter.notifyDataSetChanged();
	}

	public static ArrayList getImages(WeShopAlbumView view) {
		return view.images;
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static SelectionState getSelectionState(WeShopAlbumView view) {
		return view.selectionState;
	}

	public static BaseAdapter getPreviewAdapter(WeShopAlbumView view) {
		return view.previewAdapter;
	}

	public static AlbumAdapter getAlbumAdapter(WeShopAlbumView view) {
		return view.albumAdapter;
	}

	public static TextView getCountLabel(WeShopAlbumView view) {
		return view.countLabel;
	}

	/**
	 * Keeps how many pictures the album holds, and gives them as the result that a picker's caller
	 * reads: their Uris, an "add" entry last.
	 */
	public static void updateCount(WeShopAlbumView view, int count) {
		view.count = count;
		ArrayList pics = new ArrayList();
		// Takes the first count entries of images in order; a count larger than the list would
		// throw.
		for (int i = 0; i < count; i++) {
			pics.add(Uri.fromFile(new File(((AlbumItem) view.images.get(i)).path)));
		}
		// Uri.EMPTY closes the list; the constructor's loop skips this last entry when it reads
		// the list back.
		pics.add(Uri.EMPTY);
		// Rewritten on every change, so the result always matches the album as it stands.
		view.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", pics));
	}

	public static String getCapturePath(WeShopAlbumView view) {
		return view.capturePath;
	}

	public static void setCapturePath(WeShopAlbumView view, String path) {
		view.capturePath = path;
	}

	public static View getShakeView(WeShopAlbumView view) {
		return view.shakeView;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view) {
		return view.shakeAnimation;
	}
}

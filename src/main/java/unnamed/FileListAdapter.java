/*
 * Adapter over a list of path strings that FileListActivity fills; the adapter only renders it.
 * Position 0 always shows ".." whatever path it holds, since FileListLayout treats that row as the
 * way up.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client2034370.FileListActivity;
import cn.ralrotra.client2034370.R;

/**
 * The file list's rows: the first, the folder shown, leads up to its parent; then each file by its
 * name, a folder with a trailing slash.
 */
public final class FileListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ArrayList paths;

	public FileListAdapter(FileListActivity activity, Context context, ArrayList paths) {
		this.inflater = LayoutInflater.from(context);
		this.paths = paths;
	}

	public final int getCount() {
		return this.paths.size();
	}

	public final Object getItem(int position) {
		return this.paths.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflated against the parent but not attached, so the list view can add it with the
			// right layout params.
			view = this.inflater.inflate(R.layout.file_list_item, parent, false);
		}
		File file = new File((String) this.paths.get(position));
		((TextView) view.findViewById(R.id.file_name)).setText(position == 0 ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
		return view;
	}
}

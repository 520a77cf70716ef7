/*
 * A LinearLayout that inflates file_list into itself, hands its ListView to the activity and
 * handles the list's taps. FileListActivity.showFiles owns the path list that onItemClick reads
 * back by position, so each position must match the row shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import cn.ralrotra.client2034370.FileListActivity;
import cn.ralrotra.client2034370.R;

/**
 * The file browser: it starts in the external storage folder; a tap on a folder opens it, on the
 * first row goes up, and on a file picks it (the activity's result carries the file's URI).
 */
public final class FileListLayout extends LinearLayout implements AdapterView.OnItemClickListener {
	private final FileListActivity activity;

	public FileListLayout(FileListActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.file_list, this);
		activity.listView = (ListView) findViewById(R.id.file_list);
		activity.listView.setOnItemClickListener(this);
		open(Environment.getExternalStorageDirectory());
	}

	private void open(File folder) {
		// listFiles gives null for a folder that cannot be read; an empty array is passed then, so
		// showFiles gets no files.
		File[] files = folder.listFiles();
		FileListActivity.showFiles(this.activity, folder.getPath(), files == null ? new File[0] : files);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		File file = new File((String) FileListActivity.getPathList(this.activity).get(position));
		if (position == 0) {
			// At the root getParentFile is null, so a tap on the first row there does nothing.
			if (file.getParentFile() != null) {
				open(file.getParentFile());
			}
		} else if (file.isDirectory()) {
			open(file);
		} else {
			this.activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			this.activity.finish();
		}
	}
}

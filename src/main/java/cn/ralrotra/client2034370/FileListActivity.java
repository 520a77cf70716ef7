/*
 * Lists a directory: onCreate installs a FileListLayout, and showFiles fills the title and the
 * list view from a path and its files.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListLayout;

public class FileListActivity extends BaseActivity{
	public ListView listView;
	private ArrayList pathList = null;
	public static ArrayList getPathList(FileListActivity activity){
		return activity.pathList;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container.removeAllViews();
		FileListLayout fileListLayout = new FileListLayout(this, this);
		container.addView(fileListLayout);
	}

	//用于显示目录下所有的文件
	public static void showFiles(FileListActivity activity, String pathStr, File[] fileArr) {
		try {
			activity.titleText.setText(pathStr);
			// Position 0 is the directory itself, then each file's path: "/sdcard" with files
			// /sdcard/a and /sdcard/b gives three entries. Any exception, a null array included,
			// ends in a toast of its message.
			activity.pathList = new ArrayList();
			activity.pathList.add(pathStr);// 在开头增加当前目录路径

			for(File f:fileArr){
				activity.pathList.add(f.getPath());
			}

			activity.listView.setAdapter(new FileListAdapter(activity, activity, activity.pathList));
		} catch (Exception e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}

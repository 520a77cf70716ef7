/*
 * Collects an order's evaluation: show inflates the form, wires the text watcher, the picture
 * picker and submit, and registers result and resume callbacks on the activity. Picked pictures
 * live in selectedPics, whose last entry is the Uri.EMPTY placeholder that show adds. Uploads land
 * in uploaded, keyed by each picture's String form, and getPicGroups joins the two. The widget
 * accessors look their views up on every call, so they work only after show has inflated the
 * layout.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionItem;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationPicResultHandler;
import unnamed.EvaluationRefreshCallback;
import unnamed.PicAdapter;
import unnamed.PicSelectClickListener;
import unnamed.RemainingCharWatcher;
import unnamed.SubmitClickListener;

/**
 * The evaluation of an order (its parameter names it): up to 140 characters and pictures from
 * the device's albums, each uploaded once picked. Submit sends it, which finishes the order.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	private String orderId;
	/** The picked pictures as the picker returns them, its "add" entry last. */
	private ArrayList selectedPics = new ArrayList();
	private PicAdapter picAdapter;
	/** The uploaded pictures by where they are on the device. */
	private final HashMap uploaded = new HashMap();

	public WeShopEvaluationView(Context context) {
		super(context);
	}

	public void show(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.orderId = item.actionParam;
		// The placeholder stays last; getPicGroups stops one short of the end to skip it.
		this.selectedPics.add(Uri.EMPTY);
		inflate(activity, R.layout.weshop_evaluation, this);
		getEvaluationEdit(this).addTextChangedListener(new RemainingCharWatcher(this));
		// Setting the text runs RemainingCharWatcher once with empty text, before the user types.
		getEvaluationEdit(this).setText("");
		getEmptyView(this).setOnClickListener(new PicSelectClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
		activity.resultCallback = new EvaluationPicResultHandler(this);
		activity.resumeCallback = new EvaluationRefreshCallback(this);
	}

	/** Whether there is something to send: text, or an uploaded picture. */
	public static boolean canSubmit(WeShopEvaluationView view) {
		// Whitespace alone counts as no text, and a picture counts only once uploaded: "  " with
		// one picked but not yet uploaded picture gives false.
		return getEvaluationEdit(view).getText().toString().trim().length() > 0 || !getPicGroups(view).isEmpty();
	}

	/** The uploaded pictures that are still picked, in the order shown. */
	public static ArrayList getPicGroups(WeShopEvaluationView view) {
		ArrayList groups = new ArrayList();
		// Stops before the last entry, the placeholder; an empty list gives size()-1 = -1 and no
		// passes.
		for (int i = 0; i < view.selectedPics.size() - 1; i++) {
			// Looked up by String.valueOf the entry; a picked picture with no upload under that
			// key is left out.
			if (view.uploaded.containsKey(String.valueOf(view.selectedPics.get(i)))) {
				groups.add(view.uploaded.get(String.valueOf(view.selectedPics.get(i))));
			}
		}
		return groups;
	}

	/** The device's picture albums, by name, for the picker to start in. */
	public static ArrayList getCoverInfos(WeShopEvaluationView view) {
		ArrayList covers = new ArrayList();
		// Asks the media store for every image's album name across external storage; with a null
		// cursor the list comes back empty.
		Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		while (cursor != null && cursor.moveToNext()) {
			// Keeps each name once, in the order first met; contains makes this a linear scan for
			// every row.
			if (!covers.contains(cursor.getString(0))) {
				covers.add(cursor.getString(0));
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return covers;
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.global_ok, new EvaluationDialogDismissListener(view)).show();
	}

	public static BaseActivity getContext(WeShopEvaluationView view) {
		return view.activity;
	}

	public static View getRootView(WeShopEvaluationView view) {
		return view;
	}

	public static String getOrderId(WeShopEvaluationView view) {
		return view.orderId;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		// Looked up from the activity on each call rather than kept in a field.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static EditText getEvaluationEdit(WeShopEvaluationView view) {
		return (EditText) view.findViewById(R.id.evaluation_edit);
	}

	public static TextView getRemainingCharView(WeShopEvaluationView view) {
		return (TextView) view.findViewById(R.id.evaluation_remaining);
	}

	public static View getEmptyView(WeShopEvaluationView view) {
		return view.findViewById(R.id.evaluation_empty);
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return (GridView) view.findViewById(R.id.evaluation_pics);
	}

	public static View getPicContainer(WeShopEvaluationView view) {
		return view.findViewById(R.id.evaluation_pic_container);
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList selectedPics) {
		view.selectedPics = selectedPics;
	}

	public static PicAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, PicAdapter picAdapter) {
		view.picAdapter = picAdapter;
	}

	public static HashMap getUploaded(WeShopEvaluationView view) {
		return view.uploaded;
	}

	public static ArrayList getPicList(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	/** Takes the picture list and shows the grid again. */
	public static void setPicList(WeShopEvaluationView view, ArrayList pics) {
		// Unlike setSelectedPics, this also refreshes the grid when an adapter has been set.
		view.selectedPics = pics;
		if (view.picAdapter != null) {
			view.picAdapter.notifyDataSetChanged();
		}
	}
}

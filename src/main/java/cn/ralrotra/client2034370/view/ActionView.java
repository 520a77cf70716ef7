/*
 * Renders a server's action result inside a scrolling vertical column. bind stores the activity,
 * action and result, installs this view's handlers for activity results, state saving and resume
 * on the activity, and posts the builder, which calls addItemView per form item and then
 * finishItems, or addResultView for a grid. Helper classes reach the private state through the
 * static accessors. submit gathers every field's value into a query string and sends it on a
 * background thread, posting the answer back through handler.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionGridItemView;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionLauncher;
import unnamed.ActionResult;
import unnamed.ActionResultCallback;
import unnamed.ActionViewBuilder;
import unnamed.ActionViewEditorNoopListener;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.CameraClickListener;
import unnamed.CatalogItem;
import unnamed.CatalogSelectListener;
import unnamed.CheckBoxItemView;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.CommentItemView;
import unnamed.CommentTextWatcher;
import unnamed.FormField;
import unnamed.FormValueSaver;
import unnamed.ImagePreviewClickListener;
import unnamed.ItemInfo;
import unnamed.KeyValuePair;
import unnamed.LoadingDialog;
import unnamed.MultiChoiceListener;
import unnamed.PickFileClickListener;

/**
 * Shows an action's result (ActionResult): a form of fields with its submit buttons, or an action
 * grid whose cells open their actions. The activity hands the view its results (camera: request 1,
 * file pick: 3), its saved state and its resumes.
 */
public class ActionView extends ScrollView {
	/** The photo field's preview: the picture and the layout that holds it with its clear button. */
	public static final class PhotoHolder {
		public ImageView imageView;
		public View previewLayout;
	}

	/**
	 * Created with the view, so it posts to the looper of the thread that built it; bind and
	 * submit post through it.
	 */
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem actionItem;
	private ActionResult result;
	private int shareType;
	private LinearLayout container;
	/**
	 * One FormField per item that has an input, in item order; submit and finishItems walk it.
	 */
	private ArrayList fields = new ArrayList();
	/**
	 * One KeyValuePair per multi item, made with the item key and an empty value.
	 */
	private ArrayList checkedValues = new ArrayList();
	private Boolean loaded = Boolean.valueOf(false);
	/**
	 * With the three fields below, holds an activity result for the helper classes, which read and
	 * set them through the accessors.
	 */
	private Boolean pendingResult = Boolean.valueOf(false);
	private int requestCode;
	private int resultCode;
	private Intent resultData;
	private Uri photoUri;
	private Uri fileUri;
	private PhotoHolder photoHolder = new PhotoHolder();
	private View fileButton;
	private TextView fileView;

	public ActionView(Context context) {
		super(context);
		this.container = new LinearLayout(context);
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.container.setPadding(12, 12, 12, 12);
		addView(this.container, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
	}

	public void bind(BaseActivity activity, ActionItem action, ActionResult result, int shareType) {
		this.activity = activity;
		this.actionItem = action;
		this.result = result;
		this.shareType = shareType;
		activity.resultCallback = new ActivityResultHandler(this);
		activity.stateSaver = new FormValueSaver(this);
		activity.resumeCallback = new ActionResultCallback(this, result);
		// Building is posted rather than done inline, so it runs after bind returns and after the
		// callbacks above are in place.
		this.handler.post(new ActionViewBuilder(this));
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionResult getResult(ActionView view) {
		return view.result;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.actionItem;
	}

	/** The action the page was opened for, whose parameter its actions carry on. */
	public static ActionItem getPageData(ActionView view) {
		return view.actionItem;
	}

	public static LinearLayout getContainer(ActionView view) {
		return view.container;
	}

	public static ArrayList getFields(ActionView view) {
		return view.fields;
	}

	public static ArrayList getCheckedValues(ActionView view) {
		return view.checkedValues;
	}

	public static PhotoHolder getPhotoHolder(ActionView view) {
		return view.photoHolder;
	}

	public static void setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
	}

	public static void setFileUri(ActionView view, Uri uri) {
		view.fileUri = uri;
	}

	public static View getFileButton(ActionView view) {
		return view.fileButton;
	}

	public static View getFileView(ActionView view) {
		return view.fileView;
	}

	public static boolean isLoaded(ActionView view) {
		return view.loaded.booleanValue();
	}

	public static void setLoaded(ActionView view, Boolean loaded) {
		view.loaded = loaded;
	}

	public static boolean hasPendingResult(ActionView view) {
		return view.pendingResult.booleanValue();
	}

	public static void setPendingResult(ActionView view, Boolean pending) {
		view.pendingResult = pending;
	}

	public static int getRequestCode(ActionView view) {
		return view.requestCode;
	}

	public static void setRequestCode(ActionView view, int requestCode) {
		view.requestCode = requestCode;
	}

	public static int getResultCode(ActionView view) {
		return view.resultCode;
	}

	public static void setResultCode(ActionView view, int resultCode) {
		view.resultCode = resultCode;
	}

	public static Intent getResultData(ActionView view) {
		return view.resultData;
	}

	public static void setResultData(ActionView view, Intent data) {
		view.resultData = data;
	}

	/**
	 * Opens item with param through ActionLauncher, passing null for its last two arguments.
	 */
	public static void openAction(ActionView view, BaseActivity activity, ActionItem item, String param) {
		ActionLauncher.launchWithParam(activity, item, param, null, null);
	}

	/** Adds the view of one form item; a saved value (a rotation) takes the place of its own. */
	public static void addItemView(ActionView view, LinearLayout container, ItemInfo item, int index) {
		BaseActivity activity = view.activity;
		Bundle saved = activity.savedState;
		View input = null;
		// Built before the kinds are told apart; it joins fields only if an input view is set
		// below.
		FormField field = new FormField(item, null);
		// Checkbox and comment rows show the title in their own views, so they get no separate
		// label.
		if (!item.kind.equals("checkbox") && !item.kind.equals("comment")) {
			TextView label = new TextView(activity);
			label.setText(item.title);
			container.addView(label);
		}
		if (item.kind.equals("spinner")) {
			Spinner spinner = new Spinner(activity);
			ArrayList names = new ArrayList();
			for (int i = 0; i < field.options.size(); i++) {
				names.add(((CatalogItem) field.options.get(i)).name);
			}
			// The same layout serves the closed spinner and its drop-down list.
			ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.woapp_spinner_driver_item, names.toArray(new String[0]));
			adapter.setDropDownViewResource(R.layout.woapp_spinner_driver_item);
			spinner.setAdapter(adapter);
			// The saved entry for a spinner is its selected position, stored as an int under the
			// item key.
			if (saved != null && saved.containsKey(item.key)) {
				spinner.setSelection(saved.getInt(item.key));
			}
			container.addView(spinner);
			input = spinner;
		} else if (item.kind.equals("checkbox")) {
			CheckBoxItemView row = new CheckBoxItemView(view, activity);
			row.checkBox.setText(item.title);
			// Checked only when the item value is exactly "1", the same string value() sends for a
			// checked box.
			row.checkBox.setChecked(item.value.equals("1"));
			container.addView(row);
			input = row.checkBox;
		} else if (item.kind.equals("multi")) {
			// A multi item adds no FormField: its choices go to this pair, and each checkbox is
			// tagged with its option for the change listener.
			view.checkedValues.add(new KeyValuePair(view, item.key, ""));
			for (int i = 0; i < item.options.size(); i++) {
				CheckBoxItemView row = new CheckBoxItemView(view, activity);
				row.checkBox.setText(((CatalogItem) item.options.get(i)).name);
				row.checkBox.setTag(item.options.get(i));
				row.checkBox.setOnCheckedChangeListener(new MultiChoiceListener(view, item));
				container.addView(row);
			}
		} else if (item.kind.equals("comment")) {
			CommentItemView row = new CommentItemView(view, activity);
			row.icon.setImageResource(R.drawable.icon_form_comment);
			row.actionButton.setText(item.title);
			row.input.addTextChangedListener(new CommentTextWatcher(view, row));
			row.input.setOnEditorActionListener(new ActionViewEditorNoopListener(view));
			row.input.setText(saved != null && saved.containsKey(item.key) ? saved.getString(item.key) : item.value);
			container.addView(row);
			input = row.input;
		} else if (item.kind.equals("photo")) {
			Button camera = new Button(activity);
			camera.setText(R.string.take_photo);
			camera.setOnClickListener(new CameraClickListener(view));
			container.addView(camera);
			LinearLayout preview = new LinearLayout(activity);
			view.photoHolder.imageView = new ImageView(activity);
			preview.addView(view.photoHolder.imageView, new LinearLayout.LayoutParams(160, 160));
			Button clear = new Button(activity);
			clear.setText(R.string.clear);
			clear.setOnClickListener(new ClearPhotoClickListener(view));
			preview.addView(clear);
			// The preview stays hidden until handleActivityResult shows a taken photo; the field's
			// value comes from photoUri, not from this layout.
			preview.setVisibility(View.GONE);
			view.photoHolder.previewLayout = preview;
			container.addView(preview);
			input = preview;
		} else if (item.kind.equals("file")) {
			Button pick = new Button(activity);
			pick.setText(R.string.pick_file);
			pick.setOnClickListener(new PickFileClickListener(view));
			view.fileButton = pick;
			container.addView(pick);
			view.fileView = new TextView(activity);
			view.fileView.setOnClickListener(new ClearImageClickListener(view));
			// Hidden until a file is picked; then the pick button hides and this text shows the
			// file name.
			view.fileView.setVisibility(View.GONE);
			container.addView(view.fileView);
			input = view.fileView;
		} else if (item.kind.equals("image")) {
			// Image and label items only display their value, set no input and so send nothing.
			ImageView image = new ImageView(activity);
			activity.imageLoader.loadImage(activity, item.value, image, activity.defaultImage, 160, 160, null, 0);
			image.setOnClickListener(new ImagePreviewClickListener(view, item));
			container.addView(image, new LinearLayout.LayoutParams(160, 160));
		} else if (item.kind.equals("label")) {
			TextView text = new TextView(activity);
			text.setText(item.value);
			container.addView(text);
		} else {
			EditText edit = new EditText(activity);
			edit.setText(saved != null && saved.containsKey(item.key) ? saved.getString(item.key) : item.value);
			// Number gets a digit keyboard and password masked text; every other kind stays a
			// plain text field.
			if (item.kind.equals("number") || item.kind.equals("password")) {
				edit.setInputType(item.kind.equals("number") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				edit.setOnEditorActionListener(new ActionViewEditorNoopListener(view));
			} else {
				edit.setOnEditorActionListener(new ActionViewEditorNoopListener(view));
			}
			container.addView(edit);
			input = edit;
		}
		if (input != null) {
			field.input = input;
			// Fields keep item order, which is the order submit sends them in.
			view.fields.add(field);
		}
	}

	/** After all items: a spinner with a link refills the linked spinner on each pick. */
	public static void finishItems(ActionView view) {
		for (int i = 0; i < view.fields.size(); i++) {
			FormField field = (FormField) view.fields.get(i);
			// The inner loop runs only for fields with a non-empty link, looking for the field
			// whose key equals it.
			for (int j = 0; j < view.fields.size() && !field.item.link.equals(""); j++) {
				FormField linked = (FormField) view.fields.get(j);
				// The listener goes on the linking field's spinner and is given both the linked
				// field and the linking one.
				if (linked.item.key.equals(field.item.link) && field.input instanceof Spinner) {
					((Spinner) field.input).setOnItemSelectedListener(new CatalogSelectListener(view, linked, field));
				}
			}
		}
	}

	/** The action grid: two cells a row, each opening its first action. */
	public static void addResultView(ActionView view, LinearLayout container, ActionResult result) {
		LinearLayout row = null;
		for (int i = 0; i < result.items.size(); i++) {
			ActionResult cell = (ActionResult) result.items.get(i);
			// Even indexes start a new row, so 5 cells make rows of 2, 2 and 1; row is set at i =
			// 0 before its first use.
			if (i % 2 == 0) {
				row = new LinearLayout(view.activity);
				container.addView(row);
			}
			ActionGridItemView cellView = new ActionGridItemView(view, view.activity);
			cellView.button.setText(cell.title);
			// The default picture shows first and stays when the cell has no image URL.
			cellView.image.setImageBitmap(view.activity.defaultImage);
			if (!cell.image.equals("")) {
				view.activity.imageLoader.loadImage(view.activity, cell.image, cellView.image, view.activity.defaultImage, 160, 160, null, 0);
			}
			// Cells without actions get no click listener.
			if (cell.actions.size() > 0) {
				cellView.button.setOnClickListener(new ActionItemClickListener(view, cell));
				cellView.image.setOnClickListener(new ActionItemClickListener(view, cell));
			}
			// Width 0 with weight 1 splits each row evenly, and a lone last cell fills its row.
			row.addView(cellView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** The value a field sends; null for one that sends none. */
	private String value(FormField field) {
		// Spinner is checked first by input type; other fields go by item kind, and everything
		// else is read as an EditText.
		if (field.input instanceof Spinner) {
			int position = ((Spinner) field.input).getSelectedItemPosition();
			// Positions outside the options, such as -1 with nothing selected, send an empty
			// string.
			return position >= 0 && position < field.options.size() ? ((CatalogItem) field.options.get(position)).value : "";
		} else if (field.item.kind.equals("checkbox")) {
			return ((android.widget.CheckBox) field.input).isChecked() ? "1" : "0";
		} else if (field.item.kind.equals("photo")) {
			// An untaken photo or unpicked file sends an empty string.
			return this.photoUri == null ? "" : this.photoUri.toString();
		} else if (field.item.kind.equals("file")) {
			return this.fileUri == null ? "" : this.fileUri.toString();
		}
		return ((EditText) field.input).getText().toString();
	}

	/** Sends the form's values for the button's action and shows the server's answer. */
	public static void submit(final ActionView view, Context context, final ActionItem action, ArrayList items) {
		StringBuilder values = new StringBuilder();
		// Each field is appended as "&key=value" with URL encoding: a field name holding "a b" and
		// a checked agree box give "&name=a+b&agree=1", and an empty form gives an empty query.
		for (int i = 0; i < view.fields.size(); i++) {
			FormField field = (FormField) view.fields.get(i);
			values.append("&" + URLEncoder.encode(field.item.key) + "=" + URLEncoder.encode(view.value(field)));
		}
		// Multi choice pairs follow all fields, each using its label as the key.
		for (int i = 0; i < view.checkedValues.size(); i++) {
			KeyValuePair pair = (KeyValuePair) view.checkedValues.get(i);
			values.append("&" + URLEncoder.encode(pair.label) + "=" + URLEncoder.encode(pair.value));
		}
		final String query = values.toString();
		final LoadingDialog dialog = LoadingDialog.create(context);
		dialog.show();
		// The request runs off the UI thread; a thrown exception leaves answer null.
		new Thread() {
			public void run() {
				ActionInfo answer = null;
				try {
					answer = ApiClient.submitAction(view.activity, action, query);
				} catch (Exception e) {
					ApiClient.log("ActionView", e.toString());
				}
				final ActionInfo info = answer;
				view.handler.post(new Runnable() {
					public void run() {
						// Back on the handler's thread the dialog closes first; then no answer
						// shows a network error, success toasts the server message and failure
						// shows it as an error.
						dialog.dismiss();
						if (info == null) {
							ActionLauncher.showError(view.activity, view.activity.getString(R.string.mapi_network_error), null);
						} else if (info.success) {
							Toast.makeText(view.activity, info.message, Toast.LENGTH_LONG).show();
						} else {
							ActionLauncher.showError(view.activity, info.message, info);
						}
					}
				});
			}
		}.start();
	}

	/** A photo taken (request 1) shows in the preview; a file picked (request 3) shows its name. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 acts only when a photo field was built; request 3 needs a file field and
		// returned data with a Uri.
		if (requestCode == 1 && this.photoHolder.imageView != null) {
			// The picture is read from a fixed path, camera.jpg under Android/data/<package>/files
			// on external storage.
			File photo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + this.activity.getPackageName()
					+ "/files/camera.jpg");
			this.photoUri = Uri.fromFile(photo);
			this.photoHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
			this.photoHolder.previewLayout.setVisibility(View.VISIBLE);
		} else if (requestCode == 3 && this.fileView != null && data != null && data.getData() != null) {
			this.fileUri = data.getData();
			// Shows only the Uri's last path segment.
			this.fileView.setText(this.fileUri.getLastPathSegment());
			this.fileButton.setVisibility(View.GONE);
			this.fileView.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Loads one product and lets helper tasks fill the commodity_detail layout with it. show inflates
 * the layout, creates the loading dialog and calls loadData. loadData records the activity,
 * registers DetailReloadTask as its reload callback, shows the dialog and starts the shared
 * DetailLoadTask on a new thread. The outcome comes back through setUI, which posts
 * DetailPageBinder with the data, or through showActionDialog, which lists the server's actions.
 * The static accessors expose the fields and look up child views by id, for those helper tasks to
 * read and fill.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ContentInfo;
import unnamed.DetailData;
import unnamed.DetailItemChoiceListener;
import unnamed.DetailLoadTask;
import unnamed.DetailPageBinder;
import unnamed.DetailRefreshTask;
import unnamed.DetailReloadTask;
import unnamed.LoadingDialog;

/**
 * The commodity detail page: loads a product from the server and shows its picture, title,
 * subtitle, summary, prices, extra info, banner, notice, link, video, images and share. A refused
 * load offers the server's actions and retry; a failed one offers retry and close.
 */
public class CommodityDetailPageView extends FrameLayout {
	/**
	 * Set by loadData, not by show, so it is null until the first load starts.
	 */
	private BaseActivity activity;
	private ActionItem actionItem;
	private ContentInfo result;
	/**
	 * Cleared by setUI and showActionDialog; set only through setLoading.
	 */
	private boolean loading;
	private LoadingDialog progressDialog;
	private final Handler handler = new Handler();
	/**
	 * One Runnable serves every load; loadData starts it on a fresh thread each time.
	 */
	private final Runnable loadTask = new DetailLoadTask(this);
	/**
	 * ActionItems for the banner, notice, link and video, held here through their setters.
	 */
	private ActionItem bannerAction;
	private ActionItem noticeAction;
	private ActionItem linkAction;
	private ActionItem videoAction;
	/**
	 * The getters and setters pass the array and the list as they are, without copying.
	 */
	private String[] pictures;
	private ArrayList imageItems;

	public CommodityDetailPageView(Context context) {
		super(context);
	}

	public void show(BaseActivity activity, ActionItem item) {
		this.actionItem = item;
		// Inflated before loading, so the child views exist by the time the binder looks them up.
		inflate(activity, R.layout.commodity_detail, this);
		this.progressDialog = LoadingDialog.create(activity);
		loadData(this, activity);
	}

	/** Loads the product anew for the page's activity. */
	public static void loadData(CommodityDetailPageView view, BaseActivity activity) {
		view.activity = activity;
		// Replaced on each load, so the activity's reload reruns this view's load.
		activity.reloadCallback = new DetailReloadTask(view);
		// showActionDialog dismisses this dialog; setUI leaves it as it is.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** Shows the loaded product, from the UI thread. */
	public void setUI(BaseActivity activity, DetailData data) {
		this.loading = false;
		// The resume callback is set only after a load succeeds, so resuming before that refreshes
		// nothing from here.
		activity.resumeCallback = new DetailRefreshTask(this);
		// Binding is posted to handler, so it runs on the handler's thread even when setUI is
		// called from the loader thread.
		this.handler.post(new DetailPageBinder(this, data, activity));
	}

	/** Offers the actions of a refused load, and retry unless the server disables it. */
	public void showActionDialog(BaseActivity activity, ActionInfo info) {
		this.loading = false;
		this.progressDialog.dismiss();
		// One label per server action plus one for retry: two actions with retry allowed give
		// three labels, with retry at index 2; with retry disabled they give two.
		CharSequence[] labels = new CharSequence[info.actionItems.size() + (info.retryDisabled ? 0 : 1)];
		for (int i = 0; i < info.actionItems.size(); i++) {
			labels[i] = ((ActionItem) info.actionItems.get(i)).title;
		}
		if (!info.retryDisabled) {
			labels[info.actionItems.size()] = activity.getString(R.string.global_retry);
		}
		// The listener gets info and the labels; an index below actionItems.size() is that action,
		// and the index equal to it is retry.
		new AlertDialog.Builder(activity).setTitle(info.message).setItems(labels, new DetailItemChoiceListener(this, info, activity, labels)).show();
	}

	public static BaseActivity getActivity(CommodityDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView view) {
		return view.actionItem;
	}

	public static Runnable getLoadTask(CommodityDetailPageView view) {
		return view.loadTask;
	}

	public static Handler getHandler(CommodityDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	public static ActionItem getBannerAction(CommodityDetailPageView view) {
		return view.bannerAction;
	}

	public static void setBannerAction(CommodityDetailPageView view, ActionItem bannerAction) {
		view.bannerAction = bannerAction;
	}

	public static ActionItem getNoticeAction(CommodityDetailPageView view) {
		return view.noticeAction;
	}

	public static void setNoticeAction(CommodityDetailPageView view, ActionItem noticeAction) {
		view.noticeAction = noticeAction;
	}

	public static ActionItem getLinkAction(CommodityDetailPageView view) {
		return view.linkAction;
	}

	public static void setLinkAction(CommodityDetailPageView view, ActionItem linkAction) {
		view.linkAction = linkAction;
	}

	public static ActionItem getVideoAction(CommodityDetailPageView view) {
		return view.videoAction;
	}

	public static void setVideoAction(CommodityDetailPageView view, ActionItem videoAction) {
		view.videoAction = videoAction;
	}

	public static String[] getPictures(CommodityDetailPageView view) {
		return view.pictures;
	}

	public static void setPictures(CommodityDetailPageView view, String[] pictures) {
		view.pictures = pictures;
	}

	public static ArrayList getImageItems(CommodityDetailPageView view) {
		return view.imageItems;
	}

	public static void setImageItems(CommodityDetailPageView view, ArrayList imageItems) {
		view.imageItems = imageItems;
	}

	public static ContentInfo getResult(CommodityDetailPageView view) {
		return view.result;
	}

	public static void setResult(CommodityDetailPageView view, ContentInfo result) {
		view.result = result;
	}

	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	/**
	 * Each view getter runs findViewById on every call, so it returns null before show has
	 * inflated the layout; the casts need the layout's views to be of these types.
	 */
	public static ImageView getPictureView(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.detail_picture);
	}

	public static TextView getTitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_title);
	}

	public static TextView getSubtitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_subtitle);
	}

	public static TextView getSummaryView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_summary);
	}

	public static TextView getOriginalPriceView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_original_price);
	}

	public static TextView getExtraInfoView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_extra_info);
	}

	public static TextView getNoteView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_note);
	}

	public static TextView getRemarkView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_remark);
	}

	public static View getBannerView(CommodityDetailPageView view) {
		return view.findViewById(R.id.detail_banner);
	}

	public static TextView getBannerTextView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_banner_text);
	}

	public static View getNoticeView(CommodityDetailPageView view) {
		return view.findViewById(R.id.detail_notice);
	}

	public static TextView getNoticeTitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_notice_title);
	}

	public static TextView getNoticeNameView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_notice_name);
	}

	public static TextView getNoticeContentView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_notice_content);
	}

	public static View getLinkView(CommodityDetailPageView view) {
		return view.findViewById(R.id.detail_link);
	}

	public static TextView getLinkTextView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_link_text);
	}

	/**
	 * The video block and its clickable part are looked up separately, under detail_video and
	 * detail_video_click.
	 */
	public static View getVideoView(CommodityDetailPageView view) {
		return view.findViewById(R.id.detail_video);
	}

	public static View getVideoClickView(CommodityDetailPageView view) {
		return view.findViewById(R.id.detail_video_click);
	}

	public static ImageView getVideoImageView(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.detail_video_image);
	}

	public static ImageView getVideoLogoView(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.detail_video_logo);
	}

	public static TextView getVideoTitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_video_title);
	}

	public static View getImageListView(CommodityDetailPageView view) {
		return view.findViewById(R.id.detail_image_list);
	}

	/**
	 * The image strip is looked up as a Gallery under detail_images, apart from its
	 * detail_image_list container.
	 */
	public static Gallery getImageGallery(CommodityDetailPageView view) {
		return (Gallery) view.findViewById(R.id.detail_images);
	}

	public static ImageView getShareButton(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.detail_share);
	}
}

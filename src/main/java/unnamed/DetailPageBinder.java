/*
 * Fills the commodity detail page's views from a DetailData when run. It first copies the banner,
 * notice, link and video actions, the pictures and the image items onto the page. The null checks
 * below and the click listeners created here read those values back from the page through the
 * binder. Each optional section is shown or hidden depending on whether its text or data is empty,
 * and button-like sections get a style background and a listener. Last, whatever the data, the
 * activity shows the page's stored result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CommodityDetailPageView;

public final class DetailPageBinder implements Runnable {
	
	/**
	 * The page whose views are filled; the listeners read its stored actions.
	 */
	final CommodityDetailPageView view;
	/**
	 * The source data; when it is null, only the final result display runs.
	 */
	final DetailData data;
	/**
	 * Used as the image-loading context and as the launch context for the action listeners. The
	 * picture and share intents use the page's activity instead.
	 */
	final Activity activity;

	public DetailPageBinder(CommodityDetailPageView view,final DetailData data,Activity activity){
		this.view = view;
		this.data = data;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		//初始化页面资源
		if(this.data != null)
		{
			// These copies come first because the checks below and the listeners read the values
			// back from the page.
			CommodityDetailPageView.setBannerAction(this.view,this.data.goods.bannerAction);
			CommodityDetailPageView.setNoticeAction(this.view,this.data.notice.action);
			CommodityDetailPageView.setPictures(this.view,this.data.goods.pictures);
			CommodityDetailPageView.setLinkAction(this.view,this.data.link.action);
			CommodityDetailPageView.setVideoAction(this.view,this.data.video.action);
			CommodityDetailPageView.setImageItems(this.view,this.data.images);
			if(this.data.goods != null)
			{
				// Only the first picture is shown. pictures needs at least one entry, or this
				// index throws. An empty first entry leaves the picture view without an image or a
				// click listener.
				if(!CommodityDetailPageView.getPictures(this.view)[0].equals("")){
					// The picture becomes a square at 95% of the screen width. Example: a 1080 px
					// screen gives 1080 * 95 / 100 = 1026 px for width, height and the requested
					// image size. Multiplying before dividing keeps the integer result exact to
					// the pixel.
					int pixels = CommodityDetailPageView.getActivity(this.view).screenWidth * 95 / 100;
					CommodityDetailPageView.getPictureView(this.view).getLayoutParams().width = pixels;
					CommodityDetailPageView.getPictureView(this.view).getLayoutParams().height = pixels;
					CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(
							this.activity,
							ApiClient.getImageUrl(this.activity, CommodityDetailPageView.getPictures(this.view)[0], pixels, pixels),
							CommodityDetailPageView.getPictureView(this.view),
							CommodityDetailPageView.getActivity(this.view).imageHandler, 
							pixels, pixels, null, 0);
					
					// Tapping opens the album with every picture, not only the first.
					CommodityDetailPageView.getPictureView(this.view).setOnClickListener(new DetailImageClickListener(this));
				}
				
				// An empty title, subtitle or summary leaves the view's existing text unchanged.
				if (!this.data.goods.title.equals(""))
					CommodityDetailPageView.getTitleView(this.view).setText(this.data.goods.title);

				if (!this.data.goods.subtitle.equals(""))
					CommodityDetailPageView.getSubtitleView(this.view).setText(this.data.goods.subtitle);

				if (!this.data.goods.summary.equals(""))
					CommodityDetailPageView.getSummaryView(this.view).setText(this.data.goods.summary);

				// Original price, extra info, note and remark each appear only when non-empty and
				// are hidden otherwise; the price is drawn struck through.
				if (!this.data.goods.originalPrice.equals("")){
					CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getOriginalPriceView(this.view).setText(this.data.goods.originalPrice);
					CommodityDetailPageView.getOriginalPriceView(this.view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}else{
					CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.GONE);
				}

				if (!this.data.goods.extraInfo.equals("")){
					CommodityDetailPageView.getExtraInfoView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getExtraInfoView(this.view).setText(this.data.goods.extraInfo);
				}else{
					CommodityDetailPageView.getExtraInfoView(this.view).setVisibility(View.GONE);
				}

				if (!this.data.goods.note.equals("")){
					CommodityDetailPageView.getNoteView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getNoteView(this.view).setText(this.data.goods.note);
				}else{
					CommodityDetailPageView.getNoteView(this.view).setVisibility(View.GONE);
				}

				if (!this.data.goods.remark.equals("")){
					CommodityDetailPageView.getRemarkView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getRemarkView(this.view).setText(this.data.goods.remark);
				}else{
					CommodityDetailPageView.getRemarkView(this.view).setVisibility(View.GONE);
				}

				// The banner appears only when it exists, has an action and is marked visible; in
				// every other case it is hidden.
				if ((this.data.goods.banner != null) && (CommodityDetailPageView.getBannerAction(this.view) != null)){
					if (this.data.goods.banner.visible){
						CommodityDetailPageView.getBannerView(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getBannerView(this.view).setClickable(true);
						CommodityDetailPageView.getBannerTextView(this.view).setText(this.data.goods.banner.text);
						// An enabled banner gets its style background (0 highlight, 1 bad, 2
						// warning) and a click listener. Any other style value keeps the current
						// background. A disabled banner gets the highlight background and stays
						// clickable, but no listener is set here.
						if (!this.data.goods.banner.disabled){
							switch (this.data.goods.banner.style){
								case 0:
									CommodityDetailPageView.getBannerView(this.view)
											.setBackgroundResource(
													R.drawable.banner_btn_hightlight);
									break;
								case 1:
									CommodityDetailPageView.getBannerView(this.view)
											.setBackgroundResource(
													R.drawable.banner_btn_bad);
									break;
								case 2:
									CommodityDetailPageView.getBannerView(this.view)
											.setBackgroundResource(
													R.drawable.banner_btn_warning);
									break;
							}
							CommodityDetailPageView.getBannerView(this.view).setOnClickListener(new DetailBannerClickListener(this));
						} else {
							CommodityDetailPageView.getBannerView(this.view).setBackgroundResource(R.drawable.banner_btn_hightlight);
						}
					}else{
						CommodityDetailPageView.getBannerView(this.view).setVisibility(View.GONE);
					}
				}else{
					CommodityDetailPageView.getBannerView(this.view).setVisibility(View.GONE);
				}

				// An empty notice title hides the whole notice. Inside the shown branch the title
				// check therefore always passes, and a click listener is added only when a notice
				// action exists.
				if (this.data.notice.title.equals("")) {
					CommodityDetailPageView.getNoticeView(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getNoticeView(this.view).setVisibility(View.VISIBLE);

					// 标题
					if (!this.data.notice.title.equals(""))
						CommodityDetailPageView.getNoticeTitleView(this.view).setText(data.notice.title);

					// 人名
					if (!this.data.notice.name.equals(""))
						CommodityDetailPageView.getNoticeNameView(this.view).setText(this.data.notice.name);

					// 内容
					if (!this.data.notice.content.equals(""))
						CommodityDetailPageView.getNoticeContentView(this.view).setText(this.data.notice.content);

					if (CommodityDetailPageView.getNoticeAction(this.view) != null)
						CommodityDetailPageView.getNoticeView(this.view).setOnClickListener(new DetailNoticeClickListener(this));
				}

				// The link button follows the banner's rules. It is hidden unless it exists, has
				// an action and is visible. When enabled it is styled with a listener; when
				// disabled it gets the highlight background and no listener.
				if ((this.data.link.button != null) && (CommodityDetailPageView.getLinkAction(this.view) != null)){
					if (this.data.link.button.visible){
						CommodityDetailPageView.getLinkView(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getLinkView(this.view).setClickable(true);
						CommodityDetailPageView.getLinkTextView(this.view).setText(this.data.link.button.text);
						if (!this.data.link.button.disabled){
							switch (this.data.link.button.style){
								case 0:
									CommodityDetailPageView.getLinkView(this.view)
											.setBackgroundResource(
													R.drawable.banner_btn_hightlight);
									break;
								case 1:
									CommodityDetailPageView.getLinkView(this.view)
											.setBackgroundResource(
													R.drawable.banner_btn_bad);
									break;
								case 2:
									CommodityDetailPageView.getLinkView(this.view)
											.setBackgroundResource(
													R.drawable.banner_btn_warning);
									break;
							}
							CommodityDetailPageView.getLinkView(this.view).setOnClickListener(new DetailLinkClickListener(this));
						} else {
							CommodityDetailPageView.getLinkView(this.view).setBackgroundResource(R.drawable.banner_btn_hightlight);
						}
					}else{
						CommodityDetailPageView.getLinkView(this.view).setVisibility(View.GONE);
					}
				}else{
					CommodityDetailPageView.getLinkView(this.view).setVisibility(View.GONE);
				}

				// Like the notice, the video block shows only for a non-empty title, and it is
				// clickable only when a video action exists.
				if (this.data.video.title.equals("")) {
					CommodityDetailPageView.getVideoView(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getVideoView(this.view).setVisibility(View.VISIBLE);

					// 图片
					if (!this.data.video.image.equals("")) {
						// The size comes from the video image view's current width passed through
						// dipToPx; getWidth() returns 0 until the view has been laid out.
						int pixels = DisplayUtil.dipToPx((Context) this.activity, CommodityDetailPageView.getVideoImageView(this.view).getWidth());
						CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(
								this.activity,
								ApiClient.getImageUrl(this.activity,this.data.video.image,pixels, pixels),
								CommodityDetailPageView.getVideoImageView(this.view),
								CommodityDetailPageView.getActivity(this.view).imageHandler, 
								pixels, pixels, null, 0);
					}

					// 标题
					if (!this.data.video.title.equals(""))
						CommodityDetailPageView.getVideoTitleView(this.view).setText(this.data.video.title);

					// logo
					if (!this.data.video.logo.equals("")) {
						// A logo name that matches a drawable resource is shown directly. When
						// getDrawableId returns 0, the logo string goes to the image loader as is,
						// without getImageUrl, sized to the logo view.
						int resid = DisplayUtil.getDrawableId(CommodityDetailPageView.getActivity(this.view), this.data.video.logo);
						if (resid == 0){
							CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(this.activity, this.data.video.logo, 
									CommodityDetailPageView.getVideoLogoView(this.view),
									CommodityDetailPageView.getActivity(this.view).imageHandler, 
									CommodityDetailPageView.getVideoLogoView(this.view).getWidth(), 
									CommodityDetailPageView.getVideoLogoView(this.view).getHeight(), "png", 1);
						}else{
							CommodityDetailPageView.getVideoLogoView(this.view).setImageResource(resid);
						}
					}

					// 点击事件
					if (CommodityDetailPageView.getVideoAction(this.view) != null)
						CommodityDetailPageView.getVideoClickView(this.view).setOnClickListener(new DetailVideoClickListener(this));
				}

				// ImageList
				if ((this.data.images == null) || (this.data.images.size() == 0) || (((DetailImageItem) this.data.images.get(0)).imageUrl.equals("")))
					CommodityDetailPageView.getImageListView(this.view).setVisibility(View.GONE);
				else {
					// The list shows only when there is at least one item and the first has an
					// image URL; otherwise it is hidden. The adapter reads its items from the
					// page, which were set at the top.
					CommodityDetailPageView.getImageListView(this.view).setVisibility(View.VISIBLE);
					DetailImageListAdapter adapter = new DetailImageListAdapter(this.view,CommodityDetailPageView.getActivity(this.view));
					CommodityDetailPageView.getImageGallery(this.view).setAdapter(adapter);
				}

				// 分享
				CommodityDetailPageView.getShareButton(this.view).setImageResource(R.drawable.s_share);
				// Whenever goods is present, the share button always gets its icon and a listener.
				CommodityDetailPageView.getShareButton(this.view).setOnClickListener(new DetailShareClickListener(this));

			}
		}
		// This also runs when data is null, so the activity always receives the page's result.
		CommodityDetailPageView.getActivity(this.view).showActionInfo(CommodityDetailPageView.getResult(this.view));
	}
	
}

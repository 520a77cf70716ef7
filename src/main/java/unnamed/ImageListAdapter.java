/*
 * Supplies full-width image rows for the detail page from a list of image strings. Each image is
 * loaded through the activity's image loader at a fixed aspect ratio. A row's ImageView is sized
 * once, when the row is inflated, and stored as the row's tag, so recycled rows reuse it without a
 * lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;

import java.util.List;

public final class ImageListAdapter extends BaseAdapter {

    private WeShopDetailPageView view;
	/**
	 * Raw list whose elements are cast to String in getView and passed to ApiClient.getImageUrl.
	 */
	private List list;
	private LayoutInflater inflater;
	
	public ImageListAdapter(WeShopDetailPageView weShopDetailPageView, List list) {

        view = weShopDetailPageView;
		this.list = list;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(weShopDetailPageView));
	}

	@Override
    public final int getCount() {

		return this.list.size();
	}

	@Override
    public final Object getItem(int i) {

		return this.list.get(i);
	}

	@Override
    public final long getItemId(int i) {

		return i;
	}

	@Override
    public final View getView(int i, View view, ViewGroup viewGroup) {

        ImageView imageView;
        
        if (view == null) {

            view = this.inflater.inflate(R.layout.image_item, null);
            imageView = (ImageView) view.findViewById(R.id.imageViewImageItem);
            imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.view).screenWidth;
            // The height is 739/1000 of the screen width, with integer division. For example, a
            // 1080 px screen gives 739 × 1080 / 1000 = 798120 / 1000 = 798 px.
            imageView.getLayoutParams().height = 739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setTag(imageView);
        } else {

            imageView = (ImageView)view.getTag();
        }

        BaseActivity baseActivity = WeShopDetailPageView.getActivity(this.view);
        // The URL and the loader both receive the same width and height as the view, so the
        // request matches the cell that CENTER_CROP fills.
        String imageUrl = ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.view), (String)this.list.get(i), WeShopDetailPageView.getActivity(this.view).screenWidth, 739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000);
        int j = WeShopDetailPageView.getActivity(this.view).screenWidth;
        int k = 739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000;
        baseActivity.imageLoader.loadImage(baseActivity, imageUrl, imageView, baseActivity.defaultImage, j, k, null, 0);
		return view;
	}
}

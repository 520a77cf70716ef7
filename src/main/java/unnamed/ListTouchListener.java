/*
 * On each touch event, reports the touch to the activity's onScreenTouch first. It then calls
 * setTouchable(false) on the activity's slidingView while the gallery is visible and showing an
 * item past position 0, and setTouchable(true) in every other case.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 实现TouchEventListener
 */
public final class ListTouchListener implements TouchEventListener {
    /**
     *  匿名内部类所在的外部类对象
     */
    private WeShopDetailPageView view;
    public ListTouchListener(WeShopDetailPageView p){
        super();
        this.view = p;
    }
    @Override
    public final void onTouchEvent(MotionEvent event){
        WeShopDetailPageView.getActivity(view).onScreenTouch();
        if(WeShopDetailPageView.isGalleryVisible(view) && WeShopDetailPageView.getGallery(view).getSelectedItemPosition() != 0){
            WeShopDetailPageView.getActivity(view).slidingView.setTouchable(false);
        }else{
            WeShopDetailPageView.getActivity(view).slidingView.setTouchable(true);
        }
    }
}

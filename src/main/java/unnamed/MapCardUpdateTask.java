/*
 * Fills the map detail card from the activity's card data. It starts loading the card image for
 * the card key and the activity's coordinates, sets the title, address, hours and phone texts,
 * attaches the call button listener, and shows the title.
 */
package unnamed;

import cn.ralrotra.client2034370.MapCardActivity;

/**
 * 地图搜索详情卡片更新任务
 * 
 */
public final class MapCardUpdateTask implements Runnable {
  final MapCardActivity activity;
  
  public MapCardUpdateTask(MapCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.cardLoader.loadImage(activity, ApiClient.getMapCardUrl(activity, MapCardActivity.getCardData(activity).cardKey, MapCardActivity.getLatitude(activity), MapCardActivity.getLongitude(activity)), MapCardActivity.getCardView(activity), activity.item, MapCardActivity.getLatitude(activity), MapCardActivity.getLongitude(activity), null, 0);
    // These updates change view contents, so this must run on the UI thread.
    MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCardData(activity).title);
    MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardData(activity).address);
    MapCardActivity.getHoursView(activity).setText(MapCardActivity.getCardData(activity).hours);
    MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardData(activity).phone);
    MapCardActivity.getCallButton(activity).setOnClickListener(new CallPhoneClickListener(this));
    activity.showTitle(MapCardActivity.getCardData(activity).title, null);
  }
}

/*
 * On click, builds an ActionItem of type 200009 whose parameter is "&hpUid=" followed by the
 * detail data's shop contactUid, and passes it to ActionLauncher.launch with the page's activity
 * and a null third argument. HpUidClickListener uses the same type but reads shop.hpUid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 点击“联系”按钮的监听器
 */
public final class ContactClickListener implements View.OnClickListener {
    /**
     * 匿名内部类所在的外部类
     */
    private WeShopDetailPageView view;
    /**
     * 构造函数
     * @param p0 匿名内部类所在的外部类对象
     */
    public ContactClickListener(WeShopDetailPageView p0){
        super();
        this.view = p0;
    }
    /**
     * 实现OnClickListener接口
     */
    public final void onClick(View v){
        //创建交互数据
        ActionItem item = new ActionItem();
        //设置交互数据的类型
        item.actionType = 200009;
        //设置交互数据的附加参数
        item.actionParam = "&hpUid=" + WeShopDetailPageView.getDetailData(view).shop.contactUid;
        //执行交互
        ActionLauncher.launch(WeShopDetailPageView.getActivity(view),item,null);
    }
}

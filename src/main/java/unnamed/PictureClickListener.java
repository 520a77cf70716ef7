/*
 * Opens BaseActivity with an Intent carrying two extras. "Pictures" holds the detail data's
 * pictures. "ActionItem" holds a new ActionItem of type 200002 whose actionParam is left as
 * constructed. Unlike the neighbouring listeners that go through ActionLauncher.launch, this one
 * calls startActivity on the page's activity itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 点击商铺详情页面中商家图片的监听器
 */
public final class PictureClickListener implements View.OnClickListener {
    /**
     * 匿名内部类所在的外部类
     */
    private WeShopDetailPageView view;
    /**
     * 构造函数
     * @param p0 匿名内部类所在的外部类对象
     */
    public PictureClickListener(WeShopDetailPageView p0){
        super();
        this.view = p0;
    }
    /**
     * 实现OnClickListener接口
     */
    public final void onClick(View v){
        //创建跳转到BaseActivity的Intent
        Intent intent = new Intent(WeShopDetailPageView.getActivity(view),BaseActivity.class);
        //设置intent附带的图片信息
        intent.putExtra("Pictures",WeShopDetailPageView.getDetailData(view).pictures);
        //设置intent的交互数据
        ActionItem item = new ActionItem();
        //设置交互数据的类型
        item.actionType = 200002;
        //设置跳转意图中要执行的交互数据
        intent.putExtra("ActionItem",item);
        //执行intent跳转
        WeShopDetailPageView.getActivity(view).startActivity(intent);
    }
}

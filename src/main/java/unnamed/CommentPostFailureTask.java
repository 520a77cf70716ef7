/*
 * Runs on the detail page's UI handler after CommentPostRunnable gets an unsuccessful post result.
 * It shows the server's message on the page that owns the posting runnable's click listener.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 商铺详情页面中显示评论发布结果的提示信息
 */
final class CommentPostFailureTask implements Runnable {
	
	/**
	 * 匿名内部类所在的外部类
	 */
	private CommentPostRunnable outer;
	
	/**
	 * 评论发布请求的返回结果
	 */
	private EvaluationResponse item;
	
	CommentPostFailureTask(CommentPostRunnable p0,EvaluationResponse p1)
	{
	  super();
	  outer = p0;
	  item = p1;
	}
	
	/**
	 * Shows item.status.message as returned; a null status would throw here on the UI thread.
	 */
	public final void run()
	{
	  //显示返回的提示信息
	  WeShopDetailPageView.showMessage(outer.owner.view,WeShopDetailPageView.getActivity(outer.owner.view),item.status.message);
	}
}

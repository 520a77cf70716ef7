/*
 * Posted once a comment has been published from the detail page. It resets the comment input:
 * empty text, keyboard hidden, normal background and no focus. It then puts the returned comment
 * at the head of the detail data's comment list and selects tab 0. A null or empty list is
 * replaced by a new one, made visible and given a fresh CommentListAdapter. A list of one or two
 * simply gains the comment at index 0, and a longer list first loses its entry at index 2.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 评论发布完成后的UI更新
 */
final class CommentPostUpdater implements Runnable {
	
	/**
	 * 匿名内部类所在的外部类
	 */
	private  CommentPostRunnable outer;
	
	/**
	 * 评论发布请求的返回结果
	 */
	private  EvaluationResponse item;
	
	CommentPostUpdater(CommentPostRunnable p0,EvaluationResponse p1)
	{
	  super();
	  outer = p0;
	  item = p1;
	}
	
	public final void run()
	{
	  //清空评论输入框的内容
	  WeShopDetailPageView.getCommentInput(outer.owner.view).setText("");
	  //隐藏输入法
	  WeShopDetailPageView.getInputManager(outer.owner.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(outer.owner.view).getWindowToken(),0);
	  //恢复评论输入框的背景
	  WeShopDetailPageView.getCommentInput(outer.owner.view).setBackgroundResource(R.drawable.comment_input_normal);
	  //清除焦点
	  WeShopDetailPageView.getCommentInput(outer.owner.view).clearFocus();
	  //如果评论列表为空
	  if(WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments == null || WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments.size() <= 0)
	  {
	    //新建一个评论列表
	    WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments = new ArrayList();
	    //显示评论列表
	    WeShopDetailPageView.getCommentListView(outer.owner.view).setVisibility(View.VISIBLE);
	    //将发布的评论加入到评论列表中
	    WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments.add(item.comment);
	    //创建评论列表适配器
	    WeShopDetailPageView.setCommentListAdapter(outer.owner.view,new CommentListAdapter(outer.owner.view,WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments));
	    //为评论列表设置适配器
	    WeShopDetailPageView.getCommentListView(outer.owner.view).setAdapter(WeShopDetailPageView.getCommentListAdapter(outer.owner.view));
	  }
	  //如果评论列表不为空
	  else
	  {
	    // For example, size 2 grows to 3, while size 3 drops its third entry and then gains the
	    // new one, staying at 3; a list of five likewise stays at five.
	    if(WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments.size() > 0 && WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments.size() <= 2)
	    {
	      //将发布的评论加入到评论列表中
	      WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments.add(0,item.comment);
	      //刷新评论列表
	      WeShopDetailPageView.getCommentListAdapter(outer.owner.view).notifyDataSetChanged();
	    }
	    else
	    {
	      //移除第三条评论后再加入发布的评论
	      WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments.remove(2);
	      // Removing first means the entry dropped is the old third one, not the entry the insert
	      // would have shifted into index 2.
	      WeShopDetailPageView.getDetailData(outer.owner.view).commentData.comments.add(0,item.comment);
	      //刷新评论列表
	      WeShopDetailPageView.getCommentListAdapter(outer.owner.view).notifyDataSetChanged();
	    }
	  }
	  //设置选中第一个选项卡
	  outer.owner.view.setTab(0);
	}
}

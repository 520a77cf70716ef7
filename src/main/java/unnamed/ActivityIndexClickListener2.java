package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;

/**
 * 与基础界面中的某个页（卡片）相关的点击事件监听器
 * 
 */
public final class ActivityIndexClickListener2 implements View.OnClickListener {
  private BaseActivity activity;
  private int index;
  
  public ActivityIndexClickListener2(BaseActivity activity, int i) {
    this.activity = activity;
    this.index = i;
  }
  
  @Override
  public final void onClick(View v) {
    activity.showTab(index, true);
  }
}

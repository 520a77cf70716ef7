/*
 * Runnable that clears the application's permission flag by calling MyApplication.setPermissionOk
 * with false.
 */
package unnamed;

import cn.ralrotra.client2034370.MyApplication;

public final class AppStartTask
  implements Runnable
{
  private MyApplication application;

  public AppStartTask(MyApplication paramMyApplication)
  {
    this.application = paramMyApplication;
  }

  public final void run()
  {
    MyApplication.setPermissionOk(this.application, false);
  }
}

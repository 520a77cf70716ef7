/*
 * General listener for the Baidu map SDK, and both callbacks log the code they receive. A
 * network-state callback always shows a long toast. A permission callback shows the same toast and
 * clears MyApplication.permissionOk only when the code is non-zero.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener
  implements MKGeneralListener
{
  public final void onGetNetworkState(int paramInt)
  {
    ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + paramInt);
    Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165376), 1).show();
  }

  public final void onGetPermissionState(int paramInt)
  {
    ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + paramInt);
    // Permission state 0 is an accepted key; any other code clears the flag.
    if (paramInt != 0)
    {
      Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165376), 1).show();
      MyApplication.instance.permissionOk = false;
    }
  }
}

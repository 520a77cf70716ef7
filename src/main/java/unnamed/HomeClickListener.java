/*
 * Opens the main activity. CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
 * main instance and hands that instance the intent, instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.main;

final class HomeClickListener
  implements View.OnClickListener
{
  private ItemAdapter adapter;

  HomeClickListener(ItemAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.context, main.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.adapter.context.startActivity(intent);
  }
}

package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.main;

final class HomeClickListener
  implements View.OnClickListener
{
  private ItemAdapter adapter;

  HomeClickListener(ItemAdapter paramItemAdapter)
  {
    this.adapter = paramItemAdapter;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.context, main.class);
    // CLEAR_TOP with SINGLE_TOP returns to the existing main activity and closes those above it,
    // instead of creating another.
    localIntent.setFlags(67108864);
    localIntent.addFlags(536870912);
    this.adapter.context.startActivity(localIntent);
  }
}

/*
 * Inflates the titled_item layout and exposes its title text and body view as public fields for
 * callers to fill; the activity argument is not used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

public final class TitledItemLayout extends LinearLayout {
  public TextView titleView;
  public View contentView;
  
  public TitledItemLayout(BaseActivity activity, Context context) {
    super(context);
    inflate(context, R.layout.titled_item, this);
    contentView = findViewById(R.id.body);
    titleView = (TextView) findViewById(R.id.title);
  }
}

/*
 * Builds the picture album screen. It inflates the album layout into itself and fills the owning
 * AlbumActivity's static slots for the names, gallery, title view and adapter. The names come from
 * the launching intent's "piclist" string array. The gallery shows them through AlbumPicAdapter,
 * and AlbumSelectionListener keeps the title counter in step with the selection.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.AlbumActivity;
import unnamed.R;

public final class AlbumLayout extends RelativeLayout {
	final AlbumActivity activity;

	public AlbumLayout(final AlbumActivity ac, Context context) {
		super(context);
		this.activity = ac;
 
		// The names must be stored before the title and adapter steps below, because both read
		// them back through getNames.
		inflate(context, R.layout.album, this);
		//全部图片
		AlbumActivity.setNames(ac, ac.getIntent().getStringArrayExtra("piclist"));
		//主展示区
		AlbumActivity.setGallery(ac, ((Gallery)findViewById(R.id.gallery)));
		//上方提示
		AlbumActivity.setTitleView(ac, ((TextView)findViewById(R.id.tip)));
		AlbumActivity.getTitleView(ac).setText("1/" + AlbumActivity.getNames(ac).length);
		//图片适配器
		AlbumActivity.setAlbumAdapter(ac, new AlbumPicAdapter(ac, ac, AlbumActivity.getNames(ac)));
		AlbumActivity.getGallery(ac).setSpacing(-1);
		//设置适配器
		AlbumActivity.getGallery(ac).setAdapter(AlbumActivity.getAlbumAdapter(ac));
		//当前选择项设定监听器
		AlbumActivity.getGallery(ac).setOnItemSelectedListener(new AlbumSelectionListener(this, ac));
		ac.setupMenu(null, null);
	}
}

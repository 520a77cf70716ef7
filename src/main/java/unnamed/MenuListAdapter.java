/*
 * Feeds a menu bar's list with rows built from action items. Each row reuses the recycled view's
 * holder when it has one. Four fixed menu types get their own icon, label and click listener. Any
 * other item gets a built-in icon chosen from its action id and title, or else its remote icon. It
 * is then bound with a MenuItemClickListener. The activity and menu bar fields are package-visible
 * so that the click listeners can reach them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuListAdapter extends BaseAdapter
{
		private LayoutInflater inflater;
		/**
		 * Holds ActionItem elements only, since getView casts each entry. It is the caller's list,
		 * kept by reference.
		 */
		private ArrayList items;
		Activity activity;
		final BaseMenuBar menuBar;
		String title;

		public MenuListAdapter( BaseMenuBar baseMenuBar, Activity context, ArrayList menuItems, String title )
		{
				super();
				this.menuBar = baseMenuBar;
				this.activity = context;
				this.items = menuItems;
				this.title = title;
				this.inflater = ( (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE ) );
		}

		public final int getCount()
		{
			return this.items.size();
		}

		public final Object getItem( int position )
		{
			return this.items.get( position );
		}

		public final long getItemId( int position )
		{
			return position;
		}

		public final View getView( int position, View view, ViewGroup parent )
		{
				// A null entry skips all binding and returns whatever view was passed in.
				ActionItem menuItem = (ActionItem)this.items.get( position );

				if ( menuItem != null )
				{
						MenuViewHolder holder = null;

						// A new row is inflated when there is nothing to recycle or the tag is not
						// a MenuViewHolder, so views from other row layouts are never reused.
						if ( ( view == null ) || ( view.getTag() == null ) || !( view.getTag() instanceof MenuViewHolder ) )
						{
								holder = new MenuViewHolder( this );
								view = this.inflater.inflate( R.layout.selfod_md_item, null );
								holder.icon = ( (ImageView)view.findViewById( R.id.left_menu_icon ) );
								holder.label = ( (TextView)view.findViewById( R.id.left_menu_text ) );
								view.setTag( holder );
						}
						else
						{
								holder = (MenuViewHolder)view.getTag();
						}

						// Codes 100, 101, 102 and 105 are fixed entries. Any other code, for
						// example 103, takes the default branch.
						switch ( menuItem.menuType )
						{
						case 100:
								holder.icon.setBackgroundResource( R.drawable.icon_home_32_red );
								holder.label.setText( this.menuBar.getResources().getString( R.string.label_menutab_home ) );
								// Each bind sets a new listener, replacing the one a recycled row
								// carried.
								view.setOnClickListener( new MenuHomeClickListener( this) );
								break;
						case 101:
								holder.icon.setBackgroundResource( R.drawable.icon_message_32_red );
								holder.label.setText( this.menuBar.getResources().getString( R.string.label_menui_message) );
								view.setOnClickListener( new MenuMessageClickListener( this ) );
								break;
						case 102:
								holder.icon.setBackgroundResource( R.drawable.icon_fav_32_red );
								holder.label.setText( this.menuBar.getResources().getString( R.string.label_menui_fav) );
								view.setOnClickListener( new MenuFavClickListener( this ) );
								break;
						case 105:
								holder.icon.setBackgroundResource( R.drawable.icon_set_32_red );
								holder.label.setText( this.menuBar.getResources().getString( R.string.label_menui_setting )) ;
								view.setOnClickListener( new MenuSettingsClickListener( this ) );
								break;
						default:
								// Built-in icon chosen from the action and title; otherwise the remote icon is loaded
								int resId = 0;

								try
								{
										Context c = this.activity;

										int zid = menuItem.zid;
										int actionID = menuItem.actionId;
										String title = menuItem.title;

										// The checks run in order and the first match wins. For
										// example, action 500 whose title contains the yread
										// string gets that icon even if the title also contains
										// the weather string.
										if ( actionID == 401 )
										{
											resId = R.drawable.icon_wangce_32_red;
										}
										else if ( ( zid == 5 ) && ( actionID == 1 ) && ( title.indexOf( c.getString( R.string.title_client_news) ) != -1 ) )
										{
											resId = R.drawable.icon_news_32_red;
										}
										else if ( ( actionID == 500 ) && ( title.indexOf( c.getString( R.string.title_mod_yread )  ) != -1 ) )
										{
											resId = R.drawable.icon_yd_32_red;
										}
										else if ( ( actionID == 500 ) && ( title.indexOf( c.getString( R.string.title_mod_wnews ) ) != -1 ) )
										{
											resId = R.drawable.icon_newsx_32_red;
										}
										else if ( actionID == 800 )
										{
											resId = R.drawable.icon_store_32_red;
										}
										else if ( ( actionID == 500 ) && ( title.indexOf( c.getString( R.string.title_mod_mypost ) ) != -1 ) )
										{
											resId = R.drawable.icon_newsch_32_red;
										}
										else if ( ( actionID == 500 ) && ( title.indexOf( c.getString( R.string.title_mod_wpost ) ) != -1 ) )
										{
											resId = R.drawable.icon_newswx_32_red;
										}
										else if ( ( actionID == 500 ) && ( title.indexOf( c.getString( R.string.title_mod_weather ) ) != -1 ) )
										{
											resId = R.drawable.icon_weather_32_red;
										}
										else if ( ( title.indexOf( c.getString( R.string.title_android_market ) ) == -1 ) && ( title.indexOf( c.getString( R.string.title_ios_store ) ) == -1 ) )
										{
												if ( title.indexOf( c.getString( R.string.title_weibo ) ) != -1 )
													resId = R.drawable.weibo_32_red; 
												else if ( title.indexOf( c.getString( R.string.title_qqweibo ) ) != -1 )
													resId = R.drawable.icon_wb_32_red; 
												else if ( title.indexOf( c.getString( R.string.title_renren ) ) != -1 )
													resId = R.drawable.icon_rr_32_red; 
												else if ( actionID == 500 )
													resId = R.drawable.mod_icon_32; 
												else
													resId = 0;
										}
										else {
												resId = R.drawable.icon_download_32_red;
										}
								}
								catch (Exception e)
								{
								}

								// Zero means no built-in icon matched, including when a string
								// lookup threw, and routes the row to the remote icon.
								if ( resId != 0 )
								{
										holder.icon.setBackgroundResource( resId );
								}
								else if ( !menuItem.iconUrl.equals( "" ) )
								{
										// The url is rewritten on the item itself, so a path
										// containing 32x32 becomes 64x64. Later binds find it
										// already changed, and the replace then has no effect.
										menuItem.iconUrl = menuItem.iconUrl.replace( "32x32", "64x64" );
										// Requests a 128 by 128 image into the row's icon view,
										// with null and zero for the remaining arguments.
										BaseMenuBar.getImageLoader( this.menuBar ).loadImage( this.activity, menuItem.iconUrl, holder.icon, null, 128, 128, null, 0 );
								}
								else
								{
										// A recycled row drops the icon of the item it showed before.
										holder.icon.setBackgroundResource( 0 );
										holder.icon.setImageDrawable( null );
								}

								// An empty title still sets empty text, so a recycled row does not
								// keep its previous label.
								if ( !menuItem.title.equals( "" ) )
										holder.label.setText( menuItem.title );
								else
										holder.label.setText( "" );
								view.setOnClickListener( new MenuItemClickListener( this, menuItem ) );
						}
				}
				return view;
		}
}

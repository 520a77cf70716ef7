/*
 * Hosts a web page in full-screen or windowed mode. onCreate reads a WebModeInfo and an AdvInfo
 * from the intent, sets title, full-screen flags and orientation from WebModeInfo, inflates
 * htmllayout and starts a thread that runs HtmlModeHolder with this activity. Most state sits in
 * private fields reached through static getters and setters that take the activity, so helpers
 * such as HtmlModeHolder and FadeOutTask share it. The back key walks the web history first;
 * onActivityResult handles result codes from a child screen and the answer of a file chooser.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.ApiClient;
import unnamed.HtmlModeHolder;
import unnamed.FadeOutTask;
import unnamed.AdvInfo;
import unnamed.WebModeInfo;
import unnamed.PreferenceHelper;

public class HtmlModeActivity extends Activity { 
	
	/**
	 * Comes from the intent's "WebModeInfo" extra; onCreate and onResume both read its flags, so
	 * the extra is required.
	 */
	public WebModeInfo webModeInfo;
	public AdvInfo advInfo;
	public String url;
	public String title;
	public String currentTitle = "";
	private ImageView btnClose;
	private ImageView btnBack;
	private ImageView btnForward;
	private ImageView btnRefresh;
    private ImageView btnHome;
    private ImageView btnMenu;
    private LinearLayout toolbar;
	private PreferenceHelper prefs;
	public WebView webView;
	private LinearLayout contentLayout;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Static and made with a count of one: it is shared by every instance, and once counted down
	 * it stays open for every later one, since a CountDownLatch cannot be reset.
	 */
	private static CountDownLatch loadLatch = new CountDownLatch(1);
	/**
	 * Created with the activity on the main thread, so Runnables posted to it run where views may
	 * be touched.
	 */
	public Handler handler = new Handler();
	/**
	 * Answered in onActivityResult for request code 1 and then cleared, so each chooser request
	 * gets a single value.
	 */
	private ValueCallback fileChooserCallback;
	private boolean toolbarShown = false;
	private boolean menuShown = false;
	private boolean pageFinished = false;
	/**
	 * One Runnable per activity, so every caller of getFadeOutTask gets the same object.
	 */
	private Runnable fadeOutTask = new FadeOutTask(this);
	
	public static LinearLayout getContentLayout(HtmlModeActivity activity)
	{
		return activity.contentLayout;
	}
	
	public static int getScreenWidth(HtmlModeActivity activity)
	{
		return activity.screenWidth;
	}
	
	/**
	 * Like each setter here, it stores the value on the given activity and returns that same
	 * value.
	 */
	public static int setScreenWidth(HtmlModeActivity activity, int screenWidth)
	{
		activity.screenWidth = screenWidth;
		return screenWidth;
	}
	
	public static int getScreenHeight(HtmlModeActivity activity)
	{
		return activity.screenHeight;
	}
	
	public static LinearLayout getToolbar(HtmlModeActivity activity)
	{
		return activity.toolbar;
	}
	
	public static LinearLayout setToolbar(HtmlModeActivity activity, LinearLayout toolbar)
	{
		activity.toolbar = toolbar;
		return toolbar;
	}
	
	public static ValueCallback getFileChooserCallback(HtmlModeActivity activity)
	{
		return activity.fileChooserCallback;
	}
	
	public static ValueCallback setFileChooserCallback(HtmlModeActivity activity, ValueCallback fileChooserCallback)
	{
		activity.fileChooserCallback = fileChooserCallback;
		return fileChooserCallback;
	}
	
	public static PreferenceHelper getPrefs(HtmlModeActivity activity)
	{
		return activity.prefs;
	}
	
	public static PreferenceHelper setPrefs(HtmlModeActivity activity, PreferenceHelper prefs)
	{
		activity.prefs = prefs;
		return prefs;
	}
	
	public static Runnable getFadeOutTask(HtmlModeActivity activity)
	{
		return activity.fadeOutTask;
	}
	
	public static CountDownLatch getLoadLatch()
	{
		return loadLatch;
	}
	
	public static boolean getToolbarShown(HtmlModeActivity activity)
	{
		return activity.toolbarShown;
	}
	
	public static boolean setToolbarShown(HtmlModeActivity activity, boolean toolbarShown)
	{
		activity.toolbarShown = toolbarShown;
		return toolbarShown;
	}
	
	public static boolean getMenuShown(HtmlModeActivity activity)
	{
		return activity.menuShown;
	}
	
	public static boolean setMenuShown(HtmlModeActivity activity, boolean menuShown)
	{
		activity.menuShown = menuShown;
		return menuShown;
	}
	
	public static boolean getPageFinished(HtmlModeActivity activity)
	{
		return activity.pageFinished;
	}
	
	// always marks the page as finished, whatever is passed
	public static boolean setPageFinished(HtmlModeActivity activity, boolean pageFinished)
	{
		activity.pageFinished = true;
		return true;
	}
	
	public static ImageView getBtnClose(HtmlModeActivity activity)
	{
		return activity.btnClose;
	}
	
	public static ImageView setBtnClose(HtmlModeActivity activity, ImageView btnClose)
	{
		activity.btnClose = btnClose;
		return btnClose;
	}
	
	public static ImageView getBtnBack(HtmlModeActivity activity)
	{
		return activity.btnBack;
	}
	
	public static ImageView setBtnBack(HtmlModeActivity activity, ImageView btnBack)
	{
		activity.btnBack = btnBack;
		return btnBack;
	}
	
	public static ImageView getBtnForward(HtmlModeActivity activity)
	{
		return activity.btnForward;
	}
	
	public static ImageView setBtnForward(HtmlModeActivity activity, ImageView btnForward)
	{
		activity.btnForward = btnForward;
		return btnForward;
	}
	
	public static ImageView getBtnRefresh(HtmlModeActivity activity)
	{
		return activity.btnRefresh;
	}
	
	public static ImageView setBtnRefresh(HtmlModeActivity activity, ImageView btnRefresh)
	{
		activity.btnRefresh = btnRefresh;
		return btnRefresh;
	}
	
	public static ImageView getBtnHome(HtmlModeActivity activity)
	{
		return activity.btnHome;
	}
	
	public static ImageView setBtnHome(HtmlModeActivity activity, ImageView btnHome)
	{
		activity.btnHome = btnHome;
		return btnHome;
	}
	
	public static ImageView getBtnMenu(HtmlModeActivity activity)
	{
		return activity.btnMenu;
	}
	
	public static ImageView setBtnMenu(HtmlModeActivity activity, ImageView btnMenu)
	{
		activity.btnMenu = btnMenu;
		return btnMenu;
	}
	
	private ImageView btnShare;
	private int touchY;
	private boolean pressed;
	private boolean moved;
	private boolean iconShown;

	public static ImageView getBtnShare(HtmlModeActivity activity)
	{
		return activity.btnShare;
	}

	public static ImageView setBtnShare(HtmlModeActivity activity, ImageView btnShare)
	{
		activity.btnShare = btnShare;
		return btnShare;
	}

	/** The handle that brings the toolbar back, on the left panel. */
	public static View getDragView(HtmlModeActivity activity)
	{
		return activity.findViewById(R.id.drag);
	}

	/**
	 * The panel views are looked up by id on each call rather than cached, so they follow the
	 * current content view and are null before setContentView has run.
	 */
	public static View getLeftPanel(HtmlModeActivity activity)
	{
		return activity.findViewById(R.id.left_panel);
	}

	public static View getRightPanel(HtmlModeActivity activity)
	{
		return activity.findViewById(R.id.right_panel);
	}

	/** The icon shown over the page while it loads. */
	public static ImageView getHintView(HtmlModeActivity activity)
	{
		return (ImageView) activity.findViewById(R.id.hint);
	}

	public static int getTouchY(HtmlModeActivity activity)
	{
		return activity.touchY;
	}

	public static void setTouchY(HtmlModeActivity activity, int touchY)
	{
		activity.touchY = touchY;
	}

	// The touch listeners set "dragging" when a finger goes down on a floating button and
	// "draggable" once it has moved, but ask isDraggable before moving and isDragging before a
	// tap: so isDraggable reads the first flag and isDragging the second.
	public static void setDragging(HtmlModeActivity activity, boolean pressed)
	{
		activity.pressed = pressed;
	}

	public static boolean isDraggable(HtmlModeActivity activity)
	{
		return activity.pressed;
	}

	public static void setDraggable(HtmlModeActivity activity, boolean moved)
	{
		activity.moved = moved;
	}

	public static boolean isDragging(HtmlModeActivity activity)
	{
		return activity.moved;
	}

	public static void setIconShown(HtmlModeActivity activity, boolean iconShown)
	{
		activity.iconShown = iconShown;
	}

	public Stack history = new Stack();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		
		super.onCreate(savedInstanceState);	
		MyApplication.activityManager.register(this);
        // With statistics_type "2" the analytics are set up here, before onResume calls
        // startAnalytics.
        if(getString(R.string.statistics_type).equals("2"))
        {     
        	ApiClient.initAnalytics(this);
        }
		Intent intent = getIntent();
		webModeInfo = (WebModeInfo)intent.getSerializableExtra("WebModeInfo"); 
		advInfo = (AdvInfo)intent.getSerializableExtra("advInfo");
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		
        // For example, a display 800 pixels high gives 730.
        screenHeight = dm.heightPixels - 70;
		
		// requestWindowFeature has to come before setContentView, which is why all window setup
		// runs before the layout is inflated at the end of onCreate.
		if(webModeInfo.noTitle)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		else
		{
			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			setTitle(R.string.url_loading);	
		}
		
		// Landscape wins when both flags are set; with neither set the orientation is left to the
		// system.
		if(webModeInfo.landscape)
		{
			 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if(webModeInfo.portrait)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		setContentView(R.layout.htmllayout);
		contentLayout = (LinearLayout)findViewById(R.id.htmllayoutContent);
		// contentLayout is assigned before the thread starts, so HtmlModeHolder finds it set.
		new Thread(new HtmlModeHolder(this)).start();
    }
	   
    @Override
    protected void onPause() 
    {
        super.onPause();
        
        if(getString(R.string.statistics_type).equals("1"))
        {     
        	NdAnalytics.onStopSession(this);
        }
        else if(getString(R.string.statistics_type).equals("2"))
        {     
        	ApiClient.stopAnalytics(this);
        }
    }
    
    @Override  
    public void onConfigurationChanged(Configuration newConfig) 
    {    
    	super.onConfigurationChanged(newConfig);  
    	if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE)
    	{		
    	} 
    	else if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT )
    	{ 
    
    	}
    }
    
    @Override
    protected void onResume() 
    {
        super.onResume();
        
        try
        {	
        	if(getString(R.string.statistics_type).equals("1"))
           	{     
           		NdAnalytics.onStartSession(this);
           	}
        	else if(getString(R.string.statistics_type).equals("2"))
           	{
           		ApiClient.startAnalytics(this);
           	}
        	
        	if(!webModeInfo.noTitle)
        	{
        		// The title goes on the parent activity, parsed as HTML: app name, a dash, then
        		// the current page title. With no parent the call throws and the empty catch
        		// absorbs it; analytics have already started by then.
        		getParent().setTitle(Html.fromHtml(getString(R.string.app_name) + "-" + currentTitle));
        	}
        	else
        	{
    			requestWindowFeature(Window.FEATURE_NO_TITLE);
    			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	}	
        }
        catch(Exception e)
        {      	
        }

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
             // Back first steps back through the WebView's history; only at its start does it call
             // finishAll on the activity manager and return false, leaving the key unconsumed.
             if (webView.canGoBack()) 
             {
            	 webView.goBack();   
            	 return true; 
             }
             else	    
   	   	     {		    
   			    MyApplication.activityManager.finishAll();	    
   			    return false;	  
   	   	     }	  
        }
        return super.onKeyDown(keyCode, event); 
    }
 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {   
        super.onActivityResult(requestCode, resultCode, intent);
    	switch(requestCode)
    	{
    	    case 60234:
    	    	// Result codes: 1 closes this screen, 2 reloads the page, 6 closes it and passes
    	    	// result 2 to its own caller, 7 and 8 go back to main.
    	    	switch(resultCode)
    	    	{
    	    	    case 1:
    	    	        finish();	
    	    	        break;
    	    	    case 2:
    	    		    webView.reload();
    	    		    break;
    	    	    case 6:
    	    	    	setResult(2);
    	    	    	finish();
    	    		    break;
    	    	    case 7:
        	    	    Intent backIntent;
    	         		backIntent = new Intent(HtmlModeActivity.this,main.class);
    	         		backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	         		// SINGLE_TOP lets a main already at the top of the task receive the intent
    	         		// instead of a new one; code 8 leaves it out and sets RELOAD to true.
    	         		backIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	         		this.startActivity(backIntent);
    	    		    break;
    	    	    case 8:
        	    	    Intent homeIntent;
    	         		homeIntent = new Intent(HtmlModeActivity.this,main.class);
    	         		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	         		homeIntent.putExtra("RELOAD", true);
    	         		this.startActivity(homeIntent);
    	    		    break;    	    		    
    	    	    default:
    	    	    	break;
    	    	}
    	    	break;    	    
            case 1:  
            	if (null == fileChooserCallback)  
                 return;  
            	// A cancel, a result other than RESULT_OK or a missing intent all deliver null;
            	// the callback is then cleared so it is answered only once.
            	Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();  
                fileChooserCallback.onReceiveValue(result);  
                fileChooserCallback = null;  
                break;
    	    default:
        		break;
    	}
    }
}

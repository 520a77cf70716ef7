/*
 * Shows one item's picture as a dismissable screen: it reads SourceID from the intent, asks
 * ApiClient for that item's image URL sized to four-fifths of the display in each direction, and
 * has ImageLoader load it into the image view with a placeholder bitmap. The close button gets an
 * OpenViewerClickListener, and a touch that no child view consumes finishes the activity.
 * Analytics follow the same statistics_type scheme as the other screens, with setup in onCreate
 * and sessions in onResume and onPause.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.OpenViewerClickListener;
import unnamed.ImageLoader;
import unnamed.DisplayUtil;

public class ImageViewDialogActivity extends Activity 
{
    private ImageView imageView;
    private ImageButton closeButton;
    private ImageLoader imageLoader;
    private Bitmap placeholderBitmap;
    private String sourceId;
    private int displayWidth;
    private int displayHeight;

    public static String getSourceId(ImageViewDialogActivity activity)
    {
        return activity.sourceId;
    }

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
        setContentView(R.layout.imageviewrialoglayout);
     
        imageLoader = new ImageLoader(this);
     
        // The placeholder is turned into a bitmap once per creation, since loadImage takes a
        // Bitmap rather than a drawable.
        placeholderBitmap = DisplayUtil.drawableToBitmap(getResources().getDrawable(R.drawable.image_placeholder));
     
        Intent intent = getIntent();
        sourceId = intent.getStringExtra("SourceID");

        imageView = (ImageView) findViewById(R.id.imageViewLayoutImage);
        
        closeButton = (ImageButton) findViewById(R.id.imageViewLayoutCloseBtn);
        
        // Multiplying before dividing keeps integer precision: a width of 479 gives 1916 / 5 =
        // 383, where 479 / 5 * 4 would give 380.
        displayWidth = getWindowManager().getDefaultDisplay().getWidth() * 4 /5;
        displayHeight = getWindowManager().getDefaultDisplay().getHeight() * 4 /5;
        
        // The same width and height go both into the URL request and to the loader, so the size
        // the server is asked for matches the size the loader is given.
        imageLoader.loadImage(ImageViewDialogActivity.this, ApiClient.getItemImageUrl(ImageViewDialogActivity.this, sourceId, displayWidth, displayHeight), imageView, placeholderBitmap, displayWidth, displayHeight, null, 0);
        
        closeButton.setOnClickListener(new OpenViewerClickListener(this));
    }

    @Override
    protected void onResume() 
    {
        super.onResume();
        
        if(getString(R.string.statistics_type).equals("1"))
        {     
        	NdAnalytics.onStartSession(this);
        }
        else if(getString(R.string.statistics_type).equals("2"))
        {     
        	ApiClient.startAnalytics(this);
        }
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
    public boolean onTouchEvent(MotionEvent event) { 
        // onTouchEvent only sees touches that no child view consumed, so a touch on the image area
        // or margin closes the screen; the event is still passed on to the base class.
        this.finish();
         
        return super.onTouchEvent(event);
    } 
           
}

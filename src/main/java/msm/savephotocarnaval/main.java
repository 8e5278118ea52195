/*
 * Start screen that runs before the photo editor. onCreate sets up a title-less full-screen window
 * with the splitscreen layout, starts the RevMob session and creates the AdController. onStart
 * shows a full-screen RevMob ad once per activity instance. The two button handlers either load an
 * AdController ad or open makephoto, and onDestroy releases the AdController.
 */
package msm.savephotocarnaval;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pad.android.iappad.AdController;
import com.revmob.RevMob;

public class main extends Activity  {
	
	/**
	 * Set in onCreate and read in onStart, which the lifecycle always runs after onCreate, so it
	 * is non-null there.
	 */
	private RevMob revmob;	
	AlertDialog alertDialog;
	int lastImageRef;
	Bitmap bitmap;
	//El layout
	RelativeLayout vLayout;
	//Para saber si mostramos a revmob o no, solo se hara una vez
	private boolean vMostrado = false;
		
	/****************************************************
	 * 
	 * Para los anuncion
	 * 
	 ****************************************************/
    //Para IAppAD
    private AdController myController;
    //Para revmob
    private static String APPLICATION_ID = "YOUR_REVMOB_APP_ID"; 
    
         

	
	
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		     // A window feature must be requested before setContentView; Android throws if content
		     // has already been set.
		     this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		     setContentView(R.layout.splitscreen);
		/**********************************************
		* 
		* Para revmob
		* 
		**********************************************/
		this.revmob = RevMob.start(this,APPLICATION_ID);
		
		/**********************************************
		 *
		 * Para IAppAd
		 *
		 **********************************************/		
	    this.myController = new AdController(this, "YOUR_IAPPAD_APP_ID");		    
	}
	
	
	@Override
	public void onStart(){
		super.onStart();
		/**********************************************
		 * 
		 * Para revmob, para que lo muestre al principio
		 * 
		 **********************************************/
    	if (!this.vMostrado) {    		
    		// Returning from makephoto runs onStart again, and the flag stops the ad from being
    		// shown a second time; a recreated instance starts with false again.
    		this.revmob.showFullscreen(this);
 	        this.vMostrado = true;
    	}

	}
	    
    @Override
    public void onDestroy(){
        // The ad controller is released before the superclass teardown.
        myController.destroyAd();
        super.onDestroy();
        this.finish();
    }
    
    /**
     * Takes a View so it matches the click-handler signature; the argument is not used.
     */
    public void FreeApps(View v){
    	this.myController.loadAd();
    }

    public void Start(View v) {    	
    	// main stays on the back stack, so closing makephoto returns here.
    	Intent i = new Intent(main.this, makephoto.class);
    	startActivity(i);
    	
    }
    

}

/*
 * Photo-frame editor screen. It stacks views in the fondo2 RelativeLayout: the user's photo is
 * inserted at child index 0, and a screen-sized wallpaper overlay goes in at index 1. The overlay
 * can be cycled through wallpaper1 to wallpaper16 or deleted. captura saves the layout's drawing
 * cache as a PNG on external storage and opens it in a viewer. The methods share lastImageRef, the
 * current wallpaper number, and they keep the delete button enabled only while an overlay is meant
 * to be at index 1.
 */
package msm.savephotocarnaval;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class makephoto extends Activity  {
	/**
	 * Request codes are matched against requestCode in onActivityResult, so the two must differ.
	 */
	private  int SELECT_IMAGE = 237487;
	private  int TAKE_PICTURE = 829038;
	//Para ir mostrando las imagenes
	int lastImageRef;
	Bitmap bitmap;
	//El layout
	RelativeLayout vLayout;
	AlertDialog alertDialog;

	
	ImageView img;

	View zoomimgFondo;

  

  
	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		     this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The layout must be set before any findViewById call, or those lookups return null.
            setContentView(R.layout.main);
            //Desactivamos el botón de eliminar
            Button vButtonElimina = (Button)findViewById(R.id.btnElimina);
  		    // No overlay exists yet, so delete starts disabled.
  		    vButtonElimina.setEnabled(false);
  		    vButtonElimina.setBackgroundResource(R.drawable.marcodeldisabled);
            
	        //Obtenemos el layout principal, que es donde vamos a poner lo que vamos modificando
  	        vLayout = (RelativeLayout) findViewById(R.id.fondo2);
            //Por defecto la primera imagen
 	        lastImageRef = 1;	 
 	        // The source chooser opens at once, so a photo is picked before any frame is added.
 	        dialogPhoto();
        
    }
    
    /**
     * Always adds wallpaper1, whatever lastImageRef holds. It is scaled to the screen width and to
     * the screen height minus the toolbar, e.g. 480x800 with a 100-pixel toolbar gives 480x700.
     */
    public void selectphoto(View v){
    	//vamos a probar a meter aquí las imágenes
		 RelativeLayout v1 = (RelativeLayout)findViewById(R.id.fondo2);
 		 LinearLayout vBotonera = (LinearLayout)findViewById(R.id.botonera);

 		 Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.wallpaper1);
   		 final Display display = getWindowManager().getDefaultDisplay();
		 final int width = display.getWidth();
	     final int height = display.getHeight() - vBotonera.getHeight();
	     // The aspect ratio is not kept; filter=true smooths the resampling.
	     icon = Bitmap.createScaledBitmap(icon,width , height , true);
 		
 	  
		  ZoomableImageView zoomimgFondo = new ZoomableImageView(v1.getContext());
		  zoomimgFondo.SetReturnCenter(false);          
		  zoomimgFondo.setBitmap(icon);
		// Index 1 draws after child 0, so the overlay sits over the photo; elimina, eventSiguiente
		// and eventPrv all remove index 1, relying on this position.
		v1.addView(zoomimgFondo, 1);
		//Ativamos el botón de eliminar
        Button vButtonElimina = (Button)findViewById(R.id.btnElimina);
  		vButtonElimina.setEnabled(true);
  		vButtonElimina.setBackgroundResource(R.drawable.marcodel);
	                  
    }
    
    private void dialogPhoto() {
       
       	try {
     		 // The array order matches switch cases 0 and 1 below.
     		 final CharSequence[] items = { "Seleccionar de la galería", "Hacer una foto" };
     	 	
     		 
      		    Builder builder = new AlertDialog.Builder(this);
       		    builder.setTitle("Seleccionar una foto");      		   
      		    // The item index picks the source: the gallery picker or the camera.
      		    builder.setItems(items, new DialogInterface.OnClickListener() {
      		        public void onClick(DialogInterface dialog, int item) {
      		            
      		        	switch (item){
      		        	case 0:
      		        		//Seleccionar imagen
      		        		Intent intent = new Intent(
			         			Intent.ACTION_PICK,
			         			android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
			         		// setDataAndType sets the URI and the MIME type together, because
			         		// setting either one alone clears the other.
			         		intent.setDataAndType(android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
			         		
			        		startActivityForResult(intent,SELECT_IMAGE);

      		        		
      		        	break;
      		        	case 1:
      		        		//Hacer foto  
      		        		Intent cInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      		        		startActivityForResult(cInt, TAKE_PICTURE);
      		        			      		        		
      		        	break;
      		        }
      		        }
      		    });

      		    // If anything in the try throws, the exception is ignored and no dialog appears.
      		    AlertDialog alert = builder.create();
      		    alert.show();
   
        }catch(Exception ex){
       	 
    	   
        }
    	   
       
    }
    
     /**
      * Both branches wrap the result in a ZoomableImageView and add it to vLayout.
      */
     public void onActivityResult(int requestCode, int resultCode,
			Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Any exception in either branch is reported in a short message, and the layout is left unchanged.
        try{
		    // A cancelled pick (resultCode not RESULT_OK) adds nothing.
		    if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
		           Uri selectedImage = result.getData();    	
		           Bitmap icon = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), selectedImage);
					
		           ZoomableImageView zoomimg = new ZoomableImageView(vLayout.getContext());
		           zoomimg.SetReturnCenter(false);          
		           zoomimg.setBitmap(icon);
		           // Inserting at 0 shifts every existing child up one index, so each new photo
		           // also moves the former index-1 view to index 2.
		           vLayout.addView(zoomimg, 0);
		    }
		    if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
		           Uri selectedImage = result.getData();    	
		           // Without an output location the camera hands back only a thumbnail, in the "data" extra.
		           Bitmap icon = selectedImage == null ? (Bitmap) result.getExtras().get("data") : MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), selectedImage);
					
		           ZoomableImageView zoomimg = new ZoomableImageView(vLayout.getContext());
		           zoomimg.SetReturnCenter(false);          
		           zoomimg.setBitmap(icon);
		           vLayout.addView(zoomimg, 0);
		    } 
        }catch(Exception ex){
      	   Toast.makeText(this, "No se ha podido cargar la foto", Toast.LENGTH_SHORT).show();
        }

		}
    
    /**
     * Saves what fondo2 currently shows. The name is "Navidad" plus a 14-digit yyyyMMddHHmmss
     * stamp, so two captures in the same second share a name and the second overwrites the first.
     */
    public void captura(View v){ 
  

        // get the root container
         View c = findViewById(R.id.fondo2);
         // The cache must be enabled before getDrawingCache, and it stays enabled after this
         // method returns.
         c.setDrawingCacheEnabled(true);
         Bitmap b = c.getDrawingCache();
         //Guardamos
         final Date data = new Date();  
       	     String VDFecha = "yyyyMMddHHmmss";    	      
             String n = new SimpleDateFormat(VDFecha).format(data) ;            
               	     
	         String VName = "Navidad"+n + ".png";     	        	         
             File fileImagen = new File(Environment.getExternalStorageDirectory()+"/"+VName);
               
   	        	try {
			        
			                    // If the file already exists this returns false rather than
			                    // throwing, and the stream below then truncates it.
			                    fileImagen.createNewFile ();	        	        	 	        	        	        	 
			                    FileOutputStream ostream = new FileOutputStream(fileImagen);
			                    // PNG is lossless, so the quality value of 100 has no effect.
			                    b.compress(CompressFormat.PNG, 100, ostream);
			                    ostream.close();  
			                    // The viewer opens only after the stream is closed, so it reads a
			                    // complete file; any exception skips the viewer and is only
			                    // printed.
			                    openImage(VName);

                            
			        } catch (Exception e) {
                        e.printStackTrace();
			        }
     		}
       
    private void openImage(String pname ) {
		    Intent intent = new Intent();
		    intent.setAction(Intent.ACTION_VIEW);
		    intent.setDataAndType(Uri.parse("file://"+Environment.getExternalStorageDirectory()+"/"+pname), "image/*");
		    startActivity(intent);

		}

    /**
     * The button is disabled first so it cannot be pressed again once index 1 is gone.
     */
    public void elimina(View v){
        RelativeLayout v1 = (RelativeLayout)findViewById(R.id.fondo2);
        //Desactivamos el botón de eliminar
        Button vButtonElimina = (Button)findViewById(R.id.btnElimina);
  		vButtonElimina.setEnabled(false);
  		vButtonElimina.setBackgroundResource(R.drawable.marcodeldisabled);
    	//Borramos la imagen que había en la posicion 1
  		v1.removeViewAt(1);
     	
    }
 
    /**
     * Ends this screen and returns to main.
     */
    public void eventCierra(View v){
    	this.finish();
    }

    /**
     * Steps to the next wallpaper by name. getIdentifier returns 0 when no resource of that name
     * exists, getDrawable then throws, and the catch undoes the step. Example: at 16 the lookup
     * for wallpaper17 fails and the number goes back to 16.
     */
    public void eventSiguiente(View v){
    	
    	  try{
	    	    lastImageRef = lastImageRef + 1;
			    // The package string must match the one the drawables are generated under, or
			    // every lookup yields 0.
			    int idimage = getResources().getIdentifier("wallpaper"+lastImageRef, "drawable", "msm.savephotocarnaval");
			 	 LinearLayout vBotonera = (LinearLayout)findViewById(R.id.botonera);
	  		    

			  RelativeLayout v1 = (RelativeLayout)findViewById(R.id.fondo2);
			  //Borramos la imagen que había en la posicion 1
	    	  v1.removeViewAt(1);
			  BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(idimage);           
	          Bitmap icon = bd.getBitmap();
	    	 final Display display = getWindowManager().getDefaultDisplay();
    		 final int width = display.getWidth();
		     final int height = display.getHeight() - vBotonera.getHeight();
		     // Same screen-minus-toolbar scaling as in selectphoto.
		     icon = Bitmap.createScaledBitmap(icon,width , height, true);
			  ZoomableImageView zoomimgFondo = new ZoomableImageView(v1.getContext());
			  zoomimgFondo.SetReturnCenter(false);          
			  zoomimgFondo.setBitmap(icon);
			  v1.addView(zoomimgFondo, 1);
    	  }catch(Exception ex){
    		 //No ha encontrado id, restamos 1 a lastimage
	    	 lastImageRef = lastImageRef - 1;
	    	 //Desactivamos el botón de eliminar
	    	  Button vButtonElimina = (Button)findViewById(R.id.btnElimina);
	     	  vButtonElimina.setEnabled(false);
	     	  vButtonElimina.setBackgroundResource(R.drawable.marcodeldisabled);
      	   }     	 
    	

 }

    /**
     * Mirrors eventSiguiente but steps down. From 1 it asks for wallpaper0, which R does not
     * define, so the number returns to 1 and the frame has already been removed.
     */
    public void eventPrv(View v){    	
	   try{  	
		    lastImageRef = lastImageRef - 1;
		    int idimage = getResources().getIdentifier("wallpaper"+lastImageRef, "drawable", "msm.savephotocarnaval");
		 	 LinearLayout vBotonera = (LinearLayout)findViewById(R.id.botonera);
	  		    

		    RelativeLayout v1 = (RelativeLayout)findViewById(R.id.fondo2);
			  //Borramos la imagen que había en la posicion 1
	    	  v1.removeViewAt(1);
			  BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(idimage);           
	          Bitmap icon = bd.getBitmap();
	    	 final Display display = getWindowManager().getDefaultDisplay();
    		 final int width = display.getWidth();
		     final int height = display.getHeight() - vBotonera.getHeight();
		     icon = Bitmap.createScaledBitmap(icon,width , height, true);
			  ZoomableImageView zoomimgFondo = new ZoomableImageView(v1.getContext());
			  zoomimgFondo.SetReturnCenter(false);          
			  zoomimgFondo.setBitmap(icon);
			  v1.addView(zoomimgFondo, 1);
    	 }catch(Exception ex){
   		 //No ha encontrado id, sumamos 1 a lastimage
   		 lastImageRef = lastImageRef + 1;
   		 //Desactivamos el botón de eliminar
   		  Button vButtonElimina = (Button)findViewById(R.id.btnElimina);
	     	  vButtonElimina.setEnabled(false);
	     	  vButtonElimina.setBackgroundResource(R.drawable.marcodeldisabled);
     	   }     	
 }

    @Override
    public void onDestroy(){
        // Unlike main, there is no ad controller to release here.
        super.onDestroy();
        this.finish();
    }

}

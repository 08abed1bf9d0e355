/*
 * Full-screen activity that shows a live camera preview and saves one photo. A click disables the
 * button, shows a progress dialog and starts TakePictureTask, which calls takePicture off the UI
 * thread. jpegCallback then decodes and rotates the shot, shows it in im2 and calls getScreen,
 * which saves the rendered preview frame to external storage and either opens EditStuff or
 * finishes, depending on AppData.page. The Preview view owns the camera, which is released on a
 * separate thread in onPause or onBackPressed.
 */
package com.belrinia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class Capturecamera extends Activity {
	/**
	 * These fields are static, so they are shared by every instance of this activity and outlive
	 * it.
	 */
	public static Camera camera;
	private static final String TAG = "CameraDemo";
    public static ImageView im,im2;
    public static Preview preview;
    String name,email,role,txtBar,tname,txtContactId,job1,assign1,status1,category1;
    private Bitmap b;
    private Bitmap rotatedBMP;
    private int current_camera=2;
    private LinearLayout layout;
   
    
    /**
     * onBackPressed clears release_camera because it releases the camera itself, so the onPause
     * that follows does not release it a second time.
     */
    private boolean inPreview = true,release_camera = true;
    private int camera_id=0;
    String s1 = "",from="";
    private ProgressDialog dialog;
    private List<String> list;
    private FrameLayout fl;
   
	Button buttonClick,buttonClick2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.capture_image);
        
        // If the intent has no extras, getExtras() returns null, and the caught exception leaves
        // these fields null.
        try{
        	job1=getIntent().getExtras().getString("Job");
        	 assign1=getIntent().getExtras().getString("Assign");
        	 status1=getIntent().getExtras().getString("Status");
        	 category1=getIntent().getExtras().getString("catName");
        	txtBar=getIntent().getExtras().getString("barcode");
        	tname=getIntent().getExtras().getString("tname");
        	}catch(Exception e){
        		
        	}
		
        try
		{
        	name=getIntent().getExtras().getString("name");
        	email=getIntent().getExtras().getString("email");
			role=getIntent().getExtras().getString("role");
			s1=getIntent().getExtras().getString("1");
			}catch(Exception e){
				// s1 falls back to an empty string when the extras cannot be read.
				s1="";
			}
      
        try{
        	from=	getIntent().getExtras().getString("from");

        }catch(Exception e){
        	
        }
        
        // getInt yields 0 for a missing key, and the catch covers missing extras, so Preview
        // receives camera id 0 by default.
        try{
        camera_id=getIntent().getExtras().getInt("camera_id");
        }catch(Exception e){
        	camera_id=0;
        }
        
        preview = new Preview(this,camera_id);
        fl = (FrameLayout)findViewById(R.id.preview);
        fl.addView(preview);
     
        
        // Children added later are drawn on top, so the frame stacks the preview, then im2, then
        // im.
        im = new ImageView(this); 		
		im2 = new ImageView(this);
		fl.addView(im2);
		fl.addView(im);
        
		
		// bind a click event to button
		buttonClick =(Button)findViewById(R.id.capture_image_buttonClick);
	
    	buttonClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled until a save fails, which blocks a second capture
				// while one is in progress.
				v.setEnabled(false); 
			dialog = ProgressDialog.show(Capturecamera.this, "", "Capturing image. Please wait...", true);
            
            new TakePictureTask().execute();
			}
		});
        
    }
    
  

	public void showdialog(){
	  
	}
	
   
    
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
            Log.d(TAG, "onShutter'd");
        }
    };

    Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d(TAG, "onPictureTaken - raw");
        }
    };

    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
        	
        	Runtime.getRuntime().gc();
        	BitmapFactory.Options options=new BitmapFactory.Options();
        	// A sample size of 2 decodes at half width and height, so a 2592x1944 JPEG becomes a
        	// 1296x972 bitmap, about a quarter of the memory.
        	options.inSampleSize = 2;
        	options.inScaled=true;
        	 b=BitmapFactory.decodeByteArray(data, 0, data.length,options);
        	int w = b.getWidth(); 
            int h = b.getHeight();
           
            // Camera id 0 is rotated by 90 degrees and any other id by 270. Either way a 1296x972
            // bitmap becomes 972x1296.
            if(camera_id==0){
            	   Matrix mtx = new Matrix(); 
                   mtx.postRotate(90); 
                   
                    rotatedBMP = Bitmap.createBitmap(b, 0, 0, w, h, mtx, true); 
                 
                   
                   im2.setBackgroundDrawable(new BitmapDrawable(rotatedBMP));
            }else{
            	
            Matrix mtx = new Matrix(); 
            mtx.postRotate(270); 
              rotatedBMP = Bitmap.createBitmap(b, 0, 0, w, h, mtx, true); 
            
                im2.setBackgroundDrawable(new BitmapDrawable(rotatedBMP));
            }
            getScreen();
        	
            
        }
    };

   
	private void getScreen() {

		// The saved image is the frame layout's rendered drawing cache, not the decoded camera
		// bytes.
		fl.setDrawingCacheEnabled(true);

		Bitmap b = fl.getDrawingCache();
		FileOutputStream fos = null;

		try {

			String path = Environment.getExternalStorageDirectory().toString();

			File dir = new File(path, "/FMYStuff/media/");
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}

			// The file is named after the current time in milliseconds, so successive captures get
			// different names.
			File myPath = new File(dir, String.format("%d.jpg",System.currentTimeMillis()));
			String imagePath = myPath.getAbsolutePath();
			fos = new FileOutputStream(myPath);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();
			fos.close();

			// The media scan runs in a background task so the new file appears in gallery apps.
			// The path is also left in AppData.imgURL for the screen that opened this one.
			new RefreshGallery().execute(imagePath);
			AppData.imgURL = imagePath;

			// On the "edit" page the path is passed on through CatDetail_imgpath and EditStuff is
			// opened. Any other page value just returns to the previous screen.
			if (AppData.page.equalsIgnoreCase("edit")) {
					AppData.CatDetail_imgpath = imagePath;

				startActivity(new Intent(getApplicationContext(),
						EditStuff.class));

			} else {
				finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The file is closed, and capture may be tried again.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e1) {
			}
			buttonClick.setEnabled(true);
			AppData.ToastMessage("Image not saved", getApplicationContext());
		}
		// Reached after both the success path and the caught failure, so the dialog shown by the
		// click handler is dismissed either way.
		dialog.dismiss();
	}
	
	private class RefreshGallery extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... paths) {
			MediaScannerConnection.scanFile(Capturecamera.this,
					new String[] { paths[0] }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {

						}
					});
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
		}

	}
	

	 public String getRealPathFromURI(Uri contentUri) { 
		 // managedQuery ties the cursor to the activity's lifecycle. The method returns the DATA
		 // column of the first row, which is the file path the media store records for the uri.
		 String[] proj = { MediaStore.Images.Media.DATA };  Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		 int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
		 cursor.moveToFirst();
		 return cursor.getString(column_index);
	  }
	 
	

	 @Override
	protected void onPause() {
		 super.onPause();
		  // The release runs on a new thread so that onPause does not wait on the camera.
		  if(release_camera){
		 	 Thread thread = new Thread() {
		 		 @Override
		 		 public void run() {
		 			 preview.camera.release();   
		 		 }
		 	 };
		 	 thread.start();
		  }
		
	}
	 
	 @Override
	public void onBackPressed() {
		super.onBackPressed();
		
		release_camera = false;
		if (dialog != null) {
		dialog.dismiss();
		}
		
		 // stopPreview and then release run in that order on a worker thread, and the activity
		 // finishes without waiting for them.
		 if(preview.camera != null){
		 	 Thread thread = new Thread() {
		 		 @Override
		 		 public void run() {
		 			 preview.camera.stopPreview();
		 			 preview.camera.release();
		 		 }
		 	 };
		 	 thread.start();
		  }
		
		finish();
	}


	private class Opencamerafrom extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPostExecute(Void result) {
        	
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            		if(preview.camera != null){
                    	 Thread thread = new Thread() {
                     		 @Override
                     		 public void run() {
                     			 preview.camera.stopPreview();
                     			 preview.camera.release();
                     		 }
                     	 };
                     	 thread.start();
                      }
                        
                        
                        try {
            				Thread.sleep(3000);
            			} catch (InterruptedException e) {
            				e.printStackTrace();
            			}
            
       return null;
            
}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.capture_image_main_coaintanier));
    	System.gc();
    	// Recycles the decoded and rotated bitmaps and nulls the fields so their pixel memory can
    	// be reclaimed.
    	if(b!=null){
    		b.recycle();
        	b=null;
        	System.gc();
        	Runtime.getRuntime().gc();
    	}
    	
    	if(rotatedBMP!=null){
    		rotatedBMP.recycle();
    		rotatedBMP=null;
    		System.gc();
		}
	}
	
	private class LoadAddsGoogle extends AsyncTask<Void, Void, Void>{
		

        @Override
        protected void onPostExecute(Void result) {
        	
        }
        
        @Override
        protected Void doInBackground(Void... params) {
      	
			return null;

        }
}
	
	 /**
	  * Walks the view tree depth first, clearing each background drawable's callback and emptying
	  * each group once its children are visited, so no drawable keeps a reference back to its
	  * view.
	  */
	 private void unbindDrawables(View view)
	    {
		 if (view.getBackground() != null) {
			 view.getBackground().setCallback(null);
		 }
		 if (view instanceof ViewGroup) {
			 for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			 {
				 unbindDrawables(((ViewGroup) view).getChildAt(i));
			 }
			 ((ViewGroup) view).removeAllViews();
		 }

	    }
	 
	 
	 
	 private class TakePictureTask extends AsyncTask<Void, Void, Void>{

	        @Override
	        protected void onPostExecute(Void result) {
	        
	        	
	        }
	        
	        @Override
	        protected Void doInBackground(Void... params) {
	        	// takePicture returns at once and delivers the image later through jpegCallback.
	        	// The task then sleeps for three seconds before ending, and its onPostExecute does
	        	// nothing.
	        	preview.camera.takePicture(shutterCallback, rawCallback, jpegCallback);

	        	 try {
	 				Thread.sleep(3000);
	 			} catch (InterruptedException e) {
	 				e.printStackTrace();
	 			}
	        	
				return null;
	               
}
	    }
	 
}

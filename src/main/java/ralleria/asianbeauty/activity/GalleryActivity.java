/*
 * Shows the chosen subject's pictures as a horizontal Gallery of thumbnails, one per index up to
 * GameConfig.NUMBER_IMAGE. Any index whose star entry for TIME_MODE is zero gets a placeholder
 * image instead of its own picture. Tapping a thumbnail loads the full picture, keeps it as
 * originBitmap, and passes a copy scaled by rate to ThumbGallery as scaleBitmap. The options menu
 * later reads those two bitmaps: it sets the wallpaper from scaleBitmap, or saves originBitmap to
 * the public Pictures folder and asks the media scanner to index the file.
 */
package ralleria.asianbeauty.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {

    private Gallery gallery;
    private List<Drawable> drawables;
    private GalleryImageAdapter galImageAdapter;
    private int selectedImagePosition = 0;
    /**
     * Screen height divided by 640. For example, an 800-pixel-high screen gives 1.25, and a
     * 1280-pixel-high screen gives 2.0.
     */
    public static double rate = 1.0D;
    Bitmap originBitmap,scaleBitmap;
    int originWidth,originHeight;
    DisplayMetrics metrics = new DisplayMetrics();


    boolean firstAds = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);       
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Must be computed before setupUI, because setSelectedImage scales the picture by rate.
		rate = metrics.heightPixels / 640.0;
		
        gallery = (Gallery) findViewById(R.id.gallery);        
        getDrawablesList();
        setupUI();
        // Hides the loading dialog that AlertView shows while the gallery is being prepared.
        AlertView.cancelLoading();       
    }

    private void setupUI() {
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {            	
                selectedImagePosition = pos;               
                // The selection must change before the border update, because
                // changeBorderForSelectedImage reads getSelectedView.
                gallery.setSelection(selectedImagePosition, false);
                changeBorderForSelectedImage(selectedImagePosition);
                try {
					setSelectedImage(selectedImagePosition);
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        });

        galImageAdapter = new GalleryImageAdapter(this, drawables);
        gallery.setAdapter(galImageAdapter);            
        // When no drawable could be loaded, the initial selection, border and picture load are
        // skipped.
        if(drawables.size() > 0)	{  
        	gallery.setSelection(selectedImagePosition, false);       	
        	changeBorderForSelectedImage(selectedImagePosition);
            try {
				setSelectedImage(selectedImagePosition);
			} catch (IOException e) {
				e.printStackTrace();
			}   	
        }
    }


    /**
     * Every visible child first gets the selected_image_border background, and then the selected
     * view alone is overwritten with image_border. Reversing the order would wipe out the selected
     * view's background.
     */
    private void changeBorderForSelectedImage(int selectedItemPos) {
        int count = gallery.getChildCount();

        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) gallery.getChildAt(i);			
            imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_image_border));
            imageView.setPadding(3, 3, 3, 3);
        }

        ImageView imageView = (ImageView) gallery.getSelectedView();
        imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_border));
        imageView.setPadding(3, 3, 3, 3);
    }

    @SuppressWarnings("deprecation")
	private void getDrawablesList() {
        drawables = new ArrayList<Drawable>();
		// A failed asset open is only logged and skipped, so every later drawable moves down one
		// position in the list.
		for (int i = 0; i < GameConfig.NUMBER_IMAGE; i++) {
			try {
				InputStream is;
				// star is indexed [mode][subject][image]. A zero entry makes this thumbnail load
				// gfx/unknown.png.
				if(GameConfig.star[GameConfig.TIME_MODE][SceneSelectSubject.SUBJECT_CHOICE][i] == 0)				
					is = this.getResources().getAssets().open("gfx/unknown.png");
				else
				is = this.getResources().getAssets().open("icon1/" + "icon" + (i+1) + ".jpg");
				Drawable drawable = Drawable.createFromResourceStream(this.getResources(), new TypedValue(), is, null);
				is.close();
					
							
				drawables.add(drawable);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
    @SuppressWarnings("deprecation")
	private Bitmap setPic(InputStream is) {
    	
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
	    // Get the dimensions of the display
	    int targetW = metrics.widthPixels;
	    int targetH = metrics.heightPixels;

	    // Get the dimensions of the bitmap
	    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	    // Decoding bounds only fills in outWidth and outHeight without allocating any pixels.
	    bmOptions.inJustDecodeBounds = true;
	    BitmapFactory.decodeStream(is,new Rect(-1, -1, -1, 0), bmOptions);
	    int photoW = bmOptions.outWidth;
	    int photoH = bmOptions.outHeight;

	    // Determine how much to scale down the image
	    int scaleFactor = Math.min(photoW/targetW, photoH/targetH); 
	 
	    // Decode the image file into a Bitmap sized to fill the view
	    bmOptions.inJustDecodeBounds = false;
	    // scaleFactor is the smaller of the two integer ratios. For example, a 2000x3000 picture
	    // on a 480x800 screen gives min(4, 3) = 3.
	    bmOptions.inSampleSize = scaleFactor;
	    bmOptions.inPurgeable = true;	   
	    return  BitmapFactory.decodeStream(is,new Rect(-1, -1, -1, 0), bmOptions);
	}

    /**
     * Picks the full picture by subject and position, both 1-based in the path: subject 0 at
     * position 4 gives topictime1/play5.jpg. A zero star entry gives the placeholder instead.
     */
    private void setSelectedImage(int selectedImagePosition) throws IOException {
    	Bitmap bitmap;
    	InputStream is;
    	if(GameConfig.star[GameConfig.TIME_MODE][SceneSelectSubject.SUBJECT_CHOICE][selectedImagePosition] == 0)	
    		is = getAssets().open("gfx/unknown.png");
    	else
    	{
    		String folder = "topictime" + (SceneSelectSubject.SUBJECT_CHOICE+1);
			is = getAssets().open(folder + "/play" + (selectedImagePosition + 1) + ".jpg");
    	}
    	bitmap = BitmapFactory.decodeStream(is);
    	is.close();
		originBitmap = bitmap;
		// Both sides are multiplied by rate. For example, a 480x640 picture at rate 1.25 becomes
		// 600x800.
		scaleBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * rate), (int) (bitmap.getHeight() * rate), true);
		ThumbGallery thumbGallery = (ThumbGallery) findViewById(R.id.selected_imageview);	
		// The screen size is passed along with the bitmap so ThumbGallery can fit the picture to
		// the display.
		thumbGallery.setBitmap(scaleBitmap,metrics.widthPixels,metrics.heightPixels);
    }
    
    /**
     * Broadcasts the new file so that media apps can index it.
     */
    private void startMediaScanner(String addedPicture) {    	
    	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
    		    Uri.parse("file://" + addedPicture)));
	}
    
    /**
     * Writes the bitmap as JPEG at quality 100 into Pictures/<app_name>/finalName, creating the
     * folder if needed, and returns the file's absolute path. An IOException is rethrown as
     * IllegalStateException, which the caller catches.
     */
    private String saveToSDCard(Bitmap resourceImage, String finalName) {    	
    	
    	StringBuffer createdFile = new StringBuffer();
    	String extStorageDirectory = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).toString() +"/"+ getResources().getString(R.string.app_name);
    	
    	File directory = new File(extStorageDirectory);
		directory.mkdirs();
		
    	File externalStorageFile = new File(extStorageDirectory, finalName);
    					
		// The whole image is compressed into memory before the file is opened, so a compression
		// step never leaves a half-open stream.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		resourceImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		byte[] data = bytes.toByteArray();
		
		try {
			externalStorageFile.createNewFile();
			OutputStream fileOutputStream = new FileOutputStream(externalStorageFile);
			try {
				fileOutputStream.write(data);
				fileOutputStream.flush();
			} finally {
				// Closing in finally releases the file even if the write fails.
				fileOutputStream.close();
			}
			createdFile.append(externalStorageFile.getAbsolutePath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
				
		return createdFile.toString();
	}

	/**
	 * Item 1 sets the wallpaper; every other item, which here can only be item 2 from
	 * onCreateOptionsMenu, saves the picture.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 1)	{        	
        	// Does nothing until a picture has been loaded.
        	if(scaleBitmap != null)	{
        		WallpaperManager wallM = WallpaperManager.getInstance(this);
        		try {
        			wallM.setBitmap(scaleBitmap);
        			Toast.makeText(this, this.getString(R.string.setWallPaperSuccess), 500).show();
        		} catch (IOException e) {        			
        			Toast.makeText(this, this.getString(R.string.setWallPaperFail), 500).show();
        		}
        	}
        }
        else	{
        	String nameFile = ""; 
        	String folder = "topictime" + (SceneSelectSubject.SUBJECT_CHOICE+1);						        	
 			// The saved name mirrors the asset path, for example topictime2_play7.jpg.
 			if(GameConfig.star[GameConfig.TIME_MODE][SceneSelectSubject.SUBJECT_CHOICE][selectedImagePosition] == 0)				
 					nameFile = "unknown.png"; 			
 			else	
 				nameFile = folder+ "_"+"play" + (selectedImagePosition + 1) + ".jpg";
 			        	
        	try	{        		
        		// The unscaled original is saved, not the rate-scaled copy used for the wallpaper.
        		String newPicture = saveToSDCard(originBitmap, nameFile);	
        		startMediaScanner(newPicture);
        		Toast.makeText(this, this.getString(R.string.saveSDsuccess), 500).show();
        	} catch (Exception e)	{        		
    			Toast.makeText(this, this.getString(R.string.saveSDFail), 500).show();    			
    		}
        }
        return true;
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 1, getString(R.string.setWallPaper));
        menu.add(0, 2, 1, getString(R.string.saveSDCard));
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// On Back, an interstitial is shown if one has loaded; otherwise the slide sound plays.
		// The activity finishes in both cases, and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {		
			if(MainActivity.receiveAd)	{
				MainActivity.activeAd();
				finish();
			}
			else	{
				SceneMainMenu.playSlideSound(0.5F);
				finish();			
			}
			flag = true;
		}		
		// Keys other than Back go to the default handling.
		return flag ? flag : super.onKeyDown(keyCode, event);
	}

}

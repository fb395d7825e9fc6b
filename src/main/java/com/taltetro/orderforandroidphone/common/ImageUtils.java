/*
 * Image and small helper routines: batch thumbnail generation from the application's image
 * directory, asset and file copying, unit conversion, lenient number parsing and tab-field
 * splitting. compressSmallImages and compressDishImages walk app.imageDir and hand each full-size
 * .jpg to compressImage. compressImage picks a target size from app.pageSize and the screen,
 * decodes with a factor from calculateSampleSize, scales through BitmapUtil and writes a JPEG with
 * a "small" prefix next to the source. splitTabFields and the parse helpers serve the order
 * dialogs when they read server replies and user input.
 */
package com.taltetro.orderforandroidphone.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import com.taltetro.orderforandroidphone.ExtApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

	/**
	 * Thumbnails every full-size .jpg in app.imageDir. Names starting with "small" are skipped, so
	 * earlier outputs are never compressed again. Each output lands in the same directory as
	 * "small" plus the source name, e.g. a.jpg becomes smalla.jpg. The first failure aborts with
	 * an exception naming the source path, and thumbnails already written stay.
	 */
	public static int compressSmallImages(Activity activity) throws Exception {
    	ExtApplication app = (ExtApplication)activity.getApplicationContext();
    	File file = new File(app.imageDir);
    	String[] fileList = file.list();
    	for (int i=0 ; i<=fileList.length-1 ; i++) {
    		if (fileList[i].startsWith("small")) {
    			continue;
    		}
    		if (!fileList[i].endsWith(".jpg")) {
    			continue;
    		}
    		try {
        		// An existing small file is overwritten, since FileOutputStream truncates its
        		// target.
        		compressImage(app, app.imageDir+"/"+fileList[i], app.imageDir+"/small"+fileList[i]);
    		} catch (Exception ex) {
    			throw new Exception(app.imageDir+"/"+fileList[i]+"压缩小图失败");
    		}
    	}
    	return 0;
    }
	
	/**
	 * Runs the same pass as compressSmallImages, with the same skip rules, output names and stop
	 * on the first failure.
	 */
	public static int compressDishImages(Activity activity) throws Exception {
    	ExtApplication app = (ExtApplication)activity.getApplicationContext();
    	File file = new File(app.imageDir);
    	String[] fileList = file.list();
    	for (int i=0 ; i<=fileList.length-1 ; i++) {
    		if (fileList[i].startsWith("small")) {
    			continue;
    		}
    		if (!fileList[i].endsWith(".jpg")) {
    			continue;
    		}
    		try {
    			compressImage(app, app.imageDir+"/"+fileList[i], app.imageDir+"/small"+fileList[i]);
    		} catch (Exception ex) {
    			throw new Exception(app.imageDir+"/"+fileList[i]+"压缩小图失败");
    		}
    	}
    	return 0;
    }
	
	  public static int dipToPx(Context context, float dp) {
		    // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 +
		    // 0.5 = 5 px.
		    return (int)(0.5F + dp * context.getResources().getDisplayMetrics().density);
		  }
	 
	  /**
	   * Expects outWidth and outHeight already filled by a bounds-only decode. Sampling by n
	   * divides each side by n, so the bound is the square root of the area ratio, rounded up.
	   * Example: a 4000x3000 image with a budget of 1280x800 = 1,024,000 gives sqrt(11.72) = 3.42,
	   * which becomes 4.
	   */
	  private static int calculateSampleSize(BitmapFactory.Options options, int size) {
	        double w = options.outWidth;
	        double h = options.outHeight;

	        // A size of -1 means no budget and gives 1. An image under budget also gives 1, and a
	        // failed bounds decode with sizes 0 gives 0, which the rounding below still turns into
	        // 1.
	        int lower_bound = (size == -1) ? 1 : (int)Math.ceil(Math.sqrt(w * h / size));
	        int upper_bound = 128;

	        if (upper_bound >= lower_bound && size == -1) {
	            lower_bound = 1;
	        }

	        // round up to a power of two up to 8, otherwise to a multiple of 8
	        int initialSize = lower_bound;
	        if (initialSize <= 8) {
	        	int roundedSize = 1;
	        	// Doubling from 1: a bound of 3 ends at 4 and a bound of 5 ends at 8.
	        	while (roundedSize < initialSize) {
	        		roundedSize <<= 1;
	        	}
	        	return roundedSize;
	        } else {
	        	// E.g. a bound of 10 becomes (10 + 7) / 8 * 8 = 16, while 16 stays 16.
	        	return (initialSize + 7) / 8 * 8;
	        }
	    }
	    
	  /**
	   * Streams an asset to toPath in 512-byte chunks, overwriting the destination. A read or
	   * write failure is logged and rethrown, and the finally block closes whichever streams were
	   * opened.
	   */
	  public static void copyAssetFile(Context context, String fromAssetPath, String toPath) throws IOException {
		    
			InputStream myInput = null;
		    FileOutputStream myOutput = null;
		    int length;
		    try {
		      myInput = context.getAssets().open(fromAssetPath);
		      byte[] buffer = new byte[512];
		      myOutput = new FileOutputStream(toPath);
		      while ((length = myInput.read(buffer)) != -1){ 
		        myOutput.write(buffer, 0, length); 
		      }
		    } catch (IOException e) {
		      Log.v("ERROR", "copyAssetFile", e);
		      throw e;
		    } finally {
		      if (myOutput != null)
		        myOutput.close();
		      if (myInput != null)
		        myInput.close();
		    } 
	  }
	  
	/**
	 * The target size depends on app.pageSize (9 or 4, anything else gets 256x192) and on the
	 * screen. E.g. pageSize 4 on a 1200x800 screen falls in the middle width band and, because its
	 * height exceeds 600, gets 480x320.
	 */
	public static void compressImage(ExtApplication app, String oldPath, String newPath) throws IOException {
		int w, h;
		DisplayMetrics dm = app.displayMetrics;
		if (app.pageSize == 9) {
			if (dm.widthPixels < 1024) {
				w = 100; h = 70;
			} else if (dm.widthPixels < 1280) {
				if (dm.heightPixels > 600) {
					w = 256; h = 192;
				} else {
					w = 256; h = 150;
				}
			} else {
				w = 320; h = 200;
			}
		} else if (app.pageSize == 4) {
			if (dm.widthPixels < 1024) {
				w = 256; h = 150;
			} else if (dm.widthPixels < 1280) {
				if (dm.heightPixels > 600) {
					w = 480; h = 320;
				} else {
					w = 320; h = 240;
				}
			} else {
				w = 640; h = 480;
			}
		} else {
			w = 256;
			h = 192;
		}

    	// The first decode reads bounds only, filling outWidth and outHeight without allocating
    	// pixels, so the sample size is known before the full decode.
    	BitmapFactory.Options o = new BitmapFactory.Options();
    	o.inJustDecodeBounds = true;
    	BitmapFactory.decodeFile(oldPath, o);
    	// The budget is one screen's pixel count, so large photos are subsampled before being
    	// scaled down to w by h.
    	o.inSampleSize = calculateSampleSize(o, dm.widthPixels*dm.heightPixels);
    	// Must be reset, or the second decode would again return no bitmap.
    	o.inJustDecodeBounds = false;
		try{  
			Bitmap bitmap = BitmapFactory.decodeFile(oldPath, o);
			FileOutputStream fos = new FileOutputStream(newPath);
			Bitmap newBitmap = BitmapUtil.scaleBitmap(bitmap, w, h);   
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);   
			fos.close();
			bitmap.recycle();
			newBitmap.recycle();
		}catch(FileNotFoundException ex){
			Log.v("找不到文件", ex.getMessage());
			throw ex;
		} catch(IOException ex){
			Log.v("保存图片异常", ex.getMessage());
			throw ex;
		} catch(OutOfMemoryError ex){
			Log.v("内存溢出", ex.getMessage());
			throw ex;
		}

	}
	  
	/**
	 * Copies fromDir/filename into toDir under the same name, creating toDir with mkdir (one
	 * level) if it is absent. An existing destination file is left untouched. An IOException
	 * escapes unchecked through rethrowUnchecked, although the method declares none.
	 */
	public static void copyFile(String fromDir, String filename, String toDir) {
		  try {
			byte[] buffer = new byte[512];
			int nLength =0;
			FileInputStream in = null;
			FileOutputStream out = null;

			try {
				in = new FileInputStream(fromDir+"/"+filename);
				File dir = new File(toDir);
				if (!dir.exists())
					dir.mkdir();
				File file = new File(toDir+"/"+filename);
				if (!file.exists()) {
					out =new FileOutputStream(toDir+"/"+filename);
					while((nLength = in.read(buffer)) != -1) {
						out.write(buffer, 0, nLength);
					}
					in.close();
					out.close();
				} else {
					in.close();
				}
			} catch(IOException ex) {
				throw ex;
			}
		  } catch (Exception ex) {
			  throw rethrowUnchecked(ex);
		  }
	}

	/**
	 * Returns 0 for null, empty or unparsable input, so a typed "0" and "abc" give the same
	 * result.
	 */
	public final static float parseFloatSafe(String sNumber) {
		float result = 0;
		if (sNumber != null && !sNumber.equals("")) {
			try {
				result = Float.parseFloat(sNumber);
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * Same contract for ints: "12" gives 12, while "1.5" or a value outside int range gives 0.
	 */
	public final static int parseIntSafe(String sNumber) {
		int result = 0;
		if (sNumber != null && !sNumber.equals("")) {
			try {
				result = Integer.parseInt(sNumber);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Like dipToPx but uses scaledDensity, which also follows the user's font-size setting.
	 */
	public static int spToPx(Context context, float sp) {
	    return (int)(0.5F + sp * context.getResources().getDisplayMetrics().scaledDensity);
	}
	/**
	 * String.split drops trailing empty fields, so a sentinel field is appended and then cut off.
	 * "07\tY\t" becomes "07\tY\t\tEnd", splits into four fields, and "07", "Y" and "" are
	 * returned. lineStr must not be null.
	 */
	public final static String[] splitTabFields(String lineStr)
	{
		lineStr=lineStr+"\tEnd";
		String[] fields = lineStr.split("\t");
	    String[]withoutEnd= new String[fields.length-1];
	    System.arraycopy(fields, 0, withoutEnd, 0, fields.length-1);
		return  withoutEnd;
	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is unchecked under erasure, so the original throwable is thrown as is. The
		// RuntimeException return type lets callers write throw rethrowUnchecked(ex) as a
		// terminating statement.
		throw (T) thrown;
	}

}

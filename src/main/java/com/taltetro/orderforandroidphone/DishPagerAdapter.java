/*
 * Splits a list of dish maps into ViewPager pages of a fixed cell count, inflating each page anew
 * in instantiateItem as a nine-cell layout when the page size is 9 or a four-cell layout when it
 * is 4. Each cell gets the dish's small image from the app's image folder, a name-price-unit
 * label, a badge with the quantity already ordered at the current table, and the VIP price query
 * result, all looked up through OrderDatabase. setup must run before the pager asks for pages;
 * until then getCount is 0. Pages are keyed by their own view and torn down by removing that view.
 */
package com.taltetro.orderforandroidphone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.taltetro.orderforandroidphone.common.BorderImageView;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class DishPagerAdapter extends PagerAdapter{

	/**
	 * Filled by setup; the application object supplies the image folder and the current table
	 * number.
	 */
	private OrderMainActivity activity = null ;

	private ExtApplication app = null ;
	private ArrayList<HashMap<String, Object>> dishes = null ;
	
	/**
	 * Cells per page; instantiateItem lays out only 9 or 4.
	 */
	private int pageSize = 4 ;
	
    /**
     * Keeps the caller's list rather than a copy; call this before the pager first asks for pages.
     */
    public void setup(OrderMainActivity activity, ArrayList<HashMap<String, Object>> dishes, int pageSize){
    	this.activity = activity ;
    	this.app = (ExtApplication) activity.getApplicationContext();
    	
    	this.dishes = dishes ;
    	this.pageSize = pageSize ;

    }
	/*
	*用于从容器撤销不需要的项目
	*/
	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) object);
	}
	

	@Override
	public int getCount() {
		
		if (dishes == null) {
			return 0 ;
		}
		
		// Float division lets a partial last page count: 10 dishes at 4 per page give 2.5, which
		// rounds up to 3 pages.
		float count = dishes.size() ;
		
		return (int) Math.ceil(count / this.pageSize) ;
	}
	
	@Override
	public int getItemPosition(Object object){
		// POSITION_NONE marks every page as gone, so notifyDataSetChanged destroys and rebuilds
		// them all with fresh counts and prices instead of keeping stale pages.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View pageView = null ;
		
		if (this.pageSize == 9) {
			pageView = activity.getLayoutInflater().inflate(R.layout.ordermainscreen_smallview6, null) ;
			
			// Index of the page's first dish in the whole list; page 1 of a 9-cell page covers
			// dishes 9 to 17.
			int firstItem = position * this.pageSize ;
			
			Log.v("instantiateItem", "菜品记录数:" + String.valueOf(this.dishes.size()) + " " + "startIndex:" + String.valueOf(firstItem)) ; 
			
			BorderImageView infoView ;
			
			// Cell i maps in order onto ids infoView11, 12, 13, 21, 22, 23, 31, 32 and 33.
			for (int i = 0; i < this.pageSize; i++) {
				if (i == 0){
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView11);
				}
				else if (i == 1) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView12);
				}
				else if (i == 2) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView13);
				}
				else if (i == 3) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView21);
				}
				else if (i == 4) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView22);
				}
				else if (i == 5) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView23);
				}
				else if (i == 6) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView31);
				}
				else if (i == 7) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView32);
				}
				else if (i == 8) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView33);
				}
				else {
					infoView = null ;
				}
				
				// Cells past the list end keep their place in the layout, get hideLabel and no
				// dish data; with 10 dishes at 9 per page, page 1 shows dish 9 in cell 0 and hides
				// cells 1 to 8.
				if (firstItem >= this.dishes.size()) {
					infoView.hideLabel();		
				}
				else {
					HashMap<String, Object> dishImageMap = this.dishes.get(firstItem) ;
					
					infoView.activity = this.activity ;
					// The tag holds the dish's index in the whole list, not its index within the
					// page.
					infoView.setTag(firstItem);

					// The image file is "small" plus the trimmed dish number plus ".jpg" in the
					// app's image folder; a missing file falls back to the default image in the
					// same folder.
					String fileName = "small" + dishImageMap.get("dishNo").toString().trim() + ".jpg";
					
					File attachImage = new File(this.app.imageDir, fileName);
					if (attachImage.exists()) {
						FileInputStream fis = null ;
						
						try {
							fis = new FileInputStream(attachImage);
							// On a freshly opened file stream, available() gives the bytes left,
							// which is the file length; that value sizes the decoder's scratch
							// buffer.
							int size = fis.available();
							infoView.setImageBitmap(loadBitmap(fis, size));
						} catch (FileNotFoundException e) {
							Log.d("文件不存在", e.getMessage());
						} catch (IOException e) {
							Log.d("获取文件大小失败", e.getMessage());
						} finally {
							// The stream is closed only after decoding has finished, since
							// loadBitmap reads through its file descriptor.
							try {
								if (fis != null) {
									fis.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					else {
						infoView.setImageURI(Uri.parse(this.app.imageDir + "/"
								+ "smalldefaultdishimage.jpg"));
					}
					
					// Any exception while finding or formatting the price, such as a missing map
					// key or price text that will not parse, leaves the label blank instead of
					// breaking the page.
					try
					{
						infoView.setTextSizeAndMargin(this.app.getResources()
							.getDimensionPixelSize(R.dimen.textSize_t9),
								this.app.getResources()
							.getDimensionPixelSize(R.dimen.textSpace_t9));
						
						infoView.setMemberTextSize(this.app.getResources()
							.getDimensionPixelSize(R.dimen.VIPprice_textpace_t9));		

						// A positive timed price is shown with the spec flag on; otherwise the
						// table's price type 1, 2 or 3 picks salePrice1, 2 or 3, and any other
						// type leaves the price at 0.
						float unitPriceSpec = OrderDatabase.getTimedSalePrice(dishImageMap.get("dishNo").toString().trim(),
								dishImageMap.get("dishSpec").toString().trim(),this.app.tableNo);
						
						float unitPrice = 0 ;;
						
						int pricetype = OrderDatabase.getTablePriceType(this.app.tableNo);
						if (pricetype == 1)
						{
							unitPrice = Float.parseFloat(dishImageMap.get("salePrice1").toString());
						}
						else if (pricetype == 2)
						{
							unitPrice = Float.parseFloat(dishImageMap.get("salePrice2").toString());
						}
						else if (pricetype == 3)
						{
							unitPrice = Float.parseFloat(dishImageMap.get("salePrice3").toString());							
						}

						if (unitPriceSpec > 0)
						{
							infoView.setShowSpecFlag(true);
						}
						else
						{
							unitPriceSpec = unitPrice ;
							infoView.setShowSpecFlag(false);
						}
							
						// The label is the dish name, a space, "￥", the price, "/" and the unit
						// name; a price of 18.0 prints "18" and 18.5 prints "18.50".
						if (unitPriceSpec == (int) unitPriceSpec)
						{
					      infoView.setLabel(String.format("%s %s%d%s%s"
								, dishImageMap.get("dishName").toString().trim()
								, "￥"
								, (int) unitPriceSpec
								, "/"
								, dishImageMap.get("unitName").toString().trim()));
						}
						else
						{
						  infoView.setLabel(String.format("%s %s%.2f%s%s"
								, dishImageMap.get("dishName").toString().trim()
								, "￥"
								, unitPriceSpec
								, "/"
								, dishImageMap.get("unitName").toString().trim()));
						}
					}
					catch(Exception e)
					{
						infoView.setLabel("");
					}
					
					float dishCount = OrderDatabase.sumSeatDishQnty(this.app.tableNo,
							dishImageMap.get("dishNo").toString().trim());
					// The badge is set only for a nonzero count; each page is inflated fresh, so
					// no old badge is left on a cell.
					if (dishCount != 0)
					{
						infoView.setBadgeCount(dishCount);
					}
					
					float recordcount = OrderDatabase.queryVipPrice(dishImageMap.get("dishNo").toString().trim(),dishImageMap.get("dishSpec").toString().trim());
					
					infoView.setMemberLevel(recordcount);
				}
				// Advances for hidden cells too, keeping each cell on its own dish index.
				firstItem++ ;
			}
		} else if (this.pageSize == 4){
			// The four-cell page runs the same per-cell steps as the nine-cell page, with four
			// cell ids and its own text sizes.
			pageView = activity.getLayoutInflater().inflate(R.layout.ordermainscreen_smallview4, null) ;
			
			int firstItem = position * this.pageSize ;
			
			BorderImageView infoView ;
			
			// This loop counts 1 to 4, unlike the 0-based loop above; the ids still go in order
			// 11, 12, 21, 22.
			for (int i = 1; i <= this.pageSize; i++) {
				if (i == 1){
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView11);
				}
				else if (i == 2) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView12);
				}
				else if (i == 3) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView21);
				}
				else if (i == 4) {
					infoView = (BorderImageView) pageView.findViewById(R.id.infoView22);
				}
				else {
					infoView = null ;
				}
				
				if (firstItem >= this.dishes.size()) {
					infoView.hideLabel();		
				}
				else {
					HashMap<String, Object> dishImageMap = this.dishes.get(firstItem) ;
					
					infoView.activity = this.activity ;
					infoView.setTag(firstItem);

					String fileName = "small" + dishImageMap.get("dishNo").toString().trim() + ".jpg";
					
					File attachImage = new File(this.app.imageDir, fileName);
					if (attachImage.exists()) {
						FileInputStream fis = null ;
						
						try {
							fis = new FileInputStream(attachImage);
							int size = fis.available();
							infoView.setImageBitmap(loadBitmap(fis, size));
						} catch (FileNotFoundException e) {
							Log.d("文件不存在", e.getMessage());
						} catch (IOException e) {
							Log.d("获取文件大小失败", e.getMessage());
						} finally {
							try {
								if (fis != null) {
									fis.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					else {
						infoView.setImageURI(Uri.parse(this.app.imageDir + "/"
								+ "smalldefaultdishimage.jpg"));
					}
					
					try
					{
						infoView.setTextSizeAndMargin(this.app.getResources()
							.getDimensionPixelSize(R.dimen.textSize_t4),
								this.app.getResources()
							.getDimensionPixelSize(R.dimen.textpace_t4));	
						
						infoView.setMemberTextSize(this.app.getResources()
							.getDimensionPixelSize(R.dimen.VIPprice_textpace_t4));							

						float unitPriceSpec = OrderDatabase.getTimedSalePrice(dishImageMap.get("dishNo").toString().trim(),
								dishImageMap.get("dishSpec").toString().trim(),this.app.tableNo);
						
						float unitPrice = 0 ;;
						
						int pricetype = OrderDatabase.getTablePriceType(this.app.tableNo);
						if (pricetype == 1)
						{
							unitPrice = Float.parseFloat(dishImageMap.get("salePrice1").toString());
						}
						else if (pricetype == 2)
						{
							unitPrice = Float.parseFloat(dishImageMap.get("salePrice2").toString());
						}
						else if (pricetype == 3)
						{
							unitPrice = Float.parseFloat(dishImageMap.get("salePrice3").toString());							
						}

						if (unitPriceSpec > 0)
						{
							infoView.setShowSpecFlag(true);
						}
						else
						{
							unitPriceSpec = unitPrice ;
							infoView.setShowSpecFlag(false);
						}
							
						if (unitPriceSpec == (int) unitPriceSpec)
						{
							infoView.setLabel(String.format("%s %s%d%s%s"
								, dishImageMap.get("dishName").toString().trim()
								, "￥"
								, (int) unitPriceSpec
								, "/"
								, dishImageMap.get("unitName").toString().trim()));
						}
						else
						{
							infoView.setLabel(String.format("%s %s%.2f%s%s"
								, dishImageMap.get("dishName").toString().trim()
								, "￥"
								, unitPriceSpec
								, "/"
								, dishImageMap.get("unitName").toString().trim()));
						}
					}
					catch(Exception e)
					{
						infoView.setLabel("");
					}
					
					float dishCount = OrderDatabase.sumSeatDishQnty(this.app.tableNo,
							dishImageMap.get("dishNo").toString().trim());
					if (dishCount != 0)
					{
						infoView.setBadgeCount(dishCount);
					}

					float recordcount = OrderDatabase.queryVipPrice(dishImageMap.get("dishNo").toString().trim(),dishImageMap.get("dishSpec").toString().trim());
					
					infoView.setMemberLevel(recordcount);
				}
				firstItem++ ;
			}
		}

		((ViewPager) container).addView(pageView,0);
		
		return pageView;
	}
	
	/**
	 * Decodes straight from the stream's file descriptor and leaves the stream open for the
	 * caller; returns null when the descriptor cannot be read or the data cannot be decoded.
	 */
	private static Bitmap loadBitmap(FileInputStream fis, int length) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inDither = false;
		// These let the decoder mark the pixel memory purgeable and keep a reference to the input
		// so it can decode again.
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[length];

		try {
			bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		if (view == (View) object) {
			return true;
		} else {
			return false;
		}
	}

}

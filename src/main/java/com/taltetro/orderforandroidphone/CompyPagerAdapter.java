/*
 * Pager adapter that lists the companyintro subfolder of the app's image directory once, at
 * construction, and sorts the names. It then inflates one image page per file on demand. getCount
 * is zero when the folder is missing or cannot be listed, and POSITION_NONE makes the pager
 * rebuild every page on notifyDataSetChanged.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;

public class CompyPagerAdapter extends PagerAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ExtApplication app;
	private String[] imageNames;
	private File imageDir;
	public Callback pageListener;

	public CompyPagerAdapter(Context context)  {
		this.context = context;
		app = (ExtApplication)this.context.getApplicationContext();
		inflater = LayoutInflater.from(this.context);
		imageDir = new File(app.imageDir + "/companyintro");
		// File.list returns null when the folder is missing or unreadable. This check and the one
		// in getCount treat that case as an empty set.
		imageNames = imageDir.list();
		if (imageNames != null)
			Arrays.sort(imageNames);// 对图像顺序排序，以图像文件排列
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageDir.exists() && imageNames != null ? imageNames.length : 0;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		final View currentView = inflater.inflate(R.layout.paper_company_intro,null);

		ImageView img = (ImageView) currentView.findViewById(R.id.imageView1);
		
		// Guards against a position past the listed names. If a file was deleted after listing,
		// its image stays empty but the page is still added and clickable.
		if (imageNames.length > position) {
		String imageName = imageNames[position];

			if (new File(imageDir, imageName).exists()) {
			String uriName = app.imageDir + "/companyintro/" + imageName;
			
			Uri uri = Uri.parse(uriName);
			img.setImageURI(uri);
			
		}
		}
		
		img.setOnClickListener(new CompyImageClickListener(this));

		((ViewPager) container).addView(currentView);

		return currentView;
	}

	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == ((View) arg1);
	}

}

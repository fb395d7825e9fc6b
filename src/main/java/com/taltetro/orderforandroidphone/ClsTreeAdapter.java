/*
 * Adapts a two-level category list for a ListView in which at most one main category is open at a
 * time. The display list is the main list with the open item's subClsList rows inserted right
 * after it, so getCount, getItem and getView each map a display position into one of three ranges:
 * at or above the open item, its children, or below them shifted back by the child count. The
 * caller changes expansion only through expandItem and collapseAll and must then call
 * notifyDataSetChanged. Main rows show a fixed icon for the three special codes or the small image
 * of their first dish.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.extImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ClsTreeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<HashMap<String,Object>> clsList;
	private ExtApplication app;
	/**
	 * Display position drawn in the selection color; the caller sets it, and the adapter does not
	 * shift it when rows open or close.
	 */
	private int selectedPosition = 0;
	
	private boolean expanded = false;
	/**
	 * expandedIndex is the main-list index of the open item, and expandedChildCount the number of
	 * child rows shown after it; both count only while expanded is true.
	 */
	private int expandedIndex = -1;
	private int expandedChildCount = 0;
	
	/**
	 * Takes the display position of a main row. If an item is already open and the tap lies below
	 * it, that item's children come before the tap and are subtracted: with the open item at 1 and
	 * 3 children, tapping display row 6 gives main index 3. Taps at or above the open item already
	 * equal main indices.
	 */
	public void expandItem(int index){
		if(expanded == true && index > expandedIndex)
			expandedIndex = index - expandedChildCount;
		else
			expandedIndex = index;
		
		// The chosen item must carry a subClsList; its size decides how many rows getCount adds.
		ArrayList<HashMap<String,Object>> subClsList = (ArrayList<HashMap<String, Object>>) clsList.get(expandedIndex).get("subClsList");
		expanded = true;
		expandedChildCount = subClsList.size();
	}
	
	public boolean isExpanded(){
		return expanded;
	}
	
	public int getExpandedIndex(){
		return expandedIndex;
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	public void collapseAll(){
		expanded = false;
		// Leaves expandedIndex at 0 rather than -1; the expanded flag alone tells the other
		// methods that no child rows exist.
		expandedIndex = 0;
		expandedChildCount = 0;
	}
	
	/**
	 * clsList is held by reference, and the context's application object must be an
	 * ExtApplication.
	 */
	public ClsTreeAdapter(Context context, List<HashMap<String,Object>> clsList) {
		super();
		expanded = false;
		expandedIndex = 0;
		app = (ExtApplication)context.getApplicationContext();
		this.inflater = LayoutInflater.from(context);
		this.clsList = clsList;
	}
	
	public final int getCount() {
		if(clsList == null)
			return 0;
		
		// Example: 5 main items with one open holding 3 children gives 8 rows; a null list gives
		// 0.
		return expanded ? clsList.size() + expandedChildCount : clsList.size();
	}
	
	public final Object getItem(int position) {
		Object result;
		
		// With expandedIndex 1 and 3 children, positions 0-1 are main items 0-1, positions 2-4 are
		// children 0-2 and position 5 is main item 2.
		if(expanded == false || (expanded && position <= expandedIndex))
			result = clsList.get(position); // 未展开，或展开的主分类项之上项（按原始位置取值）
		else if(position > expandedIndex && position <= expandedIndex + expandedChildCount){
			ArrayList<HashMap<String,Object>> subClsList = (ArrayList<HashMap<String,Object>>)clsList.get(expandedIndex).get("subClsList");
			result = subClsList.get(position - expandedIndex - 1); // 展开子项（按展开子项取值）
		}else
			result = clsList.get(position - expandedChildCount); // 展开的主分类项之下项（按展开子项调整后取值）

		return result;
	}
	
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * Rows are recycled, so the left padding and arrow margin are reset to main-row values before
	 * the branch, and only child rows change them.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		Log.v("TAG", "OrderMainClsListViewAdapter.getView position:" + position + " indexOfExpanded:" + expandedIndex + " isExpanded:" + expanded);
		ClsTreeViewHolder holder;
		if (null == convertView) {
			holder = new ClsTreeViewHolder();
			convertView = inflater.inflate(R.layout.entry_dish_topcls, null);
			holder.treeLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutEntryClsTree);
			holder.image = (extImageView) convertView.findViewById(R.id.clsListViewDishEivImage);
			holder.nameText = (TextView) convertView.findViewById(R.id.clsListViewTvClsName);
			holder.arrowText = (TextView) convertView.findViewById(R.id.clsListViewTvArrow);
			holder.line = (LinearLayout) convertView.findViewById(R.id.linearLayoutClsLine);
			convertView.setTag(holder);
		} else {
			holder = (ClsTreeViewHolder) convertView.getTag();
		}
		
		// On these exact screen sizes the row layout height is set to 70 pixels through its
		// existing layout params.
		if ((app.displayMetrics.widthPixels == 1024 && app.displayMetrics.heightPixels == 768) || app.displayMetrics.widthPixels == 1280 || (app.displayMetrics.widthPixels == 1024 && app.displayMetrics.heightPixels == 720)) {
			ViewGroup.LayoutParams tempParams;
			tempParams = holder.treeLayout.getLayoutParams(); 
			tempParams.height = 70;
		}
		 
		if(selectedPosition == position)
			convertView.setBackgroundColor(app.getResources().getColor(R.color.color_listview_selection));
		else
			convertView.setBackgroundColor(app.getResources().getColor(R.color.color_listview_background));
		
		// The end line shows only under the last display row, which moves as children are added or
		// removed.
		if(position == getCount() - 1)// 主分类列表的最后一项，显示结束线
			holder.line.setVisibility(View.VISIBLE);
		else
			holder.line.setVisibility(View.INVISIBLE);
		
		holder.treeLayout.setPadding(ImageUtils.dipToPx(app, 2), 0, 0, 0);
		//list项目右边的箭头
		LinearLayout.LayoutParams arrowLayoutParams = (LinearLayout.LayoutParams) holder.arrowText.getLayoutParams();
		arrowLayoutParams.leftMargin = ImageUtils.dipToPx(app, 10);
		
		// Same three position ranges as getItem.
		if(expanded == false || (expanded && position <= expandedIndex)){
			holder.nameText.setText(clsList.get(position).get("clsName").toString());  
			
			// 主分类项目
			String clsNo = clsList.get(position).get("clsNo").toString();
			// The three special codes get a fixed icon instead of a dish image.
			if(clsNo.equalsIgnoreCase("[^^]")){
				holder.image.setVisibility(View.VISIBLE);
				
				// 特价菜，固定图片
				holder.image.setImageDrawable(app.getResources().getDrawable(R.drawable.spec));
			}else if(clsNo.equalsIgnoreCase("[**]")){
				holder.image.setVisibility(View.VISIBLE);
				
				// 热销，固定图片
				holder.image.setImageDrawable(app.getResources().getDrawable(R.drawable.hot));
			}else if(clsNo.equalsIgnoreCase("[--]")){
				holder.image.setVisibility(View.VISIBLE);
				
				// 推荐，固定图片
				holder.image.setImageDrawable(app.getResources().getDrawable(R.drawable.recomm));
			}else{
				ArrayList<HashMap<String,Object>> dishsList = (ArrayList<HashMap<String,Object>>) clsList.get(position).get("dishsList");
				Uri uri;
				
				// orderShowWay 2 shows a fixed text-list icon instead of a dish photo.
				if(app.orderShowWay == 2){ 
					holder.image.setVisibility(View.VISIBLE); 
					
					Drawable drawable = app.getResources().getDrawable(R.drawable.text_listview);
					holder.image.setImageDrawable(drawable);
				}else{ 
					if(dishsList != null){
						// 有此子分类下有菜品
						if(dishsList.size() > 0){
							// 有此子分类下有菜品且包含菜品信息，取第一个菜品
							String filename = "small" + dishsList.get(0).get("dishNo").toString().trim() + ".jpg"; 
							// The thumbnail name is "small" plus the trimmed dishNo plus ".jpg"; a
							// missing file, an empty dishsList or no dishsList falls back to
							// smalldefaultdishimage.jpg.
							File tempFile = new File(app.imageDir, filename);
							if(tempFile.exists())
								uri = Uri.parse(app.imageDir + "/" + filename);
							else
								uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
						}else{
							// 有此子分类下但没有菜品，取默认的小图
							uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
						}
					}else
						// 没有此子分类
						uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
					
					holder.image.setImageURI(uri);
				}
			}
		}else if(position > expandedIndex && position <= expandedIndex + expandedChildCount){
			// 展开的子分类项目
			ArrayList<HashMap<String,Object>> subClsList = (ArrayList<HashMap<String, Object>>) clsList.get(expandedIndex).get("subClsList");
			// Child index is position minus expandedIndex minus 1: with the open item at 1,
			// position 2 is child 0.
			holder.nameText.setText(subClsList.get(position - expandedIndex - 1).get("subClsName").toString());
			if(app.orderShowWay != 2){
				// Child rows are indented to 12 dp unless orderShowWay is 2, and their arrow
				// margin drops to 0.
				holder.treeLayout.setPadding(ImageUtils.dipToPx(app, 12), 0, 0, 0);
			}
			arrowLayoutParams.leftMargin = 0;
			
			ArrayList<HashMap<String,Object>> dishsList = (ArrayList<HashMap<String,Object>>) subClsList.get(position - expandedIndex - 1).get("dishsList");
			Uri uri;
			
			if(app.orderShowWay == 2){ 
				// In mode 2 child rows show no icon.
				holder.image.setVisibility(View.INVISIBLE); 
			}else{ 
				if(dishsList != null){
					// 有此子分类下有菜品
					if(dishsList.size() > 0){
						// 有此子分类下有菜品且包含菜品信息，取第一个菜品
						String filename = "small" + dishsList.get(0).get("dishNo").toString().trim() + ".jpg";
						File tempFile = new File(app.imageDir, filename);
						if(tempFile.exists())
							uri = Uri.parse(app.imageDir + "/" + filename);
						else
							uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
					}else{
						// 有此子分类但没有菜品，取默认的小图
						uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
					}
				}else
					// 没有此子分类
					uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
				
				holder.image.setImageURI(uri);
			}
		}else{ 
			// Rows below the children map back to the main list by subtracting the child count.
			int realPosition = position - expandedChildCount;
			holder.nameText.setText(clsList.get(realPosition).get("clsName").toString());
			
			// 主分类项目
			String clsNo = clsList.get(realPosition).get("clsNo").toString();
			if(clsNo.equalsIgnoreCase("[^^]")){
				holder.image.setVisibility(View.VISIBLE);
				
				// 特价菜，固定图片
				holder.image.setImageDrawable(app.getResources().getDrawable(R.drawable.spec));
			}else if(clsNo.equalsIgnoreCase("[**]")){
				holder.image.setVisibility(View.VISIBLE);
				
				// 热销，固定图片
				holder.image.setImageDrawable(app.getResources().getDrawable(R.drawable.hot));
			}else if(clsNo.equalsIgnoreCase("[--]")){
				holder.image.setVisibility(View.VISIBLE);
				
				// 推荐，固定图片
				holder.image.setImageDrawable(app.getResources().getDrawable(R.drawable.recomm));
			}else{
				ArrayList<HashMap<String,Object>> dishsList = (ArrayList<HashMap<String,Object>>) clsList.get(realPosition).get("dishsList");
				Uri uri;
				
				if(app.orderShowWay == 2){ 
					holder.image.setVisibility(View.VISIBLE); 
					
					Drawable drawable = app.getResources().getDrawable(R.drawable.text_listview);
					holder.image.setImageDrawable(drawable);
				}else{ 
					if(dishsList != null){
						// 有此子分类下有菜品
						if(dishsList.size() > 0){
							// 有此子分类下有菜品且包含菜品信息，取第一个菜品
							String filename = "small" + dishsList.get(0).get("dishNo").toString().trim() + ".jpg";
							File tempFile = new File(app.imageDir, filename);
							if(tempFile.exists())
								uri = Uri.parse(app.imageDir + "/" + filename);
							else
								uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
						}else{
							// 有此子分类下但没有菜品，取默认的小图
							uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
						}
					}else
						// 没有此子分类
						uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
					
					holder.image.setImageURI(uri);
				}
			}
		}
		
		// Applies the arrow margin chosen above for this row type.
		holder.arrowText.setLayoutParams(arrowLayoutParams);
		return convertView;
	}
}

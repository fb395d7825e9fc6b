/*
 * Splits a list of types, or of areas, into pages of five buttons built inside a dialog. The mode
 * decides which list getCount and instantiateItem read. Each page inflates the same five-button
 * layout, labels its buttons with the entries from position times five onward, and disables the
 * buttons past the end of the list. The first page built with an entry also reports its first
 * entry once to the TableQueryListener as the initial choice.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.taltetro.orderforandroidphone.model.DishClass;
import com.taltetro.orderforandroidphone.model.MakeMemo;

import java.util.ArrayList;

/**
 * 餐台分页适配器
 */
public final class TablePagerAdapter extends PagerAdapter {
    // 每页的大小
    private static int PAGE_SIZE = 5;
    /**
     * Supplies the layout inflater for each page.
     */
    private Dialog dialog = null;
    // 设置查询模式，缺省按照类别查询
    QueryType mode = QueryType.TYPE;
    /**
     * types is read in TYPE mode and areas in every other mode; a null list gives zero pages.
     */
    ArrayList<MakeMemo> types = null;
    ArrayList<DishClass> areas = null;
    /**
     * While true, the next page built with an entry in its first slot reports that entry; the flag
     * is cleared after that single report.
     */
    public boolean firstPage = true;
    TableQueryListener listener;

    public TablePagerAdapter(Dialog dialog, ArrayList<MakeMemo> types, ArrayList<DishClass> areas, TableQueryListener listener) {
        this.dialog = dialog;
        this.types = types;
        this.areas = areas;

        this.listener = listener;
    }

    /**
     * Changing mode alone does not rebuild pages; the pager asks getCount and instantiateItem
     * again only after notifyDataSetChanged.
     */
    public void setMode(QueryType mode) {
        this.mode = mode;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final int getCount() {
        if (mode == QueryType.TYPE) {
            // The page count rounds up: 12 types give ceil(12 / 5.0) = 3 pages, and the last page
            // holds 2 entries.
            return types == null ? 0 : (int) Math.ceil((float) types.size() / PAGE_SIZE);
        }

        return areas == null ? 0 : (int) Math.ceil((float) areas.size() / PAGE_SIZE);
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        // First list index on this page; for example, page 2 starts at index 10.
        int index = PAGE_SIZE * position;
        // 每一页都是由5个按钮组成，统一使用一个布局文件
        View pageView = dialog.getLayoutInflater().inflate(R.layout.paper_choose_tabletype, null);
        Button button = null;

        // index advances with i, so slot i shows entry PAGE_SIZE * position + i.
        for (int i = 0; i < PAGE_SIZE; i++) {
            // 绑定按钮对象
            if (i == 0) {
                button = (Button) pageView.findViewById(R.id.buttonTableType1);
            } else if (i == 1) {
                button = (Button) pageView.findViewById(R.id.buttonTableType2);
            } else if (i == 2) {
                button = (Button) pageView.findViewById(R.id.buttonTableType3);
            } else if (i == 3) {
                button = (Button) pageView.findViewById(R.id.buttonTableType4);
            } else if (i == 4) {
                button = (Button) pageView.findViewById(R.id.buttonTableType5);
            }

            if (mode == QueryType.TYPE) {
                // On a partly filled last page the remaining buttons are blanked and disabled;
                // with 12 entries, slots 2 to 4 of page 3 are.
                if (index >= types.size()) {
                    // index超出数组范围，说明后面没有数据可以显示了，要将button置为disabled状态
                    button.setText("");
                    button.setEnabled(false);
                } else {
                    button.setText(types.get(index).getMakeMemo().trim());

                    // 添加按钮事件以便进行筛选过滤
                    button.setOnClickListener(new CategoryClickListener(this, index));
                    // Reports the first slot of whichever page is built first while firstPage is
                    // true, then clears the flag so later pages do not report. The id is trimmed
                    // like the label.
                    if (firstPage && i == 0) {
                        listener.onSelect(types.get(index).getMakeId().trim(), mode);
                        firstPage = false;
                    }
                }
            } else {
                if (index >= areas.size()) {
                    // index超出数组范围，说明后面没有数据可以显示了，要将button置为disabled状态
                    button.setText("");
                    button.setEnabled(false);
                } else {
                    button.setText(areas.get(index).getClsName().trim());
                    // 添加按钮事件以便进行筛选过滤
                    button.setOnClickListener(new TableAreaClickListener(this, index));
                    if (firstPage && i == 0) {
                        listener.onSelect(areas.get(index).getClsNo().trim(), mode);
                        firstPage = false;
                    }
                }
            }
            index++;
        }

        // 把这个pageView加入到container
        ((ViewPager) container).addView(pageView, 0);
        return pageView;
    }

    @Override
    public final boolean isViewFromObject(View container, Object object) {
        // A page matches its key because instantiateItem returns the page view itself.
        return container == (View) object;
    }
}

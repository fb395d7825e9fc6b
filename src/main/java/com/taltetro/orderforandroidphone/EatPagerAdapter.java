/*
 * Splits the dish list into ViewPager pages of pageSize items. Each page inflates paper_eat_info
 * and fills its ExteatinfoView slots. Each slot is tagged with its absolute dish index, shows the
 * checked state from the shared BitSet, and gets an EatCheckChangeListener that writes taps back
 * by that tag. Slots past the end of the list are made invisible. The inflated layout itself is
 * the page key for isViewFromObject and destroyItem.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.taltetro.orderforandroidphone.common.ExteatinfoView;
import com.taltetro.orderforandroidphone.model.GoodsItem;

import java.util.BitSet;
import java.util.List;

public final class EatPagerAdapter extends PagerAdapter{

    /**
     * 每页显示的菜品数
     */
    public static int pageSize = 8;

   /**
    * 布局填充器
    */
   private LayoutInflater inflater;

   /**
    * 拼菜菜单项明细
    */
    private List<GoodsItem> dishes;

   /**
    * 拼菜菜单项选择状态
    */
   BitSet checkedFlags;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param dishes 拼菜菜单项明细
     * @param checkedFlags 拼菜菜单项选择状态
     */
   public EatPagerAdapter(Context context, List<GoodsItem> dishes, BitSet checkedFlags) {
        this.dishes = dishes;
        this.inflater = LayoutInflater.from(context);
       this.checkedFlags = checkedFlags;
   }

    /**
     * 销毁当前页面的View
     *
     * @param container 被选择的View容器
     * @param position 页号
     * @param object 销毁的View对象
     */
    @Override
    public final void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)object);
    }

    /**
     * @return 总页数
     */
    @Override
    public final int getCount() {
        // Page count is the ceiling of size / pageSize. For example, 17 dishes give ceil(2.125) =
        // 3 pages, 16 give 2, and an empty or null list gives 0.
        return this.dishes != null ? (int)Math.ceil((float) this.dishes.size() / pageSize) : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }

    /**
     * 初始化选择View
     *
     * @param container 导航界面容器
     * @param position 页号
     * @return View
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        // This is the list index of the page's first slot; page 2 with pageSize 8 starts at index
        // 16.
        int index = position * pageSize;

        View layout = inflater.inflate(R.layout.paper_eat_info,  null);

        ExteatinfoView infoView = null;
        // Slot i is bound to the view with id exteatinfoView(i + 1), and index advances once per
        // slot.
        for (int i = 0; i < pageSize; i++){
            if (i == 0){
                infoView = (ExteatinfoView) layout.findViewById(R.id.exteatinfoView1);
            } else if (i == 1){
                infoView = (ExteatinfoView) layout.findViewById(R.id.exteatinfoView2);
            } else if (i == 2){
                infoView = (ExteatinfoView) layout.findViewById(R.id.exteatinfoView3);
            } else if (i == 3){
                infoView = (ExteatinfoView) layout.findViewById(R.id.exteatinfoView4);
            } else if (i == 4){
                infoView = (ExteatinfoView) layout.findViewById(R.id.exteatinfoView5);
            } else if (i == 5){
                infoView = (ExteatinfoView) layout.findViewById(R.id.exteatinfoView6);
            } else if (i == 6){
                infoView = (ExteatinfoView) layout.findViewById(R.id.exteatinfoView7);
            } else if (i == 7){
                infoView = (ExteatinfoView) layout.findViewById(R.id.exteatinfoView8);
            }

            // The tag is set even on slots that will be hidden, so every slot's tag is its
            // absolute index.
            infoView.setTag(index);

            // Example: with 17 dishes, page 2 shows index 16, and its other seven slots are
            // invisible. They keep their space in the layout and get no click listener.
            if (index >= this.dishes.size()) {
                infoView.setVisibility(View.INVISIBLE);
            } else{
                // Both the chosen and the highlighted states come from the same bit, so a page
                // rebuilt later shows earlier taps.
                infoView.setChosen(this.checkedFlags.get(index));
                infoView.setHighlighted(this.checkedFlags.get(index));
                GoodsItem dishInfo = this.dishes.get(index);
                infoView.setName(dishInfo.getName());
                // A null category leaves the slot's spec text as the layout gives it.
                if (dishInfo.getCategory() != null) {
                    infoView.setSpec(dishInfo.getCategory());
                }

                // The price goes through String.valueOf, so it shows as Java's default text for
                // that value, with no currency sign or fixed decimals.
                infoView.setPrice(String.valueOf(dishInfo.getPrice()));
                // 监听点击事件
                infoView.setListener(new EatCheckChangeListener(this));
            }

            index += 1;
        }

        (( ViewPager)container).addView(layout);
        // The returned layout is the key that ViewPager passes back to isViewFromObject and
        // destroyItem.
        return layout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The match is by identity, which works because instantiateItem returns the page view
        // itself.
        return view == (View)object;
    }
}

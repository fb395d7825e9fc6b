/*
 * Records each toggle of a combined-dish item view in the adapter's shared checkedFlags BitSet,
 * where DialogEatSelect.confirmSelection later reads it.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ToggleListener;

final class EatCheckChangeListener implements ToggleListener {
    final EatPagerAdapter owner;

    /**
     * 构造方法
     *
     * @param owner 拼菜菜单页签适配器
     */
    EatCheckChangeListener(EatPagerAdapter owner) {
        this.owner = owner;
    }

    /**
     * 监听拼菜菜单项选择事件
     *
     * @param view 当前拼菜菜单项视图
     * @param checked 选择状态
     */
    @Override
    public final void onToggled(View view, boolean checked) {
        // The tag is the dish's absolute list index, set in instantiateItem as page × pageSize +
        // slot. For example, the third slot on page 1 with pageSize 8 is index 10.
        int tagID = (Integer) view.getTag();
        this.owner.checkedFlags.set(tagID, checked);
    }
}

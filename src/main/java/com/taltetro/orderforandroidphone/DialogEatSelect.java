/*
 * Lets the user tick which ordered dishes to combine, shown page by page in a ViewPager. The
 * caller passes the dish list and a BitSet whose bit i holds the checked state of dishes.get(i).
 * EatPagerAdapter and its EatCheckChangeListener write each toggle into that same BitSet, so the
 * caller's set keeps the ticks even after a cancel. The ensure button calls confirmSelection,
 * which hands the checked dishes to the listener set through setOnSelectedListener. The cancel
 * button only dismisses.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.GoodsItem;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * <p><b>类名：</b>DialogEatSelect</p>
 * <p><b>类说明：</b>拼菜选择对话框</p>
 *
 */
public final class DialogEatSelect extends Dialog {
    /**
     * 拼菜菜单适配器
     */
    private EatPagerAdapter adapter;

    /**
     * 滑动控件
     */
    private ViewPager viewPager;

    /**
    * 被选择的菜品项
    */
    private List<GoodsItem> selectedDishes;

    /**
     * 下单菜品
     */
    private List<GoodsItem> dishes;

    /**
     * 监听拼菜选择事件
     */
    private OnEatSelectedListener listener;

    /**
     * 各个菜品菜单选择状态
     */
    private BitSet checkedFlags;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param dishes 下单菜品
     * @param checkedFlags 各个菜品菜单选择状态
     */
    public DialogEatSelect(Context context, List<GoodsItem> dishes, BitSet checkedFlags) {
        super(context);
        // 设置对话框样式
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dishes = dishes;
        this.checkedFlags = checkedFlags;
    }

    /**
     * 确认选择，回调选中的菜品
     */
    protected final void confirmSelection() {
        // A new list is built on every confirm, in the order of dishes. For example, bits {1, 3}
        // over five dishes give [dishes[1], dishes[3]]. Bits at or beyond dishes.size() are
        // ignored.
        this.selectedDishes = new ArrayList<>();
        for (int i = 0; i < this.dishes.size(); i++) {
            if (this.checkedFlags.get(i)) {
                this.selectedDishes.add(this.dishes.get(i));
            }
        }
        // With no listener set, the dialog stays open and the result is only kept in
        // selectedDishes.
        if (this.listener != null){
            this.listener.onEatSelected(this.selectedDishes);
            this.dismiss();
        }
    }

    /**
     * 设置选择监听
     */
    public final void setOnSelectedListener(OnEatSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eat);

        this.viewPager = ((ViewPager) findViewById(R.id.orderEatViewPager));
        // The adapter receives the same BitSet instance, so taps on page items change checkedFlags
        // directly and no copy-back step is needed.
        this.adapter = new EatPagerAdapter(getContext(), this.dishes, this.checkedFlags);
        this.viewPager.setAdapter(this.adapter);

        // 修改标题
        ((TextView) findViewById(R.id.textViewTitle)).setText("请选择拼菜菜品 ");

        // 确认选择
        ((Button) findViewById(R.id.btnEnsure)).setOnClickListener(new EatSelectEnsureListener(this));
        // 取消选择
        ((Button) findViewById(R.id.btnCancel)).setOnClickListener(new EatSelectCancelListener(this));
    }
}

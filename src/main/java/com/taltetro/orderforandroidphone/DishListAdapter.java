/*
 * Backs a list of ordered dishes, one row per Order, showing index, name, price, quantity and
 * optional spec, practice and add-on lines, with add, decrease and delete buttons. The dishes and
 * deletedItems lists passed in are stored as given. The row listeners in this package change them
 * and selectedPosition directly, then call notifyDataSetChanged so getView redraws. getView reuses
 * rows through DishViewHolder and rebinds every listener to the current position on each call. The
 * selected row gets the selection color and all others the background color.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.StateListDrawableUtil;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;

public final class DishListAdapter extends BaseAdapter {
    /**
     * Rows in display order; listeners address rows by the index they were bound with, so removing
     * a row shifts every later index.
     */
    ArrayList<Order> dishes = null;
    /**
     * Gathers rows removed by DishDeleteListener that had a nonzero order id, together with any
     * "S" or "B" follower rows.
     */
    ArrayList<Order> deletedItems = null;
    /**
     * Index of the highlighted row; row clicks and the quantity buttons set it, and the delete
     * listener pulls it back inside the list.
     */
    int selectedPosition = 0;
    /**
     * RowClickListener calls onSelect on each row tap without checking for null, so this has to be
     * set before rows can be tapped.
     */
    public RowSelectListener itemSelectListener = null;
    private Context context;
    private LayoutInflater inflater;
    private final int selectedColor;
    private final int normalColor;

    public DishListAdapter(Context context,
                           ArrayList<Order> dishes,
                           ArrayList<Order> deletedItems) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dishes = dishes;
        this.deletedItems = deletedItems;
        // Both colors are resolved once here, so getView only has to apply them.
        this.selectedColor = this.context.getResources().getColor(R.color.color_listview_selection);
        this.normalColor = this.context.getResources().getColor(R.color.color_listview_background);
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        if (this.dishes == null)
            return 0;
        return this.dishes.size();
    }

    @Override
    public final Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        if (position < this.dishes.size())
            return this.dishes.get(position);
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // The position itself is the id, so the ids of later rows change whenever a row is
        // removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Log.v("getView", "行:" + String.valueOf(position));
        DishViewHolder localDishHolder = null;
        // Only a freshly inflated row looks up its child views; a recycled row gets them from the
        // holder stored in its tag.
        if (convertView == null) {
            localDishHolder = new DishViewHolder(this);
            convertView = this.inflater.inflate(R.layout.entry_orderdish_listview_v6, null);
            localDishHolder.indexView = ((TextView) convertView.findViewById(R.id.tv_entry_orderdish_listview_row));
            localDishHolder.priceEdit = ((EditText) convertView.findViewById(R.id.editText_orderdish_price));
            localDishHolder.quantityEdit = ((EditText) convertView.findViewById(R.id.editText_order_qnty));
            localDishHolder.specView = ((TextView) convertView.findViewById(R.id.tv_orderdish_dishspec));
            localDishHolder.practiceView = ((TextView) convertView.findViewById(R.id.tv_orderdish_makememo));
            localDishHolder.addButton = ((Button) convertView.findViewById(R.id.btn_dialoglist_orderdishadd1));
            localDishHolder.decButton = ((Button) convertView.findViewById(R.id.btn_dialoglist_orderdishdec1));
            localDishHolder.deleteButton = ((Button) convertView.findViewById(R.id.btn_dialoglist_orderdishdel));
            // These tags hold the position from inflation only; the listeners attached below carry
            // the current position.
            localDishHolder.addButton.setTag(position);
            localDishHolder.decButton.setTag(position);
            localDishHolder.materialView = ((TextView) convertView.findViewById(R.id.tv_orderdish_material));
            localDishHolder.nameView = ((TextView) convertView.findViewById(R.id.tv_orderdish_name));
            convertView.setTag(localDishHolder);
        } else {

            localDishHolder = (DishViewHolder) convertView.getTag();
        }


        // Both branches set a color because a recycled row keeps whatever color it had for its
        // previous position.
        if (position == this.selectedPosition)
            convertView.setBackgroundColor(this.selectedColor);
        else
            convertView.setBackgroundColor(this.normalColor);
        // New listener objects are made on every call so each one holds this row's current
        // position.
        convertView.setOnClickListener(new RowClickListener(this, position));
        localDishHolder.indexView.setText(String.valueOf(position + 1));
        Order localDish = this.dishes.get(position);
        // Only a value of exactly 1 switches the quantity field to whole-number entry; any other
        // gets the layout's decimal entry back, which a recycled row may have lost.
        if (ImageUtils.parseIntSafe(localDish.getCity().toString().trim())==1 ){ //unitType
            Log.v("unitType_view",localDish.getCity().toString().trim());
            localDishHolder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);}
        else
            localDishHolder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        // Price and quantity reach the Order two ways: through the keyboard action and when the
        // field loses focus.
        localDishHolder.priceEdit.setOnEditorActionListener(new PriceEditorActionListener(this, position));
        localDishHolder.quantityEdit.setOnEditorActionListener(new QuantityEditorActionListener(this, position));
        localDishHolder.priceEdit.setOnFocusChangeListener(new PriceFocusChangeListener(this, position));
        localDishHolder.quantityEdit.setOnFocusChangeListener(new QuantityFocusChangeListener(this, position));
        // Each button gets a drawable built from its normal and pressed images, and its text is
        // cleared so only the image shows.
        StateListDrawableUtil localStateListDrawableUtil = new StateListDrawableUtil(this.context);
        Integer[] tempAddArrayOfInteger = {R.drawable.btn_add1_normal, R.drawable.btn_add1_pressed};
        StateListDrawable tempAddImage = localStateListDrawableUtil.createStateDrawable(tempAddArrayOfInteger);
        localDishHolder.addButton.setBackgroundDrawable(tempAddImage);
        localDishHolder.addButton.setText("");
        localDishHolder.addButton.setOnClickListener(new QuantityIncreaseListener(this, localDishHolder, position));
        Integer[] tempDecArrayOfInteger = {R.drawable.btn_dec1_normal, R.drawable.btn_dec1_pressed};
        StateListDrawable tempDecImage = localStateListDrawableUtil.createStateDrawable(tempDecArrayOfInteger);
        localDishHolder.decButton.setBackgroundDrawable(tempDecImage);
        localDishHolder.decButton.setText("");
        localDishHolder.decButton.setOnClickListener(new QuantityDecreaseListener(this, localDishHolder, position));
        Integer[] tempDelArrayOfInteger = {R.drawable.btn_del_normal, R.drawable.btn_del_pressed};
        StateListDrawable tempDelImage = localStateListDrawableUtil.createStateDrawable(tempDelArrayOfInteger);
        localDishHolder.deleteButton.setBackgroundDrawable(tempDelImage);
        localDishHolder.deleteButton.setText("");
        localDishHolder.deleteButton.setOnClickListener(new DishDeleteListener(this, position));
        Order tempDish = this.dishes.get(position);
        String tempDishName = "";
        // A null or any other pay status shows the plain name; "S" and "B" rows get a bracketed
        // prefix.
        if (tempDish.getPayStatus()!=null&&tempDish.getPayStatus().equalsIgnoreCase("S"))
            tempDishName = "【吃】"+tempDish.getStartTime();
        else if (tempDish.getPayStatus()!=null&&tempDish.getPayStatus().equalsIgnoreCase("B"))
            tempDishName = "【拼】"+tempDish.getStartTime();
        else
            tempDishName = tempDish.getStartTime();

        localDishHolder.nameView.setText(tempDishName);
        // Whole values print without decimals and others with two: 12.0 shows "12" and 12.5 shows
        // "12.50". The quantity below uses the same rule.
        float tempValuePrice = tempDish.getTotal();
        if (tempValuePrice == (int) tempValuePrice)
            localDishHolder.priceEdit.setText(String.format("%d", (int) tempValuePrice));
        else
            localDishHolder.priceEdit.setText(String.format("%.2f", tempValuePrice));


        // The price can be edited only when getProvince is "Y", ignoring case.
        if (tempDish.getProvince().equalsIgnoreCase("Y"))
            localDishHolder.priceEdit.setEnabled(true);
        else
            localDishHolder.priceEdit.setEnabled(false);
        float tempValueQuantity = tempDish.getSubtotal();
        if (tempValueQuantity == (int) tempValueQuantity)
            localDishHolder.quantityEdit.setText(String.format("%d", (int) tempValueQuantity));
        else
            localDishHolder.quantityEdit.setText(String.format("%.2f", tempValueQuantity));

        if (tempDish.getCustomerPhone().equalsIgnoreCase("")) {

            if (tempDish.getOrderNo().equalsIgnoreCase("Y")) {
                localDishHolder.specView.setVisibility(View.VISIBLE);
                localDishHolder.specView.setText("[套]");
            } else
                localDishHolder.specView.setVisibility(View.GONE);
        } else if (tempDish.getOrderNo().equalsIgnoreCase("Y")) {
            localDishHolder.specView.setVisibility(View.VISIBLE);
            localDishHolder.specView.setText("规格：" + this.dishes.get(position).getCustomerPhone() + "　　[套]");
        } else {
            localDishHolder.specView.setVisibility(View.VISIBLE);
            localDishHolder.specView.setText("规格：" + this.dishes.get(position).getCustomerPhone());
        }


        // A "Y" row cannot change quantity or be deleted from here, because its quantity field is
        // disabled and all three buttons are hidden. Other rows get them back, which a recycled
        // row needs.
        if (tempDish.getOrderNo().equalsIgnoreCase("Y")) {
            localDishHolder.quantityEdit.setEnabled(false);

            localDishHolder.addButton.setVisibility(View.INVISIBLE);
            localDishHolder.decButton.setVisibility(View.INVISIBLE);
            localDishHolder.deleteButton.setVisibility(View.INVISIBLE);

        } else {
            localDishHolder.quantityEdit.setEnabled(true);
            localDishHolder.addButton.setVisibility(View.VISIBLE);
            localDishHolder.decButton.setVisibility(View.VISIBLE);
            localDishHolder.deleteButton.setVisibility(View.VISIBLE);
        }

        // Each item adds its trimmed unit name, then a suffix chosen by amount and price. Amount
        // above 0 with price 1 adds "(￥amount);", and amount above 0 otherwise adds
        // "(￥amount×price);". Amount 0 or less with price 1 adds ";", and anything else adds
        // "(×price);". So amount 2 and price 3 on an item named N add "N(￥2.00×3.00);".
        ArrayList<OrderLine> tempItems = tempDish.getItems();
        if (tempItems.size() > 0) {
            localDishHolder.practiceView.setVisibility(View.VISIBLE);
            String s = "";
            int itemIndex = 0;
            // localObject2 holds the text built before this pass, and the update step copies s
            // into it. Once itemIndex passes the last item, that text is shown and the loop ends.
            for (String localObject2 = s; ; localObject2 = s) {
                if (itemIndex < tempItems.size()) {
                    OrderLine localDishPracticeRelation = tempItems.get(itemIndex);
                    s = localObject2 + localDishPracticeRelation.getUnitName().trim();
                    if (localDishPracticeRelation.getAmount() > 0.0F) {
                        if (localDishPracticeRelation.getPrice() == 1.0F)
                            s = s + String.format("(￥%.2f);", localDishPracticeRelation.getAmount());
                        else
                            s = s + String.format("(￥%.2f×%.2f);", localDishPracticeRelation.getAmount(), localDishPracticeRelation.getPrice());

                    } else if (localDishPracticeRelation.getPrice() == 1.0F)
                        s = s + ";";
                    else
                        s = s + String.format("(×%.2f);", localDishPracticeRelation.getPrice());
                } else {
                    localDishHolder.practiceView.setText("做法：" + localObject2);
                    break;
                }
                itemIndex++;
            }
        } else {
            localDishHolder.practiceView.setVisibility(View.GONE);
        }
        int materialIndex = 0;
        // Add-on lines use the same per-entry format as the items above, under the "加料：" prefix,
        // and the view is hidden when there are none.
        ArrayList<OrderLine> tempLines = tempDish.getLines();
        Log.d("加料数量", String.valueOf(tempLines.size()));
        if (tempLines.size() > 0) {
            localDishHolder.materialView.setVisibility(View.VISIBLE);
            String addMaterialName = "";
            for (; ; ) {
                if (materialIndex < tempLines.size()) {
                    OrderLine orderLine = tempLines.get(materialIndex);
                    addMaterialName = addMaterialName + orderLine.getUnitName().trim();
                    if (orderLine.getAmount() > 0.0F) {
                        if (orderLine.getPrice() == 1.0F)
                            addMaterialName = addMaterialName + String.format("(￥%.2f);", orderLine.getAmount());
                        else
                            addMaterialName = addMaterialName + String.format("(￥%.2f×%.2f);", orderLine.getAmount(), orderLine.getPrice());

                    } else if (orderLine.getPrice() == 1.0F)
                        addMaterialName = addMaterialName + ";";
                    else
                        addMaterialName = addMaterialName + String.format("(×%.2f);", orderLine.getPrice());
                } else {
                    localDishHolder.materialView.setText("加料：" + addMaterialName);
                    break;
                }
                materialIndex++;
            }

        } else {
            localDishHolder.materialView.setVisibility(View.GONE);
        }

        // This runs last, so an "S" row hides its delete button even when the getOrderNo branch
        // above showed it; a set-meal row keeps it hidden.
        if (tempDish.getPayStatus()!=null&&tempDish.getPayStatus().equalsIgnoreCase("S"))
            localDishHolder.deleteButton.setVisibility(View.INVISIBLE);
        else if (!tempDish.getOrderNo().equalsIgnoreCase("Y"))
            localDishHolder.deleteButton.setVisibility(View.VISIBLE);


        // The returned row is the recycled view whenever one was passed in.
        return convertView;
    }


}

/*
 * Turns a list of bill lines into list rows, where the first field of each line is a tag that
 * chooses the layout. getView inflates a row or reuses one, caches its text views in a
 * MyBillRowHolder stored as the view tag, and clears it. It then calls the holder's showCentered,
 * showLeft, showRight or showColumns, depending on the tag. The system parameter
 * isShowMyBillTotalAmt is read once, at construction, and decides whether FL and FA footer lines
 * are shown or left blank.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;

/**
 * 这个类是根据打印账单数据进行格式化
 */
public final class MyBillAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * getCount treats a null list as zero rows.
     */
    private ArrayList<String> items = null;
    private boolean showTotal;

    public MyBillAdapter(Context context, ArrayList<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        // Y in either case shows the FL and FA lines; any other value hides them. Because the
        // value is read only here, a change takes effect only with a new adapter.
        this.showTotal = OrderDatabase.getSysParm("isShowMyBillTotalAmt", "Y").equalsIgnoreCase("Y");
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Log.v("getView", "行:" + String.valueOf(position));
        MyBillRowHolder holder;
        // A new row looks up its six text views once and keeps them in a holder set as the view's
        // tag. A recycled row gets the same holder back through getTag, so findViewById is not
        // repeated.
        if (convertView == null) {
            // 初始化屏幕元素
            holder = new MyBillRowHolder(this);

            convertView = inflater.inflate(R.layout.entry_mybill_listview, null);
            holder.rowView = (TextView) convertView.findViewById(R.id.tv_entry_mybill_row);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_entry_mybill_text);
            holder.dishNameView = (TextView) convertView.findViewById(R.id.tv_entry_mybill_dishname);
            holder.qtyView = (TextView) convertView.findViewById(R.id.tv_entry_mybill_qnty);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_entry_mybill_price);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_entry_mybill_money);
            convertView.setTag(holder);
        } else {
            holder = (MyBillRowHolder) convertView.getTag();
        }

        // 清空所有内容
        holder.clearAll();

        Log.v("getView text :", items.get(position) + " ======end ");

        // For a position past the end, the row is returned cleared.
        if (items.size() > position) {
            String[] fields = ImageUtils.splitTabFields(items.get(position));
            // A line that yields a single field has no tag and is shown centered as it is. Every
            // later branch therefore has at least two fields to read.
            if (fields.length == 1) {
                holder.showCentered(fields[0]);
            } else if (fields[0].equals("HC")) {
                // 单个字段，居中显示
                holder.showCentered(fields[1]);
            } else if (fields[0].equals("HL")) {
                // 单个字段，靠左显示
                holder.showLeft(fields[1]);
            } else if (fields[0].equals("HD")) {
                // 两个字段，中间用制表符分隔
                holder.showLeft(fields[1] + "\t\t\t" + fields[2]);
            } else if (fields[0].equals("SL")) {
                // 这里是分隔符
                holder.showLeft("-------------------------------------------------------------------------------------------------------------------------------------------------------------");
            } else if (fields[0].equals("HT")) {
                // 所有栏目，表头
                holder.showColumns();
                // HT and DI rows fill the columns the same way. Field 1 goes to the row column,
                // and fields 2 to 5 go to dish name, quantity, price and money, each only if
                // present. A short line leaves the later columns empty, as clearAll left them.
                holder.rowView.setText(fields[1]);
                if (fields.length >= 3)
                    holder.dishNameView.setText(fields[2]);
                if (fields.length >= 4)
                    holder.qtyView.setText(fields[3]);
                if (fields.length >= 5)
                    holder.priceView.setText(fields[4]);
                if (fields.length >= 6)
                    holder.moneyView.setText(fields[5]);
            } else if (fields[0].equals("DI")) {
                // 所有栏目，明细
                holder.showColumns();
                holder.rowView.setText(fields[1]);
                if (fields.length >= 3)
                    holder.dishNameView.setText(fields[2]);
                if (fields.length >= 4)
                    holder.qtyView.setText(fields[3]);
                if (fields.length >= 5)
                    holder.priceView.setText(fields[4]);
                if (fields.length >= 6)
                    holder.moneyView.setText(fields[5]);
            } else if (fields[0].equals("FL")) {
                // 单个字段，靠左显示
                if (showTotal) {
                    holder.showLeft(fields[1]);
                } else {
                    // With totals off, the footer row stays blank. clearAll empties only text, so
                    // views a recycled row last made visible stay visible but empty.
                    holder.clearAll();
                }
            } else if (fields[0].equals("FA")) {
                // 单个字段，靠右显示
                if (showTotal) {
                    holder.showRight(fields[1]);
                } else {
                    holder.clearAll();
                }
            } else {
                // Unknown tags leave the row blank in the same way.
                holder.clearAll();
            }
        }

        return convertView;
    }
}

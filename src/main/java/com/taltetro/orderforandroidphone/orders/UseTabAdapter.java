/*
 * Shows the DialogUseTab's items in a list view, each as "桌" followed by its OrderHeader order id.
 * Row views are reused through a UseTabViewHolder kept in the view tag. Each row gets a click
 * listener that records its position on the dialog. dialog.items is read on every call, so a
 * replaced list appears after notifyDataSetChanged.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.OrderHeader;

final class UseTabAdapter extends BaseAdapter {
    final DialogUseTab dialog;

    public final int getCount() {
        return dialog.items.size();
    }

    public final Object getItem(int position) {
        return dialog.items.get(position);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        UseTabViewHolder viewHolder;
        if (view == null) {
            // The row is inflated with no parent, so its layout parameters from the XML root are
            // not applied.
            view = dialog.inflater.inflate(R.layout.usetab_listview_dialog_item, null);
            viewHolder = new UseTabViewHolder(this);
            viewHolder.tabNumber = (TextView) view.findViewById(R.id.listview_item_tab_number);
            view.setTag(viewHolder);
        } else {
            viewHolder = (UseTabViewHolder) view.getTag();
        }
        // Items are cast to OrderHeader, so the list must hold only that type.
        viewHolder.tabNumber.setText("桌" + ((OrderHeader) dialog.items.get(position)).getOrderId());
        // A new listener is set on each bind, because a reused view would otherwise keep the old
        // row's position.
        view.setOnClickListener(new UseTabItemClickListener(this, position));
        return view;
    }

    public UseTabAdapter(DialogUseTab dialog) {
        super();
        this.dialog = dialog;
        // Stores the dialog's inflater on the dialog; getView uses it to inflate new rows.
        this.dialog.inflater = dialog.getLayoutInflater();
    }
}

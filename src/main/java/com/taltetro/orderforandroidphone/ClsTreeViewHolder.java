/*
 * Caches the views of one category row so ClsTreeAdapter can refill a recycled row without looking
 * them up again.
 */
package com.taltetro.orderforandroidphone;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.extImageView;

final class ClsTreeViewHolder { 
	public LinearLayout treeLayout;
	public extImageView image;
	public TextView nameText;
	public TextView arrowText;
	public LinearLayout line;
}

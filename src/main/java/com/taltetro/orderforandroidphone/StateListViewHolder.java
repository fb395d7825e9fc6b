/*
 * Plain holder whose public label and container fields are filled in by StateListAdapter. Its
 * adapter reference is fixed at construction.
 */
package com.taltetro.orderforandroidphone;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the child views of one list row; it is stored as that row's tag.
 */
final class StateListViewHolder {
  public TextView label;
  public LinearLayout container;
  final StateListAdapter adapter;

	StateListViewHolder(StateListAdapter stateListAdapter) {
		adapter = stateListAdapter;
	}
}

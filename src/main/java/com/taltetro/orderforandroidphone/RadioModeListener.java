/*
 * Passes a radio group's checked change to the owning table dialog, which switches its query mode
 * to type or area.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.widget.RadioGroup;

final class RadioModeListener implements RadioGroup.OnCheckedChangeListener {
	final ChooseTableDialog host;

	RadioModeListener(ChooseTableDialog owner) {
		this.host = owner;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.v("桌台类别显示方式：", "" + checkedId);
		// Any other id, such as -1 when the check is cleared, leaves the query mode unchanged.
		if (checkedId == host.typeRadio.getId())
			host.changeQueryType(QueryType.TYPE);
		else if (checkedId == host.areaRadio.getId())
			host.changeQueryType(QueryType.AREA);
	}

}

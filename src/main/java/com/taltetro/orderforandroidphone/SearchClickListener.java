/*
 * Click handler bound to one OrderMainActivity. Each tap dismisses the activity's more-menu popup
 * and then runs its static keyword search; the clicked view is unused.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class SearchClickListener implements View.OnClickListener{ 
	final OrderMainActivity activity;

	SearchClickListener(OrderMainActivity activity) { 
		this.activity = activity;
	}
    
    /**
     * Closes the more-menu popup, then searches the dishes by the search box text.
     */
    public final void onClick(View v) { 
    	activity.dismissMorePopup();
    	OrderMainActivity.searchByKeyword(activity);
    } 
}

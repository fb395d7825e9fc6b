/*
 * Forwards a click on its view to the activity's addIngredient method, using the activity it was
 * built with.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class AddIngredientClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    AddIngredientClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.addIngredient();
    }
}

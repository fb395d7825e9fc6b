package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.model.Menu;
import com.taltetro.orderforandroidphone.model.MenuItem;

final class SuitChangeListener implements View.OnClickListener {
final SuitDishDialog dialog;
SuitChangeListener(SuitDishDialog paramSuitDishDialog)
{
  this.dialog = paramSuitDishDialog;
}

public final void onClick(View paramView)
{
  // Swaps the selected part with its selected change option. Skipped when the set has no parts
  // (no change list was shown) or the shown part has no options.
  if (this.dialog.changeAdapter != null && this.dialog.changeAdapter.getCount() != 0)
  {
	int i = this.dialog.suitAdapter.getSelectedPosition();
	int j = this.dialog.changeAdapter.getSelectedPosition();
	Menu localDishInfo1 = dialog.suitDishes.get(i);
	MenuItem localDishInfo2 = localDishInfo1.getItems().get(j);
	// The copy is taken before the option is overwritten, so the part can still read the option's
	// former values.
	MenuItem localDishInfo3 = localDishInfo2.copy();
    localDishInfo2.setImageUrl(localDishInfo1.getImageUrl());
    localDishInfo2.setRemark(localDishInfo1.getLink());
    localDishInfo2.setItemUnit(localDishInfo1.getCode());
    localDishInfo2.setItemCategory(localDishInfo1.getDescription());
    localDishInfo2.setVipPrice(localDishInfo1.getWidth());
    localDishInfo2.setUnitPrice(localDishInfo1.getDepth());
    localDishInfo2.setCostPrice(localDishInfo1.getHeight());
    localDishInfo1.setCode(localDishInfo3.getItemUnit());
    localDishInfo1.setImageUrl(localDishInfo3.getImageUrl());
    localDishInfo1.setDescription(localDishInfo3.getItemCategory());
    localDishInfo1.setLink(localDishInfo3.getRemark());
    localDishInfo1.setDepth(localDishInfo3.getUnitPrice());
    localDishInfo1.setWidth(localDishInfo3.getVipPrice());
    localDishInfo1.setHeight(localDishInfo3.getCostPrice());
    // Both lists are refreshed so the swap shows at once.
    this.dialog.suitAdapter.notifyDataSetChanged();
    this.dialog.changeAdapter.notifyDataSetChanged();
  }
}
}

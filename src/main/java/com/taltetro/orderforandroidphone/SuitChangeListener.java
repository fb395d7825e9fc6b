/*
 * Handles the change button of the set dish dialog by swapping display and price fields between
 * the selected part of the set and its selected replacement option, then redrawing both lists.
 */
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
	int partIndex = this.dialog.suitAdapter.getSelectedPosition();
	int optionIndex = this.dialog.changeAdapter.getSelectedPosition();
	Menu part = dialog.suitDishes.get(partIndex);
	MenuItem option = part.getItems().get(optionIndex);
	// The copy keeps the option's old values, since the option is overwritten before the part
	// takes them over.
	MenuItem oldOption = option.copy();
    // Fields pair up as code with item unit, description with item category, link with remark,
    // width with VIP price, depth with unit price and height with cost price.
    option.setImageUrl(part.getImageUrl());
    option.setRemark(part.getLink());
    option.setItemUnit(part.getCode());
    option.setItemCategory(part.getDescription());
    option.setVipPrice(part.getWidth());
    option.setUnitPrice(part.getDepth());
    option.setCostPrice(part.getHeight());
    part.setCode(oldOption.getItemUnit());
    part.setImageUrl(oldOption.getImageUrl());
    part.setDescription(oldOption.getItemCategory());
    part.setLink(oldOption.getRemark());
    part.setDepth(oldOption.getUnitPrice());
    part.setWidth(oldOption.getVipPrice());
    part.setHeight(oldOption.getCostPrice());
    // Because the option stays in the part's list, a second click with the same selections swaps
    // the values back.
    this.dialog.suitAdapter.notifyDataSetChanged();
    this.dialog.changeAdapter.notifyDataSetChanged();
  }
}
}

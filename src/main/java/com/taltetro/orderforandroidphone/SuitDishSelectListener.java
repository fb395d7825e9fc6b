/*
 * Forwards the index of a selected set part to the dialog, which rebuilds the options list for
 * that part.
 */
package com.taltetro.orderforandroidphone;

final class SuitDishSelectListener implements SuitSelectListener {
	final SuitDishDialog dialog;
	SuitDishSelectListener(SuitDishDialog paramSuitDishDialog)
	{
		this.dialog = paramSuitDishDialog;
	}
	
	@Override
	public final void onSelect(int paramInt)
	{
		dialog.showChangeDishes(paramInt);
	}
}

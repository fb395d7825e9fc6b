/*
 * Copies the table number picked in ChooseTableDialog into the owner's table number field.
 */
package com.taltetro.orderforandroidphone;

final class TableNoSetter
	implements TextResultListener
{
	
	TableNoSetter(OrderModifyDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void onResult(String s)
	{
		owner.tableNoInput.setText(s);
	}

	final OrderModifyDialog owner;
}

/*
 * Callback the dialog runs after a table is opened in ADD mode.
 */
package com.taltetro.orderforandroidphone;

public interface OpenSuccessListener {

	public abstract void onSuccess();

}

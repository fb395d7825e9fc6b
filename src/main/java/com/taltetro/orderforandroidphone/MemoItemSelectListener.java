/*
 * Passes a selected position, unchanged, to the MaterialMemoDialog's onItemSelected so that the
 * dialog decides what the position means.
 */
package com.taltetro.orderforandroidphone;

final class MemoItemSelectListener implements OnPositionSelectedListener {
    final MaterialMemoDialog dialog;

    MemoItemSelectListener(MaterialMemoDialog dialog) {
        this.dialog = dialog;
    }

	@Override
    public final void onPositionSelected(int position) {
        dialog.onItemSelected(position);
    }
}

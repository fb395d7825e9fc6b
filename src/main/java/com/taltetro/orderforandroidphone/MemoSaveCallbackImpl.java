/*
 * Adds a confirmed memo line to the dialog's selected memos. First it drops the first entry whose
 * remark is empty. Then, if the memo's unit name is not blank, it either rejects the memo with a
 * centred toast when the version-6 limit is reached, or stamps the memo and appends it before
 * refreshing the dialog's memo text.
 */
package com.taltetro.orderforandroidphone;

import android.view.Gravity;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.model.OrderLine;

final class MemoSaveCallbackImpl implements OnMemoConfirmListener {

	final PracticeMemoDialog dialog;

	MemoSaveCallbackImpl(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm(OrderLine memo) {
		for (int index = 0; index < dialog.selectedMemos.size(); ++index) {
			if (dialog.selectedMemos.get(index).getRemark()
					.equalsIgnoreCase("")) {
				dialog.selectedMemos.remove(index);
				break;
			}
		}

		if (!memo.getUnitName().trim().equalsIgnoreCase("")) {
			// On version code 6, rejects when selected memos plus the dish's lines exceed 9, e.g.
			// 5 + 5 = 10 is refused while 5 + 4 passes.
			if ((this.dialog.app.versionCode == 6)
					&& (this.dialog.selectedMemos.size()
							+ this.dialog.dish.getLines().size() > 9)) {

				Toast t = Toast.makeText(this.dialog.getContext(),
						"做法加料数量之和不能大于10！", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			} else {
				memo.setPrice(0);
				memo.setDishCode("1");
				memo.setDishName(this.dialog.dishNo);
				this.dialog.selectedMemos.add(memo);
				this.dialog.refreshMemoText();
			}
		}
	}

}

/*
 * Lets the user build the list of memos for one order. A type pager lists memo types read from the
 * database, and loadMakes fills a second pager with the makes of one type. addMakeAt adds a make
 * to selectedMemos or raises its quantity, and the remove, clear, quantity and handwriting actions
 * change the same list, each time rebuilding the summary text. Confirm hands the list to
 * confirmListener and then clears it, while apply-to-all hands it to applyListener without
 * clearing. All views, adapters and listeners are made in onCreate.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.ClickGuard;
import com.taltetro.orderforandroidphone.model.DishItem;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderLine;
import com.taltetro.orderforandroidphone.model.SysParam;

import java.util.ArrayList;

/**
 * Dialog for choosing memos for an order. One pager shows memo types, the other shows the makes of
 * the chosen type. Picks are kept in selectedMemos, where the price field holds the quantity.
 */
public final class PracticeMemoDialog extends Dialog {
    /**
     * Memo types read once in the constructor. The type pager shows them, and onCreate loads makes
     * from their keys.
     */
    private ArrayList<SysParam> typeList = null;
    /**
     * Makes of the type loaded last. It is replaced on every loadMakes call and indexed by
     * addMakeAt's position. It stays null until the first load, which happens only if typeList is
     * not empty.
     */
    private ArrayList<DishItem> makeList = null;

    /**
     * For each entry, remark holds the make number used for matching, unitName the printed name,
     * amount the make's price and price the quantity.
     */
    ArrayList<OrderLine> selectedMemos = null;
    private ViewPager typeViewPager = null;
    private ViewPager memoViewPager = null;

    private PracticeTypePagerAdapter typeAdapter = null;
    /**
     * Null until some type has makes. While it is null, removeSelectedMemo and editQuantity do
     * nothing, and clearMemos empties the list without refreshing the views.
     */
    MemoPagerAdapter memoAdapter = null;

    /**
     * 0 uses the dish layout. Any other value uses the order-list layout, which adds apply-to-all
     * and cancel buttons.
     */
    private int simpleMode = 0;
    /**
     * Called by confirmMemos. When it is set, the list is cleared after the call.
     */
    public OnMemosConfirmedListener confirmListener = null;
    /**
     * Called by btnApplyToAllClicked with the live list, which is not cleared afterwards.
     */
    public OnMemosAppliedListener applyListener;

    ExtApplication app;
    /**
     * The order the memos belong to. addMakeAt counts its lines toward the limit checked when
     * versionCode is 6.
     */
    Order dish;
    String dishNo;

    /**
     * selectedMemos is kept by reference, so every add, remove and clear here changes the caller's
     * list directly.
     */
    public PracticeMemoDialog(Context context, Order dish,
                                  ArrayList<OrderLine> selectedMemos) {
        super(context);
        // Requesting no title must happen before onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cast to ExtApplication so addMakeAt can read versionCode.
        app = (ExtApplication) context.getApplicationContext();
        // dishNo takes the order's dish number (kept in tableNo), and it is written into each new memo's
        // dish name.
        this.dishNo = dish.getTableNo();
        this.selectedMemos = selectedMemos;
        // The type list stays fixed for the dialog's life; nothing in this class reloads it.
        this.typeList = OrderDatabase.queryMakeMemoTypes();
        this.dish = dish;
    }

    /**
     * Each memo prints its unit name plus a suffix. Amount 3 with quantity 2 gives
     * "name(￥3.00×2.00);". Amount 3 with quantity 1 gives "name(￥3.00);". Amount 0 with quantity 1
     * gives "name;".
     */
    public final void refreshMemoText() {
        // Built from scratch on every call, so the text always matches the list. An empty list
        // gives an empty text view.
        String memoText = "";
        OrderLine memo;

        for (int index = 0; index < selectedMemos.size(); ++index) {
            memo = selectedMemos.get(index);

            memoText += memo.getUnitName().trim();
            // An amount of zero or below prints no price at all.
            if (memo.getAmount() > 0.0F) {
                if (memo.getPrice() == 1.0F)
                    memoText = memoText
                            + String.format("(￥%.2f);", memo.getAmount());
                else
                    memoText = memoText
                            + String.format("(￥%.2f×%.2f);",
                            memo.getAmount(), memo.getPrice());
            } else {
                // With no price shown, a quantity of 2 still prints as "name(×2.00);".
                if (memo.getPrice() == 1.0F)
                    memoText = memoText + ";";
                else {
                    memoText = memoText
                            + String.format("(×%.2f);", memo.getPrice());
                }
            }
        }

        ((TextView) this.findViewById(R.id.textViewAllMakeMemo))
                .setText(memoText);
    }

    /**
     * position indexes the whole makeList. An existing memo matches when its remark equals the
     * make's number, trimmed and ignoring case. With several matches the last one wins because the
     * loop does not break.
     */
    public final void addMakeAt(int position) {
        // ArrayList.get throws if position is outside makeList, so callers must pass an index from
        // the current list.
        final DishItem make = makeList.get(position);
        OrderLine memo = null;
        Log.v("选择做法", make.getDishNo() + " " + make.getDishName());

        for (int index = 0; index < selectedMemos.size(); ++index) {
            if (selectedMemos.get(index).getRemark().trim()
                    .equalsIgnoreCase(make.getDishNo().trim()))
                memo = selectedMemos.get(index);

        }

        // Tapping a make that is already picked raises its quantity by 1, but only when the make's
        // spec starts with "Y". Otherwise nothing changes.
        if (memo != null) {
            if (make.getSpec().startsWith("Y"))
                memo.setPrice(memo.getPrice() + 1.0F);
        } else if ((app.versionCode == 6)
                && (selectedMemos.size() + dish.getLines().size() > 9)) {

            // Reached only for a new memo when versionCode is 6 and memos plus dish lines already
            // exceed 9, for example 6 + 4 = 10. Raising an existing memo skips this check.
            Toast t = Toast.makeText(getContext(), "做法加料数量之和不能大于10！",
                    Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
            return;

        } else {
            // The make's number goes into the remark, which every later lookup matches on. The
            // make's price becomes the amount, and the quantity starts at 1.
            memo = new OrderLine();
            memo.setDishName(dishNo.trim());
            memo.setRemark(make.getDishNo());
            memo.setUnitName(make.getDishName());
            memo.setAmount(make.getPrice());
            memo.setPrice(1.0F);
            memo.setDishCode("1");

            selectedMemos.add(memo);
        }

        // The adapter reports POSITION_NONE, so this rebuilds every page and shows the new
        // highlights.
        memoViewPager.getAdapter().notifyDataSetChanged();
        // Reached on every path except the limit toast, even when an existing memo's quantity was
        // left unchanged.
        refreshMemoText();
    }

    /**
     * "SYZF" loads the makes tied to this dishNo. Any other key loads the makes of that type.
     */
    public final void loadMakes(String makeType) {
        if (makeType.equalsIgnoreCase("SYZF"))
            makeList = OrderDatabase.queryPriMakeMemos(dishNo);
        else
            makeList = OrderDatabase.queryMakeMemos(makeType);

        // makeList is replaced even when empty. The pager is cleared and detached only if an
        // adapter was created earlier.
        if (makeList.size() == 0) {
            if (memoAdapter != null) {
                memoAdapter.setSelectedMake("");
                memoViewPager.removeAllViews();
                // memoAdapter is kept, not set to null, so the remove, clear and quantity paths
                // still run against it after an empty type.
                memoViewPager.setAdapter(null);
            }

        } else {
            // A new adapter is created for every type, so switching types resets the selected
            // make.
            memoAdapter = new MemoPagerAdapter(this, makeList,
                    selectedMemos, new MemoPageSelectListener(this));

            // Old pages are removed before the new adapter is attached, and the pager returns to
            // its first page.
            memoViewPager.removeAllViews();
            memoViewPager.setAdapter(memoAdapter);
            memoViewPager.setCurrentItem(0);
        }
    }

    /**
     * Removes only the first memo matching the selected make. Does nothing before any makes have
     * loaded; with no make selected it removes nothing, so a hand-written memo (empty remark) stays.
     */
    public final void removeSelectedMemo() {
        if (memoAdapter != null) {
            String selectedMake = memoAdapter.getSelectedMake();
            // The empty-selection check sits in the loop condition, so with nothing selected the
            // loop body never runs, yet the selection reset and refresh below still happen.
            for (int index = 0; index < selectedMemos.size() && !selectedMake.equals(""); ++index) {
                if (selectedMemos.get(index).getRemark().trim()
                        .equalsIgnoreCase(selectedMake)) {
                    selectedMemos.remove(index);
                    break;
                }
            }

            // Clearing the selection after a removal stops a second tap from removing another memo
            // of the same make.
            memoAdapter.setSelectedMake("");
            memoAdapter.notifyDataSetChanged();
            refreshMemoText();
        }
    }

    /**
     * ClickGuard drops repeated clicks. The dialog closes even when no apply listener is set.
     */
    public final void btnApplyToAllClicked(View view) {
        if (!ClickGuard.isRepeatClick()) {
            if (applyListener != null)
                applyListener.onMemosApplied(selectedMemos);
            dismiss();
        }
    }

    /**
     * The list is cleared whether or not makes have loaded. Without a memo adapter the summary
     * text is left as it was.
     */
    public final void clearMemos() {
        selectedMemos.clear();
        if (memoAdapter != null) {
            memoAdapter.setSelectedMake("");
            memoAdapter.notifyDataSetChanged();
            refreshMemoText();
        }
    }

    /**
     * Only makes whose spec starts with "Y" take a typed quantity; others get a warning. Nothing
     * opens when the selected make has no memo.
     */
    public final void editQuantity() {
        if (memoAdapter != null) {
            String selectedMake = memoAdapter.getSelectedMake();
            if (!selectedMake.equalsIgnoreCase("")) {
                OrderLine selectedMemo = null;
                int index;
                // Only the first matching memo is edited, the same one removeSelectedMemo would
                // remove.
                for (index = 0; index < selectedMemos.size(); ++index) {
                    if (selectedMemos.get(index).getRemark().trim()
                            .equalsIgnoreCase(selectedMake)) {
                        selectedMemo = selectedMemos.get(index);
                        break;
                    }
                }

                if (selectedMemo != null) {
                    // When no make in makeList matches, the spec check is skipped and the quantity
                    // input still opens.
                    for (int makeIndex = 0; makeIndex < makeList.size(); ++makeIndex) {
                        if (makeList.get(makeIndex).getDishNo().trim()
                                .equalsIgnoreCase(selectedMake)) {
                            if (!makeList.get(makeIndex).getSpec().startsWith("Y")) {
                                String warnMessage = getContext().getString(
                                        R.string.ordermakememo_no_count_qnty);
                                Toast t = Toast.makeText(getContext(), warnMessage,
                                        Toast.LENGTH_SHORT);
                                t.setGravity(Gravity.CENTER, 0, 0);
                                t.show();
                                return;
                            }
                            break;
                        }
                    }

                    final EditText input = new EditText(getContext());
                    // Decimal input is allowed, so a quantity such as 1.5 can be typed.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Prefilled with two decimals, for example 2.00, and fully selected so that
                    // typing replaces it.
                    input.setText(String
                            .format("%.2f", selectedMemo.getPrice()));
                    input.setFocusable(true);
                    input.selectAll();

                    new AlertDialog.Builder(getContext())
                            .setTitle(
                                    getContext().getResources().getString(
                                            R.string.ordermakememo_qnty_title))
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setView(input)
                            .setPositiveButton(
                                    getContext().getResources().getString(
                                            R.string.btn_text_ok),
                                    new QntyInputConfirmListener(this, input, selectedMemo))
                            .setNegativeButton(
                                    getContext().getResources().getString(
                                            R.string.btn_text_cancel), null)
                            .show();
                    input.requestFocus();
                }
            } else {
                // Warns only when no make is selected at all.
                String warnMessage = getContext().getString(
                        R.string.ordermakememo_qnty_no_curr);
                Toast t = Toast.makeText(getContext(), warnMessage,
                        Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        }
    }

    /**
     * A handwritten memo is one with an empty remark. The first one found, or null if there is
     * none, is passed to the write dialog.
     */
    public final void openHandwriting() {
        OrderLine memo = null;
        for (int index = 0; index < selectedMemos.size(); ++index) {
            if (selectedMemos.get(index).getRemark()
                    .equalsIgnoreCase("")) {
                memo = selectedMemos.get(index);
                break;
            }
        }

        WriteMemoDialog writeDialog = new WriteMemoDialog(getContext(),
                memo);
        // The save callback holds this dialog. The write dialog is shown on top without closing
        // this one.
        writeDialog.listener = new MemoSaveCallbackImpl(this);
        writeDialog.show();
    }

    /**
     * The listener receives the same list that is cleared right after it returns, so it must copy
     * anything it keeps. Without a listener the memos stay and the dialog just closes.
     */
    public final void confirmMemos() {
        if (confirmListener != null) {
            confirmListener.onMemosConfirmed(selectedMemos);
            selectedMemos.clear();
        }

        dismiss();
    }

    /**
     * Call this before the dialog is shown, because onCreate chooses the layout from it.
     */
    public final void setSimpleMode() {
        this.simpleMode = 1;
    }

    /**
     * Builds the whole UI: it picks the layout, wires both pagers and all buttons, then loads the
     * first type's makes and draws the summary.
     */
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (simpleMode == 0) {
            setContentView(R.layout.dialog_orderdish_makememo);
        } else {
            setContentView(R.layout.dialog_orderlist_makememo);

            Button btnApplyToAll = (Button) this
                    .findViewById(R.id.btnApplyToAll);
            btnApplyToAll
                    .setOnClickListener(new ApplyAllClickListener(this));

            Button btnCancel = (Button) this.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new PracticeMemoCancelListener(this));
        }

        // Both layouts must contain the pagers and the five shared buttons looked up below, or the
        // setOnClickListener calls fail.
        typeViewPager = (ViewPager) this.findViewById(R.id.orderMakeTypeViewPager);
        // typeList is passed as it is. An empty list gives a type pager with no pages.
        typeAdapter = new PracticeTypePagerAdapter(this, typeList, new CategorySelectListener(this));
        typeViewPager.setAdapter(typeAdapter);

        // The memo pager gets its adapter later, in loadMakes, and stays without one if no type
        // tried has makes.
        memoViewPager = (ViewPager) this.findViewById(R.id.orderMakeMemoViewPager);

        Button btnRemove = (Button) this.findViewById(R.id.btnOrderMakeMemoRemove);
        btnRemove.setOnClickListener(new RemoveMemoClickListener(this));

        Button btnClear = (Button) this.findViewById(R.id.btnOrderMakeMemoClear);
        btnClear.setOnClickListener(new ClearMemoClickListener(this));

        Button btnQuantity = (Button) this.findViewById(R.id.btnOrderMakeMemoQnty);
        btnQuantity.setOnClickListener(new QntyClickListener(this));

        Button btnHandwriting = (Button) this.findViewById(R.id.btnOrderMakeMemoHw);
        btnHandwriting.setOnClickListener(new HandwriteClickListener(this));

        Button btnOk = (Button) this.findViewById(R.id.btnOrderMakeMemoOk);
        btnOk.setOnClickListener(new OkClickListener(this));

        // If the first type has no makes, the second type is tried so the pager is not left empty.
        // Only one fallback is tried.
        if (typeList.size() > 0) {
            loadMakes(typeList.get(0).getKey().trim());
            if ((makeList.size() == 0) && (typeList.size() > 1))
                loadMakes(typeList.get(1).getKey().trim());
        }

        // Runs even when nothing loaded, so memos passed in by the caller appear at once.
        refreshMemoText();
    }

}

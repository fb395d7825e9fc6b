/*
 * Shows one dish's name, its price for the current table's price tier, a thumbnail and a memo text
 * in a dialog with no title bar. The constructor keeps the dish map and the application object,
 * and onCreate builds the whole view from them and from OrderDatabase when the dialog is first
 * shown. The map is read by the keys dishName, dishNo and unitName, plus only the salePrice key
 * for the resolved tier; each value is converted with toString(), so a missing key there throws.
 * DishIntroOkListener, attached to the OK button, is the dialog's only way to close itself.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.BorderImageView;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.io.File;
import java.util.HashMap;

/**
 * <p><b>类名：</b>DialogDishIntro</p>
 * <p><b>类说明：</b>显示菜品简介的对话框</p>
 *
 */
public final class DialogDishIntro extends Dialog {
    ExtApplication app;

    private HashMap<String, Object> dishInfo = null;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param dishInfo 菜品信息
     */
    public DialogDishIntro(Context context, HashMap<String, Object> dishInfo) {
        super(context);
        // A window feature has to be requested before any content is set, so it is done here,
        // ahead of onCreate's setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        app = (ExtApplication) context.getApplicationContext();
        this.dishInfo = dishInfo;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ordermain_dishintro);
        TextView infoText = (TextView) findViewById(R.id.textViewDishInfo);

        String priceText = "";
        // Tier 1, 2 or 3 selects salePrice1, salePrice2 or salePrice3. Any other value leaves
        // priceText empty, so only the name is shown. Example: tier 2, salePrice2 "12.5" and
        // unitName " 份 " give "￥12.50/份".
        int priceType = OrderDatabase.getTablePriceType(this.app.tableNo);

        if (priceType == 1)
            priceText = String.format("%s%.2f/%s", "￥", Float.parseFloat(this.dishInfo.get("salePrice1").toString()), this.dishInfo.get("unitName").toString().trim());
        else if (priceType == 2)
            priceText = String.format("%s%.2f/%s", "￥", Float.parseFloat(this.dishInfo.get("salePrice2").toString()), this.dishInfo.get("unitName").toString().trim());
        else if (priceType == 3) {
            priceText = String.format("%s%.2f/%s", "￥", Float.parseFloat(this.dishInfo.get("salePrice3").toString()), this.dishInfo.get("unitName").toString().trim());
        }
        // The name and the price line are joined with "\r\n", so the same TextView shows them on
        // two lines.
        infoText.setText(this.dishInfo.get("dishName").toString().trim() + "\r\n" + priceText);
        EditText introEdit = (EditText) findViewById(R.id.editTextIntro);
        Button okButton = (Button) findViewById(R.id.btnDishIntroOk);

        okButton.setOnClickListener(new DishIntroOkListener(this));
        Uri uri = null;
        // The thumbnail name is "small" + trimmed dishNo + ".jpg"; for example, dishNo "A01" gives
        // "smallA01.jpg" under app.imageDir. If that file is absent, smalldefaultdishimage.jpg in
        // the same directory is used instead.
        String fileName = "small" + this.dishInfo.get("dishNo").toString().trim() + ".jpg";

        if (new File(app.imageDir, fileName).exists())
            uri = Uri.parse(app.imageDir + "/" + fileName);
        else {
            uri = Uri.parse(app.imageDir + "/" + "smalldefaultdishimage.jpg");
        }

        BorderImageView imageView = (BorderImageView) findViewById(R.id.borderImageViewDishImage);
        imageView.hideLabel();
        imageView.setImageURI(uri);
        // The memo is looked up by the trimmed dishNo and trimmed again before display, so a null
        // result from queryDishMemo would throw here.
        introEdit.setText(OrderDatabase.queryDishMemo(this.dishInfo.get("dishNo").toString().trim()).trim());
    }
}

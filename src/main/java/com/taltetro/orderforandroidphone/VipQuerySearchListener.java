package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * 会员信息查询事件
 */
final class VipQuerySearchListener implements View.OnClickListener {
    /**
     * 会员信息查询对话框
     */
    final DialogVipQuery owner;

    /**
     * 构造方法
     *
     * @param owner 会员信息查询对话框
     */
    VipQuerySearchListener(DialogVipQuery owner) {
        this.owner = owner;
    }

    /**
     * 监听按钮单击事件，开启线程访问服务查询会员信息
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        // All eight result fields are cleared first, so a failed query does not leave the previous
        // member shown.
        this.owner.resultText1.setText("");
        this.owner.resultText2.setText("");
        this.owner.resultText3.setText("");
        this.owner.resultText8.setText("");
        this.owner.resultText7.setText("");
        this.owner.resultText6.setText("");
        this.owner.resultText4.setText("");
        this.owner.resultText5.setText("");
        this.owner.progressDialog.show();

        // Each click starts a new thread. Handler message 0 dismisses the progress dialog shown
        // above.
        this.owner.vipQueryThread = new VipQueryThread(this.owner);
        this.owner.vipQueryThread.start();
    }
}

/*
 * Applies member-query outcomes on the thread whose Looper the handler was created with, since the
 * query itself runs in VipQueryThread. Message 0 closes the progress dialog, 1 shows an alert with
 * the title and msg strings from the message data, and 2 copies owner.resultFields into eight
 * result text views. Any other what value is ignored.
 */
package com.taltetro.orderforandroidphone;

import android.os.Handler;
import android.os.Message;

/**
 * VIP查询处理器
 */
final class VipQueryHandler extends Handler{
    /**
     * 会员信息查询对话框
     */
    final DialogVipQuery owner;

    /**
     * 构造方法
     *
     * @param owner 会员信息查询对话框
     */
    VipQueryHandler(DialogVipQuery owner) {
        super();
        this.owner = owner;
    }

    /**
     * 处理会员查询消息
     *
     * @param msg 消息体
     */
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what)
        {
            case 0:
                // The null check covers a message 0 that arrives when no progress dialog was
                // created.
                if(this.owner.progressDialog != null)
                    this.owner.progressDialog.dismiss();
                break;
            case 1:
                this.owner.showAlert(msg.getData().getString("title"), msg.getData().getString("msg"));
                break;
            // This reads indexes 2 to 10, so resultFields needs at least 11 entries. Index 5 is
            // not displayed, and fields 7, 8 and 9 go to views 8, 7 and 6 in that crossed order.
            case 2:
                this.owner.resultText1.setText(this.owner.resultFields[2]);
                this.owner.resultText2.setText(this.owner.resultFields[3]);
                this.owner.resultText3.setText(this.owner.resultFields[4]);
                this.owner.resultText4.setText(this.owner.resultFields[10]);
                this.owner.resultText5.setText(this.owner.resultFields[6]);
                this.owner.resultText8.setText(this.owner.resultFields[7]);
                this.owner.resultText7.setText(this.owner.resultFields[8]);
                this.owner.resultText6.setText(this.owner.resultFields[9]);
                break;
            default:
                break;
        }
    }
}

package com.taltetro.orderforandroidphone;

/**
 * Runs queryVipFromServer off the thread that started it.
 */
final class VipQueryThread extends Thread {
   final DialogVipQuery owner;

    /**
     * 构造方法
     *
     * @param owner 会员信息查询对话框
     */
    VipQueryThread(DialogVipQuery owner) {
        this.owner = owner;
    }

    /**
     * 线程运行，执行会员信息查询
     */
    @Override
    public final void run() {
        // 执行会员信息查询
        DialogVipQuery.queryVipFromServer(this.owner);
    }
}

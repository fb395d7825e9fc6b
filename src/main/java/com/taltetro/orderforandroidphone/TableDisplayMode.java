package com.taltetro.orderforandroidphone;

/**
 * 桌台类别显示方式
 */
enum TableDisplayMode {
    /**
     * Chosen in VipQueryRadioListener and stored in DialogVipQuery.queryType.
     */
    HOME, UNION;
}

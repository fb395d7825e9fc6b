package com.taltetro.orderforandroidphone;

/**
 * Scope of a VIP query; UNION is sent as "Y", HOME as "N".
 */
enum VipQueryType {
    /**
     * Chosen in VipQueryRadioListener and stored in DialogVipQuery.queryType.
     */
    HOME, UNION;
}

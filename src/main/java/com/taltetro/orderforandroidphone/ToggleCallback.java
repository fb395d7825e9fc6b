/*
 * Single-method callback that PromotionToggleCallback implements to flip the promotion top bar.
 */
package com.taltetro.orderforandroidphone;

interface ToggleCallback {
    void toggle();
}

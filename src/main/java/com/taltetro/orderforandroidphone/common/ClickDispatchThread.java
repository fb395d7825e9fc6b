/*
 * Runs the delayed half of single-click detection off the UI thread: it sleeps 300 ms, then, if
 * the shared tap count is still one, passes the tagged position to the activity's single-click
 * handler unless ClickGuard calls it a repeat. Any exception is printed and ignored.
 */
package com.taltetro.orderforandroidphone.common;

final class ClickDispatchThread extends Thread
{
    final BorderImageView view;

    ClickDispatchThread(BorderImageView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
            try {
                sleep(300);
            } catch (InterruptedException e) {
                    e.printStackTrace();
            }
            
            try {
                if (TapGuard.clickCount==1){
                    int pos = Integer.parseInt(view.getTag().toString());
                    if (ClickGuard.isRepeatClick()){
                        return ;
                    }
                    view.activity.handleDishSingleClick(pos);
                }
            } catch (Exception e) {
                    e.printStackTrace();
            }
    }
}

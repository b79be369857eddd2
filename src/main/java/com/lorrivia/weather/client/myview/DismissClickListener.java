/*
 * Cancel handler for SlideMenu2's delete dialog. It only dismisses the dialog, so no comment is
 * deleted and the progress overlay is never shown.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
    final SlideMenu2 menu;

    DismissClickListener(SlideMenu2 menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // 什么都不做,关闭该弹出框
        menu.deleteDialog.dismiss();
    }
}

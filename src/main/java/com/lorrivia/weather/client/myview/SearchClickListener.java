/*
 * Submit handler for SlideMenu2's comment box. An empty input is ignored. Otherwise it hides the
 * soft keyboard, shows the progress overlay and posts the text with menu.fileName and
 * CommonImageShowActivity.deviceId.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.picmod.CommonImageShowActivity;

class SearchClickListener implements OnClickListener {
    final SlideMenu2 menu;

    SearchClickListener(SlideMenu2 menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        String commentText = menu.commentInput.getText().toString();

        // 没有输入文字
        if (commentText == null || "".equals(commentText)) {
            // 直接返回
            return;
        }

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) menu.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token. Flag 0 puts no condition on how the keyboard was shown
        // before hiding it.
        imm.hideSoftInputFromWindow(menu.commentInput.getWindowToken(), 0);

        // 显示进度条和提示文言
        menu.activity.findViewById(R.id.progressBar_bg).setVisibility(
                RelativeLayout.VISIBLE);

        // Text made only of spaces is not equal to "", so it passes the check above and is posted
        // as it is.
        menu.postComment(menu.fileName, commentText, CommonImageShowActivity.deviceId);
    }
}

/*
 * Edits a single note. The text arrives in the beizhu extra and is shown with the cursor at its
 * end, and the back key closes the screen with the in_from_up/out_to_down animation.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class InputBeizhuActivity extends Activity {

    EditText beizhuEdit;
    private View backButton;
    String beizhu = "";
    private View okButton;

    final void playExitAnimation() {
        // Called right after finish(), so the override applies to this screen's closing
        // transition.
        this.overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_beizhu);

        // A missing beizhu key gives null, which skips the prefill below.
        beizhu = getIntent().getExtras().getString("com.lorrivia.weather.client.beizhu");

        backButton = findViewById(R.id.deta_back);// 通过id找到对应的控件
        backButton.setOnClickListener(new InputBeizhuCancelClickListener(this));

        beizhuEdit = (EditText) (findViewById(R.id.beizhu_et));

        if (beizhu != null) {
            beizhuEdit.setText(beizhu);
            // Places the cursor after the last character, so typing appends to the note.
            beizhuEdit.setSelection(beizhu.length());
        }
        okButton = findViewById(R.id.pop_button);
        okButton.setOnClickListener(new InputBeizhuConfirmClickListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            playExitAnimation();
            // Returning true consumes back, so the default handling does not run as well.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}

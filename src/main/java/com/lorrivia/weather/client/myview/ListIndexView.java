/*
 * Vertical A-Z strip that jumps a paired ListView to a letter's section. onSizeChanged splits the
 * height into 26 equal rows, onDraw centers one letter in each, and a touch maps its y position to
 * a row, looks that letter up in listContent and selects the matching list position while showing
 * the letter in the paired TextView.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ListIndexView extends View {
    private String[] letters;
    private int itemHeight;
    private ListView listView;
    private TextView indexTextView;
    private int viewWidth;
    private List listContent;

    public ListIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z"};
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 0xffffff has a zero alpha byte, so the idle background is fully transparent; a touch
        // switches to opaque grey.
        setBackgroundColor(0xffffff);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < letters.length; i++) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFakeBoldText(true);
            paint.setColor(0xff888888);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize((float) itemHeight * 0.75F);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            android.graphics.Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float x = viewWidth / 2;
            // Baseline for row i: half the row height, minus the midpoint of ascent and descent to
            // center the glyph vertically, plus i rows.
            float y = ((float) (itemHeight / 2) - (fontMetrics.ascent + fontMetrics.descent) / 2.0F) + 0.0F + (float) (itemHeight * i);
            canvas.drawText(letters[i], x, y, paint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        // Integer division: a height of 530 gives rows of 20 px, leaving 10 px unused at the
        // bottom.
        itemHeight = h / letters.length;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any action other than down or move hides the popup.
        // indexTextView must be set before any touch.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            indexTextView.setText("");
            indexTextView.setVisibility(View.GONE);
            setBackgroundColor(0xffffff);
            return super.onTouchEvent(event);
        }

        // Row from y, truncated: y 65 with 20 px rows gives row 3, letter D. A slightly negative y
        // also truncates to row 0, hence the y > 0 test below.
        int i = (int) ((event.getY() - 0.0F) / (float) itemHeight);
        if (i < letters.length && listContent != null && listContent.size() > 0) {
            if (event.getY() > 0.0F && listContent.contains(letters[i])) {
                // The letter's index in listContent is used as the list position, so listContent
                // must hold the letter strings at the same positions as the list rows.
                listView.setSelection(listContent.indexOf(letters[i]));
                indexTextView.setVisibility(View.VISIBLE);
                indexTextView.setText(letters[i]);
            }
            setBackgroundColor(0xffcccccc);
        }
        // Consuming down and move events keeps later move events coming to this view.
        return true;
    }

    public void setIndexTxtView(TextView textView) {
        indexTextView = textView;
    }

    public void setListContent(List list) {
        listContent = list;
    }

    public void setPairedListView(ListView pairedListView) {
        listView = pairedListView;
    }
}

/*
 * Background thread that reads the row's request string from the adapter's items at run time. It
 * passes that string, with the row position, to the activity's saveClothesFromFile, which
 * therefore runs off the UI thread.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.model.ResponseStatus;

class CommentThread extends Thread {
    final CommentClickListener parent;
    private final int position;

    CommentThread(CommentClickListener commentClickListener, int position) {
        super();
        this.parent = commentClickListener;
        this.position = position;
    }

    @Override
    public final void run() {
        this.parent.adapter.activity
                .saveClothesFromFile(((ResponseStatus) this.parent.adapter.items
                        .get(this.position)).getRequest(), this.position);
    }
}

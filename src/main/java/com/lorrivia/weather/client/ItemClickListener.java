/*
 * Click handler for successful list rows that opens ClothesDetailActivity for that item. It passes
 * a name cut from the request string, the entry's message as the type and an empty sql extra.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

import com.lorrivia.weather.client.model.ResponseStatus;

class ItemClickListener implements View.OnClickListener {
    final ClothesListAdapter adapter;
    private final int position;

    ItemClickListener(ClothesListAdapter clothesListAdapter, int position) {
        this.adapter = clothesListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String request = ((ResponseStatus) this.adapter.items.get(this.position)).getRequest();
        // The name is the last path segment without its extension, e.g. a/b/coat.png gives coat; a
        // string with no dot after its last slash makes substring throw.
        String name = request.substring(request.lastIndexOf("/") + 1,
                request.lastIndexOf("."));
        Intent intent = new Intent(this.adapter.activity, ClothesDetailActivity.class);
        intent.putExtra("com.lorrivia.weather.client.name", name);
        intent.putExtra("com.lorrivia.weather.client.type",
                ((ResponseStatus) this.adapter.items.get(this.position)).getMessage());
        intent.putExtra("com.lorrivia.weather.client.sql", "");
        this.adapter.activity.startActivity(intent);
    }
}

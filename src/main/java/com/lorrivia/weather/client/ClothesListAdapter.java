/*
 * List adapter for the online clothes screen, holding ResponseStatus entries that each carry an
 * image request string and a success flag. It inflates or reuses rows through a view holder and
 * starts an image load for every bound row. Rows with the flag set open the clothes detail on
 * click. Other rows show a comment button that saves the clothes and open a full-size viewer on
 * click. The owning activity fills it through replaceItems and then calls notifyDataSetChanged.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorrivia.weather.client.model.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

class ClothesListAdapter extends BaseAdapter {
    final ClothesListActivity activity;
    /**
     * Raw list of ResponseStatus that getClothes and getView cast on read, so any other element
     * type fails when shown.
     */
    ArrayList items;
    private LayoutInflater inflater;

    public ClothesListAdapter(ClothesListActivity clothesListActivity, Context context) {
        this.activity = clothesListActivity;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }

    public ResponseStatus getClothes(int position) {
        return (ResponseStatus) this.items.get(position);
    }

    /**
     * Copies the given list's contents instead of keeping the list itself, so later changes to the
     * caller's list don't reach the adapter until this is called again.
     */
    public void replaceItems(List list) {
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getClothes(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry across replaceItems.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClothesListViewHolder clothesListViewHolder;
        // A recycled row keeps its holder in the view tag, so findViewById runs only once per
        // inflated row.
        if (view == null) {
            view = this.inflater.inflate(R.layout.clothes_list_item, null);
            clothesListViewHolder = new ClothesListViewHolder(this.activity);
            clothesListViewHolder.image = (ImageView) view.findViewById(R.id.img_item);
            clothesListViewHolder.progress = (ProgressBar) view.findViewById(R.id.img_pb);
            clothesListViewHolder.commentButton = (Button) view.findViewById(R.id.img_comment_button);
            view.setTag(clothesListViewHolder);
        } else {
            clothesListViewHolder = (ClothesListViewHolder) view.getTag();
        }
        // Reset before the new load so a recycled row does not show the previous image's progress.
        clothesListViewHolder.progress.setProgress(0);
        if (((ResponseStatus) this.items.get(position)).isSuccess()) {
            clothesListViewHolder.commentButton.setVisibility(View.GONE);
            // Listeners are recreated on every bind so that a recycled row captures its current
            // position.
            view.setOnClickListener(new ItemClickListener(this, position));
        } else {
            clothesListViewHolder.commentButton.setVisibility(View.VISIBLE);
            clothesListViewHolder.commentButton.setOnClickListener(new CommentClickListener(this, position));
            view.setOnClickListener(new ImageClickListener(this, position));
        }
        // Each bind passes a new listener tied to this holder, so progress and fade-in land on the
        // row as it is bound now.
        ClothesListActivity.imageLoader.display(clothesListViewHolder.image,
                ((ResponseStatus) this.items.get(position)).getRequest(), new ClothesImageLoadListener(
                        this.activity, clothesListViewHolder));
        return view;
    }
}

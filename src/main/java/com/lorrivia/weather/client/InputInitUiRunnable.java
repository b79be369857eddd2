package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;

/**
 * UI-thread step that follows InputInitThread. It always hides the loading view. If both copies
 * were saved, it shows the clothes picture and, when a stored item exists, fills the form from it:
 * category marker, season marker, rating and name. Otherwise it only shows an error toast.
 */
class InputInitUiRunnable implements Runnable{
	/**
	 * Results of the two saveBytesToSd calls. Both must be true for the picture or any field to
	 * load.
	 */
	private final boolean originSaved;
	private final boolean cropSaved;
	/**
	 * Row found by name; null when no row matched, which leaves the form at its defaults.
	 */
	private final ImageItem image;
	final InputInitThread owner;
	InputInitUiRunnable(InputInitThread owner, boolean originSaved, boolean cropSaved, ImageItem image){
		this.owner = owner;
		this.originSaved = originSaved;
		this.cropSaved = cropSaved;
		this.image = image;
	}
	@Override
	public void run() {
		owner.activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
		if(originSaved && cropSaved){
			// The file path is the external storage root plus "/shang/" plus clothesName; for
			// example, clothesName "a.png" reads <root>/shang/a.png. A null decode result leaves
			// the image view unchanged, but the fields below are still filled.
			Bitmap clothesBitmap = BitmapUtils.decodeFileSafely(Environment.getExternalStorageDirectory() + "/shang/" + owner.activity.clothesName, true, owner.activity);
			if(clothesBitmap != null){
				owner.activity.clothesPic.setImageBitmap(clothesBitmap);
			}
			if(image != null){
				String category = image.getLabel();
				// Only the four labels shangyi, kuzhi, qunzhi and qita move the markers. Any other
				// non-null label, such as "x", leaves them as they were but is still stored as
				// defaultCategory.
				if(category != null){
					if("shangyi".equals(category)){
						owner.activity.shirtSelect.setVisibility(View.VISIBLE);
						owner.activity.trouserSelect.setVisibility(View.GONE);
						owner.activity.skirtSelect.setVisibility(View.GONE);
						owner.activity.otherSelect.setVisibility(View.GONE);
					}else if("kuzhi".equals(category)){
						owner.activity.shirtSelect.setVisibility(View.GONE);
						owner.activity.trouserSelect.setVisibility(View.VISIBLE);
						owner.activity.skirtSelect.setVisibility(View.GONE);
						owner.activity.otherSelect.setVisibility(View.GONE);
					}else if("qunzhi".equals(category)){
						owner.activity.shirtSelect.setVisibility(View.GONE);
						owner.activity.trouserSelect.setVisibility(View.GONE);
						owner.activity.skirtSelect.setVisibility(View.VISIBLE);
						owner.activity.otherSelect.setVisibility(View.GONE);
					}else if("qita".equals(category)){
						owner.activity.shirtSelect.setVisibility(View.GONE);
						owner.activity.trouserSelect.setVisibility(View.GONE);
						owner.activity.skirtSelect.setVisibility(View.GONE);
						owner.activity.otherSelect.setVisibility(View.VISIBLE);
					}
					// Stores the same label strings that the category click listeners write, so a
					// later save sees the loaded category.
					owner.activity.defaultCategory = category;
				}
				// The season markers follow the same one-of-four scheme. An index outside 1..4
				// leaves them unchanged but still becomes selectedSeason.
				int index = image.getIndex();
				if(index == 1){
					owner.activity.season1Select.setVisibility(View.VISIBLE);
					owner.activity.season2Select.setVisibility(View.GONE);
					owner.activity.season3Select.setVisibility(View.GONE);
					owner.activity.season4Select.setVisibility(View.GONE);
				}else if(index == 2){
					owner.activity.season1Select.setVisibility(View.GONE);
					owner.activity.season2Select.setVisibility(View.VISIBLE);
					owner.activity.season3Select.setVisibility(View.GONE);
					owner.activity.season4Select.setVisibility(View.GONE);
				}else if(index == 3){
					owner.activity.season1Select.setVisibility(View.GONE);
					owner.activity.season2Select.setVisibility(View.GONE);
					owner.activity.season3Select.setVisibility(View.VISIBLE);
					owner.activity.season4Select.setVisibility(View.GONE);
				}else if(index == 4){
					owner.activity.season1Select.setVisibility(View.GONE);
					owner.activity.season2Select.setVisibility(View.GONE);
					owner.activity.season3Select.setVisibility(View.GONE);
					owner.activity.season4Select.setVisibility(View.VISIBLE);
				}
				owner.activity.selectedSeason = index;
				// The rating comes from getScale and the name field from getPath.
				owner.activity.ratingBar.setRating(image.getScale());
				owner.activity.nameEdit.setText(image.getPath());
				// Set only when a stored item was found; a missing row leaves pictureChanged as it
				// was.
				owner.activity.pictureChanged = true;
			}
		}else{
			// Reached when either copy failed to save; no field is filled and no picture is shown.
			Toast.makeText(owner.activity, "初始化错误", Toast.LENGTH_SHORT).show();
		}
	}
}

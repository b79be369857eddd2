/*
 * Saves an item away from the UI thread in two steps: the cropped image is moved to the item's
 * key, then an ImageItem is written through ClothesDao. An existing item keeps clothesName as its
 * key and is updated; a new item uses folderName and is inserted. Each outcome is posted back to
 * the UI thread as a runnable.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.ClothesDao;

class SaveClothesThread extends Thread {
	final SaveClothesClickListener saveListener;

	SaveClothesThread(SaveClothesClickListener saveListener) {
		super();
		this.saveListener = saveListener;
	}

	@Override
	public void run() {
		if (saveListener.activity.clothesName != null) {
			// A failed move skips the database write and reports through
			// RenameClothesFailRunnable.
			if (saveListener.activity.moveCroppedImage(saveListener.activity.clothesName)) {
				// 完成了更名工作之后还需要update数据库
				String typedName = saveListener.activity.nameEdit.getText()
						.toString();// 取得用户输入的名字，若更改后即为改变的名字。
				// Key is the file name, label the category, index the season, scale the rating and
				// path the typed display name.
				ImageItem imageItem = new ImageItem();
				imageItem.setKey(saveListener.activity.clothesName);
				imageItem.setLabel(saveListener.activity.defaultCategory);
				imageItem.setIndex(saveListener.activity.selectedSeason);
				imageItem.setScale(saveListener.activity.rating);
				imageItem.setPath(typedName);
				// A successful update goes to SaveClothesSuccessRunnable, which evicts the cached
				// image.
				if (ClothesDao.getInstance(saveListener.activity).update(imageItem)) {
					saveListener.activity
							.runOnUiThread(new SaveClothesSuccessRunnable(this));
				} else {
					saveListener.activity.runOnUiThread(new SaveClothesFailRunnable(
							this));// 关闭正在更改的提示框，告诉用户保存失败
				}
			} else {
				saveListener.activity
						.runOnUiThread(new RenameClothesFailRunnable(this));
			}
		} else {// newItem
			if (saveListener.activity.moveCroppedImage(InputInformationActivity.folderName)) {
				String typedName = saveListener.activity.nameEdit.getText()
						.toString();// 取得用户输入的名字，若未更改则为默认的那个。
				ImageItem imageItem = new ImageItem();
				imageItem.setKey(InputInformationActivity.folderName);
				imageItem.setLabel(saveListener.activity.defaultCategory);
				imageItem.setIndex(saveListener.activity.selectedSeason);
				imageItem.setScale(saveListener.activity.rating);
				imageItem.setPath(typedName);
				// A successful insert goes to SaveClothesDoneRunnable instead, which picks the
				// clothes tab and may open the detail page.
				if (ClothesDao.getInstance(saveListener.activity).insert(imageItem)) {
					saveListener.activity
							.runOnUiThread(new SaveClothesDoneRunnable(this));
				} else {
					saveListener.activity.runOnUiThread(new SaveClothesFailRunnable(
							this));
				}
			} else {
				saveListener.activity
						.runOnUiThread(new RenameClothesFailRunnable(this));
			}
		}
	}
}

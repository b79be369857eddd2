package com.lorrivia.weather.client;

import android.view.View;

class EditModeToggleListener implements View.OnClickListener{

	final ClothesActivity activity;
	EditModeToggleListener(ClothesActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// menuOpen is static, so the open or closed state is shared by every ClothesActivity.
		if(!ClothesActivity.menuOpen){
			ClothesActivity.menuOpen = true;
			activity.slideMenu.openRightMenu();
		}else{
			ClothesActivity.menuOpen = false;
			activity.slideMenu.closeMenu();
		}
	}
}

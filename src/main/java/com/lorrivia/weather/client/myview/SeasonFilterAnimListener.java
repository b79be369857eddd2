/*
 * Turns the season images left visible in a SlideMenu into a clothes filter for ClothesActivity's
 * current tab when an animation ends. The visible subset of spring, summer, autumn and winter is
 * mapped to two things. One is a numeric filter index, stored in the static ClothesActivity field
 * for that tab. The other is a condition string passed to that tab's refresh method. The season
 * toggle listeners and AllSeasonsShowClickListener set the visibilities read here. A pendingReset
 * flag, as set by MenuHideFlaggedClickListener, makes an end event skip the filter.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.lorrivia.weather.client.ClothesActivity;

class SeasonFilterAnimListener implements AnimationListener {

	final SlideMenu menu;
	/**
	 * Used only for the refresh call. The tab and the filter indexes are read and written through
	 * ClothesActivity's static fields.
	 */
	private final ClothesActivity activity;

	SeasonFilterAnimListener(SlideMenu menu, ClothesActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	/**
	 * Only the end event does work. The branches run from the largest selection to the smallest:
	 * all, then each three-season set (indexes 11 to 14), then each pair (5 to 10), then single
	 * seasons (1 to 4). The first match wins, so a three-season selection is never taken for one
	 * of its pairs.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		// 只关闭菜单、不应用筛选时，清除标记后直接返回
		if (menu.pendingReset) {
			// Cleared here, so one setting of the flag skips just one end event.
			menu.pendingReset = false;
			return;
		}

		// Stays empty in the all case, for a currentTab outside 0 to 3, and when no image at all
		// is visible.
		String con = "";
		// 点的全部
		if (menu.allImage.getVisibility() == View.VISIBLE
				|| (menu.springImage.getVisibility() == View.VISIBLE
				&& menu.summerImage.getVisibility() == View.VISIBLE
				&& menu.autumnImage.getVisibility() == View.VISIBLE && menu.winterImage
				.getVisibility() == View.VISIBLE)) {
			// The all case resets the index of every tab. Every other branch changes only the
			// current tab's index.
			ClothesActivity.topFilterIndex = 0;
			ClothesActivity.trouserFilterIndex = 0;
			ClothesActivity.skirtFilterIndex = 0;
			ClothesActivity.otherFilterIndex = 0;
			con = "";
		} else if (menu.springImage.getVisibility() == View.VISIBLE
				&& menu.summerImage.getVisibility() == View.VISIBLE
				&& menu.autumnImage.getVisibility() == View.VISIBLE) {
			// currentTab 0 to 3 selects top, trouser, skirt or other. Any other value leaves con
			// empty and, in the chain at the end, calls no refresh.
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 11;
				// SQL gives AND precedence over OR, so each OR alternative repeats the type test.
				// The leading " AND " joins the first season to a condition placed before this
				// fragment. Spring, summer and autumn are seasons 1, 2 and 3.
				con = " AND season=1 OR type='shangyi' AND season=2 OR type='shangyi' AND season=3";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 11;
				con = " AND season=1 OR type='kuzhi' AND season=2 OR type='kuzhi' AND season=3";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 11;
				con = " AND season=1 OR type='qunzhi' AND season=2 OR type='qunzhi' AND season=3";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 11;
				con = " AND season=1 OR type='qita' AND season=2 OR type='qita' AND season=3";
			}
		} else if (menu.springImage.getVisibility() == View.VISIBLE
				&& menu.summerImage.getVisibility() == View.VISIBLE
				&& menu.winterImage.getVisibility() == View.VISIBLE) {
			// Spring, summer and winter give index 12 and seasons 1, 2 and 4.
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 12;
				con = " AND season=1 OR type='shangyi' AND season=2 OR type='shangyi' AND season=4";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 12;
				con = " AND season=1 OR type='kuzhi' AND season=2 OR type='kuzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 12;
				con = " AND season=1 OR type='qunzhi' AND season=2 OR type='qunzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 12;
				con = " AND season=1 OR type='qita' AND season=2 OR type='qita' AND season=4";
			}
		} else if (menu.springImage.getVisibility() == View.VISIBLE
				&& menu.autumnImage.getVisibility() == View.VISIBLE
				&& menu.winterImage.getVisibility() == View.VISIBLE) {
			// Spring, autumn and winter give index 13 and seasons 1, 3 and 4.
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 13;
				con = " AND season=1 OR type='shangyi' AND season=3 OR type='shangyi' AND season=4";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 13;
				con = " AND season=1 OR type='kuzhi' AND season=3 OR type='kuzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 13;
				con = " AND season=1 OR type='qunzhi' AND season=3 OR type='qunzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 13;
				con = " AND season=1 OR type='qita' AND season=3 OR type='qita' AND season=4";
			}
		} else if (menu.summerImage.getVisibility() == View.VISIBLE
				&& menu.autumnImage.getVisibility() == View.VISIBLE
				&& menu.winterImage.getVisibility() == View.VISIBLE) {
			// Summer, autumn and winter give index 14. This is the last three-season set, so at
			// most two seasons are visible in the branches after it.
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 14;
				con = " AND season=2 OR type='shangyi' AND season=3 OR type='shangyi' AND season=4";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 14;
				con = " AND season=2 OR type='kuzhi' AND season=3 OR type='kuzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 14;
				con = " AND season=2 OR type='qunzhi' AND season=3 OR type='qunzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 14;
				con = " AND season=2 OR type='qita' AND season=3 OR type='qita' AND season=4";
			}
		} else if (menu.springImage.getVisibility() == View.VISIBLE
				&& menu.summerImage.getVisibility() == View.VISIBLE) {
			// Pairs use two terms instead of three. Example: spring and summer on tab 0 give
			// topFilterIndex 5 and " AND season=1 OR type='shangyi' AND season=2".
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 5;
				con = " AND season=1 OR type='shangyi' AND season=2";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 5;
				con = " AND season=1 OR type='kuzhi' AND season=2";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 5;
				con = " AND season=1 OR type='qunzhi' AND season=2";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 5;
				con = " AND season=1 OR type='qita' AND season=2";
			}
		} else if (menu.springImage.getVisibility() == View.VISIBLE
				&& menu.autumnImage.getVisibility() == View.VISIBLE) {
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 6;
				con = " AND season=1 OR type='shangyi' AND season=3";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 6;
				con = " AND season=1 OR type='kuzhi' AND season=3";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 6;
				con = " AND season=1 OR type='qunzhi' AND season=3";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 6;
				con = " AND season=1 OR type='qita' AND season=3";
			}
		} else if (menu.springImage.getVisibility() == View.VISIBLE
				&& menu.winterImage.getVisibility() == View.VISIBLE) {
			// Example: tab 1 with spring and winter visible fails every three-season test and the
			// spring-summer and spring-autumn pairs, and lands here. It sets trouserFilterIndex to
			// 7 and passes " AND season=1 OR type='kuzhi' AND season=4" to refreshTrouserList.
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 7;
				con = " AND season=1 OR type='shangyi' AND season=4";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 7;
				con = " AND season=1 OR type='kuzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 7;
				con = " AND season=1 OR type='qunzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 7;
				con = " AND season=1 OR type='qita' AND season=4";
			}
		} else if (menu.summerImage.getVisibility() == View.VISIBLE
				&& menu.autumnImage.getVisibility() == View.VISIBLE) {
			// Summer and autumn give index 8 and seasons 2 and 3.
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 8;
				con = " AND season=2 OR type='shangyi' AND season=3";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 8;
				con = " AND season=2 OR type='kuzhi' AND season=3";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 8;
				con = " AND season=2 OR type='qunzhi' AND season=3";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 8;
				con = " AND season=2 OR type='qita' AND season=3";
			}
		} else if (menu.summerImage.getVisibility() == View.VISIBLE
				&& menu.winterImage.getVisibility() == View.VISIBLE) {
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 9;
				con = " AND season=2 OR type='shangyi' AND season=4";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 9;
				con = " AND season=2 OR type='kuzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 9;
				con = " AND season=2 OR type='qunzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 9;
				con = " AND season=2 OR type='qita' AND season=4";
			}
		} else if (menu.autumnImage.getVisibility() == View.VISIBLE
				&& menu.winterImage.getVisibility() == View.VISIBLE) {
			// Autumn and winter give index 10. Each of the six possible pairs has its own branch,
			// so the else below is reached with at most one season visible.
			if (ClothesActivity.currentTab == 0) {// top
				ClothesActivity.topFilterIndex = 10;
				con = " AND season=3 OR type='shangyi' AND season=4";
			} else if (ClothesActivity.currentTab == 1) {// trouser
				ClothesActivity.trouserFilterIndex = 10;
				con = " AND season=3 OR type='kuzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 2) {// skirt
				ClothesActivity.skirtFilterIndex = 10;
				con = " AND season=3 OR type='qunzhi' AND season=4";
			} else if (ClothesActivity.currentTab == 3) {// other
				ClothesActivity.otherFilterIndex = 10;
				con = " AND season=3 OR type='qita' AND season=4";
			}
		} else {
			// These four checks are separate ifs rather than an else-if chain, but with at most
			// one season visible, at most one of them fires. A single season uses the same number
			// for index and season: spring 1, summer 2, autumn 3, winter 4.
			if (menu.springImage.getVisibility() == View.VISIBLE) {
				if (ClothesActivity.currentTab == 0) {// top
					ClothesActivity.topFilterIndex = 1;
					// One season needs no OR, so the fragment is the same for every tab.
					con = " AND season=1";
				} else if (ClothesActivity.currentTab == 1) {// trouser
					ClothesActivity.trouserFilterIndex = 1;
					con = " AND season=1";
				} else if (ClothesActivity.currentTab == 2) {// skirt
					ClothesActivity.skirtFilterIndex = 1;
					con = " AND season=1";
				} else if (ClothesActivity.currentTab == 3) {// other
					ClothesActivity.otherFilterIndex = 1;
					con = " AND season=1";
				}
			}
			// Summer alone gives index 2 and season 2.
			if (menu.summerImage.getVisibility() == View.VISIBLE) {
				if (ClothesActivity.currentTab == 0) {// top
					ClothesActivity.topFilterIndex = 2;
					con = " AND season=2";
				} else if (ClothesActivity.currentTab == 1) {// trouser
					ClothesActivity.trouserFilterIndex = 2;
					con = " AND season=2";
				} else if (ClothesActivity.currentTab == 2) {// skirt
					ClothesActivity.skirtFilterIndex = 2;
					con = " AND season=2";
				} else if (ClothesActivity.currentTab == 3) {// other
					ClothesActivity.otherFilterIndex = 2;
					con = " AND season=2";
				}
			}
			// Autumn alone gives index 3 and season 3.
			if (menu.autumnImage.getVisibility() == View.VISIBLE) {
				if (ClothesActivity.currentTab == 0) {// top
					ClothesActivity.topFilterIndex = 3;
					con = " AND season=3";
				} else if (ClothesActivity.currentTab == 1) {// trouser
					ClothesActivity.trouserFilterIndex = 3;
					con = " AND season=3";
				} else if (ClothesActivity.currentTab == 2) {// skirt
					ClothesActivity.skirtFilterIndex = 3;
					con = " AND season=3";
				} else if (ClothesActivity.currentTab == 3) {// other
					ClothesActivity.otherFilterIndex = 3;
					con = " AND season=3";
				}
			}
			// Winter alone gives index 4 and season 4.
			if (menu.winterImage.getVisibility() == View.VISIBLE) {
				if (ClothesActivity.currentTab == 0) {// top
					ClothesActivity.topFilterIndex = 4;
					con = " AND season=4";
				} else if (ClothesActivity.currentTab == 1) {// trouser
					ClothesActivity.trouserFilterIndex = 4;
					con = " AND season=4";
				} else if (ClothesActivity.currentTab == 2) {// skirt
					ClothesActivity.skirtFilterIndex = 4;
					con = " AND season=4";
				} else if (ClothesActivity.currentTab == 3) {// other
					ClothesActivity.otherFilterIndex = 4;
					con = " AND season=4";
				}
			}
		}
		// The refresh runs after every branch, including the all case, which passes an empty con
		// and so adds no season condition.
		if (ClothesActivity.currentTab == 0) {// top
			activity.refreshTopList(con);
		} else if (ClothesActivity.currentTab == 1) {// trouser
			activity.refreshTrouserList(con);
		} else if (ClothesActivity.currentTab == 2) {// skirt
			activity.refreshSkirtList(con);
		} else if (ClothesActivity.currentTab == 3) {// other
			activity.refreshOtherList(con);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}

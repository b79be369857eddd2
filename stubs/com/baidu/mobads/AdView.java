/*
 * Stand-in for the banner view of the Baidu ad SDK (com.baidu.mobads), which no package registry
 * serves. Written from this app's callers: the detail layouts place it as "adView" and the detail
 * screens hand it a listener (setListener); AdLoadThread builds one with new AdView(Context) on a
 * worker thread. It shows no ad: the view stays gone, and its listener hears that no ad came.
 */
package com.baidu.mobads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setVisibility(View.GONE);
	}

	/** Used when a layout places the view. */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(View.GONE);
	}

	/** No ad is ever fetched, so the listener is told at once that none came. */
	public void setListener(AdViewListener listener) {
		// Fails at once; the real Baidu view fetches an ad over the network and reports later.
		listener.onAdFailed("没有广告");
	}
}

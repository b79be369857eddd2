/*
 * Stand-in for the feed dialog of the Facebook sign-in SDK (com.facebook.widget), which no package
 * registry serves. Written from TryingClotheDetailActivity.showFeedDialog. No network: a plain
 * AlertDialog shows what would be posted (the "name", "description", "link" and "picture" values)
 * and reports back once to its OnCompleteListener: with those values when the user posts, with a
 * FacebookException when the user cancels.
 */
package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends AlertDialog {

	/** Hears how the dialog ended (TryingClotheDetailActivity's feed listener). */
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		private final Context context;

		private final Bundle params;

		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			// The session is ignored here; the real builder posts with it.
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}

	private final OnCompleteListener listener;

	private boolean reported = false;

	WebDialog(Context context, final Bundle params, OnCompleteListener listener) {
		super(context);
		this.listener = listener;
		setTitle("Facebook");
		// Shows the params as text; the real dialog loads Facebook's feed page in a WebView.
		setMessage("标题：" + params.getString("name") + "\n描述：" + params.getString("description")
				+ "\n链接：" + params.getString("link") + "\n图片：" + params.getString("picture"));
		setButton(DialogInterface.BUTTON_POSITIVE, "发布", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				report(new Bundle(params), null);
			}
		});
		setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				report(null, new FacebookException("已取消"));
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				report(null, new FacebookException("已取消"));
			}
		});
	}

	private void report(Bundle values, FacebookException error) {
		if (!reported) {
			reported = true;
			listener.onComplete(values, error);
		}
	}
}

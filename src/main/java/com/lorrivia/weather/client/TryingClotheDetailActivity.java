/*
 * Shows one saved try-on image with a popup menu for sending it to a WeChat chat or Moments,
 * Facebook or the community square, viewing it larger, or deleting it. onCreate reads the image
 * name and caller tag from the intent, then sets up the popup view, the WeChat API and the
 * Facebook UiLifecycleHelper. It also starts a background load and checks whether WeChat is
 * installed. Listener and thread classes call back into the package-private methods here. They
 * coordinate through the flags sharing, wantShare and sharePending and one shared waitingDialog.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;
import com.lorrivia.weather.client.api.CommunityApi;
import com.lorrivia.weather.image.BitmapUtils;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class TryingClotheDetailActivity extends Activity
{

	private View backButton;
	
	private String fromUi;
	
	private View rootLayout;
	
	/**
	 * File name of the image inside the shang folder on external storage; the WeChat path, the
	 * buffer copy and the square upload all derive from it.
	 */
	String imageName;

	/*
	 * popup menu
	 */
	private View popupView;

	/*
	 * popup button
	 */
	View popButton;

	PopupWindow popupMenu;

	private IWXAPI wxApi;

	/**
	 * Static, so the package scan in onCreate sets one value for every instance; it colours the
	 * WeChat menu entries and gates shareToWeChat.
	 */
	public static boolean weChatInstalled = false;

	/**
	 * Built once by showWaitingDialog and reused by every share path; shareToWeChat dismisses it.
	 */
	AlertDialog waitingDialog;

	/*
	 * share related variables
	 */
	boolean sharePending = false;

	boolean menuShown = false;

	/**
	 * Set just before the Facebook upload thread starts; while true, share only shows a toast.
	 */
	boolean sharing = false;

	/**
	 * Set by share; an opened Facebook session starts an upload only while this is true.
	 */
	boolean wantShare = false;

	private View shareBackground;

	Bitmap thumbBitmap = null;
	
	/**
	 * SD card path
	 */
	private static final String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * read stream
	 * 
	 * @param is
	 * @return
	 */
	private String readStream(InputStream is)
	{
		// Reads the stream to its end in 30 KB chunks and decodes the bytes with the platform
		// default charset. It returns an empty string on IOException or OutOfMemoryError, and the
		// finally block closes both streams.
		ByteArrayOutputStream bo = null;
		try
		{
			bo = new ByteArrayOutputStream();
			byte[] buffer = new byte[30 * 1024];
			int count = 0;
			while ((count = is.read(buffer)) != -1)
			{
				bo.write(buffer, 0, count);
			}
			return new String(bo.toByteArray());
		}
		catch (IOException ioe)
		{
		}
		catch (OutOfMemoryError oom)
		{
		}
		finally
		{
			try
			{
				bo.close();
				is.close();
			}
			catch (IOException e)
			{
			}
		}
		return "";
	}
	
	AlertDialog deleteDialog;
	
	/**
	 * Creates the delete confirmation dialog once and reuses it; the layout and both button
	 * listeners are applied again after show() on every call.
	 */
	final void showSelectDialog(){
		if(deleteDialog == null){
			deleteDialog = new AlertDialog.Builder(this).create();
			deleteDialog.setCanceledOnTouchOutside(false);
		}
		deleteDialog.show();
		Window window = deleteDialog.getWindow();
		window.setContentView(R.layout.select_delect);
		// the submit
		window.findViewById(R.id.share_submit).setOnClickListener(new DeleteSubmitListener(this));
		// the cancel
		window.findViewById(R.id.share_cancel).setOnClickListener(new DeleteCancelListener(this));
	}

	/**
	 * Blocking Graph API request for the given id with the active session's token, so it must run
	 * off the UI thread. Connect timeout is 15 s and read timeout 30 s. It returns the picture
	 * field, or an empty string on a non-200 status, a missing field or any exception.
	 */
	final String fetchPictureUrl(String facebookId)
	{
		String pictureUrl = "";
		String request = "https://graph.facebook.com/?";
		request += "id=" + facebookId + "&";
		request += "access_token=" + Session.getActiveSession().getAccessToken();
		HttpResponse httpResponse;
		HttpGet httpGet = new HttpGet(request);
		HttpParams timeout = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(timeout, 15 * 1000);
		HttpConnectionParams.setSoTimeout(timeout, 30 * 1000);
		HttpClient httpClient = new DefaultHttpClient(timeout);
		try
		{
			httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				String result = readStream(httpEntity.getContent());
				JSONObject jsonObject = new JSONObject(result);
				// The substring test keeps getString from throwing when there is no picture key; a
				// JSONException from a body that only mentions the word elsewhere lands in the
				// catch.
				if (result.contains("picture"))
				{
					pictureUrl = jsonObject.getString("picture");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pictureUrl;
	}

	/**
	 * upload image to square
	 * 
	 * @param text
	 */
	final void uploadToSquare(String text)
	{
		// A null comment becomes empty text. The bytes of imageName are uploaded as imageName plus
		// .jpg with the stored device id, which is null if it was never saved. The waiting dialog
		// is shown first, and SquareUploadCallback gets the result.
		if (text == null)
		{
			text = "";
		}
		showWaitingDialog();
		String deviceId = this.getSharedPreferences("SETTING_Infos", MODE_PRIVATE).getString("DEVICEID",
				null);
		byte[] imgs = BitmapUtils.readFileFromSd(imageName);
		CommunityApi.getInstance().uploadImage(deviceId, text, imageName + ".jpg", imgs, new SquareUploadCallback(this));

	}

	/**
	 * Shows a dialog with only a submit button; CommentSubmitListener receives the EditText so it
	 * can read the comment when clicked.
	 */
	final void showCommentDialog()
	{
		LayoutInflater inflater = this.getLayoutInflater();
		View commentView = inflater.inflate(R.layout.input_coment, null);
		final EditText commentEdit = (EditText) (commentView.findViewById(R.id.comment_ext));
		new AlertDialog.Builder(this).setTitle(this.getString(R.string.try_detail_share_tosquare))
				.setView(commentView)
				.setPositiveButton(this.getString(R.string.submit), new CommentSubmitListener(this, commentEdit)).show();
	}

	/**
	 * Sends the file /shang/imageName through WeChat, to Moments when isTimeLine is true and to a
	 * chat otherwise. If WeChat is missing or the file does not exist, a notice runnable is posted
	 * to the UI thread instead.
	 */
	final void shareToWeChat(boolean isTimeLine)
	{

		if (weChatInstalled)
		{
			String path = sdCardPath + "/shang/" + imageName;

			File file = new File(path);
			if (!file.exists())
			{
				runOnUiThread(new ImageMissingRunnable(this));
				return;
			}

			WXImageObject wxImgObj = new WXImageObject();
			wxImgObj.setImagePath(path);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = wxImgObj;

			Bitmap bmp = BitmapUtils.decodeFileSafely(path, true, this);

			// The full-size decode is recycled as soon as the 150x150 copy exists; only that
			// copy's PNG bytes go in thumbData.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			bmp.recycle();

			msg.thumbData = BitmapUtils.bitmapToPngBytes(thumbBmp);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction id is img followed by the current epoch milliseconds, so two sends
			// in the same millisecond share an id.
			req.transaction = this.buildImageId("img");
			req.message = msg;
			if (isTimeLine)
			{
				req.scene = 1;
			}
			else
			{
				req.scene = 0;
			}

			wxApi.sendReq(req);
		}
		else
		{
			runOnUiThread(new WeChatMissingRunnable(this));
		}
		// Reached on both the sent path and the not-installed path, so the waiting dialog closes
		// after either one.
		if (waitingDialog != null)
		{
			waitingDialog.dismiss();
			waitingDialog.cancel();
		}

	}

	/**
	 * Copies the image named by imageName into /shang/buffer.jpg and creates the folder first if
	 * it is missing. The argument only has to be non-null, because the source is always imageName.
	 * It returns false for a null argument, an IOException or an OutOfMemoryError.
	 */
	final boolean copyImageToBuffer(String path)
	{
		boolean isSuccess = true;
		FileOutputStream fileOutputStream = null;
		if (path != null)
		{
			try
			{
				BufferedInputStream bis = new BufferedInputStream(new FileInputStream(Environment
						.getExternalStorageDirectory() + "/shang/" + imageName));
				ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
				byte[] buf = new byte[1024];
				int len;
				while ((len = bis.read(buf)) != -1)
				{
					bos.write(buf, 0, len);
				}
				bis.close();
				byte[] data = bos.toByteArray();

				File wd = new File(Environment.getExternalStorageDirectory() + "/shang");
				if (!wd.exists())
				{
					wd.mkdir();
				}

				File file = new File(Environment.getExternalStorageDirectory() + "/shang/buffer.jpg");
				fileOutputStream = new FileOutputStream(file);
				fileOutputStream.write(data);
			}
			catch (IOException e)
			{
				isSuccess = false;
			}
			catch (OutOfMemoryError e)
			{
				isSuccess = false;
			}
			finally
			{
				if (fileOutputStream != null)
				{
					try
					{
						fileOutputStream.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}
		else
		{
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Clears sharePending before the retry so the pending state is not handled twice, then shows
	 * the waiting dialog and repeats the share on RetryShareThread.
	 */
	final void retryShare()
	{
		sharePending = false;
		showWaitingDialog();
		new RetryShareThread(this).start();
	}

	/**
	 * Always reports that the share was not cancelled.
	 */
	final boolean isShareCancelled()
	{
		return false;
	}

	/**
	 * Marks wantShare so that an opened Facebook session can start the upload later, then starts
	 * ShareThread behind the waiting dialog.
	 */
	final void share()
	{
		if (sharing)
		{
			Toast.makeText(this, "sharing...wait", Toast.LENGTH_SHORT).show();
		}
		else
		{
			wantShare = true;
			showWaitingDialog();
			new ShareThread(this).start();
		}
	}

	/**
	 * A null prefix yields the bare millisecond timestamp; otherwise the prefix is prepended to
	 * it.
	 */
	private String buildImageId(String prefix)
	{
		if (prefix == null)
		{
			return String.valueOf(System.currentTimeMillis());
		}
		else
		{
			return prefix + System.currentTimeMillis();
		}
	}

	/**
	 * Creates the dialog once, cancelable by back but not by an outside touch, with
	 * WaitingCancelListener handling the cancel. Every call shows it again and sets the waiting
	 * layout after show().
	 */
	final void showWaitingDialog()
	{
		if (waitingDialog == null)
		{
			waitingDialog = new AlertDialog.Builder(this).create();
			waitingDialog.setCanceledOnTouchOutside(false);
			waitingDialog.setCancelable(true);
			waitingDialog.setOnCancelListener(new WaitingCancelListener(this));
		}
		waitingDialog.show();
		Window window = waitingDialog.getWindow();
		window.setContentView(R.layout.waiting);
	}

	UiLifecycleHelper uiLifecycleHelper;

	/**
	 * Receives the result of each photo upload request that uploadPhoto executes.
	 */
	private Request.Callback uploadCallback = new PhotoUploadCallback(this);

	private Session.StatusCallback sessionCallback;

	/**
	 * Compresses with a limit of 204800 bytes, then uploads to the active session. executeAndWait
	 * blocks, so callers must be on a background thread. A null or recycled result skips the
	 * upload.
	 */
	final void uploadPhoto(Bitmap bitmap)
	{
		int maxCapacity = 1024 * 200;
		Bitmap compressed = BitmapUtils.compressToMaxBytes(bitmap, maxCapacity);
		if (compressed != null && !compressed.isRecycled())
		{
			Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), compressed, uploadCallback);
			request.executeAndWait();
		}
	}

	/**
	 * show popup menu
	 */
	final void showPopupMenu(View anchor)
	{
		// Height is six times one item's minimum height, one per entry set below; width is one
		// item's minimum width.
		int popupHeight = 6 * getResources().getDrawable(R.drawable.menu_item_bg2).getMinimumHeight();
		int popupWidth = getResources().getDrawable(R.drawable.menu_item_bg2).getMinimumWidth();
		// A new PopupWindow wraps the same popupView on every call; it is shown first and then
		// moved and resized by the update calls at the end.
		popupMenu = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupMenu.showAsDropDown(anchor);
		popupMenu.setFocusable(true);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new PopupKeyListener(this));
		popupMenu.getContentView().setOnTouchListener(new PopupTouchListener(this));

		// to weixin
		TextView toWeixin = (TextView) (popupView.findViewById(R.id.set_button1_tv));
		toWeixin.setText(R.string.try_detail_menu_toweixin);
		// Installed WeChat shows white text and a missing one grey, but the click listeners are
		// attached in both cases.
		if (weChatInstalled)
		{
			toWeixin.setTextColor(Color.parseColor("#ffffff"));
		}
		else
		{
			toWeixin.setTextColor(Color.parseColor("#aaaaaa"));
		}
		popupView.findViewById(R.id.set_button1_tvbg).setOnClickListener(new WeChatMenuListener(this));

		TextView toMoments = (TextView) (popupView.findViewById(R.id.set_button5_tv));
		toMoments.setText(R.string.try_detail_menu_tomoments);
		if (weChatInstalled)
		{
			toMoments.setTextColor(Color.parseColor("#ffffff"));
		}
		else
		{
			toMoments.setTextColor(Color.parseColor("#aaaaaa"));
		}
		popupView.findViewById(R.id.set_button5_tvbg).setOnClickListener(new MomentsMenuListener(this));

		// to facebook
		TextView facebook = (TextView) (popupView.findViewById(R.id.set_button2_tv));
		facebook.setText(R.string.try_detail_menu_tofacebook);
		popupView.findViewById(R.id.set_button2).setOnClickListener(new FacebookButtonListener(this));
		popupView.findViewById(R.id.set_button2_tvbg).setOnClickListener(new FacebookMenuListener(this));

		// show bigger
		TextView bigger = (TextView) (popupView.findViewById(R.id.set_button3_tv));
		bigger.setText(R.string.try_detail_menu_bigpic);
		bigger.setTextColor(Color.GREEN);
		popupView.findViewById(R.id.set_button3).setOnClickListener(new BigPicButtonListener(this));
		popupView.findViewById(R.id.set_button3_tvbg).setOnClickListener(new BigPicMenuListener(this));

		// delect
		TextView delete = (TextView) (popupView.findViewById(R.id.set_button4_tv));
		delete.setText(R.string.try_detail_menu_delect);
		popupView.findViewById(R.id.set_button4).setOnClickListener(new DeleteButtonListener(this));
		popupView.findViewById(R.id.set_button4_tvbg).setOnClickListener(new DeleteMenuListener(this));

		// share
		TextView shareTV = (TextView) (popupView.findViewById(R.id.set_button6_tv));
		shareTV.setText("Share");
		popupView.findViewById(R.id.set_button6_tvbg).setOnClickListener(new ShareMenuListener(this));

		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Puts the popup at the right edge just above the pop button. For example, on a 1080x1920
		// screen with a 200x600 popup and a 100 px button, x = 1080-200 = 880 and y =
		// 1920-600-100-1 = 1219.
		popupMenu.update(screenWidth - popupWidth, screenHeight - popupHeight - popButton.getHeight() - 1, popupWidth,
				popupHeight);
		popupMenu.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupMenu.update();
	}

	/**
	 * Setting sharing before the thread starts means later opened-state calls, from the lifecycle
	 * helper or onResume, start no second upload; a closed state does nothing.
	 */
	final void onSessionStateChanged(Session session, SessionState state, Exception exception)
	{
		if (state.isOpened())
		{
			if (!sharing && wantShare)
			{
				sharing = true;
				new FacebookUploadThread(this).start();
			}
		}
		else if (state.isClosed())
		{
		}
	}
	
	/**
	 * Builds a Facebook feed dialog for the active session with name, description, link and
	 * picture; FeedCompleteListener handles the outcome.
	 */
	final void showFeedDialog(String caption, String desc, String link, String picture) {
        Bundle params = new Bundle();
        params.putString("name", caption);
        params.putString("description", desc);
        params.putString("link", link);
        params.putString("picture", picture);

        WebDialog feedDialog = (
            new WebDialog.FeedDialogBuilder(this,
                Session.getActiveSession(),
                params))
            .setOnCompleteListener(new FeedCompleteListener(this))
            .build();
        feedDialog.show();
    }

	/**
	 * Forwards the result to both the active Facebook session and the lifecycle helper; an active
	 * session must exist here, or the call throws.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, new ActivityResultCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.been_tryed_detail);
		rootLayout = findViewById(R.id.place_home_ll);

		// setting the background
		SharedPreferences sharedPreferences = this.getSharedPreferences("SETTING_Infos", MODE_PRIVATE);
		// A missing preference falls back to 1, a light grey colour; any value outside 1 to 6
		// keeps the layout's own background.
		String bNum = sharedPreferences.getString("BACKGROUND_NUM", "1");
		if ("1".equals(bNum))
		{
			rootLayout.setBackgroundColor(0xffefefef);
		}
		else if ("2".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg2);
		}
		else if ("3".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg3);
		}
		else if ("4".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg4);
		}
		else if ("5".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg5);
		}
		else if ("6".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg6);
		}

		// The intent must carry extras. The name extra is the image file, and fromui decides in
		// onWindowFocusChanged whether the menu opens automatically.
		Bundle b = this.getIntent().getExtras();
		imageName = b.getString("com.lorrivia.weather.client.name");
		fromUi = b.getString("com.lorrivia.weather.client.fromui");
		// Creates and registers the WeChat API with the app id before any share can run.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// back
		this.backButton = this.findViewById(R.id.deta_back);
		backButton.setOnClickListener(new DetailBackListener(this));

		// pop up menu
		LayoutInflater inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.pop_menu_five, null);

		// pop button
		popButton = this.findViewById(R.id.pop_button);
		popButton.setOnClickListener(new PopButtonListener(this));

		shareBackground = this.findViewById(R.id.try_share_bg);
		
		shareBackground.setOnClickListener(new ShareBackgroundListener(this));

		new DetailLoadThread(this).start();

		// The flag is reset on each non-matching package and set on a match just before break, so
		// it ends true only if some package matches. An empty list leaves the previous static
		// value.
		List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(0);
		if (pinfo != null)
		{
			for (int i = 0; i < pinfo.size(); i++)
			{
				if ("com.tencent.mm".equals(pinfo.get(i).packageName))
				{
					weChatInstalled = true;
					break;
				}
				weChatInstalled = false;
			}
		}

		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.setListener(new DetailAdListener(this));

		// Facebook session lifecycle
		sessionCallback = new FacebookSessionCallback(this);
		// The helper gets onCreate here and the later lifecycle calls in the overrides below, so
		// the Facebook session follows this activity.
		uiLifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
		uiLifecycleHelper.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		uiLifecycleHelper.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		uiLifecycleHelper.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Session session = Session.getActiveSession();
		// Replays the current session state on resume so that a share waiting for login can start
		// once the session is open.
		if (session != null && (session.isOpened() || session.isClosed()))
		{
			onSessionStateChanged(session, session.getState(), null);
		}
		uiLifecycleHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		uiLifecycleHelper.onSaveInstanceState(outState);
	}

	private boolean focusHandled = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// focusHandled limits this to the first focus gain. Opened from the try flow, the menu
		// pops up once the window has focus and the pop button has a measured height for
		// positioning.
		if (hasFocus && !focusHandled)
		{
			focusHandled = true;
			if ("try".equals(fromUi))
			{
				popButton.performClick();
			}
		}
	}
}

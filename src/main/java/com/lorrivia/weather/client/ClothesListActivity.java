/*
 * Lists sample clothes fetched from the community service and lets the user save one into the
 * local wardrobe. onCreate sets up the shared static ImageLoader, wires the list to a
 * ClothesListAdapter, and asks CommunityApi for the sample list with a ClothesLoadCallback; the
 * adapter and the callback are both built with this activity. saveClothesFromFile downloads one
 * image, stores it, inserts a database row with default values and marks the matching
 * ResponseStatus entry as saved. loadClothesInfo tells whether an entry's image is already in the
 * local database.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrivia.weather.client.api.CommunityApi;
import com.lorrivia.weather.client.image.ImageUtils;
import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.client.model.ResponseStatus;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;
import com.lorrivia.weather.image.ImageLoader;
import com.lorrivia.weather.image.NetworkClient;

import java.util.ArrayList;

public class ClothesListActivity extends Activity
{
    private ListView listView;
    private View cancelButton;
    private View goButton;
    
    /**
     * A raw list whose entries the code here casts to ResponseStatus; index arguments are
     * positions in this list.
     */
    ArrayList clothesItems = new ArrayList();
    ClothesListAdapter listAdapter;
    private AlertDialog waitingDialog;
    
    /**
     * Public and static so other screens can raise it; onCreate clears it.
     */
    public static boolean needReload = false;
    
    private static final ColorDrawable transparentDrawable =
        new ColorDrawable(android.graphics.Color.TRANSPARENT);
    /**
     * Static, so it is shared beyond this instance; each onCreate fetches it again from
     * StorageProvider and reconfigures it.
     */
    public static ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.list_main);
        needReload = false;
        // 初始化imageLoader
        imageLoader = StorageProvider.getImageLoader(getApplicationContext());
        imageLoader.setLoadingImage(R.drawable.select_new);
        imageLoader.setErrorImage(R.drawable.select_new);
        // RGB_565 uses two bytes per pixel instead of the four used by ARGB_8888, at the cost of
        // alpha and some colour depth.
        imageLoader.setBitmapConfig(Bitmap.Config.RGB_565);
        imageLoader.setImageSize(ImageUtils.getScreenSize(this).getImageSize(3));
        initViews();
        loadClothesList();
    }

    private void initViews()
    {
        TextView title = (TextView)findViewById(R.id.title_button_tv);
        title.setText(R.string.online_clothes);
        listView = (ListView)findViewById(R.id.gv_lists);
        findViewById(R.id.back_button_bg).setOnClickListener(new FinishClickListener2(this));
        cancelButton = findViewById(R.id.crop_cancel_bottom);
        cancelButton.setOnClickListener(new NoOpClickListener2(this));
        goButton = findViewById(R.id.go_button_bg);
        goButton.setVisibility(View.GONE);
        listAdapter = new ClothesListAdapter(this, this);
        listView.setAdapter(listAdapter);
    }

    // 淡入显示加载的图片
    void fadeInBitmap(ImageView imageView, Bitmap bitmap)
    {
        // 定义过度视图
        TransitionDrawable drawable =
            new TransitionDrawable(new Drawable[] {transparentDrawable,
                new BitmapDrawable(imageView.getResources(), bitmap)});
        // The transition goes from the shared transparent drawable to the bitmap over 500 ms.
        imageView.setImageDrawable(drawable);
        drawable.startTransition(500);
    }

    // 保存加载的图片
    void saveClothesFromFile(String url, int index)
    {
        // Does blocking network and file I/O, so it has to run off the main thread; results reach
        // the UI only through runOnUiThread. A null url does nothing and shows no result.
        if (url != null)
        {
            String imageName =
                url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            byte[] data = BitmapUtils.readStreamToBytes(NetworkClient.openStream(url));
            boolean result = BitmapUtils.saveBytesToSd(data, imageName);
            if (result)
            {
                // New items get fixed defaults: the qita label, season 2, a 5.0 rating and an
                // empty remark.
                ImageItem imageItem = new ImageItem();
                imageItem.setKey(imageName);
                imageItem.setLabel("qita"); // 标签默认分类
                imageItem.setIndex(2); // 季节
                imageItem.setScale(5.0F); // 评分
                imageItem.setPath("");
                ClothesDao.getInstance(this).insert(imageItem);
                ((ResponseStatus)clothesItems.get(index)).setSuccess(true);
                ((ResponseStatus)clothesItems.get(index)).setMessage("qita");
                // On both outcomes the waiting dialog is closed before the result runnable is
                // posted.
                if (waitingDialog != null)
                {
                    waitingDialog.dismiss();
                    waitingDialog.cancel();
                }
                runOnUiThread(new AddSuccessRunnable(this));
            }
            else
            {
                if (waitingDialog != null)
                {
                    waitingDialog.dismiss();
                    waitingDialog.cancel();
                }
                runOnUiThread(new SaveFailRunnable(this));
            }
        }
    }

    /**
     * Derives the image name from the entry's request URL in the same way as saveClothesFromFile.
     * When the local database already has that name, it copies the stored label into the entry's
     * message and returns true; a null request or no match returns false and leaves the entry
     * unchanged.
     */
    final boolean loadClothesInfo(ResponseStatus response)
    {
        boolean result = false;
        String request = response.getRequest();
        if (request != null)
        {
            String name =
                request.substring(request.lastIndexOf("/") + 1, request.lastIndexOf("."));
            ImageItem imageItem = ClothesDao.getInstance(this).findByName(name);
            if (imageItem != null)
            {
                response.setMessage(imageItem.getLabel());
                result = true;
            }
        }
        return result;
    }

    private void loadClothesList()
    {
        CommunityApi.getInstance().getSampleImageList(this, new ClothesLoadCallback(this));
    }

    /**
     * Built once and reused; neither back nor an outside touch cancels it, so its cancel listener
     * runs only on an explicit cancel().
     */
    final void showWaitingDialog()
    {
        if (waitingDialog == null)
        {
            waitingDialog = new AlertDialog.Builder(this).create();
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.setCancelable(false);
            waitingDialog.setOnCancelListener(new ClothesListCancelListener(this));
        }
        waitingDialog.show();
        waitingDialog.getWindow().setContentView(R.layout.waiting);
    }
}

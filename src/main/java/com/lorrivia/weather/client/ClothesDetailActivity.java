/*
 * Shows one stored clothing item as a two-page pager. The first page holds its image and is filled
 * by a background thread. The second page holds its type, season, remark and star rating, all read
 * from the ClothesDao row whose name came in the intent. The menu, share, upload, delete and
 * remark flows open dialogs here but pass the work to separate listener, thread and callback
 * classes, each built with this activity. State they share sits in package-visible fields and in
 * the static clothesType, imageName and needRefresh; any code can set the public needRefresh so
 * that onResume rebuilds the screen by restarting the activity with the same extras.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.lorrivia.weather.client.api.CommunityApi;
import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClothesDetailActivity extends Activity
{
    /**
     * Rows found for the item's name, with the first row appended once more in onCreate; every
     * detail on the second page reads element 0. It stays null when the type matches none of the
     * four finders or no row comes back.
     */
    ArrayList<ImageItem> clothesList;
    /**
     * Reset to false at the start of every share run, so a value left by an earlier run does not
     * carry over into the new one.
     */
    boolean shareCancelled = false;
    private ViewPager viewPager; // viewpager
    List<View> pageViews;
    private View backgroundView; // 背景框
    private View backButton; // 返回按钮
    View menuButton; // 菜单按钮
    private View menuView;
    private View tryPicView;
    /**
     * Static like imageName, so both outlive a single instance; onResume reads them to build the
     * intent for the restarted screen.
     */
    static String clothesType;
    private String sqlWhere = "";
    /**
     * Public and static so another screen can raise it; the next onResume then restarts this
     * screen, and onCreate lowers it again.
     */
    public static boolean needRefresh = false;
    
    DetailPagerAdapter pagerAdapter;
    
    View detailPageView; // 详情页
    TextView remarkText;
    private Drawable starFullDrawable;
    private Drawable starHalfDrawable;
    private Drawable starEmptyDrawable;
    static String imageName;
    
    boolean isAdReady = false;
    
    /**
     * Both dialogs are built on first use and reused on later calls.
     */
    AlertDialog deleteDialog;
    AlertDialog waitingDialog;
    
    PopupWindow menuPopup;
    
    /**
     * Only request code 2 with RESULT_OK is handled. A remark arriving under the FROM_BEIZHU_INPUT
     * extra is saved by DetailSaveThread behind the waiting dialog; a null or empty remark is
     * ignored and no dialog appears.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (resultCode == RESULT_OK && requestCode == 2)
        {
            String comment = intent.getExtras().getString("FROM_BEIZHU_INPUT");
            if (comment != null && !"".equals(comment))
            {
                showWaitingDialog();
                new DetailSaveThread(this, comment).start();
            }
        }
    }
    
    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        setContentView(R.layout.clothes_detail_frame);
        backgroundView = findViewById(R.id.clothes_detail_background_bg);
        // The stored value defaults to "1", which paints a flat light grey; "2" to "6" pick the
        // matching bg drawable, and any other value leaves the layout's own background.
        SharedPreferences settings = getSharedPreferences("SETTING_Infos", MODE_PRIVATE);
        String bgNumString = settings.getString("BACKGROUND_NUM", "1");
        if ("1".equals(bgNumString))
        {
            backgroundView.setBackgroundColor(0xffefefef);
        }
        else if ("2".equals(bgNumString))
        {
            backgroundView.setBackgroundResource(R.drawable.bg2);
        }
        else if ("3".equals(bgNumString))
        {
            backgroundView.setBackgroundResource(R.drawable.bg3);
        }
        else if ("4".equals(bgNumString))
        {
            backgroundView.setBackgroundResource(R.drawable.bg4);
        }
        else if ("5".equals(bgNumString))
        {
            backgroundView.setBackgroundResource(R.drawable.bg5);
        }
        else if ("6".equals(bgNumString))
        {
            backgroundView.setBackgroundResource(R.drawable.bg6);
        }
        // Cleared here so that a flag raised before this instance started does not restart it on
        // its first onResume.
        needRefresh = false;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        sqlWhere = bundle.getString("com.lorrivia.weather.client.sql");
        imageName = bundle.getString("com.lorrivia.weather.client.name");
        clothesType = intent.getStringExtra("com.lorrivia.weather.client.type");
        LayoutInflater inflater = LayoutInflater.from(this);
        menuView = inflater.inflate(R.layout.pop_menu_four, null);
        starFullDrawable = getResources().getDrawable(R.drawable.star2);
        starHalfDrawable = getResources().getDrawable(R.drawable.star_half2);
        starEmptyDrawable = getResources().getDrawable(R.drawable.star_em2);
        backButton = findViewById(R.id.deta_back);
        backButton.setOnClickListener(new DetailBackClickListener(this));
        menuButton = findViewById(R.id.set_button);
        menuButton.setOnClickListener(new DetailAdCheckClickListener(this));
        tryPicView = findViewById(R.id.try_pic);
        tryPicView.setOnClickListener(new DetailShootClickListener(this));
        // quotes in the name are doubled so they stay inside the SQL literal
        sqlWhere = "And name='" + String.valueOf(imageName).replace("'", "''") + "'";
        ArrayList list = null;
        // Picks the finder by item type. An unrecognised or missing type leaves list null, so no
        // pager is built and only the ad listener below is attached.
        if ("shangyi".equals(clothesType))
        {
            list = ClothesDao.getInstance(this).findShangyi("0,15", sqlWhere);
        }
        else if ("kuzhi".equals(clothesType))
        {
            list = ClothesDao.getInstance(this).findKuzhi("0,15", sqlWhere);
        }
        else if ("qunzhi".equals(clothesType))
        {
            list = ClothesDao.getInstance(this).findQunzhi("0,15", sqlWhere);
        }
        else if ("qita".equals(clothesType))
        {
            list = ClothesDao.getInstance(this).findQita("0,15", sqlWhere);
        }
        if (list != null && list.size() > 0)
        {
            clothesList = list;
            // clothesList is the same list object returned by the DAO, so this appends a second
            // reference to element 0 to that list. For example, one matching row leaves size 2.
            clothesList.add((ImageItem)list.get(0));
            View detailPageOne = LayoutInflater.from(this).inflate(R.layout.listitem_clothes_detail, null);
            // The image page goes to a background thread right after inflation, while the text
            // page below is filled on this thread.
            new DetailSaveBitmapThread(this, detailPageOne).start();
            detailPageView = LayoutInflater.from(this).inflate(R.layout.listitem_clothes_detail_text, null);
            TextView clothesTypeText = (TextView)detailPageView.findViewById(R.id.clothes_detai_type_tx);
            // Label text is set only for the four known labels, and season text only for values 1
            // to 4; any other value keeps the layout's own text.
            String imageType = clothesList.get(0).getLabel();
            if ("shangyi".equals(imageType))
            {
                clothesTypeText.setText(R.string.clothes_sangyan);
            }
            else if ("kuzhi".equals(imageType))
            {
                clothesTypeText.setText(R.string.clothes_kuzi);
            }
            else if ("qunzhi".equals(imageType))
            {
                clothesTypeText.setText(R.string.clothes_qunzi);
            }
            else if ("qita".equals(imageType))
            {
                clothesTypeText.setText(R.string.clothes_qita);
            }
            TextView seasonText = (TextView)detailPageView.findViewById(R.id.clothes_detai_season_tx);
            int season = clothesList.get(0).getIndex();
            if (season == 1)
            {
                seasonText.setText(R.string.new_clothes_spring);
            }
            else if (season == 2)
            {
                seasonText.setText(R.string.new_clothes_summer);
            }
            else if (season == 3)
            {
                seasonText.setText(R.string.new_clothes_autumn);
            }
            else if (season == 4)
            {
                seasonText.setText(R.string.new_clothes_winter);
            }
            remarkText = (TextView)detailPageView.findViewById(R.id.clothes_pic_bz_content);
            // The remark is kept in the item's path field. With no remark, the add-remark button
            // gets BeizhuClickListener; with a remark, the empty-state background is hidden
            // instead.
            String remarkString = clothesList.get(0).getPath();
            if (remarkString == null || "".equals(remarkString))
            {
                remarkText.setText("");
                detailPageView.findViewById(R.id.clothes_no_content_bt).setOnClickListener(new BeizhuClickListener(this));
            }
            else
            {
                remarkText.setText(remarkString);
                detailPageView.findViewById(R.id.clothes_no_content_bg).setVisibility(View.GONE);
            }
            double star = clothesList.get(0).getScale();
            ImageView star1 = (ImageView)detailPageView.findViewById(R.id.hot_place_star_1);
            ImageView star2 = (ImageView)detailPageView.findViewById(R.id.hot_place_star_2);
            ImageView star3 = (ImageView)detailPageView.findViewById(R.id.hot_place_star_3);
            ImageView star4 = (ImageView)detailPageView.findViewById(R.id.hot_place_star_4);
            ImageView star5 = (ImageView)detailPageView.findViewById(R.id.hot_place_star_5);
            // Star i shows full when star >= i, and half only on an exact i - 0.5 match.
            // Example: 3.5 gives three full stars, a half fourth and an empty fifth. 3.2 gives
            // three full and two empty, because anything between whole and half values does not
            // count. A rating of 0 gives five empty stars.
            if (star != 0)
            {
                if (star >= 1.0)
                {
                    star1.setImageDrawable(starFullDrawable);
                }
                else
                {
                    if (star == 0.5)
                    {
                        star1.setImageDrawable(starHalfDrawable);
                    }
                    else
                    {
                        star1.setImageDrawable(starEmptyDrawable);
                    }
                }
                if (star >= 2.0)
                {
                    star2.setImageDrawable(starFullDrawable);
                }
                else
                {
                    if (star == 1.5)
                    {
                        star2.setImageDrawable(starHalfDrawable);
                    }
                    else
                    {
                        star2.setImageDrawable(starEmptyDrawable);
                    }
                }
                if (star >= 3.0)
                {
                    star3.setImageDrawable(starFullDrawable);
                }
                else
                {
                    if (star == 2.5)
                    {
                        star3.setImageDrawable(starHalfDrawable);
                    }
                    else
                    {
                        star3.setImageDrawable(starEmptyDrawable);
                    }
                }
                if (star >= 4.0)
                {
                    star4.setImageDrawable(starFullDrawable);
                }
                else
                {
                    if (star == 3.5)
                    {
                        star4.setImageDrawable(starHalfDrawable);
                    }
                    else
                    {
                        star4.setImageDrawable(starEmptyDrawable);
                    }
                }
                if (star >= 5.0)
                {
                    star5.setImageDrawable(starFullDrawable);
                }
                else
                {
                    if (star == 4.5)
                    {
                        star5.setImageDrawable(starHalfDrawable);
                    }
                    else
                    {
                        star5.setImageDrawable(starEmptyDrawable);
                    }
                }
            }
            else
            {
                star1.setImageDrawable(starEmptyDrawable);
                star2.setImageDrawable(starEmptyDrawable);
                star3.setImageDrawable(starEmptyDrawable);
                star4.setImageDrawable(starEmptyDrawable);
                star5.setImageDrawable(starEmptyDrawable);
            }
            // Page order matters here: position 0 is the image page and position 1 the details,
            // and setCurrentItem(0) opens on the image.
            pageViews = new ArrayList<View>();
            pageViews.add(detailPageOne);
            pageViews.add(detailPageView);
            viewPager = (ViewPager)findViewById(R.id.viewpager);
            pagerAdapter = new DetailPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter); // 数据适配
            viewPager.setCurrentItem(0); // 默认选中第一个
            viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
        }
        // This runs whether or not an item was found, so the ad listener is attached in every
        // case.
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.setListener(new DetailAdListener(this));
    }
    
    /**
     * When needRefresh is set, this instance closes and a new one opens with the same type, name
     * and SQL extras. Clearing the flag first stops the new instance from restarting again as soon
     * as it resumes.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (needRefresh)
        {
            needRefresh = false;
            this.finish();
            Intent intent = new Intent(ClothesDetailActivity.this, ClothesDetailActivity.class);
            intent.putExtra("com.lorrivia.weather.client.type", clothesType);
            intent.putExtra("com.lorrivia.weather.client.pagecount", 1);
            intent.putExtra("com.lorrivia.weather.client.name", imageName);
            intent.putExtra("com.lorrivia.weather.client.sql", sqlWhere);
            startActivity(intent);
        }
    }
    
    /**
     * Builds and shows the five-row action menu anchored under parent. Its size comes from the
     * menu_item_bg2 drawable, five rows tall and one item wide, and update then places it at the
     * bottom-right of the screen, above the menu button.
     */
    void showMenu(View parent)
    {
        // Example: an item drawable 100 px tall and 300 px wide gives a popup 500 px tall and 300
        // px wide.
        int popHeight = getResources().getDrawable(R.drawable.menu_item_bg2).getMinimumHeight() * 5;
        int popWidth = getResources().getDrawable(R.drawable.menu_item_bg2).getMinimumWidth();
        menuPopup = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The update calls below replace this drop-down position with explicit screen coordinates.
        menuPopup.showAsDropDown(parent);
        menuPopup.setFocusable(true);
        menuView.setFocusable(true);
        menuView.setFocusableInTouchMode(true);
        menuView.setOnKeyListener(new DetailDismissKeyListener(this));
        menuPopup.getContentView().setOnTouchListener(new DetailDismissTouchListener(this));
        ((TextView)menuView.findViewById(R.id.set_button1_tv)).setText(R.string.close_detail_menu_cutout);
        menuView.findViewById(R.id.set_button1).setOnClickListener(new DetailEraseClickListener(this));
        menuView.findViewById(R.id.set_button1_tvbg).setOnClickListener(new DetailEraserPicClickListener(this));
        ((TextView)menuView.findViewById(R.id.set_button2_tv)).setText(R.string.close_detail_menu_bigpic);
        menuView.findViewById(R.id.set_button2).setOnClickListener(new DetailFirstActionClickListener(this));
        menuView.findViewById(R.id.set_button2_tvbg).setOnClickListener(new DetailSecondActionClickListener(this));
        ((TextView)menuView.findViewById(R.id.set_button3_tv)).setText(R.string.close_detail_menu_edit);
        menuView.findViewById(R.id.set_button3).setOnClickListener(new DetailEditClickListener(this));
        menuView.findViewById(R.id.set_button3_tvbg).setOnClickListener(new DetailEditAltClickListener(this));
        ((TextView)menuView.findViewById(R.id.set_button4_tv)).setText(R.string.close_detail_menu_delect);
        menuView.findViewById(R.id.set_button4).setOnClickListener(new DetailActionDClickListener(this));
        menuView.findViewById(R.id.set_button4_tvbg).setOnClickListener(new DetailActionDAltClickListener(this));
        TextView tryPicText = (TextView)menuView.findViewById(R.id.set_button5_tv);
        tryPicText.setText(R.string.try_detail_menu_bigpic);
        tryPicText.setTextColor(Color.GREEN);
        menuView.findViewById(R.id.set_button5).setOnClickListener(new DetailActionEClickListener(this));
        menuView.findViewById(R.id.set_button5_tvbg).setOnClickListener(new DetailActionEAltClickListener(this));
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int dmWidth = dm.widthPixels;
        int dmHeight = dm.heightPixels;
        // Example: on a 1080 by 1920 screen with a 300 by 500 popup and a 120 px menu button, x is
        // 780 and y is 1920 - 500 - 120 - 1 = 1299.
        menuPopup.update(dmWidth - popWidth, dmHeight - popHeight - menuButton.getHeight() - 1, popWidth, popHeight);
        // The animation style is set after positioning and takes effect through the last update
        // call.
        menuPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        menuPopup.update();
    }
    
    // copies the stored image into /shang/buffer.jpg
    boolean saveImageToStorage(String name)
    {
        // Reads the whole file /shang/<imageName> into memory in 1024-byte chunks, then writes it
        // out as buffer.jpg in the same folder. The name argument is only checked for null, since
        // the source path is built from the static imageName. It returns true only once the write
        // has finished; an IOException or running out of memory gives false, and a null name gives
        // false without touching storage.
        boolean result = false;
        FileOutputStream fileOutputStream = null;
        if (name != null)
        {
            try
            {
                String sdcardPath = Environment.getExternalStorageDirectory() + "/shang/" + imageName;
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(sdcardPath));
                ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
                byte[] temp = new byte[1024];
                int size = 0;
                while ((size = in.read(temp)) != -1)
                {
                    out.write(temp, 0, size);
                }
                in.close();
                byte[] content = out.toByteArray();
                String shangPath = Environment.getExternalStorageDirectory() + "/shang";
                File shangFolder = new File(shangPath);
                if (!shangFolder.exists())
                {
                    shangFolder.mkdir();
                }
                String fileName = Environment.getExternalStorageDirectory() + "/shang/buffer.jpg";
                File file = new File(fileName);
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(content);
                result = true;
            }
            catch (IOException e1)
            {
                result = false;
            }
            catch (OutOfMemoryError e)
            {
                result = false;
            }
            finally
            {
                try
                {
                    if (fileOutputStream != null)
                    {
                        fileOutputStream.close();
                    }
                }
                catch (IOException e2)
                {
                    
                }
            }
        }
        else
        {
            try
            {
                if (fileOutputStream != null)
                {
                    fileOutputStream.close();
                }
            }
            catch (IOException e2)
            {
            }
        }
        return result;
    }
    
    /**
     * Sends the stored image to the community service as imageName plus ".jpg", with the comment
     * as its description and a null comment sent as an empty one. The waiting dialog is shown
     * before the call, and the outcome goes to DetailUploadCallback.
     */
    final void uploadImage(String comment)
    {
        if (comment == null)
        {
            comment = "";
        }
        showWaitingDialog();
        SharedPreferences setting = getSharedPreferences("SETTING_Infos", MODE_PRIVATE);
        // This is null when no device id has been saved.
        String deviceId = setting.getString("DEVICEID", null);
        byte[] bytes = BitmapUtils.readFileFromSd(imageName);
        CommunityApi.getInstance().uploadImage(deviceId, // 设备id
            comment, // 描述
            imageName + ".jpg", // 文件名
            bytes, // 图片内容
            new DetailUploadCallback(this));
    }
    
    /**
     * Always returns false, so any check of it treats uploading as turned off.
     */
    final boolean isUploadEnabled()
    {
        return false;
    }
    
    /**
     * The dialog object is kept between calls, but its window content is set after every show(),
     * so both buttons get new listeners each time it opens.
     */
    final void showDeleteDialog()
    {
        if (deleteDialog == null)
        {
            deleteDialog = new AlertDialog.Builder(this).create();
            deleteDialog.setCanceledOnTouchOutside(false);
        }
        deleteDialog.show();
        Window window = deleteDialog.getWindow();
        window.setContentView(R.layout.select_delect);
        window.findViewById(R.id.share_submit).setOnClickListener(new DeleteClickListener(this));
        window.findViewById(R.id.share_cancel).setOnClickListener(new DismissClickListener(this));
    }
    
    /**
     * A new input view is inflated on every call, and its EditText is handed to the submit
     * listener; this dialog has no cancel button.
     */
    final void showCommentDialog()
    {
        final View commentExtView = getLayoutInflater().inflate(R.layout.input_coment, null);
        final EditText comment = (EditText)commentExtView.findViewById(R.id.comment_ext);
        new AlertDialog.Builder(ClothesDetailActivity.this).setTitle(getString(R.string.try_detail_share_tosquare))
            .setView(commentExtView)
            .setPositiveButton(getString(R.string.submit), new DetailSaveNameDialogListener(this, comment))
            .show();
    }
    
    /**
     * Shows the waiting dialog and opens the image on a background thread, after clearing any
     * cancel flag left from an earlier share.
     */
    final void startShare()
    {
        shareCancelled = false;
        showWaitingDialog();
        new DetailOpenImageThread(this).start();
    }
    
    /**
     * Neither the back key nor a touch outside can cancel this dialog, so DetailCancelListener
     * runs only when code calls cancel() on it.
     */
    private void showWaitingDialog()
    {
        if (waitingDialog == null)
        {
            waitingDialog = new AlertDialog.Builder(this).create();
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.setCancelable(false);
            waitingDialog.setOnCancelListener(new DetailCancelListener(this));
        }
        waitingDialog.show();
        waitingDialog.getWindow().setContentView(R.layout.waiting);
    }
}

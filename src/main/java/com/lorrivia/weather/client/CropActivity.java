/*
 * Lets the user mark regions on a stored photo, rotate the photo, and save or discard the result.
 * onCreate decodes the image saved under "ORIGINAL_IMAGE" into originalBitmap. refreshCropView
 * then posts a CropViewUpdater to show it in the CropImageView, and each rotation replaces
 * originalBitmap and clears the marked regions. Saving hands the work to CropSaveThread only when
 * at least one region exists, while the discard, reset and back paths all reset the view, clear
 * the regions and recycle the bitmap.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorrivia.weather.client.myview.CropImageView;
import com.lorrivia.weather.image.BitmapUtils;

public class CropActivity extends Activity
{
    /**
     * Set to true when a save begins.
     */
    public boolean isCropping;
    private View topBar;
    private View topBackButton;
    private View cancelButton;
    private View saveButton;
    private View rotateLeftButton;
    private View rotateRightButton;
    
    private View changeCropButton;
    
    private ImageView cropModeIcon;
    
    /**
     * The one decoded bitmap this screen holds. A rotation may swap it for a new instance, and the
     * discard, reset and back paths set it to null after recycling it.
     */
    Bitmap originalBitmap;
    
    AlertDialog waitingDialog;
    
    String fromSource;
    CropImageView cropImageView;
    /**
     * Created with this activity at field initialisation; refreshCropView asks it to back up the
     * matrix after each refresh is posted.
     */
    CropRegionHelper cropRegionHelper = new CropRegionHelper(this);
    
    /**
     * Guards rotate so that a call made while a rotation is in progress is ignored.
     */
    private boolean isBusy;
    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    Handler handler = new Handler();

    // crop mode; 1 shows the change_crop_0 icon, otherwise change_crop_1
    public static int cropMode = 0;
    
    /**
     * Rotates about the bitmap's centre and returns the result. A zero angle or a null bitmap is
     * returned unchanged, and if memory runs out the original bitmap is kept. The source is
     * recycled only when a different bitmap was produced, so after a successful call the caller
     * must use only the returned bitmap.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int degrees)
    {
        if (degrees == 0 || bitmap == null)
        {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Example: a 400 by 300 bitmap rotated by 90 degrees comes back 300 by 400, because
        // createBitmap sizes its output to the rotated bounds.
        matrix.setRotate(degrees, (float)bitmap.getWidth() / 2, (float)bitmap.getHeight() / 2);
        try
        {
            Bitmap tempBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != tempBitmap)
            {
                bitmap.recycle();
                System.gc();
                bitmap = tempBitmap;
            }
        }
        catch (OutOfMemoryError ex)
        {
            
        }
        return bitmap;
    }
    
    /**
     * Reads the bytes stored under "ORIGINAL_IMAGE" and decodes them. Missing or empty content
     * leaves originalBitmap null, as does data that does not decode, and onCreate then shows a
     * toast. Running out of memory closes the screen instead.
     */
    private void loadOriginalImage()
    {
        byte[] content = BitmapUtils.readFileFromSd("ORIGINAL_IMAGE");
        if (content != null && content.length > 0)
        {
            try
            {
                originalBitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
            }
            catch (OutOfMemoryError ex)
            {
                if (originalBitmap != null)
                {
                    originalBitmap.recycle();
                    originalBitmap = null;
                }
                finish();
            }
        }
    }
    
    /**
     * Clears the marked regions before rotating so that none carry over onto the rotated image. A
     * null result skips the view reset and shows a toast.
     */
    private void applyRotation(int degrees)
    {
        cropImageView.cropItems.clear();
        originalBitmap = rotateBitmap(originalBitmap, degrees);
        if (originalBitmap != null)
        {
            cropImageView.reset();
            refreshCropView();
        }
        else
        {
            Toast.makeText(this, "originalBmp null", Toast.LENGTH_SHORT).show();
        }
    }
    
    private void initViews()
    {
        topBar = findViewById(R.id.top_bar);
        topBar.findViewById(R.id.topbar_progress).setVisibility(View.GONE);
        topBackButton = topBar.findViewById(R.id.normal_topbar_back);
        topBackButton.setClickable(true);
        topBackButton.setOnClickListener(new CropDoneClickListener(this));
        cropImageView = (CropImageView)findViewById(R.id.image);
        rotateLeftButton = findViewById(R.id.crop_rotate_left_bg);
        cancelButton = findViewById(R.id.crop_cancel_bg);
        saveButton = findViewById(R.id.crop_save_bg);
        rotateRightButton = findViewById(R.id.crop_rotate_right_bg);
        
        cropModeIcon = (ImageView)findViewById(R.id.back_button_iv);
        if (cropMode == 1)
        {
            cropModeIcon.setImageResource(R.drawable.change_crop_0);
        }
        else
        {
            cropModeIcon.setImageResource(R.drawable.change_crop_1);
        }
        changeCropButton = findViewById(R.id.change_crop_bg);
        changeCropButton.setOnClickListener(new CropOrientationToggleListener(this));
        rotateLeftButton.setOnClickListener(new RotateLeftClickListener(this));
        cancelButton.setOnClickListener(new CropBackClickListener(this));
        saveButton.setOnClickListener(new CropActionClickListener(this));
        rotateRightButton.setOnClickListener(new RotateRightClickListener(this));
    }

    /**
     * The busy flag is set and cleared around a synchronous call, so it only stops a rotation that
     * starts again from inside the one already running.
     */
    final void rotate(int angle)
    {
        if (isBusy)
        {
            return;
        }
        isBusy = true;
        applyRotation(angle);
        isBusy = false;
    }

    /**
     * Does nothing while the activity is finishing. The view update is posted and runs later, so
     * backupMatrix runs before the new bitmap has been applied.
     */
    private void refreshCropView()
    {
        if (isFinishing())
        {
            return;
        }
        handler.post(new CropViewUpdater(this));
        cropRegionHelper.backupMatrix();
    }

    /**
     * Resets the view, drops every region, recycles the bitmap and closes the screen.
     */
    final void discardCrop()
    {
        cropImageView.reset();
        cropImageView.cropItems.clear();
        if (originalBitmap != null)
        {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        this.finish();
    }

    /**
     * Does nothing when no region has been marked. Touch is turned off before the background save
     * starts, so the regions cannot change while they are being saved.
     */
    final void saveCrop()
    {
        if (cropImageView.cropItems.size() > 0)
        {
            isCropping = true;
            cropImageView.setTouchEnable(false);
            showWaitingDialog();
            new CropSaveThread(this).start();
        }
    }

    /**
     * Does the same cleanup as discardCrop but keeps the activity open.
     */
    final void resetCrop()
    {
        cropImageView.reset();
        cropImageView.cropItems.clear();
        if (originalBitmap != null)
        {
            originalBitmap.recycle();
            originalBitmap = null;
        }
    }

    private void showWaitingDialog()
    {
        if (waitingDialog == null)
        {
            waitingDialog = new AlertDialog.Builder(this).create();
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.setCancelable(false);
            waitingDialog.setOnCancelListener(new CropCancelListener(this));
        }
        waitingDialog.show();
        waitingDialog.getWindow().setContentView(R.layout.waiting);
    }
    
    /**
     * The back key discards the crop in the same way as discardCrop.
     */
    @Override
    public void onBackPressed()
    {
        cropImageView.reset();
        cropImageView.cropItems.clear();
        if (originalBitmap != null)
        {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        finish();
    }

    /**
     * The image is decoded before initViews, and the views have to exist before refreshCropView
     * posts its update; when decoding fails the screen stays open with a toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("shang.clothes.crop.from");
        loadOriginalImage();
        initViews();
        if (originalBitmap != null)
        {
            refreshCropView();
        }
        else
        {
            Toast.makeText(this, getString(R.string.crop_pic_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Recycles any bitmap still held. The discard paths have already set it to null, so this acts
     * only when the activity ends some other way.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (originalBitmap != null)
        {
            originalBitmap.recycle();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}

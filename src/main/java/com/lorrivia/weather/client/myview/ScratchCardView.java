/*
 * Shows a background drawable at its intrinsic size, covered by a translucent green mask bitmap
 * that finger strokes wear away. A stroke is gathered as a Path while the finger moves and drawn
 * over a layer copy of the mask in onDraw. On release it is drawn into the mask for good with
 * whichever paint is current. The default paint erases; useHighlightPaint and useEraserPaint swap
 * it.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ScratchCardView extends View {
	private int drawableHeight;
	private int drawableWidth;
	private int maxX;
	private int maxY;
	private int minMargin = 30;
	private int paintWidth = 20;
	public ScratchCardView(Context context, Drawable background) {
		super(context);
		setFocusable(true);
		// Must run before the cover is built, because it sets drawableWidth and drawableHeight,
		// which size the cover, the mask and the touch bounds.
		setBackGround(background); 

		try {
			coverBitmap = createColorBitmap(0x8800ff00, drawableWidth,
					drawableHeight);
			setCoverBitmap(coverBitmap);
		} catch (OutOfMemoryError e) {
		}
	}

	private Bitmap createColorBitmap(int color, int w, int h) {
		// One int per pixel: a 480x800 cover needs 384,000 ints, about 1.5 MB, before the bitmap
		// is made.
		int[] colors = new int[w * h];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = color;
		}
		return Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);
	}

	private Bitmap coverBitmap, backgroundBitmap;

	private Paint paint;

	private Path path;
	private Bitmap maskBitmap;
	private Canvas maskCanvas;
	private float touchX, touchY;

	/** Drawable------>Bitmap **/
	private Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		drawableWidth = w;
		drawableHeight = h;

		// Opaque drawables use the 2-byte RGB_565 format; anything with transparency keeps alpha
		// in ARGB_8888.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;

	}

	private void touchDown(float x, float y) {
		path.reset();
		path.moveTo(x, y);
		touchX = x;
		touchY = y;
	}

	private void touchMove(float x, float y) {

		float dx = Math.abs(x - touchX);
		float dy = Math.abs(y - touchY);

		// Moves under 4 px on both axes are ignored, so jitter adds no segments.
		if (dx >= 4 || dy >= 4) {
			// The last point is the control and the midpoint is the end, which smooths the curve.
			// From (100,100) to (110,100) it curves to (105,100).
			path.quadTo(touchX, touchY, (x + touchX) / 2, (y + touchY) / 2);
			touchX = x;
			touchY = y;
		}
	}

	private void touchUp() {
		path.lineTo(touchX, touchY);

		if (maskCanvas != null) {
			// The stroke becomes permanent in the mask here. Resetting the path afterwards stops
			// onDraw from overlaying it again.
			maskCanvas.drawPath(path, paint);
		}
		path.reset();
	}

	/** 设置背景的资源 **/
	private void setBackGround(Drawable background) {
		setBackgroundDrawable(background);
		backgroundBitmap = drawableToBitmap(getBackground());
		/*
		 * 按背景图片的原始尺寸设置布局
		 */
		int w = drawableWidth;
		int h = drawableHeight;
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(w, h);
		this.setLayoutParams(l);
	}

	/** 这东东 设置一开始背景上面的那一层 **/
	private void setCoverBitmap(Bitmap bitmap) {
		Resources mResources;
		DisplayMetrics dm = new DisplayMetrics();
		mResources = getResources();
		dm = mResources.getDisplayMetrics();
		int screenWidth = dm.widthPixels;

		paintWidth = 20;
		// Screens 480 px or wider get a 30 px stroke, others 20. On a 720 px screen with a 300x200
		// drawable, touches count only for x in 30..270 and y in 30..170.
		if (screenWidth >= 480) {
			paintWidth = 30;
			minMargin = paintWidth;
		} else {
			paintWidth = 20;
			minMargin = paintWidth;
		}
		maxX = drawableWidth - minMargin;
		maxY = drawableHeight - minMargin;
		/**************************************************** 设置画笔START **************************** */
		// 设置画笔
		paint = new Paint();
		paint.setAlpha(0); // 此项不要修改!!!
		// DST_IN keeps the destination scaled by the source alpha. With alpha 0, every pixel the
		// stroke covers becomes transparent and shows the background.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		paint.setAntiAlias(true);// 设置抗锯齿;
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(paintWidth); // 设置宽度
		/**************************************************** 设置画笔END **************************** */

		path = new Path();

		maskBitmap = Bitmap.createBitmap(drawableWidth, drawableHeight,
				Bitmap.Config.ARGB_8888);
		maskCanvas = new Canvas();
		maskCanvas.setBitmap(maskBitmap);
		// The mask starts as a full copy of the cover; strokes then change only the mask, never
		// the cover bitmap.
		maskCanvas.drawBitmap(bitmap, 0, 0, null);
	}

	/**
	 * 涂抹笔型
	 */
	public void useHighlightPaint()
	{
		/**************************************************** 设置画笔START **************************** */
		// 设置画笔
		paint = new Paint();
		paint.setAntiAlias(true);// 设置抗锯齿;
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// No transfer mode is set, so the translucent green is painted over the mask as a tint
		// instead of clearing it.
		paint.setColor(0xFF00FF00); // 画笔颜色
		paint.setAlpha(80); // 设置透明度
		paint.setStrokeWidth(paintWidth); // 设置宽度
		/**************************************************** 设置画笔END **************************** */
	}

	/**
	 * 橡皮擦笔型
	 */
	public void useEraserPaint()// 画笔擦画效果
	{
		/**************************************************** 设置画笔START **************************** */
		// 设置画笔
		paint = new Paint();
		// SRC_IN with a fully transparent source gives transparent pixels where the stroke falls,
		// clearing the mask like the default paint.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		paint.setAntiAlias(true);// 设置抗锯齿;
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAlpha(0); // 此项不要修改
		paint.setStrokeWidth(paintWidth); // 设置宽度
		/**************************************************** 设置画笔END **************************** */
	}

	/** 获得背景的图片 **/
	public Bitmap getBackgroundBitmap() {
		return backgroundBitmap;
	}

	public Bitmap getMaskBitmap() {
		// Hands out the live mask field itself, so the caller sees every later stroke drawn into
		// it.
		return maskBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas == null || maskBitmap == null || path == null
				|| paint == null)
			return;
		// The path in progress is drawn over the mask in a layer of its own, so it shows while the
		// finger moves; touchUp draws it into the mask once.
		int layer = canvas.saveLayer(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight(), null);
		canvas.drawBitmap(maskBitmap, 0, 0, null);
		// Inside the layer the erasing paint clears only the mask copy. Drawn straight on the
		// canvas, it would also clear the background that View draws before onDraw.
		canvas.drawPath(path, paint);
		canvas.restoreToCount(layer);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		float x = event.getX();
		float y = event.getY();
		// Out-of-bounds events are not consumed. A DOWN there means the rest of that gesture is
		// not delivered here. A stroke whose finger lifts there is still drawn into the mask.
		if (x < minMargin || x > maxX || y < minMargin || y > maxY) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				touchUp();
				invalidate();
			}
			return false;
		}
		// The action is compared unmasked, so multi-touch pointer events fall to default and draw
		// nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDown(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touchUp();
			invalidate();
			break;
		default:
			break;
		}
		handled = true;
		return handled;
	}

	/**
	 * 设置画笔的宽度
	 */
	public void setPaintWidth(int width) {
		// Widths of zero or less are ignored. A width of 40 on a 300 px drawable sets the margin
		// to 40 and maxX to 260, and the current paint takes the new width at once.
		if (width > 0) {
			paintWidth = width;
			minMargin = paintWidth;
			maxX = drawableWidth - minMargin;
			maxY = drawableHeight - minMargin;
			if (paint != null) {
				paint.setStrokeWidth(paintWidth);
			}
		}
	}
}

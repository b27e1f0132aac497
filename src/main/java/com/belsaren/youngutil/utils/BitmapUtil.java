package com.belsaren.youngutil.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Bitmap helpers: downsampled decoding of a resource and a round disk cut from a cover image.
 */
public class BitmapUtil {

	/**
	 * Decodes resId with the largest power-of-two sample size that keeps the result at least
	 * reqWidth x reqHeight. Note the order: height first, then width.
	 */
	public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqHeight, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int sampleSize = 1;
		// Doubles while the next halving still meets both bounds. E.g. a 2000 wide, 1000 tall
		// image with reqHeight 300 and reqWidth 400 gets 2 (1000x500), since 4 would give a height
		// of 250, below 300.
		while (options.outHeight / (sampleSize * 2) >= reqHeight
				&& options.outWidth / (sampleSize * 2) >= reqWidth) {
			sampleSize *= 2;
		}

		// The second pass decodes the pixels with the chosen sample size.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * Returns a new bitmap holding the centre square of cover masked to a circle; the corners are
	 * transparent. The cover itself is left unchanged.
	 */
	public static Bitmap processBitmap(Bitmap cover) {
		int size = Math.min(cover.getWidth(), cover.getHeight());
		// Centres the crop, e.g. a 300x200 cover gives size 200, left 50, top 0.
		int left = (cover.getWidth() - size) / 2;
		int top = (cover.getHeight() - size) / 2;

		Bitmap disk = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(disk);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps cover pixels only where the circle is already drawn, so the circle must be
		// drawn first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(cover, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, size, size), paint);
		return disk;
	}
}

/*
 * Re-encodes an image file as JPEG until it is under a byte limit and writes the result out, and
 * loads an image file into a Bitmap. compressImage builds the whole JPEG in memory before it opens
 * the output, so a decode or compression failure returns false without creating the output file.
 */
package com.obberel.kdyapp.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	public static boolean compressImage(String srcfile, String outfile, int maxsize) {
		int options = 100;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(srcfile, opt);
			// Quality starts at 100 and drops by 10 on each pass. For example, with a limit of
			// 200000 bytes, a 350000-byte result at 100 and a 190000-byte result at 90, the loop
			// stops at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			while (baos.toByteArray().length >= maxsize) {
				baos.reset();
				options -= 10;
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		FileOutputStream fos = null;
		try {
			File f = new File(outfile);
			fos = new FileOutputStream(f);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
			return true;
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		return false;
	}

	public static Bitmap decodeFile(String file) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(file);
		Bitmap bitmapScal = null;
		Matrix matrix = new Matrix();
		// An identity Matrix is passed, so the bitmap keeps its size and orientation.
		bitmapScal = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmapScal;
	}
}

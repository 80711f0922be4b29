/*
 * Storage helpers. They give the external storage root, turn a picked-image Uri into a readable
 * file path, copy a private file into the public Downloads folder through MediaStore, create
 * directories and save bitmaps as JPEG. The copying methods share copyStream and report failure by
 * returning "" or false instead of throwing.
 */
package com.obberel.kdyapp.utility;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SD卡文件工具类
 */
public class SDFileUtil {

    /**
     * 外部存储根目录，以"/"结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    /**
     * 相册选图的Uri转文件路径；取不到真实路径时复制到缓存目录，失败返回空串
     */
    public static String getFilePathByUri(Activity activity, Uri uri) {
        // A null Uri yields "" rather than null, matching the other failure returns.
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        // Asks for the DATA column and uses it only if that file can be read. Otherwise the method
        // falls through to copying, and a null cursor simply skips this block.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The millisecond timestamp keeps repeated picks from overwriting each other. The name
        // always ends in .jpg, whatever the content is.
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        // A null stream from openInputStream makes copyStream throw, and the method then returns
        // "".
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            copyStream(in, out);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Android Q 及以上：把私有目录文件复制到公共 Download/relativeDir 下
     *
     * @param type 1, 文本文件; 2, 图片
     */
    public static boolean copyPrivateToDownload(Context context, int type, String relativeDir, String srcPath, String fileName) {
        // Requires API 29 or later for RELATIVE_PATH and MediaStore.Downloads. A type of 2 gives
        // image/jpeg and any other value gives text/plain.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, type == 2 ? "image/jpeg" : "text/plain");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + relativeDir);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        // A null Uri means MediaStore could not create the entry.
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = resolver.openOutputStream(uri)) {
            copyStream(in, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the inserted entry so a failed copy leaves no partial file in Downloads.
            resolver.delete(uri, null, null);
            return false;
        }
    }

    /**
     * 创建目录（含上级目录），目录已存在也返回true
     */
    public static boolean createNewFile(String dirPath) {
        File dir = new File(dirPath);
        // Returns true if the directory already exists, and false if mkdirs fails, for example
        // when a file already sits at that path.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 以JPEG格式保存图片
     */
    public static boolean saveMyBitmap(String filePath, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // Saves at quality 100 and returns compress's own result; failing to open the file
            // gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        if (in == null || out == null) {
            // A null stream becomes an IOException so that callers handle it in their catch
            // blocks.
            throw new IOException("stream not available");
        }
        // Copies in 8 KB chunks until read returns -1; the callers' try-with-resources closes both
        // streams.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}

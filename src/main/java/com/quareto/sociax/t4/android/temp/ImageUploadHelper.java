/*
 * Starts the camera and crop activities for results and tracks the current image file in path.
 * takePhoto points path at a new cache file for the camera to write to. startCrop moves path to a
 * new output file that the crop activity is asked to write. The caller's onActivityResult then
 * reads getCropPath and can decode the file with decodeBitmap.
 */
package com.quareto.sociax.t4.android.temp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照（请求码 155）、裁剪（请求码 157）与读取待上传的图片；裁剪输出先填入原图，
 * 裁剪程序只需覆盖它
 */
public class ImageUploadHelper {

    public static final int REQUEST_CAMERA = 155;
    public static final int REQUEST_CROP = 157;

    private final Activity activity;
    private String path;

    public ImageUploadHelper(Activity activity) {
        this.activity = activity;
    }

    public ImageUploadHelper(Activity activity, View anchor) {
        this(activity);
    }

    public void setSourcePath(String path) {
        this.path = path;
    }

    /** 当前图片：拍照后为照片，裁剪后为裁剪结果 */
    public String getCropPath() {
        return path;
    }

    public void takePhoto() {
        path = newFile("photo").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void startCrop(Uri source, int width, int height) {
        File output = newFile("crop");
        try {
            InputStream in = new FileInputStream(source.getPath());
            OutputStream out = new FileOutputStream(output);
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read reports the end of the stream. On an IOException
            // the stack trace is printed and the crop still starts with whatever was copied.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        path = output.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // The output size is requested only when both sides are positive; otherwise no size extras
        // are sent.
        if (width > 0 && height > 0) {
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path.replace("file://", ""));
    }

    private File newFile(String prefix) {
        // Falls back to the internal cache when getExternalCacheDir returns null. File names are
        // the prefix plus the current milliseconds; for example, photo1234.jpg at time 1234.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}

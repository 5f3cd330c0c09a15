/*
 * Lets an Activity get an image file from a document picker or from the camera, optionally passes
 * it through the system crop activity, and hands the resulting File to a PairConsumer together
 * with the caller's tag. pickImage and takePhoto store the tag and start the external activity.
 * The host Activity must forward its onActivityResult to this object, which dispatches on the
 * request code. When cropping is on, picked and captured images go to cropImage, which starts a
 * second activity whose REQUEST_CROP result delivers croppedFile. capturedFile, croppedFile and
 * callbackTag carry state from the start call to the result, and each new start call overwrites
 * them.
 */
package dalvenix.tjtech.cc.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.callback.PairConsumer;

public class ImagePicker {
    private static final int REQUEST_PICK_IMAGE = 1001;
    private static final int REQUEST_CAMERA = 1002;
    /**
     * The three request codes must stay distinct, because onActivityResult tells results apart
     * only by these codes.
     */
    private static final int REQUEST_CROP = 101;
    /**
     * A shared folder under the external storage root that holds both camera captures and crop
     * outputs.
     */
    private File cacheDir = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
    /**
     * Static, so the capture name survives into a new ImagePicker instance. The REQUEST_CAMERA
     * branch rebuilds capturedFile from it when the field is lost.
     */
    private static String captureFileName;
    int unusedCount = 0;
    Activity activity;
    PairConsumer<File, Integer> callback;
    /**
     * When false, the picked or captured file goes straight to the callback and no crop activity
     * is started.
     */
    private boolean cropEnabled = true;

    public ImagePicker(Activity activity, PairConsumer<File, Integer> callback, boolean cropEnabled) {
        this.activity = activity;
        this.callback = callback;
        this.cropEnabled = cropEnabled;
    }

    /**
     * The tag passed back with each result. pickImage and takePhoto set it, and it is read when
     * the result arrives.
     */
    int callbackTag = 0;

    public ImagePicker(Activity activity, PairConsumer<File, Integer> callback) {
        this(activity, callback, true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED is filtered out; any other result code is handled as success.
        // Unknown request codes fall through the switch and do nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CROP:
                // cropImage set croppedFile before the crop activity started, and the crop
                // activity writes into it through the output extra.
                Logger2.e(croppedFile.getAbsolutePath());
                callback.accept(croppedFile, callbackTag);
                break;
            case REQUEST_PICK_IMAGE:
                // PathUtils resolves the returned URI to a filesystem path, so the chosen image
                // must be reachable as a file.
                Uri uri = data.getData();
                String imagePath = PathUtils.getPath(activity, uri);
                capturedFile = new File(imagePath);
                if(!cropEnabled){
                    callback.accept(capturedFile,callbackTag);
                    return;
                }
                cropImage(Uri.fromFile(capturedFile));
                break;
            case REQUEST_CAMERA:
                // The camera writes into the file chosen in takePhoto. If that field is null or
                // the file is missing, it is rebuilt in cacheDir from the static captureFileName.
                if (capturedFile == null || !capturedFile.exists()) {
                    capturedFile = new File(cacheDir, captureFileName);
                }
                if(!cropEnabled){
                    callback.accept(capturedFile,callbackTag);
                    return;
                }
                cropImage(Uri.fromFile(capturedFile));
                break;
        }
    }


    /**
     * 同 onActivityResult
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    private File capturedFile, croppedFile;

    private void cropImage(Uri originUri) {
        // Each crop gets a fresh name from the current time, such as 12345.png, so earlier outputs
        // are kept.
        String name = System.currentTimeMillis() + ".png";
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        croppedFile = new File(cacheDir, name);
        Uri destUri = Uri.fromFile(new File(croppedFile.getPath()));
        String path = PathUtils.getPath(activity, originUri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 a content URI from FileProvider is required, and read permission is granted
        // on it. Its authority is the package name plus .GenericFileProvider, which must match a
        // provider the app declares. Versions 19 to 23 use a file URI of the resolved path, and
        // older versions pass the original URI unchanged.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri photoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".GenericFileProvider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(photoUri, "image/*");
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        } else {
            intent.setDataAndType(originUri, "image/*");
        }
        intent.putExtra("crop", "true");
        // Equal aspect values request a square crop, which is scaled to 300 by 300 pixels and
        // saved as PNG at destUri.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("output", destUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private int unusedIndex = 0;

    public void pickImage(int tag) {
        callbackTag = tag;
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Below API 19 the GET_CONTENT picker is used, and newer versions use OPEN_DOCUMENT.
        // CATEGORY_OPENABLE limits results to URIs that can be opened as streams.
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 以下同 pickImage：从相册选图
     */
    public void openAlbum(int tag) {
        pickImage(tag);
    }

    public void openGallery(int tag) {
        pickImage(tag);
    }

    public void pick(int tag) {
        pickImage(tag);
    }

    public void pickFromAlbum(int tag) {
        pickImage(tag);
    }

    public void pickPhoto(int tag) {
        pickImage(tag);
    }

    public void start(int tag) {
        pickImage(tag);
    }

    /**
     * 以下同 takePhoto：拍照
     */
    public void openCamera(int tag) {
        takePhoto(tag);
    }

    public void open(int tag) {
        takePhoto(tag);
    }

    public void takePhoto(int tag) {
        callbackTag = tag;
        // The camera starts only when external storage is mounted. Otherwise a toast is shown, and
        // no result will arrive.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The name is kept both in the static field and in capturedFile, so the REQUEST_CAMERA
            // branch can find the file later.
            captureFileName = System.currentTimeMillis() + ".png";
            capturedFile = new File(cacheDir, captureFileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Uses the same split as cropImage: a FileProvider content URI from API 24, and a
            // plain file URI before that.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".GenericFileProvider", capturedFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturedFile));
            }
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(activity, "没有SD卡", Toast.LENGTH_LONG).show();
        }
    }

}

/*
 * Lets a Fragment get one photo, either shot by the camera app into a new JPEG under the public
 * Pictures folder or picked from the media gallery, then gives a preview bitmap rotated upright
 * and a file Uri for it. Two fields hold the result: mPhotoFilePath for a camera shot and
 * mPhotoUri for a gallery pick, and starting either action clears both. The host calls
 * takeNewPhoto or pickPhotoFromGallery, passes its onActivityResult to handleOnActivityResult, and
 * then calls loadPreview or getFileUri. onSaveInstanceState and restoreInstanceState keep the
 * path, Uri and rotation if the host is recreated while the other app is in front.
 */
package com.brarivel.commons.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CameraGalleryPickerHelper {

    /**
     * Drawable resource id decoded as the preview whenever no bitmap can be produced.
     */
    private int mPreviewPlaceholder;
    private Fragment mFragment;

    /**
     * The two request codes are 12001 (camera) and 12002 (gallery), and handleOnActivityResult
     * claims only these.
     */
    private static final int Photo_Activity_Request_Code = 12001;
    private static final int Pick_Library_Activity_Request_Code = Photo_Activity_Request_Code + 1;

    protected Uri mPhotoUri;
    protected String mPhotoFilePath;
    /**
     * Clockwise rotation in degrees applied to the preview: 0, 90, 180 or 270 from EXIF for a
     * camera shot, or the MediaStore orientation column for a gallery pick.
     */
    public int mPhotoOrientation;

    private static final String STATE_PHOTO_URI = "PhotoUri";
    private static final String STATE_SAVED_PHOTO_PATH = "SavedFile";
    private static final String STATE_ORIENTATION = "Orientation";
    /**
     * The application label, used as the name of the subfolder under Pictures; it stays null if
     * the label lookup fails.
     */
    private String applicationName;

    public CameraGalleryPickerHelper(Fragment fragment, int previewPlaceholder) {
        mFragment = fragment;
        mPreviewPlaceholder = previewPlaceholder;

        // NameNotFoundException is caught and ignored, so construction never fails here and
        // applicationName is just left null.
        try {
            Context context = fragment.getActivity().getApplicationContext();

            final PackageManager pm = context.getPackageManager();
            ApplicationInfo ai;

            ai = pm.getApplicationInfo(context.getPackageName(), 0);

            applicationName = context.getPackageManager().getApplicationLabel(ai).toString();
        } catch (final PackageManager.NameNotFoundException e) {

        }

    }

    /**
     * True only when the device reports a camera feature and at least one activity answers
     * ACTION_IMAGE_CAPTURE.
     */
    public static boolean isCameraAvailable(Context context) {

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return isIntentAvailable(context, MediaStore.ACTION_IMAGE_CAPTURE);
        }

        return false;
    }

    private static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY keeps only activities that take implicit intents, so a non-empty list
        // means startActivityForResult has a target.
        return list.size() > 0;
    }

    /**
     * Each key is read only if it is present, so a bundle saved with no photo leaves the fields as
     * they are; orientation falls back to 0.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(STATE_SAVED_PHOTO_PATH)) {
                mPhotoFilePath = savedInstanceState.getString(STATE_SAVED_PHOTO_PATH);
            }

            if (savedInstanceState.containsKey(STATE_PHOTO_URI)) {
                mPhotoUri = Uri.parse(savedInstanceState.getString(STATE_PHOTO_URI));
            }

            mPhotoOrientation = savedInstanceState.getInt(STATE_ORIENTATION, 0);
        }

    }

    public void onSaveInstanceState(Bundle saveInstanceState) {
        // Null fields are not written, which lets restoreInstanceState tell 'no photo' from an
        // empty value.
        if (mPhotoFilePath != null)
            saveInstanceState.putString(STATE_SAVED_PHOTO_PATH, mPhotoFilePath);

        if (mPhotoUri != null)
            saveInstanceState.putString(STATE_PHOTO_URI, mPhotoUri.toString());

        saveInstanceState.putInt(STATE_ORIENTATION, mPhotoOrientation);
    }

    public void takeNewPhoto() {
        final Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        //delete any previous image file
        deleteTempPhoto();
        mPhotoUri = null;

        //create image file and register uri
        // start the image capture Intent
        File outputFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
        // When storage is not mounted or the folder can't be made, the method returns without
        // starting the camera and both fields stay cleared.
        if (outputFile == null) {
            return;
        }
        Uri fileUri = Uri.fromFile(outputFile);
        // The path is kept before launch because the camera writes to EXTRA_OUTPUT, and on
        // RESULT_OK loadDataFromNewPhoto reads EXIF from this field, not from the result intent.
        mPhotoFilePath = fileUri.getPath();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        mFragment.startActivityForResult(takePictureIntent, Photo_Activity_Request_Code);
    }

    /**
     * Removes only the file this helper recorded; a gallery image, held as mPhotoUri, is never
     * deleted.
     */
    public void deleteTempPhoto() {
        //delete image file
        if (mPhotoFilePath != null) {
            File file = new File(mPhotoFilePath);
            if (file.exists()) {
                file.delete();
            }
            mPhotoFilePath = null;
        }
    }

    public void pickPhotoFromGallery() {
        mPhotoUri = null;
        deleteTempPhoto();

        mFragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Pick_Library_Activity_Request_Code);
    }

    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Create a File for saving an image
     */
    public File getOutputMediaFile(int type) {
        // Only create the file when external storage is mounted
        File mediaFile = null;
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            // This location works best if you want the created images to be shared
            // between applications and persist after your app has been uninstalled.
            File mediaStorageDir = new File(
                    Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    applicationName);

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }

            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");

        }
        return mediaFile;
    }

    /**
     * Returns true for both of its own request codes whatever the result, so the caller knows the
     * result was handled, and false for any other code.
     */
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case Photo_Activity_Request_Code:

                if (resultCode == Activity.RESULT_OK) {
                    loadDataFromNewPhoto();
                } else {
                    // On a cancelled shot the path is dropped, so isImagePresent and loadPreview
                    // act as if there were no photo.
                    mPhotoFilePath = null;
                }
                return true;

            case Pick_Library_Activity_Request_Code:

                // On a cancelled pick, state stays as pickPhotoFromGallery left it, with both
                // fields null.
                if (resultCode == Activity.RESULT_OK)
                    loadDataFromGallery(data);

                return true;
        }

        return false;
    }

    public boolean isImagePresent() {
        return (mPhotoFilePath != null || mPhotoUri != null);
    }

    protected void loadDataFromNewPhoto() {
        mPhotoOrientation = readOrientationExif(mPhotoFilePath);
    }

    @SuppressWarnings("deprecation")
    protected int readOrientationExif(String filePath) {
        int photoOrientation = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    photoOrientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    photoOrientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    photoOrientation = 270;
                    break;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return photoOrientation;
    }

    @SuppressWarnings("deprecation")
    protected void loadDataFromGallery(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri photoUri = intent.getData();
            mPhotoOrientation = 0;
            try {
                // parseId throws if the last path segment is not a number; the catch below logs it
                // and the Uri is still kept with orientation 0.
                long id = ContentUris.parseId(photoUri);
                Uri picUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                // The orientation column is queried only when rebuilding the Uri from its id gives
                // the same Uri, meaning the pick is a MediaStore external image; Uris from other
                // providers keep 0.
                if (picUri.equals(photoUri)) {
                    //this is a media file
                    //get photo orientation
                    String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
                    Cursor cur = mFragment.getActivity().getContentResolver().query(photoUri, orientationColumn, null, null, null);
                    mPhotoOrientation = 0;
                    if (cur.moveToFirst()) {
                        mPhotoOrientation = cur.getInt(0);
                    }
                    cur.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stored even when the orientation lookup failed, so a usable pick is not lost.
            mPhotoUri = photoUri;
        }
    }

    /**
     * A gallery pick uses the MediaStore MICRO_KIND thumbnail looked up by id; a camera shot is
     * decoded from the file in two passes, first reading only the bounds and then reading a
     * sampled-down bitmap.
     */
    public Bitmap loadPreview(float previewDimension) {
        Bitmap bitmap = null;

        //load preview
        try {
            if (mPhotoUri != null) {
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                        mFragment.getActivity().getContentResolver(),
                        ContentUris.parseId(mPhotoUri),
                        MediaStore.Images.Thumbnails.MICRO_KIND, null);
            } else if (mPhotoFilePath != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mPhotoFilePath, options);
                float maxDim = Math.max(options.outHeight, options.outWidth);
                options.inJustDecodeBounds = false;
                // Example: a 4000x3000 shot with previewDimension 200 gives maxDim 4000 and
                // ceil(20) = 20; the decoder may round this down to a power of two. An image
                // smaller than previewDimension gives 1, full size.
                options.inSampleSize = (int) Math.round(Math.ceil(maxDim / previewDimension));
                bitmap = BitmapFactory.decodeFile(mPhotoFilePath, options);
            }
            // Rotation runs after either source; for 90 or 270 the new bitmap has width and height
            // swapped.
            if (mPhotoOrientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(mPhotoOrientation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // Covers a missing thumbnail or a failed decode; a null bitmap that reaches the
            // rotation step throws instead, and the catch below gives the same placeholder.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(mFragment.getResources(), mPreviewPlaceholder);
            }
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(mFragment.getResources(), mPreviewPlaceholder);
        }

        return bitmap;
    }

    /**
     * A camera path is returned as is; a gallery Uri is resolved through the MediaStore DATA
     * column, and if the query returns no row the Uri's own path is used.
     */
    protected String getPhotoPath() {
        String path = null;

        if (mPhotoFilePath != null) {
            path = mPhotoFilePath;
        } else if (mPhotoUri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = mFragment.getActivity().getContentResolver().query(mPhotoUri, projection, null, null, null);

            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                } else {
                    path = mPhotoUri.getPath();
                }
            } finally {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * Wraps the resolved path as a file Uri, or returns null when neither a camera path nor a
     * gallery Uri is held.
     */
    public Uri getFileUri() {
        String photoPath = getPhotoPath();

        return photoPath != null ? Uri.fromFile(new File(photoPath)) : null;
    }

}

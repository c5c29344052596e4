/*
 * Robolectric tests that drive the camera and gallery picker through a real fragment and register
 * local content providers under the authorities it queries, plus a Geocoder shadow for the address
 * search loader. Each picker test hosts the helper in a fragment, starts a pick, reads the intent
 * the activity was asked to start, and feeds a result back so the fragment forwards it to the
 * helper. The static fields on the providers and the shadow record what the code under test asked
 * for, so the assertions can check it after the call returns.
 */
package com.brarivel.commons;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.brarivel.commons.camera.CameraGalleryPickerHelper;
import com.brarivel.commons.location.AddressSearchLoader;
import com.brarivel.commons.location.FormattedAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaAndLocationTest {

    /** A fragment hosting the picker as the helper asks: it forwards the results. */
    public static class PickerFragment extends Fragment {
        CameraGalleryPickerHelper picker;

        @Override
        public void onActivityCreated(android.os.Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            picker = new CameraGalleryPickerHelper(this, android.R.drawable.ic_menu_camera);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Without this forwarding the helper would never see the camera or gallery result.
            picker.handleOnActivityResult(requestCode, resultCode, data);
        }
    }

    private static PickerFragment hostPicker(Activity activity) {
        PickerFragment fragment = new PickerFragment();
        // commitNow runs the transaction at once, taking the fragment through onActivityCreated
        // before it is returned, so callers can use picker straight away.
        activity.getFragmentManager().beginTransaction().add(fragment, "picker").commitNow();
        return fragment;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void takingAPhotoHandsBackTheCameraFileWithItsOrientation() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered under the MediaStore authority so the helper's media queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerFragment fragment = hostPicker(activity);

        fragment.picker.takeNewPhoto();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        assertNotNull(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File photo = new File(fragment.picker.getFileUri().getPath());
        // The name is IMG_, eight digits, an underscore, six digits and .jpg; its folder sits
        // directly under the public Pictures directory.
        assertTrue(photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photo.getParentFile().getParentFile());

        // The camera app writes a portrait shot held sideways.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 20 bitmap is wider than tall, so only the EXIF rotation can make the preview
            // portrait.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The result carries no data intent, so the helper must fall back on the file it created
        // before starting the camera.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);

        assertEquals(Uri.fromFile(photo), fragment.picker.getFileUri());
        assertEquals(90, fragment.picker.mPhotoOrientation);
        Bitmap preview = fragment.picker.loadPreview(100);
        // Rotating the 40 by 20 image by 90 degrees gives 20 wide by 40 tall, which is what this
        // checks.
        assertTrue(preview.getHeight() > preview.getWidth());
    }

    /**
     * The device's MediaStore: scans the camera's file (the platform does so for a file address
     * handed to the camera) and answers for the picked gallery image, lying on its side.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<Object> row = new ArrayList<Object>();
            for (String column : projection)
                row.add(MediaStore.Images.Media.ORIENTATION.equals(column) ? (Object) 270 : "/sdcard/DCIM/Camera/langhe.jpg");
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void pickingFromTheGalleryHandsBackThePickedFile() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerFragment fragment = hostPicker(activity);

        fragment.picker.pickPhotoFromGallery();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));

        assertTrue(fragment.picker.isImagePresent());
        assertEquals(270, fragment.picker.mPhotoOrientation);
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/Camera/langhe.jpg")), fragment.picker.getFileUri());
    }

    @Test
    public void takingAPhotoWithoutMountedStorageStartsNoCamera() {
        // With storage unmounted the helper has nowhere to put the photo, and the asserts require
        // it to start nothing and keep no file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerFragment fragment = hostPicker(activity);

        fragment.picker.takeNewPhoto();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(fragment.picker.isImagePresent());
        assertNull(fragment.picker.getFileUri());
    }

    /** A sharing app's provider: like FileProvider, it answers only the columns it knows, so no data column. */
    public static class SharingProvider extends MediaProvider {
        /**
         * Static so the test can reach the last cursor handed out and check that it was closed.
         */
        static MatrixCursor sCursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Zero columns and one row: the cursor can be moved to its row but has no column for a
            // path.
            sCursor = new MatrixCursor(new String[0]);
            sCursor.addRow(new Object[0]);
            return sCursor;
        }
    }

    @Test
    public void aPickedImageWithoutADataColumnLeavesNoCursorOpen() {
        // A separate authority, so the picked URI reaches this provider rather than the MediaStore
        // one.
        Robolectric.setupContentProvider(SharingProvider.class, "brarivel.test.sharing");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerFragment fragment = hostPicker(activity);
        fragment.picker.pickPhotoFromGallery();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://brarivel.test.sharing/shared/langhe.jpg")));

        // The read may throw for lack of a column; it is swallowed so the assertion below checks
        // only that the cursor was closed either way.
        try {
            fragment.picker.getFileUri();
        } catch (RuntimeException noDataColumn) {
            // the row has no column to read
        }
        assertTrue(SharingProvider.sCursor.isClosed());
    }

    /** The platform geocoder of a device with a geocoding service: answers one search. */
    @Implements(Geocoder.class)
    public static class SearchingGeocoder {
        static String sQuery;
        static double[] sBox;

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
                                                    double upperRightLatitude, double upperRightLongitude) {
            sQuery = name;
            // maxResults is stored as a double in the first slot, followed by the lower-left and
            // upper-right corners.
            sBox = new double[]{maxResults, lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude};
            Address castle = new Address(Locale.ITALY);
            castle.setAddressLine(0, "Piazza Castello");
            castle.setAddressLine(1, "10122 Torino TO");
            castle.setLatitude(45.0712);
            castle.setLongitude(7.6857);
            Address street = new Address(Locale.ITALY);
            // This address has one line and no coordinates, so the test also shows it is delivered
            // like the first.
            street.setAddressLine(0, "Via Po 17, Torino");
            return Arrays.asList(castle, street);
        }
    }

    @Test
    @Config(shadows = SearchingGeocoder.class)
    public void addressSearchReturnsTheFormattedAddressesFoundInTheBox() throws Exception {
        final LatLngBounds box = new LatLngBounds(new LatLng(45.0, 7.6), new LatLng(45.1, 7.7));
        AddressSearchLoader loader = new AddressSearchLoader(RuntimeEnvironment.getApplication(), "piazza castello",
                new AddressSearchLoader.SearchingBoxSource() {
                    @Override
                    public LatLngBounds getSearchBoundingBox() {
                        return box;
                    }
                });
        final List<List<FormattedAddress>> delivered = new ArrayList<List<FormattedAddress>>();
        loader.registerListener(0, new Loader.OnLoadCompleteListener<List<FormattedAddress>>() {
            @Override
            public void onLoadComplete(Loader<List<FormattedAddress>> l, List<FormattedAddress> data) {
                delivered.add(data);
            }
        });
        loader.startLoading();
        // The loop keeps idling the main looper in 10 ms steps and sleeping until a result arrives
        // or ten seconds pass; without idling, work posted back to the paused looper would never
        // reach the listener.
        long end = System.currentTimeMillis() + 10000;
        while (delivered.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }

        assertEquals(1, delivered.size());
        assertEquals("piazza castello", SearchingGeocoder.sQuery);
        // Five results are asked for, and the southwest and northeast corners of the box reach the
        // geocoder as lower-left and upper-right.
        assertArrayEquals(new double[]{5, 45.0, 7.6, 45.1, 7.7}, SearchingGeocoder.sBox, 0);
        List<String> found = new ArrayList<String>();
        for (FormattedAddress address : delivered.get(0))
            found.add(address.toString());
        // Each address's lines are joined with a comma and space: "Piazza Castello" and "10122
        // Torino TO" give "Piazza Castello, 10122 Torino TO".
        assertEquals(Arrays.asList("Piazza Castello, 10122 Torino TO", "Via Po 17, Torino"), found);
    }
}

/*
 * Uploads one local media file to an HTTP endpoint inside a JSON POST body and reports progress
 * through an ongoing notification on the owning Service. upload splices the file, Base64-encoded
 * and JSON-escaped, into the JSON parameters where a placeholder string stands, and streams the
 * body in chunks. It returns either the parsed JSON reply or the Exception that ended the upload.
 * mSentMediaSize and mUploadMediaSize carry progress from upload to the notification builder. The
 * Service can optionally be moved into and out of the foreground around each upload.
 */
package com.brarivel.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

public class UploadFileManager {

    private static final int NUMBER_OF_BLOCKS_BEFORE_NOTIFICATION = 5;
    private NotificationManager mNotificationManager;
    private Service mService;
    /**
     * A random notification ID is used unless the constructor is given a nonzero one.
     */
    private int UPLOAD_NOTIFICATION_ID = new Random().nextInt();
    private String applicationName;
    private String notificationUploadingMessage;
    private boolean mManageForegroundStatus;

    // Upload progress statistics
    private long mUploadMediaSize;
    private long mSentMediaSize;

    public UploadFileManager(Service mainService, int uploadNotificaitonIdentifier, boolean automanageForegroundStatus) {
        mService = mainService;

        if(uploadNotificaitonIdentifier != 0) {
            UPLOAD_NOTIFICATION_ID = uploadNotificaitonIdentifier;
        }
        mManageForegroundStatus = automanageForegroundStatus;

        notificationUploadingMessage = mService.getString(R.string.uploading);
        mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            ApplicationInfo ai = mService.getPackageManager().getApplicationInfo(mainService.getApplicationContext().getPackageName(), 0);
            applicationName = mService.getPackageManager().getApplicationLabel(ai).toString();
        } catch(PackageManager.NameNotFoundException ignored) {
        }
    }

    public Object upload(Uri site, JsonObject parameters, Uri mediaUri, String mediaIDParameterName) {

        Exception exception = null;
        JsonObject results = null;
        // Gives the progress calculation a nonzero divisor for the foreground notification, which
        // is built before the file length is read.
        mUploadMediaSize = 1;

        if(mManageForegroundStatus) {
            mService.startForeground(UPLOAD_NOTIFICATION_ID, getUploadStatusNotification());
        }

        BufferedInputStream thum = null;
        try {
            File mediaFile = new File(new URI(mediaUri.toString()));
            mUploadMediaSize = mediaFile.length();
            mSentMediaSize = 0;
            publishStatusProgress();

            String jsonPreSend = parameters.toString();

            // now we are going to split the json string into three parts. jsonPreThumb, Base64 of thumbnail, jsonPostThumb
            HttpURLConnection con = (HttpURLConnection)new URL(site.toString()).openConnection();

            // Allow Inputs & Outputs
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);

            // Enable POST method
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");

            // Send JSON
            con.setRequestProperty("Content-Type", "application/json");
            // Chunked streaming with the default chunk size sends the body as it is written,
            // without knowing its length or holding the whole encoded file in memory.
            con.setChunkedStreamingMode(0);
            OutputStream outputStream = con.getOutputStream();

            DataOutputStream mediaUploadOutputStream = new DataOutputStream(new BufferedOutputStream(outputStream));

            // Break up the json into two chunks around the placeholder that stands for the encoded media.
            int beginOfMedia = jsonPreSend.indexOf(mediaIDParameterName);

            // Only the first occurrence of the placeholder is replaced. A missing placeholder
            // gives -1, which makes substring throw, so upload returns that exception. For
            // {"media":"MEDIA"} with placeholder MEDIA, this prefix ends with the opening quote
            // and the suffix starts with the closing one, so the encoded file lands inside the
            // string value.
            byte[] jsonPreThumbBuff = jsonPreSend.substring(0, beginOfMedia).getBytes();
            mediaUploadOutputStream.write(jsonPreThumbBuff, 0, jsonPreThumbBuff.length);

            // Perform the Base64 upload of the media file
            thum = new BufferedInputStream(new FileInputStream(mediaFile));
            int read;
            int nBlocks = 0;
            // 4095 is a multiple of three, so every full block encodes to Base64 without padding,
            // and the blocks concatenate into one valid Base64 string.
            byte[] bytesTempBuffer = new byte[4095];
            while ((read = thum.read(bytesTempBuffer)) != -1) {
                String b64Line = Base64.encodeToString(bytesTempBuffer,0,read, Base64.DEFAULT);
                // Base64.DEFAULT inserts line breaks, which quote escapes for use inside a JSON
                // string. The substring then drops the surrounding quotes that quote adds.
                b64Line = JSONObject.quote(b64Line);
                b64Line = b64Line.substring(1,b64Line.length()-1);
                byte[] longBlock = b64Line.getBytes();
                mediaUploadOutputStream.write(longBlock, 0, longBlock.length);
                mediaUploadOutputStream.flush();
                mSentMediaSize+=read;
                nBlocks++;
                // A notification update is posted every five blocks, about every 20475 bytes of
                // the file, rather than for each block.
                if(nBlocks%NUMBER_OF_BLOCKS_BEFORE_NOTIFICATION == 0){
                    publishStatusProgress();
                }
            }
            // The placeholder text itself is never sent; only the JSON on either side of it is.
            jsonPreThumbBuff = jsonPreSend.substring(beginOfMedia + mediaIDParameterName.length()).getBytes();
            mediaUploadOutputStream.write(jsonPreThumbBuff, 0, jsonPreThumbBuff.length);
            mediaUploadOutputStream.flush();
            // Closing ends the chunked body; HttpURLConnection closes it itself once asked for the
            // response, after which a second close throws on some implementations.
            mediaUploadOutputStream.close();
            publishStatusProgress();

            // Blocks until the server answers. Any 2xx status is a success, whatever its reason phrase.
            String serverResponseMessage = con.getResponseMessage();

            // Cleanup.
            thum.close();

            if(con.getResponseCode() / 100 == 2) {
                // Read the server response
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder responseStrBuilder = new StringBuilder();
                String inputStr;
                while ((inputStr = streamReader.readLine()) != null) {
                    responseStrBuilder.append(inputStr);
                }
                streamReader.close();
                results = new Gson().fromJson(responseStrBuilder.toString(), JsonObject.class);
            } else {
                // A non-2xx reply becomes an Exception carrying the server's reason phrase.
                exception = new Exception(serverResponseMessage);
            }

        } catch (Exception e) {
            exception = e;
            // The media file is closed also when the upload fails half way.
            try {
                if (thum != null)
                    thum.close();
            } catch (IOException ignored) {
            }
        }

        if(mManageForegroundStatus) {
            // stopForeground(true) also removes the upload notification, since it shares the ID
            // used by publishStatusProgress.
            mService.stopForeground(true);
        }

        // Callers must check the result's type: a JsonObject on success, otherwise the Exception
        // that stopped the upload.
        return results == null ? exception : results;
    }

    private void publishStatusProgress() {
        Notification notification = getUploadStatusNotification();
        mNotificationManager.notify(UPLOAD_NOTIFICATION_ID, notification);
    }


    public Notification getUploadStatusNotification() {
        int uploadProgress = getUploadProgress();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mService.getApplicationContext());
        mBuilder.setAutoCancel(false)
                .setOngoing(true)
                .setSmallIcon(R.drawable.refresh_animated)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(applicationName)
                .setProgress(100, uploadProgress, uploadProgress==100)
                .setContentText(notificationUploadingMessage);
        return mBuilder.build();
    }

    private int getUploadProgress() {
        // Truncates the sent share to a whole percent: 8190 of 16380 bytes gives 50. An empty file
        // gives 0/0, which is NaN, and the int cast turns that into 0.
        return (int)(((double)mSentMediaSize)/mUploadMediaSize*100);
    }
}

/*
 * Sends requests to a server through Ion and reports each outcome to a listener callback. The
 * constructor builds the signal and API endpoint URLs from string resources, and it reads the
 * attachment parameter name and the maximum photo size. sendSignal posts form fields to the signal
 * URL and passes the JSON reply through processServiceResult. invokeAPI sends an optional JSON
 * body, which may carry a downscaled base64 image, and checks the reply itself. Both methods add
 * the security header before sending, block the calling thread on get(), and call the listener on
 * that same thread.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.oglmapper.login.IonSecuriyHeaderSupport;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.Map;
import java.util.Set;

public class Signaler {

    /**
     * The result is null whenever the error is set, because processServiceResult drops a reply
     * that reports failure.
     */
    public interface SignalListener {
        public void onSignalSent(JsonObject jsonObject, Exception e);
    }

    /**
     * Unlike SignalListener, the parsed reply is still passed alongside the error when the server
     * reports Success as false.
     */
    public interface APIListener{
        public void onApiInvoked(Object result, Exception e);
    }

    private final Context context;
    private String signalServiceURL;
    private String apiServiceURL;
    private String signalNameParameter;
    private String mAttachementParameterName;
    /**
     * Pixel limit for the longer side of an attached image; larger images are subsampled before
     * upload.
     */
    private int mTargetPhotoMaxSize;

    /**
     * Initializes a new instance of the Signaler class which can be used to send a signal to the
     * Orchard CMS server.
     *
     * @param context Context of current application
     */
    public Signaler(final Context context) {
        this.context = context;

        // Base URL and command are concatenated with no separator, so the resources must supply
        // any slash between them.
        this.signalServiceURL = String.format("%s%s", context.getString(R.string.orchard_base_service_url), context.getString(R.string.orchard_signal_command));
        this.apiServiceURL = String.format("%s%s", context.getString(R.string.orchard_base_service_url), context.getString(R.string.orchard_api_base_path));
        this.signalNameParameter = "SignalName";

        mAttachementParameterName = context.getString(R.string.attachement_parameter);
        mTargetPhotoMaxSize = context.getResources().getDimensionPixelSize(R.dimen.attachment_max_photo_size);
    }

    /**
     * Method to invoke the signal on Orchard CMS and report the result to the listener.
     *
     * @param signalName        The name of the signal to invoke
     * @param parameters        The parameters for the signal service.
     * @param requestListener   The listener notified of the result

     */
    public void sendSignal(String signalName,
                           Map<String, String> parameters,
                           Ion ionInstance,
                           SignalListener requestListener) {

        Builders.Any.B RequestMaker = ionInstance.build(context).load("POST", this.signalServiceURL);
        IonSecuriyHeaderSupport.addSecurityHeader(RequestMaker, ionInstance, context);
        RequestMaker.setBodyParameter(this.signalNameParameter, signalName);

        // keySet is a live view of the map, so the "lang" entry put next is also sent by the loop.
        // The caller's map is changed and must be mutable.
        Set<String> keys = parameters.keySet();
        parameters.put("lang", context.getString(R.string.orchard_language));
        for (String key : keys) {
            RequestMaker.setBodyParameter(key, parameters.get(key));
        }

        JsonObject result = null;
        Exception exception = null;
        try {
            // Any network or parse failure is caught here and reaches the listener with a null
            // result.
            result = RequestMaker.asJsonObject().get();
        } catch (Exception ex) {
            exception = ex;
        }
        processServiceResult(result, exception, requestListener);
    }

    /**
     * Helper method to check invocation results ad notify caller of the status.
     * @param result Results of the signal.
     * @param e Exception that may have been generated.
     * @param signalListener Object waiting for the results.
     */
    private void processServiceResult(final JsonObject result, Exception e, final SignalListener signalListener ){
        Exception error = e;
        JsonObject returnValue = result;
        // A non-null reply must carry a boolean Success, plus an Error string when Success is
        // false; that failure becomes an Exception and the result becomes null.
        if(result != null && !result.get("Success").getAsBoolean()) {
            returnValue = null;
            error = new Exception(result.get("Error").getAsString());
        }
        signalListener.onSignalSent(returnValue, error);
    }

    public void invokeAPI(String method, String apiName,
                           JsonObject apiParameters,
                           Uri attachmentFile,
                           Ion ionInstance,
                           APIListener requestListener) {

        // apiName is appended as one encoded path segment of the API base URL.
        Uri apiUri = Uri.withAppendedPath(Uri.parse(apiServiceURL),apiName);

        if(attachmentFile != null){
            if (apiParameters == null)
                apiParameters = new JsonObject();
            try {

                // The attachment must be a file: URI. Any other URI throws here, and the catch
                // below sends the request without the attachment.
                File mediaFile = new File(new URI(attachmentFile.toString()));

                BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
                bmpFactoryOptions.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(mediaFile.getAbsolutePath(), bmpFactoryOptions);

                // Downscale images larger than the maximum photo size.
                int maxPhotoDimension = Math.max(bmpFactoryOptions.outHeight, bmpFactoryOptions.outWidth);
                if ( mTargetPhotoMaxSize < maxPhotoDimension ){

                    // Example: a 4000x3000 photo with a 1000 px limit gives ceil(4000/1000) = 4,
                    // so it decodes at about 1000x750.
                    bmpFactoryOptions.inSampleSize = (int) Math.round(Math.ceil((double) maxPhotoDimension / mTargetPhotoMaxSize));

                    bmpFactoryOptions.inJustDecodeBounds = false;
                    Bitmap mBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath(), bmpFactoryOptions);

                    File outputDir = context.getCacheDir();
                    File outputFile = File.createTempFile("upload", "jpg", outputDir);
                    FileOutputStream fos = new FileOutputStream(outputFile);

                    // Write to file
                    try {
                        // The JPEG is written at quality 60, and recycle frees the pixel memory
                        // once it has been written.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                        mBitmap.recycle();
                    } finally {
                        fos.close();
                    }

                    // The reading loop below now uses the smaller temporary copy instead of the
                    // original.
                    mediaFile = outputFile;
                }

                // The whole file is buffered in memory in 4096-byte chunks before encoding.
                BufferedInputStream fileInputStream = new BufferedInputStream(new FileInputStream(mediaFile));
                ByteArrayOutputStream byteArrayForOutput = new ByteArrayOutputStream();

                byte[] bytes = new byte[4096];

                int numberOfBytesRead;
                while ((numberOfBytesRead = fileInputStream.read(bytes)) != -1) {
                    byteArrayForOutput.write(bytes, 0, numberOfBytesRead);
                }
                fileInputStream.close();
                // The downscaled copy is only needed for this upload.
                if (mTargetPhotoMaxSize < maxPhotoDimension)
                    mediaFile.delete();

                byte[] bytesOfmediaFile = byteArrayForOutput.toByteArray();

                // Base64.DEFAULT inserts line breaks into the encoded text.
                String base64String = Base64.encodeToString(bytesOfmediaFile, Base64.DEFAULT);
                apiParameters.addProperty(mAttachementParameterName, base64String);
            }catch(Exception e){
                // Don't block
                apiParameters.remove(mAttachementParameterName);
            }
        }

        // method is passed straight to Ion as the HTTP verb.
        Builders.Any.B RequestMaker = ionInstance.build(context).load(method, apiUri.toString());
        IonSecuriyHeaderSupport.addSecurityHeader(RequestMaker, ionInstance, context);

        //Om de returned items te localizeren:
        RequestMaker.addQuery("Language", context.getString(R.string.orchard_language));

        // With no parameters and no attachment, the request has no body.
        if(apiParameters != null){
            RequestMaker.setJsonObjectBody(apiParameters);
        }

        
        JsonObject result = null;
        Exception error = null;
        try{
            final String sResult = RequestMaker.asString().get();
            // An empty reply makes Gson return null. The check below then throws, so the listener
            // gets a null result and that exception.
            result = new Gson().fromJson(sResult, JsonObject.class);
            // A reply without Success counts as success. On failure the Message text becomes the
            // error.
            if(result.has("Success") && !result.get("Success").getAsBoolean()) {
                error = new Exception(result.get("Message").getAsString());
            }
        }catch(Exception ex){
            error = ex;
        }
        requestListener.onApiInvoked(result, error);
    }
}

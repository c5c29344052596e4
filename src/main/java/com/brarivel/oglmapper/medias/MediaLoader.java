package com.brarivel.oglmapper.medias;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * Loads MediaPart images through Picasso. A missing media or URL shows the placeholder (or
 * nothing) and starts no download. A placeholder of 0 means none.
 */
public class MediaLoader {

    public static void with(ImageView imageView, MediaPart media) {
        with(imageView, media, 0);
    }

    public static void with(ImageView imageView, MediaPart media, int placeholder) {
        with(imageView, media, placeholder, null, null);
    }

    public static void with(ImageView imageView, MediaPart media, int placeholder, ImageOptions options, Callback callback) {
        RequestCreator request = createRequest(imageView.getContext(), media, options);
        if (placeholder != 0)
            request.placeholder(placeholder).error(placeholder);
        request.into(imageView, callback);
    }

    /**
     * Picasso keeps only a weak reference to the target, so the caller must hold it.
     */
    public static void with(Context context, Target target, MediaPart media, ImageOptions options) {
        createRequest(context, media, options).into(target);
    }

    /**
     * Media URLs without a scheme are relative to the Orchard site.
     */
    public static String absoluteUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() != null)
            return url;
        String base = context.getString(R.string.orchard_base_service_url);
        if (url.startsWith("/") && base.endsWith("/"))
            url = url.substring(1);
        return base + url;
    }

    private static RequestCreator createRequest(Context context, MediaPart media, ImageOptions options) {
        String url = media != null ? absoluteUrl(context, media.getMediaUrl()) : null;
        // Picasso throws on an empty path; null starts no request.
        RequestCreator request = Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url);
        if (options != null) {
            request.resize(options.getWidth(), options.getHeight());
            if (options.getMode() == ImageOptions.Mode.CROP)
                request.centerCrop();
            else
                request.centerInside().onlyScaleDown();
        }
        return request;
    }
}

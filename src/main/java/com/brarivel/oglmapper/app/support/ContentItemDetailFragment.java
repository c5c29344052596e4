/*
 * Shows one content item in detail: a title, a gallery of media parts, an HTML description in a
 * WebView and an optional share menu. onCreateView wraps the subclass's view in one of two scroll
 * containers: a plain ScrollView with the gallery as a header, or an ObservableScrollView with a
 * header photo, a parallax effect and a header bar whose elevation follows the scroll. Data
 * arrives through onDefaultDataLoaded, which keeps the first item, fills the views through
 * loadDataInUI and refreshes the menu so onPrepareOptionsMenu can build the share intent. The
 * first media is also loaded into an off-screen ImageView; onSuccess saves it as a JPEG and sets
 * mSocialImageUri, which switches sharing to an image. mContentItem and mPhotoHeightPixels are
 * shared by the layout listener, the scroll callback and the touch and click handlers.
 */
package com.brarivel.oglmapper.app.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarivel.commons.app.AnalyticsApplication;
import com.brarivel.commons.widget.ObservableScrollView;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.medias.ImageOptions;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.brarivel.oglmapper.medias.MediaPartAdapter;
import com.brarivel.oglmapper.medias.MediaSelectionListener;
import com.brarivel.oglmapper.view.DescriptionWebViewClient;
import com.squareup.picasso.Callback;

import de.greenrobot.dao.query.LazyList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.SpacingItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Subclasses supply the inner view through createContentView; the ids looked up in onCreateView
 * are used without null checks, so that view must contain them.
 */
public abstract class ContentItemDetailFragment extends OrchardDataFragment
        implements Callback, ObservableScrollView.Callbacks {

    /**
     * When this argument is present it replaces the enable_social_sharing_on_details resource
     * value.
     */
    public static final String ARG_ENABLE_SOCIAL_SHARING = "EnableSocial";
    /**
     * When this argument is present it replaces the default, which is true only when the host is a
     * ContentItemDetailActivity.
     */
    public static final String ARG_SHOW_GOOGLE_PLAY_LIKE_LAYOUT = "GPLikeLayout";
    private boolean mEnableSocialSharing;
    private float mFABElevation;
    /**
     * Set only in the header layout, so it stays 0 otherwise.
     */
    private float mMaxHeaderElevation;
    private boolean mUseHeaderLayout;
    private ScrollView mContentScrollView;
    private ImageView mDetailHeaderImageView;
    private ContentItem mContentItem;
    private WebView mDescriptionWebView;
    private MediaSelectionListener mMediaSelectionListener;
    private boolean mSentAnalytics;
    /**
     * Stays null until onSuccess writes the share image; onPrepareOptionsMenu uses it to choose
     * between an image share and a text share.
     */
    protected Uri mSocialImageUri;
    private TwoWayView mMediasGridView;
    private TextView mTitleTextView;
    private MediaPartAdapter mediaPartAdapter;
    /**
     * Never added to the view hierarchy; it only serves as the load target for the share image.
     */
    private ImageView socialImageView;
    protected ShareActionProvider mShareActionProvider;
    private View mActionBarContainer;
    private ViewGroup mContentContainer;
    private View mHeaderImageContainer;

    /**
     * Height of the header photo, or 0 once a loaded item has no first photo; onScrollChanged uses
     * it as the lowest position of the header bar.
     */
    private int mPhotoHeightPixels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = createContentView(inflater, container, savedInstanceState);

        // Social sharing comes from the resource setting, overridable by the arguments
        mEnableSocialSharing = getResources().getBoolean(R.bool.enable_social_sharing_on_details);
        if (getArguments() != null && getArguments().containsKey(ARG_ENABLE_SOCIAL_SHARING)) {
            mEnableSocialSharing = getArguments().getBoolean(ARG_ENABLE_SOCIAL_SHARING);
        }

        //This flag is used to allow the fragment container to decide wich layout to use
        mUseHeaderLayout = getActivity() instanceof ContentItemDetailActivity;
        if (getArguments() != null && getArguments().containsKey(ARG_SHOW_GOOGLE_PLAY_LIKE_LAYOUT)) {
            mUseHeaderLayout = getArguments().getBoolean(ARG_SHOW_GOOGLE_PLAY_LIKE_LAYOUT);
        }

        mDescriptionWebView = (WebView) contentView.findViewById(R.id.content_description_web_view);
        // This client only calls the default behaviour; loadDataInUI replaces it with
        // DescriptionWebViewClient after body text is loaded.
        mDescriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        socialImageView = new ImageView(getActivity());
        View contentScrollView;

        int layoutId;
        int itemNumbers;
        mFABElevation = getResources().getDimensionPixelSize(R.dimen.fab_elevation);

        // Without this flag, onCreateOptionsMenu and onPrepareOptionsMenu are never called for
        // this fragment.
        setHasOptionsMenu(true);

        if (!mUseHeaderLayout) {
            // Medias Set as a Gallery like header above the title and description.
            mMediasGridView = (TwoWayView) contentView.findViewById(R.id.content_item_details_header_gallery);
            mTitleTextView = (TextView)  contentView.findViewById(R.id.content_item_details_header_title_view);
            contentView.findViewById(R.id.content_item_details_title_followed_gallery_container).setVisibility(View.GONE);

            // Creating a scroller to simplify similarities
            ScrollView scrollView = (ScrollView) inflater.inflate(R.layout.details_scroll_container, container, false);
            scrollView.addView(contentView);
            // From here on, contentView is the scroll container, so the returned view and
            // mContentScrollView are the same object.
            contentView = scrollView;

            // Use the header cell layout for the gallery
            layoutId = R.layout.media_part_cell_header;

            // Number of items per screen is defined in the XML resources
            itemNumbers = getResources().getInteger(R.integer.content_item_detail_number_of_medias_ten_time_for_header);

            contentScrollView = contentView;
            mContentScrollView = scrollView;

        } else {
            // Medias Set part of the header image under the ActionBar
            ObservableScrollView scrollView = (ObservableScrollView)
                    inflater.inflate(R.layout.details_scroll_container_with_header, container, false);
            // Registers this fragment so that onScrollChanged runs for every scroll of the header
            // layout.
            scrollView.addCallbacks(this);
            contentScrollView = scrollView;

            mMaxHeaderElevation = getResources()
                    .getDimensionPixelSize(R.dimen.headerbar_elevation);

            // Connecting the image view part of the header.
            mDetailHeaderImageView = (ImageView) scrollView.findViewById(R.id.content_item_header_image_view);
            // Connecting the grid further down the content flow when no media is use for header.
            mMediasGridView = (TwoWayView) contentView.findViewById(R.id.content_item_details_non_header_gallery);
            mTitleTextView = (TextView)  contentView.findViewById(R.id.content_item_details_non_header_title);
            mMediasGridView.addItemDecoration(new SpacingItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.image_spacing)));

            mActionBarContainer = scrollView.findViewById(R.id.details_header);
            mHeaderImageContainer = scrollView.findViewById(R.id.background_photo_container);
            mContentContainer = (ViewGroup) scrollView.findViewById(R.id.content_item_detail_container);
            // The header photo replaces the gallery header here, so that block is hidden and the
            // subclass view goes into the container under the header.
            contentView.findViewById(R.id.content_item_header_with_gallery_container).setVisibility(View.GONE);
            mContentContainer.addView(contentView);

            mContentScrollView = scrollView;

            // The listener reruns the metrics after every layout pass, because the header bar
            // height is only known after layout. onDestroy removes it again.
            ViewTreeObserver vto = mContentScrollView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(mGlobalLayoutListener);
            }
            // This toolbar becomes the support action bar, and onScrollChanged reads its height,
            // so the host activity must be an AppCompatActivity.
            Toolbar toolbarActionBar = (Toolbar) scrollView.findViewById(R.id.toolbar_actionbar);

            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarActionBar);

            // Once an item is loaded, every touch is consumed, and only ACTION_UP opens the media
            // selection at the first photo. Before loading, the listener returns false so that
            // events pass through.
            mDetailHeaderImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean consumed = true;
                    if (mContentItem != null) {
                        if (event.getAction() == MotionEvent.ACTION_UP && mMediaSelectionListener != null) {
                            mMediaSelectionListener.onMediaPartSelected(mContentItem.getGalleryMedias(),
                                    mContentItem.getFirstPhoto());
                        }
                    } else {
                        consumed = false;
                    }
                    return consumed;
                }
            });

            // Number of items per screen is defined in the XML resources
            layoutId = R.layout.media_part_cell;
            itemNumbers = getResources().getInteger(R.integer.content_item_detail_number_of_medias_ten_time);
        }

        // setup the adapter for the gallery
        mediaPartAdapter = new MediaPartAdapter(getActivity(), layoutId, R.id.cellImageView, null, itemNumbers / 10f);
        // The integer resource is divided by 10f, so a value of 25 becomes 2.5 items per screen.
        mMediasGridView.setAdapter(mediaPartAdapter);

        // The position indexes the adapter's list, which in the header layout starts at the second
        // media because loadDataInUI removed the first.
        ItemClickSupport.addTo(mMediasGridView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                if (mMediaSelectionListener != null) {
                    mMediaSelectionListener.onMediaPartSelected(mContentItem.getGalleryMedias(),
                            mediaPartAdapter.getItem(position));
                }
            }

        });

        // The scroll wrapper is returned, not the view that createContentView built.
        return contentScrollView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement MediaSelectionListener, the field stays null; the touch
        // and click handlers check for null before using it.
        try {
            mMediaSelectionListener = (MediaSelectionListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned view must hold the description WebView, both title and gallery ids and both
     * container ids, because onCreateView looks them up on it.
     */
    public abstract View createContentView(LayoutInflater inflater,
                                           ViewGroup container,
                                           Bundle savedInstanceState);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // When sharing is disabled the menu is not inflated, so mShareActionProvider stays null
        // and onPrepareOptionsMenu finds no share item.
        if (mEnableSocialSharing) {
            // Inflate the menu; this adds items to the action bar if it is present.
            inflater.inflate(R.menu.share_content_item_menu, menu);

            MenuItem menuItem = menu.findItem(R.id.action_share);
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuItem);

            mShareActionProvider.setShareHistoryFileName("item_share_history.xml");
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_share);
        if (item != null) {
            // The share item stays hidden until an item has been loaded.
            item.setVisible(mContentItem != null);

            if (mContentItem != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // After onSuccess the saved JPEG is sent as a stream; either way the title goes as
                // the text extra.
                if (mSocialImageUri != null) {
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, mSocialImageUri);
                } else {
                    shareIntent.setType("text/plain");
                }

                shareIntent.putExtra(Intent.EXTRA_TEXT, mContentItem.getTitlePartTitle());

                mShareActionProvider.setShareIntent(shareIntent);

            }
        }
    }

    /**
     * Kept in a field so that onDestroy can remove the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            recomputePhotoAndScrollingMetrics();
        }
    };

    /**
     * Sizes the photo container and sets the content top margin to the header bar height plus the
     * photo height. For example, 56 + 200 gives 256, or 56 when a loaded item has no first photo.
     * While no item is loaded, the full photo height is kept. Layout params are only set when they
     * differ, which avoids a new layout request on every pass that would fire this listener again.
     */
    private void recomputePhotoAndScrollingMetrics() {
        mPhotoHeightPixels = getResources().getDimensionPixelSize(R.dimen.content_item_header_image_height);

        final ViewGroup.LayoutParams lp = mHeaderImageContainer.getLayoutParams();
        if (mContentItem != null && mContentItem.getFirstPhoto() == null) {
            if (lp.height != 0) {
                lp.height = 0;
                mHeaderImageContainer.setLayoutParams(lp);
            }

            mPhotoHeightPixels = 0;
        } else if (lp.height != mPhotoHeightPixels) {
            lp.height = mPhotoHeightPixels;
            mHeaderImageContainer.setLayoutParams(lp);
        }

        final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mContentContainer.getLayoutParams();
        int mHeaderHeightPixels = mActionBarContainer.getHeight();
        if (mlp.topMargin != mHeaderHeightPixels + mPhotoHeightPixels) {
            mlp.topMargin = mHeaderHeightPixels + mPhotoHeightPixels;
            mContentContainer.setLayoutParams(mlp);
        }

        // Applies the header translation and elevation for the new heights at once, without
        // waiting for a scroll.
        onScrollChanged(0, 0); // trigger scroll handling
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean isValid) {
        // Only the first element is used; an empty list leaves the UI unchanged.
        if (lazyList.size() > 0) {
            mContentItem = (ContentItem) lazyList.get(0);
            loadDataInUI(mContentItem);

            // The screen view is reported once per fragment instance, even when data is loaded
            // again.
            if (!mSentAnalytics && getActivity().getApplication() instanceof AnalyticsApplication) {
                mSentAnalytics = true;
                ((AnalyticsApplication) getActivity().getApplication())
                        .sendScreenView(mContentItem.getTitlePartTitle());
            }

            // Makes onPrepareOptionsMenu run again so that the share item appears with an intent
            // for this item.
            getActivity().invalidateOptionsMenu();
        }

        // The LazyList is closed in every case, including when it is empty.
        if (lazyList instanceof LazyList) {
            ((LazyList)lazyList).close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The layout listener was only registered in the header layout.
        if (mContentScrollView != null && mUseHeaderLayout) {
            ViewTreeObserver vto = mContentScrollView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeGlobalOnLayoutListener(mGlobalLayoutListener);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void loadDataInUI(ContentItem contentItem) {
        // In the header layout the first media fills the header image and is removed from the
        // list, so the gallery shows the rest. With 3 medias you get the header plus 2 cells; with
        // 1 media, only the header and a hidden gallery.
        List<MediaPart> medias = contentItem.getGalleryMedias();

        if (medias != null && medias.size() > 0) {
            MediaPart firstMedia = medias.get(0);
            if (mDetailHeaderImageView != null) {
                MediaLoader.with(mDetailHeaderImageView, firstMedia, R.drawable.default_placeholder);
                medias.remove(0);
            }

            if (medias.size() > 0) {
                mediaPartAdapter.swapMedias(medias);

                mediaPartAdapter.notifyDataSetChanged();
                mMediasGridView.setVisibility(View.VISIBLE);
            } else {
                mMediasGridView.setVisibility(View.GONE);
            }

            // The share image is loaded with this size for both width and height in MAX mode, and
            // this fragment is the callback, so onSuccess runs when it arrives.
            int imageSize = getResources().getDimensionPixelSize(R.dimen.instagram_image_size);

            // Load the first media off-screen for sharing; onSuccess saves it to a file
            MediaLoader.with(socialImageView, firstMedia,  0,
                    new ImageOptions(imageSize, imageSize,
                            ImageOptions.Mode.MAX), this);
        } else {
            mMediasGridView.setVisibility(View.GONE);

            if (mDetailHeaderImageView != null) {
                mDetailHeaderImageView.setVisibility(View.GONE);
            }
        }

        mTitleTextView.setText(contentItem.getTitlePartTitle());

        // Text is shown only for a ContentItemWithDescription whose body is not empty.
        boolean hasText = (contentItem instanceof ContentItemWithDescription
                && !TextUtils.isEmpty(((ContentItemWithDescription)contentItem).getBodyPartText()));

        if (hasText) {
            // Will keep relative link to the server URL for disambiguation
            String baseUrl = getString(R.string.orchard_base_service_url) +
                    contentItem
                            .getAutoroutePartDisplayAlias();
            // Injecting style for web view content
            String backgroundcolor = getString(R.color.details_background_color).replaceFirst("#ff", "#");
            // The colour string has its leading "#ff" replaced by "#", so an opaque value such as
            // "#ff123456" becomes the CSS colour "#123456".
            String encodedBodyText = ((ContentItemWithDescription)contentItem).getBodyPartText();
            encodedBodyText = "<body style=\"background-color:" + backgroundcolor + "\">"+ encodedBodyText +"</body>";
            // The base URL is the service URL plus the item's alias, so relative links in the body
            // resolve against the server.
            mDescriptionWebView.loadDataWithBaseURL(baseUrl, encodedBodyText, "text/html", "UTF-8", null);
            mDescriptionWebView.setWebViewClient(new DescriptionWebViewClient(getActivity()));
        } else {
            // If no body text we just hide the web view component
            mDescriptionWebView.setVisibility(View.GONE);
        }

        if (mUseHeaderLayout) {
            getActivity().setTitle(contentItem.getTitlePartTitle());
        }

        // Only the header layout has this view; the metrics are recomputed now that it is known
        // whether the item has a first photo.
        if (mDetailHeaderImageView != null) {
            recomputePhotoAndScrollingMetrics();
        }
    }

    public ScrollView getContentScrollView() {
        return mContentScrollView;
    }

    @Override
    public void onDefaultDataReset() {
    }

    @Override
    public void onSuccess() {
        // The image callback can arrive after the fragment has been detached, when getActivity
        // returns null.
        if (getActivity() != null) {
            // A fixed file name in the app's external pictures directory, so each item overwrites
            // the last saved share image.
            File cacheDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "socialImage.jpg");

            BitmapDrawable drawable = (BitmapDrawable) socialImageView.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            try {
                FileOutputStream out = new FileOutputStream(cacheDir);
                // Saved as JPEG at quality 80.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();

                // Rebuilds the menu so the share intent switches to the image stream.
                mSocialImageUri = Uri.fromFile(cacheDir);
                getActivity().invalidateOptionsMenu();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError() {
    }


    @Override
    public void onScrollChanged(int deltaX, int deltaY) {

        // This runs only in the header layout, from the ObservableScrollView and from
        // recomputePhotoAndScrollingMetrics.
        int scrollY = mContentScrollView.getScrollY();
        // The header bar never rises above the bottom of the photo and then sticks to the top of
        // the view. With a 200px photo, scrollY 50 gives 200 and scrollY 300 gives 300.
        float newTop = Math.max(mPhotoHeightPixels, scrollY);
        mActionBarContainer.setTranslationY(newTop);
        onScrollChangedTop(newTop, ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight());

        float gapFillProgress = 1;

        if (mPhotoHeightPixels != 0) {
            // Progress is scrollY over the photo height, clamped to 0 to 1, so 100 of 200 gives
            // half the maximum elevation. With no photo the progress stays 1, and
            // getScrollProgress is not called with equal bounds.
            gapFillProgress = Math.min(Math.max(getScrollProgress(scrollY, 0, mPhotoHeightPixels), 0), 1);
        }

        // Raise the header bar as the content scrolls over the photo
        ViewCompat.setElevation(mActionBarContainer, gapFillProgress * mMaxHeaderElevation);

        // Move background photo (parallax effect)
        mHeaderImageContainer.setTranslationY(scrollY * 0.5f);
    }

    /**
     * Hook for subclasses, empty here; it receives the header bar top and the action bar height.
     */
    public void onScrollChangedTop(float top, float maxTop) {

    }

    /**
     * A linear position that is not clamped, so values outside the range give results below 0 or
     * above 1. It throws when min equals max, to avoid dividing by zero.
     */
    private float getScrollProgress(int value, int min, int max) {
        if (min == max) {
            throw new IllegalArgumentException("Max (" + max +
                    ") cannot equal min (" + min + ")");
        }

        return ((float) (value - min) / (max - min));
    }


    /**
     * 0 unless the header layout was used.
     */
    public float getMaxHeaderElevation() {
        return mMaxHeaderElevation;
    }

    /**
     * Read from the fab_elevation dimension in onCreateView; nothing in this class uses it except
     * this getter.
     */
    public float getFABElevation() {
        return mFABElevation;
    }

}

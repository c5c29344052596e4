package com.brarivel.oglmapper.app;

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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brarivel.commons.app.AnalyticsApplication;
import com.brarivel.commons.widget.ObservableScrollView;
import com.brarivel.oglmapper.R;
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
 * This is the base fragment for all the details screen information.
 * Note that the layout used depends upon a boolean reference
 */
public abstract class ContentItemDetailFragment extends OrchardDataFragment implements Callback, ObservableScrollView.Callbacks {

    /**
     * Argument specifying if social share is enabled
     */
    public static final String ARG_ENABLE_SOCIAL_SHARING = "EnableSocial";

    /**
     * Argument specifying if the Google Play like header layout is used
     */
    public static final String ARG_SHOW_GOOGLE_PLAY_LIKE_LAYOUT = "GPLikeLayout";

    /**
     * Reference to the shared action provider
     * TODO maybe this has not to be defined in this level
     */
    protected ShareActionProvider mShareActionProvider;

    /**
     * Shared image uri to be passed to the share intent
     * TODO maybe this has not to be defined in this level
     */
    protected Uri mSocialImageUri;

    private ImageView mDetailHeaderImageView;

    private MediaPartAdapter mediaPartAdapter;

    private TextView mTitleTextView;

    private WebView mDescriptionWebView;

    private ContentItem mContentItem;

    private MediaSelectionListener mMediaSelectionListener;

    private TwoWayView mMediasGridView;

    private boolean mEnableSocialSharing;

    private ImageView socialImageView;

    private ViewGroup mContentContainer;
    private View mHeaderImageContainer;
    private View mActionBarContainer;
    private int mPhotoHeightPixels;

    private ScrollView mContentScrollView;

    private boolean mUseHeaderLayout;
    private float mMaxHeaderElevation;
    private float mFABElevation;

    /**
     * This Listener is executed after layout changes of the header layout,
     * and this has the purpose to know when view is drawn,
     * knowing the metrics available at that moment some values are calculated.
     * */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            recomputePhotoAndScrollingMetrics();
        }
    };

    /**
     * Builds the shared data view, then wraps it in one of two layouts. With the header layout the
     * first photo sits in a header image above a sticky bar; otherwise the data view sits in a
     * plain ScrollView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView;

        // everything related with the data is created here
        View dataCoontainer = createContentView(inflater, container, savedInstanceState);

        // the default share setting comes from resources and can be overridden by the arguments
        mEnableSocialSharing = getResources().getBoolean(R.bool.enable_social_sharing_on_details);
        // Arguments win over the resource default only when the key is present, so a missing key
        // keeps the resource value rather than reading false.
        if (getArguments() != null && getArguments().containsKey(ARG_ENABLE_SOCIAL_SHARING))
            mEnableSocialSharing = getArguments().getBoolean(ARG_ENABLE_SOCIAL_SHARING);

        // Defaults to the header layout only inside ContentItemDetailActivity; an explicit
        // argument overrides this either way.
        mUseHeaderLayout = getActivity() instanceof ContentItemDetailActivity;
        // if GP like layout is enabled in input argument show the detail header screen
        if (getArguments() != null && getArguments().containsKey((ARG_SHOW_GOOGLE_PLAY_LIKE_LAYOUT)))
            mUseHeaderLayout = getArguments().getBoolean(ARG_SHOW_GOOGLE_PLAY_LIKE_LAYOUT);

        // Common initialization and binding instruction
        // reference to description webview and load content
        mDescriptionWebView = (WebView) dataCoontainer.findViewById(R.id.content_description_web_view);
        mDescriptionWebView.setWebViewClient(new WebViewClient() {
            // urls are not overridden, the webview loads them itself
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // this imageview is needed to get the image to share on instagram
        socialImageView = new ImageView(getActivity());

        // Read in both layouts, unlike the header elevation, so getFABElevation is valid whatever
        // layout is used.
        mFABElevation  = getResources().getDimensionPixelSize(R.dimen.fab_elevation);

        // the options menu holds the share action
        setHasOptionsMenu(true);

        int galleryItemLayoutId;
        int maxNumberOfMediaItemFourDisplaying;

        // Each layout uses its own gallery and title views from the data view and hides the other
        // layout's container. Code after this must use mMediasGridView and mTitleTextView, never
        // the raw ids.
        if (!mUseHeaderLayout) {
            mMediasGridView = (TwoWayView) dataCoontainer.findViewById(R.id.content_item_details_header_gallery);
            mTitleTextView= (TextView) dataCoontainer.findViewById(R.id.content_item_details_header_title_view);
            // this container is needed only when we are in the header layout
            dataCoontainer.findViewById(R.id.content_item_details_title_followed_gallery_container).setVisibility(View.GONE);

            fragmentView = inflater.inflate(R.layout.details_scroll_container, container, false);
            ((ScrollView)fragmentView).addView(dataCoontainer);

            mContentScrollView = (ScrollView) fragmentView;

            galleryItemLayoutId = R.layout.media_part_cell_header;
            // The integer resource holds ten times the wanted value, because it is divided by 10
            // below. For example, 25 gives 2.5.
            maxNumberOfMediaItemFourDisplaying = getResources().getInteger(R.integer.content_item_detail_number_of_medias_ten_time_for_header);
        }
        else {
            // Only this layout registers for scroll callbacks, so onScrollChanged and the header
            // fields it uses are only set up here.
            ObservableScrollView scrollView = (ObservableScrollView) inflater.inflate(
                    R.layout.details_scroll_container_with_header, container, false);
            scrollView.addCallbacks(this);

            mMaxHeaderElevation = getResources().getDimensionPixelSize(
                    R.dimen.headerbar_elevation);

            mDetailHeaderImageView = (ImageView) scrollView.findViewById(R.id.content_item_header_image_view);

            mMediasGridView = (TwoWayView) dataCoontainer.findViewById(R.id.content_item_details_non_header_gallery);
            mTitleTextView= (TextView) dataCoontainer.findViewById(R.id.content_item_details_non_header_title);
            mMediasGridView.addItemDecoration(new SpacingItemDecoration(0,
                    getResources().getDimensionPixelSize(R.dimen.image_spacing)));


            mActionBarContainer = scrollView.findViewById(R.id.details_header);

            mHeaderImageContainer = scrollView.findViewById(R.id.background_photo_container);

            mContentContainer = (ViewGroup) scrollView.findViewById(R.id.content_item_detail_container);

            // this container is needed only when we are in the normal layout
            dataCoontainer.findViewById(R.id.content_item_header_with_gallery_container).setVisibility(View.GONE);

            mContentContainer.addView(dataCoontainer);

            mContentScrollView = scrollView;

            // Header metrics depend on measured heights, so they are recomputed after every layout
            // pass. The listener is removed in onDestroyView, while the view is still attached.
            ViewTreeObserver vto = mContentScrollView.getViewTreeObserver();
            if (vto.isAlive())
                vto.addOnGlobalLayoutListener(mGlobalLayoutListener);

            fragmentView = mContentScrollView;

            ((AppCompatActivity)getActivity()).setSupportActionBar((Toolbar) fragmentView.findViewById(R.id.toolbar_actionbar));

            // Touches are consumed only once a content item is loaded. The media viewer opens on
            // ACTION_UP, starting at the first photo shown in the header.
            mDetailHeaderImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    boolean ret = false;
                    if (mContentItem != null) {
                        ret = true;
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            // no action
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && mMediaSelectionListener != null) {
                            mMediaSelectionListener.onMediaPartSelected(mContentItem.getGalleryMedias(), mContentItem.getFirstPhoto());
                        }
                    }
                    return ret;
                }
            });

            galleryItemLayoutId = R.layout.media_part_cell;
            maxNumberOfMediaItemFourDisplaying = getResources().getInteger(R.integer.content_item_detail_number_of_medias_ten_time);
        }

        //The gallery is used to show all the medias, the action is always "pick", while the specific action is delegated to the activity
        mediaPartAdapter = new MediaPartAdapter(getActivity(),
                galleryItemLayoutId, R.id.cellImageView, null, maxNumberOfMediaItemFourDisplaying/10.0f);
        mMediasGridView.setAdapter(mediaPartAdapter);

        ItemClickSupport.addTo(mMediasGridView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, long id) {
                        // the selected media is notified to the listener
                        if (mMediaSelectionListener != null)
                            mMediaSelectionListener.onMediaPartSelected(mContentItem.getGalleryMedias(),
                                    mediaPartAdapter.getItem(position));
                    }
                }
        );

        // In the header layout this is the ObservableScrollView; otherwise it is the inflated
        // plain ScrollView.
        return fragmentView;
    }

    /**
     * A child fragment should create its content view through this method
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState);

    /**
     * The host activity may or may not implement MediaSelectionListener. When it doesn't, the cast
     * fails and mMediaSelectionListener stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mMediaSelectionListener = (MediaSelectionListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The share menu is inflated only when sharing is enabled. Otherwise onPrepareOptionsMenu
        // finds no action_share item and skips the share setup.
        if (mEnableSocialSharing) {
            inflater.inflate(R.menu.share_content_item_menu, menu);
            MenuItem item = menu.findItem(R.id.action_share);

            // Fetch and store ShareActionProvider
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

            mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                @Override
                public boolean onShareTargetSelected(ShareActionProvider shareActionProvider, Intent intent) {
                    if (getActivity().getApplication() instanceof AnalyticsApplication) {
                        ((AnalyticsApplication) getActivity().getApplication()).sendSocial("Condivisione", intent.getComponent().getPackageName(), mContentItem.getClass().getSimpleName());
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen tracking runs only when the application is an AnalyticsApplication. The display
        // path is attached only when it is non-empty.
        if (getActivity().getApplication() instanceof AnalyticsApplication) {
            Tracker t = ((AnalyticsApplication) getActivity().getApplication()).getDefaultTracker();
            t.setScreenName("Dettaglio - " + getOrchardConnection(getActivity()).getDataClass().getSimpleName());
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

            String path = getOrchardConnection(getActivity()).getOrchardDisplayPath();
            if (!TextUtils.isEmpty(path)) {
                builder.setCustomDimension(1, path);
            }

            t.send(builder.build());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPrepareOptionsMenu (Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_share);
        // A null item means sharing is off. The item stays hidden until a content item is loaded.
        if (item != null) {
            item.setVisible(mContentItem != null);
            if (mContentItem != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Once onSuccess has written the social image, the share carries the image; until
                // then it shares text only. Both forms carry the title.
                if (mSocialImageUri != null) {
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, mSocialImageUri);
                }
                else
                    shareIntent.setType("text/plain");

                String text = mContentItem.getTitlePartTitle();
                shareIntent.putExtra(Intent.EXTRA_TEXT, text );
                // Set the Intent via the ShareActionProvider
                mShareActionProvider.setShareIntent(shareIntent);
            }
        }
    }
    
    
    /**
     * Header layout only: this uses mHeaderImageContainer, mContentContainer and
     * mActionBarContainer, which are set only in that branch.
     */
    private void recomputePhotoAndScrollingMetrics() {
        mPhotoHeightPixels = getResources().getDimensionPixelSize(
                R.dimen.content_item_header_image_height);

        ViewGroup.LayoutParams lp = mHeaderImageContainer.getLayoutParams();
        // Before data arrives the header keeps its full height. A loaded item with no first photo
        // collapses the header to 0, and scroll progress is then skipped.
        if(mContentItem != null && mContentItem.getFirstPhoto() == null) {
             if (lp.height != 0) {
                 lp.height = 0;
                 mHeaderImageContainer.setLayoutParams(lp);
            }
            mPhotoHeightPixels = 0;
        }
        else if (lp.height != mPhotoHeightPixels) {
                lp.height = mPhotoHeightPixels;
                mHeaderImageContainer.setLayoutParams(lp);
            }
        ViewGroup.MarginLayoutParams mlp =
                (ViewGroup.MarginLayoutParams) mContentContainer.getLayoutParams();

        // This is 0 before the first layout, which is why the method runs again on each global
        // layout.
        int mHeaderHeightPixels = mActionBarContainer.getHeight();

        // Content starts below photo and bar. For example, a 300 px photo and a 56 px bar give a
        // top margin of 356.
        if (mlp.topMargin != mPhotoHeightPixels + mHeaderHeightPixels) {
            mlp.topMargin = mPhotoHeightPixels + mHeaderHeightPixels;
            mContentContainer.setLayoutParams(mlp);
        }

        // Applies header position and elevation for the current scroll even when no scroll event
        // has happened yet.
        onScrollChanged(0, 0); // trigger scroll handling
    }

    @Override
    public void onDefaultDataLoaded(List defaultData, boolean defaultDataCached) {
        // Only the first item is shown. An empty list leaves mContentItem null, so the share item
        // stays hidden.
        if (defaultData.size() > 0) {
            mContentItem = (ContentItem) defaultData.get(0);
            loadDataInUI(mContentItem);
            // mContentItem is assigned first, so the rebuilt menu sees it.
            getActivity().invalidateOptionsMenu();
        }
        // A LazyList is closed once the first item has been read from it.
        if (defaultData instanceof LazyList) {
            ((LazyList) defaultData).close();
        }
    }

    @Override
    public void onDefaultDataReset() {
        // nothing to do
    }

    @Override
    public void onDestroyView() {
        // Removes the listener that onCreateView registers in the header layout, from the
        // observer of the window the view is still attached to.
        if (mContentScrollView != null && mUseHeaderLayout) {
            ViewTreeObserver vto = mContentScrollView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeGlobalOnLayoutListener(mGlobalLayoutListener);
            }
        }
        super.onDestroyView();
    }

    /**
     * Binds an item to the views. Headers, gallery, description and the social image all derive
     * from its gallery medias.
     */
    public void loadDataInUI(ContentItem contentItemSubClass)
    {
        List<MediaPart> medias = contentItemSubClass.getGalleryMedias();
        if (medias != null && medias.size() > 0) {
            MediaPart firstPhoto = medias.get(0);
            // The first photo moves into the header image only when a header exists. Without a
            // header it stays first in the gallery.
            if (mDetailHeaderImageView != null) {
                MediaLoader.with(mDetailHeaderImageView, firstPhoto, R.drawable.default_placeholder);
                // the first photo is shown in the header, so it is removed from the gallery
                medias.remove(0);
            }

            // After removing the header photo, a single-media item has an empty gallery, so the
            // gallery is hidden.
            if (medias.size() > 0) {
                mediaPartAdapter.swapMedias(medias);
                mediaPartAdapter.notifyDataSetChanged();
                mMediasGridView.setVisibility(View.VISIBLE);
            } else {
                mMediasGridView.setVisibility(View.GONE);
            }

            int size = getResources().getDimensionPixelSize(R.dimen.instagram_image_size);
            // This reports back through onSuccess/onError. The first photo, bounded to size by
            // size, becomes the shared image.
            MediaLoader.with(socialImageView, firstPhoto, 0, new ImageOptions(size, size, ImageOptions.Mode.MAX), this);
        }
        else {
            mMediasGridView.setVisibility(View.GONE);
            if (mDetailHeaderImageView != null)
                mDetailHeaderImageView.setVisibility(View.GONE);
        }

        mTitleTextView.setText(contentItemSubClass.getTitlePartTitle());

        if (contentItemSubClass instanceof ContentItemWithDescription && !TextUtils.isEmpty(((ContentItemWithDescription)contentItemSubClass).getBodyPartText())) {
            String baseUrl = getString(R.string.orchard_base_service_url) + contentItemSubClass.getAutoroutePartDisplayAlias();

            // Drops the alpha byte so the HTML sees a plain #rrggbb colour. For example, #ff336699
            // becomes #336699.
            String backgroundColor = getString(R.color.details_background_color).replaceFirst("#ff", "#");

            String data = ((ContentItemWithDescription)contentItemSubClass).getBodyPartText();
            data = "<body style=\"background-color:" + backgroundColor + "\">" + data + "</body>";

            // Relative links in the body resolve against the service URL plus the item's display
            // alias.
            mDescriptionWebView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8",  null);
            // Replaces the pass-through client set in onCreateView, after the load has been
            // started.
            mDescriptionWebView.setWebViewClient(new DescriptionWebViewClient(getActivity()));
        }
        else
            mDescriptionWebView.setVisibility(View.GONE);

        if(mUseHeaderLayout) // this configuration shows a detail page like in google play
            getActivity().setTitle(contentItemSubClass.getTitlePartTitle());

        if (mDetailHeaderImageView != null) {
            recomputePhotoAndScrollingMetrics();
        }

    }

    public ScrollView getContentScrollView()
    {
        return  mContentScrollView;
    }

    @Override
    public void onSuccess() {
        // The image callback can arrive after the fragment has detached, when getActivity is null.
        if (getActivity() != null) {
            // A fixed file name, so each loaded item overwrites the previous shared image.
            File f = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "socialImage.jpg");
            BitmapDrawable bitmapDrawable = (BitmapDrawable) socialImageView.getDrawable();

            Bitmap bitmap = bitmapDrawable.getBitmap();
            try
            {
                // JPEG at quality 80.
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                mSocialImageUri = Uri.fromFile(f);
                getActivity().invalidateOptionsMenu();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Also called directly by recomputePhotoAndScrollingMetrics with zero deltas. Only the current
     * scroll position is used.
     */
    @Override
    public void onScrollChanged(int deltaX, int deltaY) {
        // Reposition the header bar -- it's normally anchored to the top of the content,
        // but locks to the top of the screen on scroll
        int scrollY = mContentScrollView.getScrollY();

        // The bar rides under the photo until it would leave the screen, then sticks. With a 300
        // px photo, scrollY 100 keeps it at 300 and scrollY 450 puts it at 450.
        float newTop = Math.max(mPhotoHeightPixels, scrollY);
        mActionBarContainer.setTranslationY(newTop);

        onScrollChangedTop(newTop, ((AppCompatActivity)getActivity()).getSupportActionBar().getHeight());

        float gapFillProgress = 1;
        // With no photo the bar is always fully raised. The guard also keeps getScrollProgress
        // from seeing start equal to end.
        if (mPhotoHeightPixels != 0) {
            gapFillProgress = Math.min(Math.max(getScrollProgress(scrollY, 0, mPhotoHeightPixels), 0), 1);

        }

        // raise the header bar and move the image header at half the scroll speed
        ViewCompat.setElevation(mActionBarContainer, mMaxHeaderElevation * gapFillProgress);
        // Parallax: with scrollY 200 the image moves 100 px.
        mHeaderImageContainer.setTranslationY(scrollY * .5f);
    }

    /**
     * Hook for subclasses, called on every scroll with the bar's new top and the action bar
     * height.
     */
    public void onScrollChangedTop(float newTop, float actionBarHeight)
    {
        // do nothing base class has no listeners
    }

    /**
     * Linear position of value between start and end. For example, 150 between 0 and 300 gives
     * 0.5. The result is not clamped; callers clamp it.
     */
    private float getScrollProgress(int value, int start, int end) {
        if(start == end)
            throw new IllegalArgumentException("Max (" + start + ") cannot equal min (" + end + ")");

        return (float)(value - start) / (end - start);
    }

    /**
     * 0 unless the header layout is used, since it is only read in that branch.
     */
    public float getMaxHeaderElevation() {
        return mMaxHeaderElevation;
    }

    public float getFABElevation() {
        return mFABElevation;
    }
}

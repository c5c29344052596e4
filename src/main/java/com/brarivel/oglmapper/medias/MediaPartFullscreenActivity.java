/*
 * The start intent reduces a media list to its class name and an array of ids. onCreate reloads
 * each id through the application's DAO session and skips ids that find no row. The selected id
 * becomes an index among the medias actually loaded; the pager opens on that index and the caption
 * follows it. Each page is an ImageView that MediaLoader fills using screen-sized MAX options.
 * Pages are removed from the container when the pager destroys them.
 */
package com.brarivel.oglmapper.medias;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.AbstractDao;

/**
 * Shows photos full screen, one a page, starting at the selected one. The medias travel as their
 * entity class and ids, and are read back from the database.
 */
public class MediaPartFullscreenActivity extends Activity implements ViewPager.OnPageChangeListener {

    private static final String ARG_MEDIA_CLASS = "mediaClass";
    private static final String ARG_MEDIA_IDS = "mediaIds";
    private static final String ARG_SELECTED_ID = "selectedMediaId";

    private List<MediaPart> mMedias = new ArrayList<MediaPart>();
    private TextView mCaptionTextView;

    public static Intent newStartIntent(Context context, Class mediaClass, List<MediaPart> medias, MediaPart selected) {
        // Works on a copy, so the caller's list is not changed when the selected media is put in
        // front.
        List<MediaPart> all = new ArrayList<MediaPart>();
        if (medias != null) all.addAll(medias);
        // The detail header shows the first photo apart from its gallery list.
        if (selected != null && !all.contains(selected)) all.add(0, selected);
        long[] ids = new long[all.size()];
        for (int i = 0; i < ids.length; i++) {
            // Every media needs an id here, since the Long is unboxed.
            ids[i] = all.get(i).getId();
        }
        Intent intent = new Intent(context, MediaPartFullscreenActivity.class);
        intent.putExtra(ARG_MEDIA_CLASS, mediaClass.getName());
        intent.putExtra(ARG_MEDIA_IDS, ids);
        // With nothing selected there is no extra; onCreate then reads -1 and opens on the first
        // page.
        if (selected != null) intent.putExtra(ARG_SELECTED_ID, selected.getId().longValue());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_media_part_fullscreen);
        mCaptionTextView = (TextView) findViewById(R.id.media_fullscreen_caption);

        long selectedId = getIntent().getLongExtra(ARG_SELECTED_ID, -1);
        int selectedIndex = 0;
        try {
            // Any failure here or while loading is caught below, and the list keeps what was
            // loaded so far, which may be nothing.
            Class mediaClass = Class.forName(getIntent().getStringExtra(ARG_MEDIA_CLASS));
            AbstractDao dao = ((OrchardApplication) getApplication()).getDaoSession().getDao(mediaClass);
            // A missing id array throws here and is caught like any other error.
            for (long id : getIntent().getLongArrayExtra(ARG_MEDIA_IDS)) {
                MediaPart media = (MediaPart) dao.load(id);
                if (media == null) continue;
                // The index counts loaded medias, not ids. With ids [5, 7, 9], where 7 is missing
                // and 9 is selected, the pager opens on index 1.
                if (id == selectedId) selectedIndex = mMedias.size();
                mMedias.add(media);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewPager pager = (ViewPager) findViewById(R.id.media_fullscreen_pager);
        pager.setAdapter(new MediaPagerAdapter());
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(selectedIndex);
        // Sets the caption for the start page directly, without waiting for the pager to report a
        // selection.
        onPageSelected(selectedIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Bounds-checked because onCreate calls this with index 0 even when no media loaded; the
        // caption is then hidden.
        String title = position < mMedias.size() ? mMedias.get(position).getTitle() : null;
        mCaptionTextView.setText(title);
        mCaptionTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class MediaPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mMedias.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Bounded to the screen so large photos don't fill the memory.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Placeholder 0 means an image that fails or has no URL leaves the page blank.
            MediaLoader.with(imageView, mMedias.get(position), 0,
                    new ImageOptions(metrics.widthPixels, metrics.heightPixels, ImageOptions.Mode.MAX), null);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must be removed here, because PagerAdapter's default destroyItem throws.
            container.removeView((View) object);
        }
    }
}

package com.brarivel.oglmapper.youtube;

import android.os.Bundle;

import com.brarivel.commons.app.DrawerActivity;
import com.brarivel.commons.view.ActivityRotationLocker;
import com.brarivel.oglmapper.R;

/**
 * This activity holds {@link YoutubeVideosFragment} which is responsible
 * to displaying a list of videos represented in list thumbnails. To play
 * a video {@link com.google.android.youtube.player.YouTubeIntents} is used.
 * Requires youtube app to play video.
 */

public class YoutubeVideoActivity extends DrawerActivity {
    YoutubeVideosFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityRotationLocker.lockActivity(this);

        fragment = (YoutubeVideosFragment) getFragmentManager().findFragmentById(R.id.activity_content_container);
        // After a configuration change the fragment manager already holds the fragment, so one is
        // created only on a fresh start.
        if (fragment == null) {
            fragment = new YoutubeVideosFragment();
            // tell fragment what to load
            fragment.setArguments(getIntent().getExtras());

            // replace removes anything already in the container instead of stacking a second
            // fragment.
            getFragmentManager().beginTransaction().replace(R.id.activity_content_container, fragment).commit();
        }
    }
}

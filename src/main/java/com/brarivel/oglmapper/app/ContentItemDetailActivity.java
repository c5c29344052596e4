package com.brarivel.oglmapper.app;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarivel.commons.app.DrawerActivity;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.medias.MediaPartFullscreenActivity;
import com.brarivel.oglmapper.medias.MediaSelectionListener;

import java.util.List;

/**
 * Shows one content item through the detail fragment that the OrchardApplication registered for
 * its class. The extras are the connection arguments ("dataClass" plus "command", or "identifier"
 * and "doNotCallService") and are handed to the fragment as they are. The fragment brings its own
 * toolbar (header layout), so the drawer layout without action bar is used.
 */
public class ContentItemDetailActivity extends DrawerActivity implements MediaSelectionListener {

    public static final String EXTRA_DATA_CLASS = "dataClass";

    public static Intent newLaunchIntent(Context context, Bundle arguments) {
        Intent intent = new Intent(context, ContentItemDetailActivity.class);
        intent.putExtras(arguments);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_drawer_without_actionbar);
        // After a recreation the fragment manager restores the detail fragment itself.
        if (savedInstanceState == null)
            showDetailFragment();
    }

    /**
     * A push notification reopens this activity (single top) with the extras of another item.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showDetailFragment();
    }

    private void showDetailFragment() {
        Fragment detailFragment = null;
        try {
            Class dataClass = Class.forName(getIntent().getStringExtra(EXTRA_DATA_CLASS));
            detailFragment = ((OrchardApplication) getApplication()).instantiateDetailFragmentForClass(dataClass, getIntent().getExtras());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Without a detail fragment for the class there is nothing to show.
        if (detailFragment == null) {
            finish();
            return;
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.activity_content_container, detailFragment)
                .commit();
    }

    @Override
    public void onMediaPartSelected(List<MediaPart> mediaParts, MediaPart selectedPart) {
        startActivity(MediaPartFullscreenActivity.newStartIntent(this, selectedPart.getClass(), mediaParts, selectedPart));
    }
}

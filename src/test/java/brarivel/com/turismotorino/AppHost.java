package brarivel.com.turismotorino;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.content.data.ContentItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import orchard.OrchardServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for a run under Robolectric: starts the Orchard stand-in, creates the
 * OrchardService, binds it for the app's connections and hands it the intents the app starts it
 * with.
 */
public class AppHost {
    public final Application app;
    public final OrchardServer server;
    private final OrchardService mService;
    private int mStartId;

    public AppHost() throws java.io.IOException {
        server = OrchardServer.start(8765, new File("stubs/orchard/data"));
        app = RuntimeEnvironment.getApplication();
        mService = Robolectric.setupService(OrchardService.class);
        // Ion serves a request made on a Service only while the activity manager lists it running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, OrchardService.class);
        running.started = true;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OrchardService.class),
                mService.onBind(new Intent(app, OrchardService.class)));
    }

    public void close() {
        mService.onDestroy();
        server.stop();
    }

    /**
     * Hands the service the intents started since the last call, then runs the main looper for
     * 50 ms of its clock (Picasso delivers its images after a delay). Robolectric also lists the
     * intents of bindService here: those have no action.
     */
    public void pump() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getAction() != null && intent.getComponent() != null
                    && OrchardService.class.getName().equals(intent.getComponent().getClassName()))
                mService.onStartCommand(intent, 0, ++mStartId);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            pump();
            Thread.sleep(20);
        }
        pump();
    }

    /** The titles of the content items a list shows, in adapter order. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<String>();
        ListRecyclerViewAdapter adapter = (ListRecyclerViewAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++)
            titles.add(((ContentItem) adapter.getItem(i)).getTitlePartTitle());
        return titles;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first visible view of that class at or below the given view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> viewClass) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (viewClass.isInstance(view))
            return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), viewClass);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The texts of the visible TextViews below the given view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}

package brarivel.com.turismotorino;

import android.content.Context;
import android.location.Location;

import com.brarivel.oglmapper.content.DefaultCacheManager;
import com.brarivel.oglmapper.content.data.RequestsCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Gives events and news their own cache lifetime and applies a time-and-distance rule to the
 * around-me paths.
 */
public class TurismoCacheManager extends DefaultCacheManager {

    /**
     * Displays in this list skip the superclass validity check and use the rule in isCacheValid.
     */
    List<String> mAroundMePaths = new ArrayList<String>();
    private String mEventPath;
    private String mEventDyDatePath;

    public TurismoCacheManager(Context applicationContext) {
        super(applicationContext);

        // Setup events and news caching validity time
        mEventPath = applicationContext.getString(R.string.orchard_display_path_events);
        setCacheValidity(applicationContext.getString(R.string.orchard_display_path_events), applicationContext.getResources().getInteger(R.integer.event_and_news_cache_validity));
        mEventDyDatePath = applicationContext.getString(R.string.orchard_display_path_events_around_me);
        setCacheValidity(applicationContext.getString(R.string.orchard_display_path_events_around_me), applicationContext.getResources().getInteger(R.integer.event_and_news_cache_validity));
        setCacheValidity(applicationContext.getString(R.string.orchard_display_path_news), applicationContext.getResources().getInteger(R.integer.event_and_news_cache_validity));

        // Setup around me paths as exceptional cases.
        // We allow caching only if it is less than a specific age and the requestLocation change is small
        mAroundMePaths.add(applicationContext.getString(R.string.orchard_display_path_municipalities));
        mAroundMePaths.add(applicationContext.getString(R.string.orchard_display_path_events_around_me));
        mAroundMePaths.add(applicationContext.getString(R.string.orchard_display_path_poi));
        mAroundMePaths.add(applicationContext.getString(R.string.orchard_display_path_producers_around_me));
    }


    @Override
    public String getCacheKey(String display, Map<String, String> requestParams) {

        // Events are cached separately for each begin date

        if (display.equals(mEventPath) || display.equals(mEventDyDatePath)) {
            // Each begin date gets its own cache entry. If the date parameter is absent, Java
            // appends "null", so all undated requests share one key.
            return display + requestParams.get(TurimoApplication.ORCHARD_ARG_BEGIN_DATE);
        }

        return display;
    }

    @Override
    public boolean isCacheValid(RequestsCache cache, Map<String, String> requestParams) {
        // Around-me results are valid for at most 30 seconds, and only if the radius matches and
        // the position has barely moved. The events' rows are named by path and date.
        if (mAroundMePaths.contains(cache.getDisplayName()) || cache.getDisplayName().equals(getCacheKey(mEventDyDatePath, requestParams))) {
            // Set 30 second as limit for local cache usage
            Date lastValidCache = new Date(System.currentTimeMillis() - (1000 * 30));

            // Get parameters of cache and request
            Map<String, String> cacheParams = cache.getExtras();
            // Both the request and the cached extras must carry a numeric "dist".
            Integer requestRadius = Integer.parseInt(requestParams.get("dist"));
            Integer cacheRadius = Integer.parseInt(cacheParams.get("dist"));

            if (requestRadius.equals(cacheRadius)) {

                Location requestLocation = new Location("");
                requestLocation.setLatitude(Float.parseFloat(requestParams.get("lat")));
                requestLocation.setLongitude(Float.parseFloat(requestParams.get("lng")));
                Location cacheLocation = new Location("");
                cacheLocation.setLatitude(Float.parseFloat(cacheParams.get("lat")));
                cacheLocation.setLongitude(Float.parseFloat(cacheParams.get("lng")));

                // One third of current radius
                if (requestLocation.distanceTo(cacheLocation) <= requestRadius * 1000 / 3) {
                    return !cache.getDateExecuted().before(lastValidCache);
                }
            }

            // A different radius, or a move beyond the threshold, always forces a reload.
            return false;

        } else {
            // Run the default operations
            return super.isCacheValid(cache, requestParams);
        }
    }
}

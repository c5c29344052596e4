/*
 * Decides whether a cached request result may be reused. Display paths registered through
 * addAroundMePath get a location rule, and all other paths fall back to the parent's time-based
 * rule. For a registered path, the cache is reused only when its "dist" radius equals the
 * request's, its stored point lies within a third of that radius of the requested point, and it is
 * at most 30 seconds old.
 */
package com.brarivel.oglmapper.content;

import android.content.Context;
import android.location.Location;

import com.brarivel.oglmapper.content.data.RequestsCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AroundLocationCacheManager extends DefaultCacheManager {

	List<String> mAroundMePaths = new ArrayList<String>();

	public AroundLocationCacheManager(Context context) {
		super(context);
	}

	public void addAroundMePath(String path) {
		mAroundMePaths.add(path);
	}

	@Override
	public boolean isCacheValid(RequestsCache cache, Map<String, String> requestExtras) {
		if (mAroundMePaths.contains(cache.getDisplayName())) {
			Date validCacheDate = new Date(System.currentTimeMillis() - (30000));// valida da 30 secondi
			Map<String, String> cacheExtras = cache.getExtras();

			// Both extras maps must carry numeric "dist", "lat" and "lng" values, because
			// Integer.parseInt and Float.parseFloat throw on a missing or malformed value.
			Integer requestRadius = Integer.parseInt(requestExtras.get("dist"));
			Integer cacheRadius = Integer.parseInt(cacheExtras.get("dist"));
			if(requestRadius.equals(cacheRadius))
			{
				Location requestLoc = new Location("");
				requestLoc.setLatitude(Float.parseFloat(requestExtras.get("lat")));
				requestLoc.setLongitude(Float.parseFloat(requestExtras.get("lng")));
				Location cacheLoc = new Location("");
				cacheLoc.setLatitude(Float.parseFloat(cacheExtras.get("lat")));
				cacheLoc.setLongitude(Float.parseFloat(cacheExtras.get("lng")));
				// Integer division sets the tolerance: a radius of 1000 lets the points be up to
				// 333 metres apart, while a radius of 2 gives a tolerance of 0.
				if(requestLoc.distanceTo(cacheLoc)<=requestRadius / 3)
					return !cache.getDateExecuted().before(validCacheDate);
			}
			
		} else {
			return super.isCacheValid(cache, requestExtras);
		}
		// Reached when the radii differ or the points are farther apart than the tolerance.
		return false;
	}

	@Override
	public String getCacheKey(String displayPath, Map<String, String> extras) {
		return displayPath;
	}

}

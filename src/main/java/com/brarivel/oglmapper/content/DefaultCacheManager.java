/*
 * Keeps cache entries valid for a set number of seconds after they were executed. A
 * per-display-path value is used when one is set, and a resource default otherwise. Keys are the
 * display path alone, so requests that differ only in their extras share one entry.
 */
package com.brarivel.oglmapper.content;

import android.content.Context;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.RequestsCache;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DefaultCacheManager implements CacheManager {
	int mDefaultCacheValidity;
	
	private Map<String, Integer> mCacheForPaths = new HashMap<String, Integer>();

	public DefaultCacheManager(Context context) {
		this.mDefaultCacheValidity = context.getResources().getInteger(R.integer.default_cache_validity);
	}

	public void setDefaultCacheValidity(int defaultCacheValidity) {
		this.mDefaultCacheValidity = defaultCacheValidity;
	}

	public void setCacheValidity(String path, int seconds) {
		mCacheForPaths.put(path, seconds);
	}

	@Override
	public boolean isCacheValid(RequestsCache cache, Map<String, String> extras) {
		// Example: a path set to 60 seconds gives a cutoff of now minus 60000 ms, and an entry
		// executed exactly at the cutoff is still valid.
		int seconds = mDefaultCacheValidity;
		if(mCacheForPaths.containsKey(cache.getDisplayName()))
			seconds = mCacheForPaths.get(cache.getDisplayName());
		Date validCacheDate = new Date(System.currentTimeMillis() - (seconds * 1000));

		return !cache.getDateExecuted().before(validCacheDate);
	}

	public Integer getCacheValidity(String displayPath) {
		return mCacheForPaths.get(displayPath);
	}

	@Override
	public String getCacheKey(String displayPath, Map<String, String> extras) {
		return displayPath;
	}

}

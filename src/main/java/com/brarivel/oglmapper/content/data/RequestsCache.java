/*
 * Base record for a cached request. It holds a display name, a JSON-serialized string map of
 * extras, a JSON id array and an execution date. The static helpers find the concrete DAO by
 * resolving the class named "RequestsCache" through ClassUtils, then build a displayName equality
 * condition on it. The instance helpers use Gson to convert between the stored JSON strings and
 * Java maps and arrays.
 */
package com.brarivel.oglmapper.content.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarivel.oglmapper.ClassUtils;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Date;
import java.util.HashMap;

public abstract class RequestsCache {

    public static final String REQUESTS_CACHE_TABLE_NAME = "RequestsCache";

    public static final String DISPLAY_NAME_COLUMN = "displayName";

    /**
     * 
     * A names that describes the overall result of an operation using this
     * cache.
     */
    public abstract String getDisplayName();

    public abstract void setDisplayName(String name);

    public abstract String getSerializedExtras();

    public abstract void setSerializedExtras(String extras);

    /**
     * 
     * The Ids retrieved by the request. This is a JSON string that will be
     * converted to a Long array using GSon Can be null if no ids were returned.
     */
    public abstract String getContainedIds();

    public abstract void setContainedIds(String containedIds);
    
    public abstract Date getDateExecuted();
    
    public abstract void setDateExecuted(Date dateExecuted);
    
    public abstract Long getId();

    /**
     * The property is matched by its Java name "displayName", not by column name, and must exist
     * on the resolved DAO.
     */
    public static final WhereCondition createDisplayNameFilterCondition(Context context, AbstractDaoSession session, String displayName) {
    	AbstractDao dao = getCacheDao(context, session);
    	Property displayNameProperty = null;
        for (Property property : dao.getProperties()) {
            if (property.name.equals(DISPLAY_NAME_COLUMN)) {
            	displayNameProperty = property;
                break;
            }
        }
    	return displayNameProperty.eq(displayName);
    }
    
    @SuppressWarnings("rawtypes")
	public static AbstractDao getCacheDao(Context context, AbstractDaoSession session) {
    	Class requestClass = ClassUtils.classForName(context,
                RequestsCache.class.getSimpleName());
    	return session
                .getDao(requestClass);
    }
    
    /**
     * A null or empty string gives a new empty map. Otherwise Gson parses a JSON object of string
     * values, such as {"a":"1"}.
     */
    public HashMap<String, String> getExtras() {
        HashMap<String, String> extras;
        String serializedExtras = getSerializedExtras();
        if (!TextUtils.isEmpty(serializedExtras)) {
            Gson gson = new Gson();
            extras = gson.fromJson(serializedExtras,
                    new TypeToken<HashMap<String, String>>() {
                    }.getType());
        } else {
            extras = new HashMap<String, String>();
        }
        return extras;
    }
    
    /**
     * Passing null stores null rather than JSON text, which getExtras later reads back as an empty
     * map.
     */
    public void setExtras(HashMap<String, String> extras) {
        if (extras != null) {
            Gson gson = new Gson();
            setSerializedExtras(gson.toJson(extras));
        } else {
            setSerializedExtras(null);
        }
    }
    
    /**
     * Only null is treated as "no ids" and gives an empty array. Otherwise the JSON array is
     * parsed, so "[4,8]" gives {4, 8}.
     */
    public Long[] getIDs() {
        Long[] ids;
        String containedIds = getContainedIds();
        if (containedIds != null) {
            Gson gson = new Gson();
            ids = gson.fromJson(containedIds, Long[].class);
        } else {
            ids = new Long[0];
        }
        return ids;
    }
    
    public void setIDs(Long[] ids) {
        if (ids != null) {
            Gson gson = new Gson();
            setContainedIds(gson.toJson(ids));
        } else {
            setContainedIds(null);
        }
    }
    
    /**
     * Each Long is unboxed into a primitive array, so "[4,8]" gives long[]{4, 8}; the data
     * connection passes this array as "identifiersToLoad".
     */
    public long[] getLongIDs() {
        Long[] ids = getIDs();
        long[] longIds = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            longIds[i] = ids[i];
        }
        return longIds;
    }
}

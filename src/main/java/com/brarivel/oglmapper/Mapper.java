/*
 * Fetches Orchard content over HTTP with Ion and writes it into the application's greenDAO
 * session. loadData blocks while download sends a GET to either the alias endpoint or the id
 * endpoint, adds each non-null parameter plus the language as a query value, and turns a failed or
 * refused answer into an exception. store then opens one transaction in which mapItem chooses an
 * entity class from ContentType, and fill walks the JSON into properties, to-one entities and
 * pending lists. writeList rebuilds the join rows after each owner is inserted. For alias
 * requests, writeRequestsCache records the ordered ids of the top-level items under a cache key.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.RequestsCache;
import com.brarivel.oglmapper.login.IonSecuriyHeaderSupport;
import com.brarivel.oglmapper.login.PrivacyException;
import com.brarivel.oglmapper.login.PrivacyText;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Downloads Orchard content and stores it in the application's greenDAO database.
 *
 * An item's keys follow the entities' own naming: a scalar at path A.B.C sets the property aBC; an
 * object whose name is a to-one relation of the entity becomes an entity of that type, any other
 * object is flattened into the path; an array at path P is the to-many list p, whose elements are
 * linked to the owner by join rows of class Owner + Child + P, with SortOrder = index. The top-level
 * class is the one named by the item's ContentType.
 */
public class Mapper {

    public interface Listener {
        void loadingOfDataCompleted(Object result, Exception error);
    }

    private static final String PARAMETER_DISPLAY_ALIAS = "displayAlias";
    private static final String PARAMETER_CONTENT_IDENTIFIER = "contentid";
    private static final String PARAMETER_PAGE = "page";
    private static final String PARAMETER_PAGE_SIZE = "pageSize";
    private static final String PARAMETER_FILTER = "mfilter";
    private static final String PARAMETER_LANGUAGE = "lang";
    /**
     * The keys the mapper puts in a parameters map; every other key is an extra of the request.
     */
    private static final List<String> REQUEST_PARAMETERS = Arrays.asList(PARAMETER_DISPLAY_ALIAS, PARAMETER_CONTENT_IDENTIFIER, PARAMETER_PAGE, PARAMETER_PAGE_SIZE, PARAMETER_FILTER);

    private Context mContext;
    private String mBaseServiceUrl;
    private Configurations mConfigurations;

    public Mapper(Context context, String baseServiceUrl, Configurations configurations) {
        mContext = context;
        mBaseServiceUrl = baseServiceUrl;
        mConfigurations = configurations;
    }

    /**
     * This is the short form, with no filter and no extra fields.
     */
    public static Map<String, String> createParametersMap(String displayAlias, Integer pageSize, Integer pageNumber) {
        return createParametersMap(displayAlias, pageSize, pageNumber, null, null);
    }

    /**
     * The alias is kept under "displayAlias" and each additional field under its own name. Without
     * a positive page size no page is asked for.
     */
    public static Map<String, String> createParametersMap(String projectionAlias, Integer pageSize, Integer pageNumber, String contentItemFilters, Map<String, String> additionalFields) {
        Map<String, String> parameters = new HashMap<String, String>();
        // The extras are copied first, so the fixed keys written below replace any extra that uses
        // the same name.
        if (additionalFields != null)
            parameters.putAll(additionalFields);
        parameters.put(PARAMETER_DISPLAY_ALIAS, projectionAlias);
        // For example, pageSize 20 with a null pageNumber gives pageSize "20" and page "1". A
        // pageSize of 0 or null adds neither key.
        if (pageSize != null && pageSize > 0) {
            parameters.put(PARAMETER_PAGE_SIZE, pageSize.toString());
            parameters.put(PARAMETER_PAGE, String.valueOf(pageNumber != null ? pageNumber : 1));
        }
        if (!TextUtils.isEmpty(contentItemFilters))
            parameters.put(PARAMETER_FILTER, contentItemFilters);
        return parameters;
    }

    public static Map<String, String> createParametersMap(Long contentItemIdentifier) {
        Map<String, String> parameters = new HashMap<String, String>();
        // contentItemIdentifier must not be null, because it is converted with toString.
        parameters.put(PARAMETER_CONTENT_IDENTIFIER, contentItemIdentifier.toString());
        return parameters;
    }

    /**
     * Runs on the calling thread and calls the listener once before returning: with the stored
     * entity, or the List of them for a list answer; or with the error, a PrivacyException when the
     * server asks for pending policies first.
     */
    public void loadData(Class resultClass, Map<String, String> parameters, Map<String, String> headers, Listener listener, Ion ion) {
        Object result = null;
        Exception error = null;
        try {
            // store returns a PrivacyException rather than throwing it, so the policies it saved
            // are committed before the error is reported.
            result = store(download(parameters, headers, ion), parameters);
            // Moves the policy exception into error so that the listener receives a null result
            // together with it.
            if (result instanceof PrivacyException) {
                error = (PrivacyException) result;
                result = null;
            }
        } catch (Exception e) {
            error = e;
        }
        // Reached on both success and failure, so the listener runs exactly once per call.
        listener.loadingOfDataCompleted(result, error);
    }

    private JsonObject download(Map<String, String> parameters, Map<String, String> headers, Ion ion) throws Exception {
        // The presence of the contentid key selects the id endpoint, even when a displayAlias is
        // also present.
        String path = parameters.containsKey(PARAMETER_CONTENT_IDENTIFIER) ? mConfigurations.getContentIdentifierPath() : mConfigurations.getDisplayAliasPath();
        Builders.Any.B request = ion.build(mContext).load("GET", mBaseServiceUrl + path);
        // The answer is delivered on Ion's own thread, so the blocking get() below does not wait
        // for the main thread.
        request.setHandler(null);
        IonSecuriyHeaderSupport.addSecurityHeader(request, ion, mContext);
        // Null values are skipped. createParametersMap stores a null alias when projectionAlias is
        // null.
        for (Map.Entry<String, String> parameter : parameters.entrySet())
            if (parameter.getValue() != null)
                request.addQuery(parameter.getKey(), parameter.getValue());
        // The language comes from Configurations and is sent with every request, but it is never
        // part of the parameters map or the cache key.
        request.addQuery(PARAMETER_LANGUAGE, mConfigurations.getLanguage());
        if (headers != null)
            for (Map.Entry<String, String> header : headers.entrySet())
                request.addHeader(header.getKey(), header.getValue());

        Response<String> response;
        try {
            // Blocks the calling thread until the answer arrives or the request fails.
            response = request.asString().withResponse().get();
        } catch (ExecutionException e) {
            // Unwraps the cause so the caller sees the network failure rather than the
            // ExecutionException around it. A cause that is not an Exception keeps the wrapper.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        // Ion can report a failure inside the response instead of throwing it.
        if (response.getException() != null)
            throw response.getException();

        int code = response.getHeaders().code();
        JsonObject answer = null;
        try {
            // If the body is not JSON, or is JSON but not an object, answer stays null.
            answer = new JsonParser().parse(response.getResult()).getAsJsonObject();
        } catch (Exception e) {
            // Not a JSON object: reported below.
        }
        // A "Success" value of false counts as a refusal even when the HTTP code is 200.
        boolean refused = answer != null && answer.has("Success") && !answer.get("Success").getAsBoolean();
        // The server's Message is preferred. For example, a 404 response whose body is not JSON
        // throws "HTTP 404".
        if (code >= 400 || refused || answer == null) {
            if (answer != null && answer.has("Message") && answer.get("Message").isJsonPrimitive())
                throw new Exception(answer.get("Message").getAsString());
            throw new Exception("HTTP " + code);
        }
        return answer;
    }

    /**
     * Writes everything in one transaction. A PrivacyException is returned, not thrown, so that the
     * policies it names stay stored.
     */
    private Object store(final JsonObject answer, final Map<String, String> parameters) throws Exception {
        final AbstractDaoSession session = ((OrchardApplication) mContext.getApplicationContext()).getDaoSession();
        // Any exception inside call rolls back every write of this answer and propagates to
        // loadData.
        return session.callInTx(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Pending policies take precedence, and any content in the same answer is not
                // stored.
                if (answer.has("PendingPolicies")) {
                    List<PrivacyText> privacyTexts = new ArrayList<PrivacyText>();
                    // Each policy is mapped and stored like content, but only PrivacyText
                    // instances are kept.
                    for (Object policy : mapItems(session, answer.getAsJsonArray("PendingPolicies")))
                        if (policy instanceof PrivacyText)
                            privacyTexts.add((PrivacyText) policy);
                    // Throwing here rolls back the policies already stored.
                    if (privacyTexts.isEmpty())
                        throw new Exception("Pending policies of no known type");
                    return new PrivacyException(privacyTexts);
                }

                Object result;
                List<Object> items;
                // Items whose type is unknown are dropped, so the list can be shorter than the
                // array or even empty.
                if (answer.has("ContentItems") && answer.get("ContentItems").isJsonArray()) {
                    items = mapItems(session, answer.getAsJsonArray("ContentItems"));
                    result = items;
                } else if (answer.has("ContentItem") && answer.get("ContentItem").isJsonObject()) {
                    result = mapItem(session, answer.getAsJsonObject("ContentItem"));
                    if (result == null)
                        throw new Exception("Content of no known type");
                    // The single item is wrapped in a list so that the cache code handles both
                    // answer forms the same way.
                    items = new ArrayList<Object>();
                    items.add(result);
                } else
                    throw new Exception("No content in the answer");

                // Only alias requests are cached. Requests by content id skip this step.
                String displayAlias = parameters.get(PARAMETER_DISPLAY_ALIAS);
                if (displayAlias != null)
                    writeRequestsCache(session, displayAlias, parameters, items);
                return result;
            }
        });
    }

    /**
     * The row named by the cache manager's key lists the top-level ids in server order. Page 1
     * replaces them, later pages append to them.
     */
    private void writeRequestsCache(AbstractDaoSession session, String displayAlias, Map<String, String> parameters, List<Object> items) throws Exception {
        // Removing the mapper's own keys leaves only the extras, so every page of one alias with
        // the same extras shares a single cache row.
        HashMap<String, String> extras = new HashMap<String, String>(parameters);
        for (String key : REQUEST_PARAMETERS)
            extras.remove(key);
        String cacheKey = ((OrchardApplication) mContext.getApplicationContext()).getCacheManager().getCacheKey(displayAlias, extras);

        AbstractDao cacheDao = RequestsCache.getCacheDao(mContext, session);
        List rows = cacheDao.queryBuilder().where(RequestsCache.createDisplayNameFilterCondition(mContext, session, cacheKey)).list();
        LinkedHashSet<Long> ids = new LinkedHashSet<Long>();
        RequestsCache cache;
        if (rows.isEmpty())
            cache = (RequestsCache) ClassUtils.instantiateObjectOfClass(mContext, RequestsCache.class.getSimpleName());
        else {
            cache = (RequestsCache) rows.get(0);
            // Keeps only the first matching row, so each cache key ends up with one row.
            for (int i = 1; i < rows.size(); i++)
                cacheDao.delete(rows.get(i));
            String page = parameters.get(PARAMETER_PAGE);
            // For example, if page 1 stored ids [5, 7] and page 2 returns [7, 9], the result is
            // [5, 7, 9]. The LinkedHashSet keeps each id's first position and drops repeats. A
            // page string that is not a number throws and rolls the whole transaction back.
            if (page != null && Integer.parseInt(page) > 1)
                ids.addAll(Arrays.asList(cache.getIDs()));
        }
        for (Object item : items)
            ids.add(getId(item));

        cache.setDisplayName(cacheKey);
        cache.setIDs(ids.toArray(new Long[ids.size()]));
        cache.setExtras(extras);
        cache.setDateExecuted(new Date());
        // Replaces the existing row when the cache entity has an id, and otherwise inserts a new
        // row.
        cacheDao.insertOrReplace(cache);
    }

    private List<Object> mapItems(AbstractDaoSession session, JsonArray array) throws Exception {
        List<Object> items = new ArrayList<Object>();
        for (JsonElement element : array) {
            // Elements that are not JSON objects are skipped without error.
            if (element.isJsonObject()) {
                Object item = mapItem(session, element.getAsJsonObject());
                if (item != null)
                    items.add(item);
            }
        }
        return items;
    }

    /**
     * Null when the item's ContentType names no entity class of the application.
     */
    private Object mapItem(AbstractDaoSession session, JsonObject item) throws Exception {
        JsonElement contentType = item.get("ContentType");
        // The caller drops the item when ContentType is missing or is not a primitive.
        if (contentType == null || !contentType.isJsonPrimitive())
            return null;
        Class entityClass = ClassUtils.classForName(mContext, contentType.getAsString());
        if (entityClass == null)
            return null;
        return mapEntity(session, entityClass, item);
    }

    private Object mapEntity(AbstractDaoSession session, Class entityClass, JsonObject json) throws Exception {
        // The entity class needs a public no-argument constructor. getDao throws DaoException for
        // a class the session does not know.
        Object entity = entityClass.newInstance();
        AbstractDao dao = session.getDao(entityClass);
        // Lists are collected during fill and written only after the insert, because their join
        // rows need the owner's id. The LinkedHashMap keeps them in JSON order.
        Map<String, JsonArray> lists = new LinkedHashMap<String, JsonArray>();
        fill(session, entity, dao, json, "", lists);
        // Without an "Id" the row id becomes the entity's id.
        dao.insertOrReplace(entity);
        for (Map.Entry<String, JsonArray> list : lists.entrySet())
            writeList(session, entity, list.getKey(), list.getValue());
        return entity;
    }

    private void fill(AbstractDaoSession session, Object entity, AbstractDao dao, JsonObject json, String path, Map<String, JsonArray> lists) throws Exception {
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // For example, the key "Name" inside an object "Author" at the top level gives the
            // path "AuthorName" and the property "authorName".
            String elementPath = path + StringUtils.stringWithFirstLetterUppercase(entry.getKey());
            String propertyName = StringUtils.stringWithFirstLetterLowercase(elementPath);
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                // A nested object becomes a separate stored entity only when the owner has a
                // setter that takes a session entity. Otherwise its keys are flattened into the
                // current path.
                Method relationSetter = findToOneSetter(session, entity.getClass(), propertyName);
                if (relationSetter != null)
                    relationSetter.invoke(entity, mapEntity(session, relationSetter.getParameterTypes()[0], value.getAsJsonObject()));
                else
                    fill(session, entity, dao, value.getAsJsonObject(), elementPath, lists);
            } else if (value.isJsonArray())
                lists.put(propertyName, value.getAsJsonArray());
            else if (value.isJsonPrimitive())
                setProperty(entity, dao, propertyName, value.getAsJsonPrimitive());
        }
    }

    /**
     * The setter of a to-one relation takes an entity of the session.
     */
    private Method findToOneSetter(AbstractDaoSession session, Class entityClass, String relationName) {
        // Several setters can share this name. The first one whose single parameter is a
        // registered entity class is used.
        String setterName = "set" + StringUtils.stringWithFirstLetterUppercase(relationName);
        for (Method method : entityClass.getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1) {
                try {
                    // getDao throws DaoException for types that are not entities, such as String,
                    // so setters taking them are passed over.
                    session.getDao(method.getParameterTypes()[0]);
                    return method;
                } catch (DaoException e) {
                    // Not an entity class.
                }
            }
        }
        return null;
    }

    private void setProperty(Object entity, AbstractDao dao, String propertyName, JsonPrimitive value) throws Exception {
        Property property = findProperty(dao, propertyName);
        // JSON keys that have no matching DAO property are ignored.
        if (property == null)
            return;
        Object converted = convert(value, property.type);
        // When the value cannot be converted, the setter is not called and the property keeps its
        // previous value.
        if (converted != null)
            entity.getClass().getMethod("set" + StringUtils.stringWithFirstLetterUppercase(propertyName), property.type).invoke(entity, converted);
    }

    /**
     * Null when the value does not fit the type.
     */
    private Object convert(JsonPrimitive value, Class type) {
        try {
            if (type == String.class)
                return value.getAsString();
            if (type == Long.class || type == long.class)
                return value.getAsLong();
            if (type == Integer.class || type == int.class)
                return value.getAsInt();
            if (type == Double.class || type == double.class)
                return value.getAsDouble();
            if (type == Float.class || type == float.class)
                return value.getAsFloat();
            if (type == Short.class || type == short.class)
                return value.getAsShort();
            if (type == Byte.class || type == byte.class)
                return value.getAsByte();
            // A number converts to a boolean as false for 0 and true for any other value, so 2
            // becomes true.
            if (type == Boolean.class || type == boolean.class)
                return value.isNumber() ? value.getAsInt() != 0 : value.getAsBoolean();
            if (type == Date.class) {
                // A numeric date is read as milliseconds since the epoch.
                if (value.isNumber())
                    return new Date(value.getAsLong());
                // With a ParsePosition, parse returns null instead of throwing when the text does
                // not match. Text after the seconds is ignored.
                return mConfigurations.getDateFormat().parse(value.getAsString(), new ParsePosition(0));
            }
        } catch (NumberFormatException e) {
            // Left unset.
        }
        // Reached for types not listed above and for numbers that fail to parse.
        return null;
    }

    /**
     * The join class is the element type of the owner's list getter; its name is Owner + Child +
     * the list name with a capital letter. The owner's previous join rows are replaced.
     */
    private void writeList(AbstractDaoSession session, Object owner, String listName, JsonArray array) throws Exception {
        Class ownerClass = owner.getClass();
        String relationName = StringUtils.stringWithFirstLetterUppercase(listName);
        Method getter;
        try {
            // The owner has no getter for this list, so the array is ignored.
            getter = ownerClass.getMethod("get" + relationName);
        } catch (NoSuchMethodException e) {
            return;
        }
        Type listType = getter.getGenericReturnType();
        if (!(listType instanceof ParameterizedType) || !List.class.isAssignableFrom(getter.getReturnType()))
            return;
        Type joinType = ((ParameterizedType) listType).getActualTypeArguments()[0];
        if (!(joinType instanceof Class))
            return;
        Class joinClass = (Class) joinType;
        String ownerName = ownerClass.getSimpleName();
        String joinName = joinClass.getSimpleName();
        // For example, owner Venue, list "mediaResources" and join class
        // VenueMediaResourceMediaResources give the relation MediaResources and the child
        // MediaResource.
        if (!joinName.startsWith(ownerName) || !joinName.endsWith(relationName) || joinName.length() <= ownerName.length() + relationName.length())
            return;
        String childName = joinName.substring(ownerName.length(), joinName.length() - relationName.length());
        Class childClass = ClassUtils.classForName(mContext, childName);
        if (childClass == null)
            return;

        AbstractDao joinDao = session.getDao(joinClass);
        Long ownerId = getId(owner);
        // The property name follows the join DAO's Properties naming, for example "VenueRefId".
        Property ownerReference = findProperty(joinDao, ownerName + "RefId");
        // Removing the owner's earlier join rows makes the array the complete new set. Join
        // entities already cached in the session stay attached.
        if (ownerReference != null)
            joinDao.queryBuilder().where(ownerReference.eq(ownerId)).buildDelete().executeDeleteWithoutDetachingEntities();

        // getMethod throws NoSuchMethodException when the join class lacks any of these setters,
        // which rolls back the transaction.
        Method sortOrderSetter = joinClass.getMethod("setSortOrder", Integer.class);
        Method ownerSetter = joinClass.getMethod("set" + ownerName + "RefId", Long.class);
        Method childSetter = joinClass.getMethod("set" + childName + "RefId", Long.class);
        for (int i = 0; i < array.size(); i++) {
            // Skipped elements still advance i, so SortOrder can have gaps. For example, [object,
            // 5, object] stores 0 and 2.
            if (!array.get(i).isJsonObject())
                continue;
            Object child = mapEntity(session, childClass, array.get(i).getAsJsonObject());
            Object join = joinClass.newInstance();
            // i is autoboxed to the Integer that setSortOrder expects.
            sortOrderSetter.invoke(join, i);
            ownerSetter.invoke(join, ownerId);
            childSetter.invoke(join, getId(child));
            // A join entity always starts with a null id, so each call inserts a new row.
            joinDao.insertOrReplace(join);
        }
    }

    /**
     * Compares against the property's Java name, such as "VenueRefId", not against the column
     * name.
     */
    private static Property findProperty(AbstractDao dao, String name) {
        for (Property property : dao.getProperties())
            if (property.name.equals(name))
                return property;
        return null;
    }

    /**
     * Every mapped entity must have a public getId that returns Long.
     */
    private static Long getId(Object entity) throws Exception {
        return (Long) entity.getClass().getMethod("getId").invoke(entity);
    }
}

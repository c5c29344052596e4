/*
 * Binds a screen to a background service that loads content and to a local database session, and
 * decides when data is fetched and reloaded. onCreate and onInflate read the data class, a display
 * path or content identifier, paging, filters and extras from arguments or layout attributes.
 * onActivityCreated may then ask the service to load, and it always calls the subclass's
 * restartDataLoading. Service replies arrive in handleMessage, which tracks login and privacy
 * state, reloads local data after a matching successful load and reports failures to the
 * BaseDataListener.
 */
package com.brarivel.oglmapper.content;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.services.MessengerAndWorkerServiceConnection;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class BaseOrchardServiceDataConnection extends MessengerAndWorkerServiceConnection implements Handler.Callback {

	/**
	 * Bundle keys written by the factory methods and read back in onCreate; the "extras" and
	 * "LoadHeaders" values are JSON-encoded string maps.
	 */
	public static final String ARG_ORCHARD_EXTRA_PARAMETERS = "extras";
	public static final String ARG_ORCHARD_ITEM_FILTER = "mfilter";
	public static final String ARG_ORCHARD_PAGE_SIZE = "pageSize";
	public static final String ARG_ORCHARD_LOAD_DATA_ADDITIONAL_HEADERS = "LoadHeaders";
	public static final String ARG_DATA_CLASS = "dataClass";
	public static final String ARG_ORCHARD_DISPLAY_PATH = "command";
	public static final String ARG_ORCHARD_IDENTIFIER = "identifier";
	public static final String ARG_ORCHARD_LOGIN_REQUIRED = "LoginRequired";
	public static final String ARG_ORCHARD_DO_NOT_CALL_WEBSERVICE = "doNotCallService";
	protected static final String CURSOR_CREATION_EXTRAS_CACHE_VALID = "cacheValid";
	protected static final String CURSOR_CREATION_EXTRAS_IDENTIFIERS_TO_LOAD = "identifiersToLoad";
	public static final int PAGE_SIZE_NO_PAGING = -1;
	/**
	 * l'identificativo a cui collegare la callback del gestore di dati standard
	 */
	protected final int DEFAULT_DATA_CURSOR_IDENTIFIER = new Random().nextInt(32000);
	/**
	 * Each instance draws its own loader identifiers independently from the range 0 to 31999.
	 */
	protected final int DISPLAY_PATH_IDENTIFIERS_CURSOR_IDENTIFIER = new Random().nextInt(32000);
	/**
	 * Stays null until the service reports a logged-in user; handleMessage only ever sets it to
	 * true.
	 */
	protected Boolean mServiceUserLogged = null;
	/**
	 * Set when a load fails with the privacy-required code. The next status message clears it and
	 * either reloads or reports the failure.
	 */
	protected boolean mWaitingPrivacy;
	protected boolean mLoginRequired;
	/**
	 * Set by onActivityCreated when login is required but not yet confirmed. A status message
	 * reporting a logged-in user clears it and triggers a reload.
	 */
	private boolean mWaitingServiceLogin;

	public interface BaseDataListener {

		void onDefaultDataLoaded(List data, boolean reachedEndOfList);

		void onDefaultDataReset();

		void onDefaultDataLoadFailed(String errorMessage, int errorCode);

	}


	private BaseDataListener mBaseListener;

	private AbstractDaoSession session;
	private Class mDataClass;
	private Long mOrchardContentIdentifier;
	/**
	 * True from startServiceLoading until a completion message for this connection's path or
	 * identifier arrives.
	 */
	private boolean mLoadingData;

	private CacheManager mCacheManager;
	private Handler.Callback mAdditionalCallback;
	private String mCacheName;

	private Map<String, String> mAdditionaHeaders;

	private String mContentItemFilters;
	private boolean mDoNotLoadDatFromWebService = false;

	/**
	 * The application context must be an OrchardApplication, which supplies the shared cache
	 * manager. Service replies reach handleMessage through the Handler created here.
	 */
	public BaseOrchardServiceDataConnection(Context context, AbstractDaoSession session, BaseDataListener listener) {
		super(context, OrchardService.class, null);

		this.session = session;
		mBaseListener = listener;
		mCacheManager = ((OrchardApplication) context.getApplicationContext()).getCacheManager();
		setServiceHandler(new Handler(this));

	}

	public static Bundle newFragmentOrActivityInstanceArguments(final Class dataClass, final String orchardDisplayPath) {
		return newFragmentOrActivityInstanceArguments(dataClass, orchardDisplayPath, null, null);
	}

	/**
	 * Page size and filters are stored only when non-null, so onCreate keeps the resource default
	 * page size when none is given.
	 */
	public static Bundle newFragmentOrActivityInstanceArguments(final Class dataClass, String orchardDisplayPath, Integer pageSize, String contentItemFilters) {
		Bundle args = new Bundle();
		args.putString(ARG_DATA_CLASS, dataClass.getName());
		args.putString(ARG_ORCHARD_DISPLAY_PATH, orchardDisplayPath);
		if (pageSize != null)
			args.putInt(ARG_ORCHARD_PAGE_SIZE, pageSize);
		if (contentItemFilters != null)
			args.putString(ARG_ORCHARD_ITEM_FILTER, contentItemFilters);
		return args;
	}

	/**
	 * Returns the bundle built by the three-argument overload, with service calls left enabled.
	 */
	public static Bundle newFragmentOrActivityInstanceArguments(final Class dataClass, final Long orchardContentIdentifier) {
		Bundle args = new Bundle();
		args.putString(ARG_DATA_CLASS, dataClass.getName());
		args.putLong(ARG_ORCHARD_IDENTIFIER, orchardContentIdentifier);
		return newFragmentOrActivityInstanceArguments(dataClass, orchardContentIdentifier, false);
	}

	public static Bundle newFragmentOrActivityInstanceArguments(final Class dataClass, final Long orchardContentIdentifier, boolean noServiceCall) {
		Bundle args = new Bundle();
		args.putString(ARG_DATA_CLASS, dataClass.getName());
		args.putLong(ARG_ORCHARD_IDENTIFIER, orchardContentIdentifier);
		args.putBoolean(ARG_ORCHARD_DO_NOT_CALL_WEBSERVICE, noServiceCall);
		return args;
	}

	public Class getDataClass() {
		return mDataClass;
	}

	/**
	 * Builds a new map of HTTP headers that disable caching, usable as additional load headers.
	 */
	public static Map<String, String> noCacheHeaders(){
		Map<String, String> additionalHeaders = new HashMap<String, String>();
		additionalHeaders.put("Cache-Control","no-cache");
		additionalHeaders.put("Pragma","no-cache");
		additionalHeaders.put("Expires","0");
		return additionalHeaders;
	}

	/**
	 * Implemented by subclasses to re-query local data. It is called after a successful load, a
	 * confirmed login or an accepted privacy status.
	 */
	public abstract void restartDataLoading();

	/**
	 * A display path takes precedence: when one is set, a paged list request is made with filters
	 * and extras; otherwise the single content identifier is requested.
	 */
	public void startServiceLoading() {
		mLoadingData = true;
		if (getOrchardDisplayPath() != null)
			OrchardService.startServiceToLoad(getContext(), getOrchardDisplayPath(), getPageSize(), getPage(), mContentItemFilters, getOrchardExtraParameters(), mAdditionaHeaders, mLoginRequired);
		else
			OrchardService.startServiceToLoad(getContext(), mOrchardContentIdentifier, mAdditionaHeaders, mLoginRequired);
	}

	public void onCreate(final Bundle savedInstanceState, final Bundle arguments) {
		super.onCreate(savedInstanceState);
		
		// The resource default applies only while no page size is set, and the arguments below may
		// override it.
		if (mPageSize == null)
			mPageSize = getContext().getResources().getInteger(R.integer.orchard_default_page_size);

		if (arguments != null) {
			if (arguments.containsKey(ARG_DATA_CLASS)) {
				String dataClassString = arguments.getString(ARG_DATA_CLASS);
				try {
					mDataClass = Class.forName(dataClassString);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// Identifier and display path are exclusive here: when the arguments carry an
				// identifier, the display path argument is ignored.
				if (arguments.containsKey(ARG_ORCHARD_IDENTIFIER))
					mOrchardContentIdentifier = arguments.getLong(ARG_ORCHARD_IDENTIFIER);
				else
					mOrchardDisplayPath = arguments.getString(ARG_ORCHARD_DISPLAY_PATH);

			}
			if (arguments.containsKey(ARG_ORCHARD_PAGE_SIZE))
				mPageSize = arguments.getInt(ARG_ORCHARD_PAGE_SIZE);
			mLoginRequired = arguments.getBoolean(ARG_ORCHARD_LOGIN_REQUIRED);
			mContentItemFilters = arguments.getString(ARG_ORCHARD_ITEM_FILTER);
			mDoNotLoadDatFromWebService = arguments.getBoolean(ARG_ORCHARD_DO_NOT_CALL_WEBSERVICE, false);
			// When the arguments carry no extras, an empty map replaces any earlier extras.
			String stringExtras = arguments.getString(BaseOrchardServiceDataConnection.ARG_ORCHARD_EXTRA_PARAMETERS);
			if (stringExtras != null)
				mOrchardExtraParameters = new Gson().fromJson(stringExtras, new TypeToken<Map<String, String>>() {
				}.getType());
			else
				mOrchardExtraParameters = new HashMap<String, String>();

			if (arguments.containsKey(ARG_ORCHARD_LOAD_DATA_ADDITIONAL_HEADERS)) {
				mAdditionaHeaders = new Gson().fromJson(arguments.getString(ARG_ORCHARD_LOAD_DATA_ADDITIONAL_HEADERS),
						new TypeToken<Map<String, String>>() {
						}.getType());
		}

		}

		// A display path saved by onSaveInstanceState overrides the one from the arguments, so
		// changes made through setOrchardDisplayPath survive recreation.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(ARG_ORCHARD_DISPLAY_PATH))
				mOrchardDisplayPath = savedInstanceState.getString(ARG_ORCHARD_DISPLAY_PATH);
		}

	}

	/**
	 * Layout attributes fill in only what the arguments left unset. A page size attribute that is
	 * absent or 0 leaves the page size unchanged.
	 */
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		if (mDataClass == null) {
			String dataClassString = readAttribute(activity, attrs, R.styleable.orchard_data_fragment, R.styleable.orchard_data_fragment_orchard_data_class);
			try {
				mDataClass = Class.forName(dataClassString);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (mOrchardDisplayPath == null && mOrchardContentIdentifier == null)
			mOrchardDisplayPath = readAttribute(activity, attrs, R.styleable.orchard_data_fragment, R.styleable.orchard_data_fragment_orchard_display_path);

		TypedArray a = activity.obtainStyledAttributes(attrs,
				R.styleable.orchard_data_fragment, 0, 0);
		int pageSize = a.getInt(R.styleable.orchard_data_fragment_orchard_page_size, 0);
		a.recycle();
		if (pageSize != 0)
			mPageSize = pageSize;

		// Loading needs a data class plus either a display path or an identifier, so inflation
		// fails here without them.
		if (mDataClass == null || (mOrchardDisplayPath == null && mOrchardContentIdentifier == null))
			throw new IllegalArgumentException("Non sono configurati correttamente i parametri dataClass, display path e content identifier");

	}

	private String readAttribute(Context context, AttributeSet attrs, int[] styleableRes, int styleableAttribute) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				styleableRes, 0, 0);
		String attributeString = a.getString(styleableAttribute);
		a.recycle();
		return attributeString;
	}

	/**
	 * A service load starts here only on first creation, only for a content identifier, and only
	 * when neither the do-not-call flag nor a privacy wait is set. If login is required and not
	 * yet confirmed, the connection waits for a status message instead. Local data is reloaded in
	 * every case.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			if (!mDoNotLoadDatFromWebService && mOrchardContentIdentifier != null) {
				if (mLoginRequired || mWaitingPrivacy) {
					if (mLoginRequired && (mServiceUserLogged == null || !mServiceUserLogged)) {
						setWaitingServiceLogin(true);
					}
				} else
					startServiceLoading();
			}
		}
		restartDataLoading();
	}

	/**
	 * A completion message names its request in "Parameter". It belongs to this connection when
	 * that value equals the display path or the content identifier.
	 */
	private boolean isMessageRelativeToFragmentData(Message message) {
		if (message.what == OrchardService.Output.MESSAGE_LOADING_COMPLETED) {
			Object data = message.getData().get("Parameter");
			return mOrchardDisplayPath != null && mOrchardDisplayPath.equals(data) || mOrchardContentIdentifier != null && mOrchardContentIdentifier.equals(data);
		} else
			return false;
	}

	public AbstractDaoSession getSession() {
		return session;
	}

	public String getOrchardDisplayPath() {
		return mOrchardDisplayPath;
	}

	/**
	 * Changing the path changes the cache key and restarts paging at page 1.
	 */
	public void setOrchardDisplayPath(String mOrchardDisplayPath) {
		this.mOrchardDisplayPath = mOrchardDisplayPath;
		updateCacheName();
		setPage(1);
	}

	/**
	 * Computed on first access when no path or extra change has set it yet.
	 */
	public String getCacheName() {
		if (mCacheName == null)
			updateCacheName();
		return mCacheName;
	}

	private Integer mPageSize;
	private Integer mPage = 1;
	private String mOrchardDisplayPath;
	private Map<String, String> mOrchardExtraParameters = new HashMap<String, String>();

	/**
	 * A null value removes the key; in both cases the cache key is recomputed and paging restarts
	 * at page 1.
	 */
	public void setExtraParameter(String key, String value) {
		if (value != null)
			mOrchardExtraParameters.put(key, value);
		else
			mOrchardExtraParameters.remove(key);
		updateCacheName();
		setPage(1);
	}

	private void updateCacheName() {
		mCacheName = mCacheManager.getCacheKey(mOrchardDisplayPath, getOrchardExtraParameters());
	}

	public Long getOrchardContentIdentifier() {
		return mOrchardContentIdentifier;
	}

	/**
	 * Only the display path is saved, because the identifier and extras come back from the
	 * arguments on recreation.
	 */
	public void onSaveInstanceState(Bundle outState) {
		if (mOrchardDisplayPath != null)
			outState.putString(ARG_ORCHARD_DISPLAY_PATH, mOrchardDisplayPath);
	}

	protected Map<String, String> getOrchardExtraParameters() {
		return mOrchardExtraParameters;
	}

	public String getOrchardExtraParameter(String key) {
		return mOrchardExtraParameters.get(key);
	}

	public Integer getPageSize() {
		return mPageSize;
	}

	public Integer getPage() {
		return mPage;
	}

	/**
	 * The page size must already be set, for example by onCreate, since it is unboxed here. When
	 * paging is off (a page size of PAGE_SIZE_NO_PAGING, -1, or 0), the page is pinned to 1;
	 * otherwise the given page is stored as is.
	 */
	public void setPage(Integer page) {
		if (mPageSize > 0)
			mPage = page;
		else{
			mPage = 1;
		}
			
	}

	public boolean isLoadingData() {
		return mLoadingData;
	}

	protected BaseDataListener getListener() {
		return mBaseListener;
	}

	protected CacheManager getCacheManager() {
		return mCacheManager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		final Bundle data = msg.getData();
		switch (msg.what) {
			// Login is recorded only when reported as true, and a pending wait for login then ends
			// with a reload.
			case OrchardService.Output.MESSAGE_STATUS:
				if (msg.getData().getBoolean("UserLogged")) {
					mServiceUserLogged = msg.getData().getBoolean("UserLogged");
					if (mWaitingServiceLogin) {
						if(mServiceUserLogged){
							setWaitingServiceLogin(false);
							restartDataLoading();
						}
					}
				}
				// Any status message settles a pending privacy wait: acceptance reloads, and any
				// other status reports the privacy error to the listener.
				if (mWaitingPrivacy) {
					OrchardService.PrivacyStatus privacyStatus = OrchardService.PrivacyStatus.valueOf(msg.getData().getString("PrivacyStatus"));
					if (privacyStatus.equals(OrchardService.PrivacyStatus.ACCEPTED)) {
						mWaitingPrivacy = false;
						restartDataLoading();
					} else {
						mWaitingPrivacy = false;
						mBaseListener.onDefaultDataLoadFailed(getContext().getString(R.string.privacy_required_to_show_content), OrchardService.Output.ERROR_CODE_PRIVACY_REQUIRED);
					}
				}
				break;
			// The message is consumed only when it concerns this connection. A privacy-required
			// failure is not reported here; it starts the privacy wait so the next status message
			// decides the outcome.
			case OrchardService.Output.MESSAGE_LOADING_COMPLETED:
				if (isMessageRelativeToFragmentData(msg)) {
					mLoadingData = false;
					if (msg.getData().getBoolean("Success")) {
						restartDataLoading();
					} else {
						int errorCode = data.getInt("ErrorCode");
						if (errorCode != OrchardService.Output.ERROR_CODE_PRIVACY_REQUIRED)
							mBaseListener.onDefaultDataLoadFailed(data.getString("Error"), errorCode);
						else
							mWaitingPrivacy = true;
					}

					return true;
				}

				break;
		}
		// Unconsumed messages go to the optional extra callback, whose return value is ignored,
		// and false is returned.
		if (mAdditionalCallback != null)
			mAdditionalCallback.handleMessage(msg);
		return false;
	}

	/**
	 * indica se il fragment standard è in attesa del login tramite il servizio
	 * @return
	 */
	public boolean isWaitingServiceLogin() {
		return mWaitingServiceLogin;
	}

	public void setWaitingServiceLogin(boolean mWaitingServiceLogin) {
		this.mWaitingServiceLogin = mWaitingServiceLogin;
	}

	public Handler.Callback getAdditionalCallback() {
		return mAdditionalCallback;
	}

	public void setAdditionalCallback(Handler.Callback mAdditionalCallback) {
		this.mAdditionalCallback = mAdditionalCallback;
	}

}

/*
 * Shows nearby content in a grid and on a map, with tabs for points of interest, events, producers
 * and municipalities. Fused location updates from Google Play services drive the loading. The
 * first fix, any move of at least a third of the radius, a tab switch once a fix exists, or
 * releasing the radius seek bar each call startConnection. That method reuses or rebuilds an
 * OrchardServiceDataConnection, sets date, position and distance parameters, and restarts loading.
 * Loaded lists go to both fragments, and event lists are first put back into the server's ID
 * order. A static helper formats event opening hours into a TextView.
 */
package brarivel.com.turismotorino;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.Loader;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.brarivel.commons.text.DistanceNumberFormat;
import com.brarivel.commons.widget.SlidingTabLayout;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.GreenDaoLoader;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import brarivel.com.turismotorino.ogl.BreakTime;
import brarivel.com.turismotorino.ogl.Comune;
import brarivel.com.turismotorino.ogl.Event;
import brarivel.com.turismotorino.ogl.StartEnd;
import brarivel.com.turismotorino.ogl.Venue;

public class AroundMeActivity extends ContentItemListMapActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, SlidingTabLayout.TabChangedListener, OrchardServiceDataConnection.DataListener, android.widget.SeekBar.OnSeekBarChangeListener {
	/**
	 * Formats today's date as the "datainizio" request parameter.
	 */
	private DateFormat orchardDateFormat = new SimpleDateFormat("dd/MM/yyyy");

	private static final String TAG = "AroundMeActivity";

	private static final String STATE_RADIUS_DISTANCE = "radius";
	protected static final int REQUEST_CODE_RESOLUTION = 1;
	private static final String KEY_IN_RESOLUTION = "is_in_resolution";
	/**
	 * These are tab tags, not positions: tabs are added as POI, events, producers, municipalities,
	 * so createDataConnectionForTab switches on the tag.
	 */
	private static final int POI_TAB = 0;
	private static final int MUNICIPALITIES_TAB = 1;
	private static final int EVENTS_TAB = 2;
	private static final int PRODUCERS_TAB = 3;


	private GoogleApiClient mGoogleApiClient;
	private LocationRequest mLocationRequest;

	/**
	 * Set while a Play services resolution activity is running, so that repeated failures do not
	 * launch a second one. It is saved across recreation.
	 */
	private boolean mIsInResolution;
	/**
	 * The seek bar's progress is the radius minus this minimum, so the radius stays between the
	 * two resource bounds.
	 */
	private int minRadiusInMeters;
	private int maxRadiusInMeters;
	private int radiusInMeters;

	private DistanceNumberFormat mDistanceFormat;
	private SeekBar mRadiusSeekBar;
	private TextView mDistanceTextView;

	private SlidingTabLayout mTabLayout;

	/**
	 * The fix that last triggered a load, used as the reference point for the move threshold.
	 */
	private Location mLastLocation;

	private OrchardServiceDataConnection mConnection ;
	/**
	 * These three are set per tab by createDataConnectionForTab and read by startConnection and
	 * onCreateDefaultDataLoader.
	 */
	private Class dataClass;
	private String displayPath;
	private String mSortOrder;
	
	/**
	 * Writes "from X to Y" text, or the all-day string, into mDateEvent, or hides the view when
	 * startEnd is null. Times come from the first five characters ("HH:mm") of the string fields.
	 * When a start date-time exists, they come instead from characters 11–15 of the caller's
	 * formatted date, so mDateFormat must put HH:mm there.
	 */
	public static void arrotondaOra(Context context,StartEnd startEnd, BreakTime breakTime, TextView mDateEvent, DateFormat mDateFormat) {
		
		String startDateHour = null, endDateHour = null, startBreakHour = null, endBreakHour = null;
		
		if(startEnd != null) {

			if (startEnd.getStartDateTime() == null) {
				 startDateHour = startEnd.getStartTime().substring(0, 5);
				 endDateHour = startEnd.getEndTime().substring(0, 5);

			} else {
				startDateHour = mDateFormat.format(startEnd.getStartDateTime()).substring(11, 16);
				endDateHour = mDateFormat.format(startEnd.getEndDateTime()).substring(11, 16);
			}

			// Only the end time is rounded: minute 29 becomes 30, and minute 59 rolls over to the
			// next hour. For example, "10:29" becomes 10:30, and "23:59" becomes hour 24, which
			// wraps to 0. Other minute values are kept.
			int hour = Integer.parseInt(endDateHour.substring(0, 2));
			int minutes = Integer.parseInt(endDateHour.substring(3, 5));

			if (minutes == 29) {
				minutes = 30;
			} else if (minutes == 59) {
				minutes = 0;
				hour = hour + 1;
			}

        if(hour == 24){
            hour = 0;
        }

        // Zero-pads both fields, so hour 9 and minute 5 give "09:05".
        if (((hour - 10) < 0) && ((minutes - 10) < 0)) {
            endDateHour = "0" + String.valueOf(hour) + ":0" + String.valueOf(minutes);
        } else if ((hour - 10) < 0) {
            endDateHour = "0" + String.valueOf(hour) + ":" + String.valueOf(minutes);
        } else if ((minutes - 10) < 0) {
            endDateHour = String.valueOf(hour) + ":0" + String.valueOf(minutes);
        } else {
            endDateHour = String.valueOf(hour) + ":" + String.valueOf(minutes);
        }

        // The break's end gets the same rounding and padding. Its start is only cut to "HH:mm".
        if(breakTime != null) {

			startBreakHour = breakTime.getStartTime().substring(0, 5);
			endBreakHour = breakTime.getEndTime().substring(0, 5);


			int breakhour = Integer.parseInt(endBreakHour.substring(0, 2));
			int breakminutes = Integer.parseInt(endBreakHour.substring(3, 5));

			if (breakminutes == 29) {
				breakminutes = 30;
			} else if (breakminutes == 59) {
				breakminutes = 0;
				breakhour = breakhour + 1;
			}

			if (breakhour == 24) {
				breakhour = 0;
			}

			if (((breakhour - 10) < 0) && ((breakminutes - 10) < 0)) {
				endBreakHour = "0" + String.valueOf(breakhour) + ":0" + String.valueOf(breakminutes);
			} else if ((breakhour - 10) < 0) {
				endBreakHour = "0" + String.valueOf(breakhour) + ":" + String.valueOf(breakminutes);
			} else if ((breakminutes - 10) < 0) {
				endBreakHour = String.valueOf(breakhour) + ":0" + String.valueOf(breakminutes);
			} else {
				endBreakHour = String.valueOf(breakhour) + ":" + String.valueOf(breakminutes);
			}
		}

			// After rounding, a range from 00:00 to 23:59 also counts as all day.
			if (startDateHour.equals("00:00") && endDateHour.equals("00:00")) {
				mDateEvent.setText(context.getString(R.string.all_day));
			} else {
				// Without a break there is one line from start to end. With a break there are two
				// lines: start to break start, then break end to end. Break times always come from
				// the string fields, even when the main range uses date-times.
				if (startEnd.getStartDateTime() == null && breakTime == null) {
					mDateEvent.setText(context.getString(R.string.from_date) + " "
							+ startDateHour + " " + context.getString(R.string.to_date) + " "
							+ endDateHour);
				} else if (startEnd.getStartDateTime() == null && breakTime != null) {
					mDateEvent.setText(context.getString(R.string.from_date) + " "
							+ startDateHour + " " + context.getString(R.string.to_date) + " "
							+ startBreakHour + "\n" +
							context.getString(R.string.from_date) + " "
							+ endBreakHour + " " + context.getString(R.string.to_date) + " "
							+ endDateHour);
				} else if (startEnd.getStartDateTime() != null && breakTime == null) {
					mDateEvent.setText(context.getString(R.string.from_date) + " "
							+ startDateHour + " " + context.getString(R.string.to_date) + " "
							+ endDateHour);
				} else {
					mDateEvent.setText(context.getString(R.string.from_date) + " "
							+ startDateHour + " " + context.getString(R.string.to_date) + " "
							+ startBreakHour + "\n" + context.getString(R.string.from_date) + " "
							+ endBreakHour + " " + context.getString(R.string.to_date) + " "
							+ endDateHour);
				}
			}
		} else {
			mDateEvent.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState, int layout) {
		super.onCreate(savedInstanceState,layout);
		mDistanceFormat=DistanceNumberFormat.getInstance(this);
		if (savedInstanceState!=null){
			mIsInResolution=savedInstanceState.getBoolean(KEY_IN_RESOLUTION,false);
		}
		mLocationRequest=new LocationRequest();
		mLocationRequest.setInterval(30000);
		mLocationRequest.setFastestInterval(10000);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		mTabLayout=(SlidingTabLayout) getLayoutInflater().inflate(R.layout.partial_tabs,null);
		((ViewGroup)findViewById(R.id.activity_global_wrapper)).addView(mTabLayout,1);
		SlidingTabLayout.Tab firstTab=mTabLayout.addTab(getString(R.string.pois),new Integer(POI_TAB));
		mTabLayout.addTab(getString(R.string.title_activity_event),new Integer(EVENTS_TAB));
		mTabLayout.addTab(getString(R.string.title_activity_producers),new Integer(PRODUCERS_TAB));
		mTabLayout.addTab(getString(R.string.title_activity_municipalities_grid_map),new Integer(MUNICIPALITIES_TAB));

		mTabLayout.setListener(this);
		// mLastLocation is still null here, so this only records the class, path and sort order.
		// Loading waits for the first location fix.
		createDataConnectionForTab(firstTab);
		minRadiusInMeters= getResources().getInteger(R.integer.around_me_minimum_radius);
		maxRadiusInMeters= getResources().getInteger(R.integer.around_me_max_radius);
		radiusInMeters=getResources().getInteger(R.integer.around_me_default_radius);
	}
	@Override
	public void changeContentVisibility(boolean visible) {
		// When content becomes visible, the fragments are emptied unless the grid fragment reports
		// its items as forced from the user. This keeps stale items off screen until the next
		// load.
		super.changeContentVisibility(visible);
		if(visible && !getGridFragment().isContentItemsForcedFromUser()){
			getGridFragment().setContentItems(new LinkedList<ContentItem>());
			getMapFragment().setContentItems(new LinkedList<LocationContentItem>());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The client is built once and reused. It connects on every start and disconnects in
		// onStop.
		if (mGoogleApiClient==null){
			mGoogleApiClient=new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
		}
		mGoogleApiClient.connect();
		if (mConnection!=null){
			mConnection.onStart();
		}
	}

	@Override
	public void onContentItemSelected(Object sender, ContentItem contentItem) {
		getIntent().getExtras();

		Bundle arguments = null;
		// Municipalities are opened by their autoroute display alias, and every other item by its
		// ID.
		if (contentItem instanceof Comune){
			arguments= OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(), contentItem.getAutoroutePartDisplayAlias());
		}
		else{
			arguments= OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(), contentItem.getId(), true);
		}
			Intent detailIntent = new Intent(this, ContentItemDetailActivity.class);
		detailIntent.putExtras(arguments);
		startActivity(detailIntent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.around_me_menu,menu);
		return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		View distanceRadiusView=menu.findItem(R.id.action_radius).getActionView();
		mRadiusSeekBar=(SeekBar)distanceRadiusView.findViewById(R.id.radiusSeekBar);
		// The bar runs from 0 to max − min and is offset by the minimum. For example, with a
		// minimum of 500 and a radius of 2000, the progress is 1500.
		mRadiusSeekBar.setMax(maxRadiusInMeters-minRadiusInMeters);
		mRadiusSeekBar.setProgress(radiusInMeters-minRadiusInMeters);
		mRadiusSeekBar.setOnSeekBarChangeListener(this);
		mDistanceTextView=(TextView)distanceRadiusView.findViewById(R.id.radiusDistanceTextView);
		mDistanceTextView.setText(mDistanceFormat.formatDistance(radiusInMeters));

		return true;
	}

	@Override
	protected void onStop() {
		if (mGoogleApiClient!=null){
			mGoogleApiClient.disconnect();
		}
		super.onStop();
		if (mConnection!=null){
			mConnection.onStop();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_IN_RESOLUTION,mIsInResolution);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the resolution request is handled, and it retries the connection whatever the
		// result code.
		switch (requestCode) {
			case REQUEST_CODE_RESOLUTION:
				retryConnecting();
				break;
		}
	}

	/**
	 * Clears the resolution flag and connects only if a connection attempt is not already running,
	 * so repeated calls do not stack connects.
	 */
	private void retryConnecting() {
		mIsInResolution=false;
		if (!mGoogleApiClient.isConnecting()){
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i(TAG, "GoogleApiClient connected");
		// Updates arrive in onLocationChanged with the intervals set in onCreate.
		LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.i(TAG, "GoogleApiClient connection suspended");
		retryConnecting();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.i(TAG, "GoogleApiClient connection failed: " + result.toString());
		if (!result.hasResolution()){
			// With no resolution available, an error dialog is shown, and cancelling it retries.
			// Codes the user cannot act on have no dialog.
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					retryConnecting();
				}
			});
			if (errorDialog != null) {
				errorDialog.show();
			}
		}
		else if (!mIsInResolution) {
			mIsInResolution=true;
			try {
				result.startResolutionForResult(this,REQUEST_CODE_RESOLUTION);
			} catch (IntentSender.SendIntentException e) {
				Log.e(TAG, "Exception while starting resolution activity", e);
				retryConnecting();
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Reloads on the first fix, or when the device has moved at least a third of the radius.
		// Integer division applies: a radius of 5000 m gives a threshold of 1666 m.
		if (mLastLocation==null || mLastLocation.distanceTo(location)>=(radiusInMeters/3)){
			mLastLocation=location;
			startConnection();
		}
	}

	@Override
	public void onTabSelected(SlidingTabLayout.Tab tab) {
		createDataConnectionForTab(tab);
	}

	private void createDataConnectionForTab(SlidingTabLayout.Tab tab) {
		// The old connection is stopped and dropped, so the next startConnection builds a fresh
		// one for the new path.
		if (mConnection!=null){
			mConnection.onStop();
			mConnection=null;
		}

		switch ((Integer) tab.getTag()){
			case POI_TAB:
				dataClass=Venue.class;
				displayPath=getString(R.string.orchard_display_path_poi);
				mSortOrder="name";
				break;
			// Any unknown tag falls through to the events settings. Producers share Venue with
			// points of interest but use a different display path.
			case EVENTS_TAB:
			default:
				dataClass=Event.class;
				displayPath=getString(R.string.orchard_display_path_events_around_me);
				mSortOrder="OriginalSortOrder_";
				break;
			case MUNICIPALITIES_TAB:
				dataClass=Comune.class;
				displayPath=getString(R.string.orchard_display_path_municipalities);
				mSortOrder="titlePartTitle";
				break;
			case PRODUCERS_TAB:
				dataClass=Venue.class;
				displayPath=getString(R.string.orchard_display_path_producers_around_me);
				mSortOrder="name";
				break;

		}

		if (mLastLocation!=null){
			startConnection();
		}
	}

	private void startConnection() {
		boolean connectionIsNew=false;
		// A connection is rebuilt only when there is none or its display path differs, so location
		// and radius changes reuse the current one. Only a new connection is started here, because
		// a reused one is already running.
		if (mConnection==null || !mConnection.getOrchardDisplayPath().equals(displayPath)){
			mConnection=new OrchardServiceDataConnection(this,((OrchardApplication)getApplication()).getDaoSession(),this);
			mConnection.onCreate(null , OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(dataClass,displayPath,Integer.valueOf(9999), null));
			connectionIsNew=true;
		}
		// Parameters are rewritten on every call. Latitude and longitude come from the last fix,
		// or else from the default strings, which must parse as doubles.
		mConnection.setExtraParameter("datainizio", orchardDateFormat.format(new Date()));
		if (mLastLocation!=null){
			mConnection.setExtraParameter("lat",Double.valueOf(mLastLocation.getLatitude()).toString());
			mConnection.setExtraParameter("lng",Double.valueOf(mLastLocation.getLongitude()).toString());
		}
		else{
			mConnection.setExtraParameter("lat",Double.valueOf(getString(R.string.default_latitude)).toString());
			mConnection.setExtraParameter("lng",Double.valueOf(getString(R.string.default_longitude)).toString());
		}
		// The distance is sent in whole kilometres, truncated: 2500 m gives "2", and any radius
		// under 1000 m gives "0".
		mConnection.setExtraParameter("dist",String.format("%d",radiusInMeters/1000));
		if (connectionIsNew){
			mConnection.onStart();
		}
		mConnection.restartDataLoading();
	}

	@Override
	public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition whereCondition, AbstractDao abstractDao, Bundle bundle) {
		// Apply the requested sorting field
		Property sorting=null;
		// Picks the DAO property whose name equals mSortOrder. If none matches, sorting stays null
		// and is passed to the loader as is.
		for (Property property : abstractDao.getProperties()){
			if (property.name.equals(mSortOrder)){
				sorting=property;
				break;
			}
		}
		return new GreenDaoLoader(this,abstractDao,whereCondition,sorting,true,bundle);
	}

	@Override
	public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
		mRadiusSeekBar.invalidate();

		// Only the events tab is reordered, into the ID order of the connection's current request
		// cache. IDs missing from the cache get index -1 and come first.
		if (lazyList.size()>0 && mSortOrder.equalsIgnoreCase("OriginalSortOrder_")){
			final List<Long> identifiers= Arrays.asList(mConnection.getCurrentRequestCache().getIDs());
			lazyList=new LinkedList<ContentItem>(lazyList);
			Collections.sort(lazyList, new Comparator<ContentItem>() {
				@Override
				public int compare(ContentItem lhs, ContentItem rhs) {
					Integer lIndex=identifiers.indexOf(lhs.getId());
					Integer rIndex=identifiers.indexOf(rhs.getId());
					return lIndex.compareTo(rIndex);
				}
			});
		}


		// The same list feeds both the grid and the map.
		getGridFragment().setContentItems(lazyList);
		getMapFragment().setContentItems(lazyList);
	}

	@Override
	public void onDefaultDataLoadFailed(String message, int errorCode) {
		Log.e("v",message);
	}

	@Override
	public void onDefaultDataReset() {
		getGridFragment().setContentItems(new LinkedList<ContentItem>());
		getMapFragment().setContentItems(new LinkedList<LocationContentItem>());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The radius and its label follow the drag live. Data reloads only when the touch ends, in
		// onStopTrackingTouch.
		radiusInMeters=minRadiusInMeters+progress;
		mDistanceTextView.setText(mDistanceFormat.formatDistance(radiusInMeters));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		startConnection();
	}
}

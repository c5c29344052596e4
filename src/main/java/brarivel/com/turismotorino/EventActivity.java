/*
 * Shows the events of one selected day in a list-and-map screen and lets the user move that day.
 * The day lives in mSelectedDate, which starts as the current time when the activity is
 * constructed. onCreate sends it to the backend as a dd/MM/yyyy "datainizio" extra. Every later
 * change goes through updateDateSelected, which refreshes the subtitle and pushes the new value
 * into both the map and the grid fragments. Changes come from the previous/next buttons, the today
 * and pick-date menu actions, and the date picker callback. Opening an event passes the selected
 * day's timestamp on to the detail screen.
 */
package brarivel.com.turismotorino;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventActivity extends ContentItemListMapActivity implements DatePickerFragment.OnDateTimePickerListener, View.OnClickListener {

    /**
     * Query key under which the start date reaches the backend, both in the initial extras and in
     * later fragment parameters.
     */
    private static final String ORCHARD_ARG_BEGIN_DATE = "datainizio";

    private Date mSelectedDate;

    /**
     * dateFormat gives the device-locale text shown in the subtitle; orchardDateFormat gives the
     * fixed day/month/year text the backend receives.
     */
    private DateFormat dateFormat;
    private DateFormat orchardDateFormat;

    private TextView mSubtitleTextView;
    private Button mNextDateButton;
    private Button mPrevDateButton;

    public EventActivity() {
        mSelectedDate = new Date();
        dateFormat = DateFormat.getDateInstance();
        orchardDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        // The date filter is serialized as a JSON object of string pairs into the "extras" intent
        // extra before super.onCreate, so it is already on the intent when the superclass sets up.
        Map<String,String> extras = new HashMap<String,String>();
        extras.put(ORCHARD_ARG_BEGIN_DATE, orchardDateFormat.format(mSelectedDate));
        getIntent().putExtra("extras", new Gson().toJson(extras));

        super.onCreate(savedInstanceState, layout);

        LinearLayout verticalLayout = (LinearLayout) findViewById(R.id.activity_global_wrapper);
        View subTitleLayout = getLayoutInflater().inflate(R.layout.partial_event_subtitle_bar, null);
        // Index 1 places the subtitle bar right after the wrapper's first child.
        verticalLayout.addView(subTitleLayout, 1);

        mSubtitleTextView = (TextView) subTitleLayout.findViewById(R.id.dateTitleTextView);
        mNextDateButton = (Button) subTitleLayout.findViewById(R.id.nextDateButton);
        mPrevDateButton = (Button) subTitleLayout.findViewById(R.id.previousDateButton);

        mNextDateButton.setOnClickListener(this);
        mPrevDateButton.setOnClickListener(this);

        mSubtitleTextView.setText(dateFormat.format(mSelectedDate));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unknown ids return false so the menu item can still be handled elsewhere.
        boolean dealt = true;
        int id = item.getItemId();

        if (id == R.id.action_today) {
            updateDateSelected(new Date());
        } else if (id == R.id.action_select_date) {
            // The picker opens on the current selection and reports back through onDatePicked.
            DatePickerFragment.newInstance(mSelectedDate).show(getFragmentManager(), "Date");
        } else {
            dealt = false;
        }

        return dealt;
    }

    /**
     * Single place where the day changes: it keeps the field, the subtitle and both fragments in
     * step, and both fragments get the same formatted string.
     */
    private void updateDateSelected(Date date) {
        mSelectedDate = date;
        mSubtitleTextView.setText(dateFormat.format(date));
        String formattedDate = orchardDateFormat.format(date);
        getMapFragment().setExtraParameter(ORCHARD_ARG_BEGIN_DATE, formattedDate, true);
        getGridFragment().setExtraParameter(ORCHARD_ARG_BEGIN_DATE, formattedDate, true);
    }

    @Override
    public void onDatePicked(Date date) {
        updateDateSelected(date);
    }

    @Override
    public void onClick(View v) {
        if (v == mPrevDateButton) {
            // Each press moves by exactly DAY_IN_MILLIS (86,400,000 ms) from the current
            // selection, keeping its time of day.
            updateDateSelected(new Date(mSelectedDate.getTime() - DateUtils.DAY_IN_MILLIS));
        } else if (v == mNextDateButton) {
            updateDateSelected(new Date(mSelectedDate.getTime() + DateUtils.DAY_IN_MILLIS));
        }
    }

    @Override
    public void onContentItemSelected(Object sender, ContentItem contentItem) {
        // The detail is loaded by item id; the selected day is added as epoch milliseconds under
        // EventDetailsFragment's key before the generic detail activity starts.
        Bundle arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(), contentItem.getId(), true);
        arguments.putLong(EventDetailsFragment.ARG_DATE_SELECTED, mSelectedDate.getTime());
        Intent detailIntent = new Intent(this, ContentItemDetailActivity.class);
        detailIntent.putExtras(arguments);
        startActivity(detailIntent);
    }


}

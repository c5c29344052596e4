/*
 * Shows a date picker opened on a given date and, when the user confirms, hands the chosen day to
 * the host activity with the starting date's time of day kept. The starting moment travels only
 * through the fragment arguments, so the fragment must be created by newInstance.
 */
package brarivel.com.turismotorino;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog; the chosen day goes to the host activity, which implements
 * OnDateTimePickerListener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String ARG_DATE = "date";

    public interface OnDateTimePickerListener {
        void onDatePicked(Date date);
    }

    /**
     * Stores the date as epoch milliseconds under ARG_DATE, and a null date falls back to the
     * current moment.
     */
    public static DatePickerFragment newInstance(Date date) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DATE, (date != null ? date : new Date()).getTime());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getArguments().getLong(ARG_DATE));
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Keeps the time of day of the starting date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getArguments().getLong(ARG_DATE));
        calendar.set(year, month, dayOfMonth);
        // If the host activity does not implement the listener, the picked date is dropped with no
        // callback.
        if (getActivity() instanceof OnDateTimePickerListener) {
            ((OnDateTimePickerListener) getActivity()).onDatePicked(calendar.getTime());
        }
    }
}

/*
 * Date picker dialog fragment: newInstance stores a starting date and a date-set listener, and
 * onCreateDialog builds a DatePickerDialog from them, defaulting to the current date when no
 * calendar was given. It also implements New Relic's TraceFieldInterface so a trace can be
 * attached.
 */
package com.evsatia.client.ui.base;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.Calendar;

@Instrumented
public class DatePickerFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * Set only through _nr_setTrace; it is public as part of the TraceFieldInterface arrangement.
     */
    public Trace _nr_trace;
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener listener;

    /**
     * The calendar and listener are held in fields, not in the fragment arguments; a null listener
     * means picking a date reports nothing.
     */
    public static DatePickerFragment newInstance(Calendar calendar,
                                                 DatePickerDialog.OnDateSetListener listener) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setCalendar(calendar);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = this.calendar.get(Calendar.YEAR);
        // Calendar months are zero-based and DatePickerDialog takes them the same way, so March is
        // read as 2 and passed on unchanged.
        int month = this.calendar.get(Calendar.MONTH);
        int day = this.calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), listener, year, month, day);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // region TraceFieldInterface
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }
    // endregion

}

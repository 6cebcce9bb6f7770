/*
 * Shows a system date picker dialog opened at a given date, or at today's date when none is given,
 * and passes the picked date to the caller's listener.
 */
package tv.galderel.vod.fragments.collection;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFr extends DialogFragment {
  private DatePickerDialog.OnDateSetListener listener;
  private Date date;

  public DatePickerFr(Date date, DatePickerDialog.OnDateSetListener listener) {
    this.date = date;
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Calendar calendar = Calendar.getInstance();
    if (date != null) {
      calendar.setTime(date);
    }
    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, as DatePickerDialog expects, so a March date passes 2
    // unchanged.
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    return new DatePickerDialog(getActivity(), listener, year, month, day);
  }
}

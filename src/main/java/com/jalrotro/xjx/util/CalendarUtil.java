/*
 * Finds or creates a calendar, then inserts an event and a one-day-before alert reminder for it;
 * addCalendarEvent drives the steps and getCalendarId supplies the calendar. Each insert needs the
 * one before it, so a failed lookup or event insert returns false before anything further is
 * written.
 */
package com.jalrotro.xjx.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Adds a repayment reminder to the system calendar (WRITE_CALENDAR must be granted).
 */
public class CalendarUtil {

    /**
     * Serves as both the account name and the owner of the local calendar; the insert URI repeats
     * it in its query so that the provider accepts the row as coming from that account.
     */
    private static final String ACCOUNT_NAME = "xjx@local";

    /**
     * Adds an all-day reminder event titled with the app's name, one month from today, with an
     * alarm one day before. Returns false when no calendar could be used.
     */
    public static boolean addCalendarEvent(Context context, String title) {
        long calendarId = getCalendarId(context);
        if (calendarId < 0) {
            return false;
        }
        Calendar start = Calendar.getInstance();
        // One month ahead on the same day of the month, at 10:00, with seconds and milliseconds
        // left as they were: called at 14:37:20, it starts at 10:00:20. On a day the next month
        // lacks, Calendar clamps to that month's last day.
        start.add(Calendar.MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        long startMillis = start.getTimeInMillis();

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title + " 还款提醒");
        event.put(CalendarContract.Events.DESCRIPTION, "请按时还款，以免影响个人信用");
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The event lasts one hour: 60 × 60 × 1000 = 3,600,000 ms after the start.
        event.put(CalendarContract.Events.DTEND, startMillis + 60 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone for a timed event, so the device's default zone is
        // used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // 24 × 60 = 1440 minutes, so the alert fires one day before the start.
        reminder.put(CalendarContract.Reminders.MINUTES, 24 * 60);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /** The first calendar of the device, or a local one created for the app; -1 when none. */
    private static long getCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                // Takes the first row the query returns, whatever its account or access level.
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, "xjx");
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "xjx");
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // CALLER_IS_SYNCADAPTER together with the account name and type is what allows a calendar
        // row to be inserted, since ordinary callers cannot create calendars.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, values);
        // A failed insert gives -1, which addCalendarEvent treats as having no calendar.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}

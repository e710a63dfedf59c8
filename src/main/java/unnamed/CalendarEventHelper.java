/*
 * Reads and writes the device calendar through the Android calendar content provider, using raw
 * URIs and column names. addEventWithReminder finds a calendar id or creates a local calendar,
 * then inserts an event and a reminder tied to that event's id. deleteEventsWithTitle and the two
 * hasEvent methods query every event not marked deleted and compare titles, and descriptions, in
 * Java code row by row. Every cursor is closed either in a finally block or right after the query.
 * The check methods return true both when no match is found and when reading fails, so callers
 * cannot tell those cases apart.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarEventHelper {
    private static String calendarName = "JLJSJ";
    private static String accountName = "calendar@calendar.example";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String accountType = "com" + "." + "android" + "." + calendarName.toLowerCase();
    private static String calendarDisplayName = "清晨充电";
    private static String calendarsUri = "content://com.android.calendar/calendars";

    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Returns the _id of the first row the provider gives for the calendars table, whatever
     * account owns it. Returns -1 for a null cursor or an empty table.
     */
    private static int findCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            return cursor.getCount() <= 0 ? -1 : (cursor.moveToFirst()) ? cursor.getInt(cursor.getColumnIndex("_id")) : -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @UiThread
    public static void deleteEventsWithTitle(Context context, String title) {
        if (context == null) {
            return;
        }
        // The selection leaves out rows the provider has marked deleted but not yet purged.
        Cursor cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, " (" + "deleted" + " != 1)", null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex("title"));
                    // A null or empty title matches no row, so in that case nothing is deleted.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        int eventId = cursor.getInt(cursor.getColumnIndex("_id"));
                        Uri.Builder eventUriBuilder = ContentUris.withAppendedId(Uri.parse(eventsUri), (long) eventId).buildUpon();
                        // A result of -1 stops the scan at once. Later matching events stay, and
                        // the finally block still closes the cursor.
                        if (context.getContentResolver().delete(eventUriBuilder.build(), null, null) == -1) {
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @UiThread
    public static void addEventWithReminder(Context context, String title, String description, long timeMillis, int daysBefore) {
        if (context == null) {
            return;
        }
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) {
            return;
        }
        // Setting the same millis twice leaves startTime and endTime both equal to timeMillis.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        long startTime = calendar.getTime().getTime();
        calendar.setTimeInMillis(startTime);
        long endTime = calendar.getTime().getTime();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("description", description);
        contentValues.put("calendar_id", calendarId);
        contentValues.put("dtstart", startTime);
        contentValues.put("dtend", endTime);
        contentValues.put("hasAlarm", 1);
        contentValues.put("eventTimezone", TimeZone.getDefault().getID());
        Uri eventUri;
        try {
            eventUri = context.getContentResolver().insert(Uri.parse(eventsUri), contentValues);
            if (eventUri == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // The id is the last path segment of the returned event URI. It links the reminder row to
        // the new event.
        long eventId = ContentUris.parseId(eventUri);
        ContentValues reminderValues = new ContentValues();
        reminderValues.put("event_id", eventId);
        // reminder offset given in days, stored in minutes
        reminderValues.put("minutes", (daysBefore * 24 * 60));
        reminderValues.put("method", 1);
        if (context.getContentResolver().insert(Uri.parse(remindersUri), reminderValues) == null) {
        }
    }

    // Returns true when the events provider gives no cursor or denies access, false otherwise.
    public static boolean canAccessEvents(Context context) {
        Cursor cursor;
        try {
            // The cursor is closed at once, because only whether the query returns one matters
            // here. The local reference still allows the null check that follows.
            cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, " (" + "deleted" + " != 1)", null, null);
            if (cursor != null) {
                cursor.close();
            }
            if (cursor != null) {
                return false;
            }
        } catch (SecurityException ex) {
            return true;
        }
        return true;
    }

    // Returns false when an event with the given title exists; true otherwise or when events can't be read.
    @UiThread
    public static boolean hasEventWithTitle(Context context, String title) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(eventsUri);
            // A null title or an empty title never matches, so the method then returns true.
            cursor = context.getContentResolver().query(uri, null, " (" + "deleted" + " != 1)", null, null);
            if (cursor == null) {
                return true;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex("title"));
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        return false;
                    }
                    cursor.moveToNext();
                }
            }
            return true;
        } catch (SecurityException ex) {
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Returns false when an event with the given title and description exists; true otherwise or when events can't be read.
    public static boolean hasEventWithTitleAndDescription(Context context, String title, String description) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(eventsUri);
            cursor = context.getContentResolver().query(uri, null, " (" + "deleted" + " != 1)", null, null);
            if (cursor == null) {
                return true;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex("title"));
                    String eventDescription = cursor.getString(cursor.getColumnIndex("description"));
                    // Both title and description must be non-empty and equal to the row's values.
                    // An event with a matching title but a different description does not count.
                    if (!TextUtils.isEmpty(title)) {
                        if (title.equals(eventTitle)) {
                            if (!TextUtils.isEmpty(description)) {
                                if (description.equals(eventDescription)) {
                                    return false;
                                }
                            }
                        }
                    }
                    cursor.moveToNext();
                }
            }
            return true;
        } catch (SecurityException ex) {
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", calendarName);
        contentValues.put("account_name", accountName);
        contentValues.put("account_type", accountType);
        contentValues.put("calendar_displayName", calendarDisplayName);
        contentValues.put("visible", 1);
        contentValues.put("calendar_color", -16776961);
        contentValues.put("calendar_access_level", 700);
        contentValues.put("sync_events", 1);
        contentValues.put("calendar_timezone", timeZone.getID());
        contentValues.put("ownerAccount", accountName);
        contentValues.put("canOrganizerRespond", 0);
        // Inserting a calendar row needs the caller_is_syncadapter flag together with the same
        // account name and type that the row itself carries.
        Uri calendarsUriWithAccount = Uri.parse(calendarsUri).buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", accountName).appendQueryParameter("account_type", accountType).build();
        Uri calendarUri = context.getContentResolver().insert(calendarsUriWithAccount, contentValues);
        if (calendarUri == null) {
            return -1L;
        }
        return ContentUris.parseId(calendarUri);
    }

    /**
     * A calendar is created only when the first lookup found no row. The new calendar is then the
     * only row, so the second findCalendarId returns it.
     */
    private static int getOrCreateCalendarId(Context context) {
        int calendarId = findCalendarId(context);
        if (calendarId >= 0) {
            return calendarId;
        }
        if (createLocalCalendar(context) >= 0) {
            return findCalendarId(context);
        } else {
            return -1;
        }
    }

}

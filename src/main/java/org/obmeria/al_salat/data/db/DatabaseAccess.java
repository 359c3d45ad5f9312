/*
 * Keeps one shared handle on the app's SQLite database. Callers get it from getInstance, call open
 * for a writable connection, run reads or writes, then call close. Reads walk a raw cursor row by
 * row into new model objects and close the cursor before returning the list. Writes to the dhikr
 * table run as direct SQL statements. Every query and write method uses the database field, so
 * open must come first, or the call throws a NullPointerException.
 */
package org.obmeria.al_salat.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.obmeria.al_salat.data.model.Dhikr;
import org.obmeria.al_salat.data.model.IslamicEventDate;
import org.obmeria.al_salat.data.model.Rabbana;

public class DatabaseAccess {

    /**
     * Created once in the constructor. Each call to open gets its connection from this helper.
     */
    private SQLiteOpenHelper openHelper;
    /**
     * Set by open and still referenced after close, so reads and writes are only valid between an
     * open and its close.
     */
    private SQLiteDatabase database;
    /**
     * Built on the first getInstance call. Later calls ignore their context argument and return
     * this same object.
     */
    private static DatabaseAccess instance;

    /**
     * Private constructor to avoid object creation from outside classes.
     */
    private DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }

        return instance;
    }


    /**
     * Open the database connection.
     */
    public void open() {
        // Each call replaces the field with the helper's writable database.
        // BottomSheetDhikrFragment pairs every open with a close around a single operation.
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Close the database connection.
     */
    public void close() {
        // The null check lets close run before any open without throwing.
        if (database != null) {
            this.database.close();
        }
    }

    public List<Rabbana> getAllRabbana() {
        List<Rabbana> rabbanaList = new ArrayList<>();

        // Columns are named in a fixed order so that indexes 0 to 4 below match them.
        // rabbana_audio is read as an int.
        Cursor cursor = database.rawQuery("select rabbana_count, " +
                "rabbana_arbic," +
                " rabbana_extend," +
                " rabbana_translation," +
                " rabbana_audio" +
                " from rabbana", null);
        cursor.moveToFirst();
        // moveToFirst returns false on an empty result, so an empty table yields an empty list.
        if (cursor.moveToFirst()) {
            // The loop ends once moveToNext steps past the last row.
            while (!cursor.isAfterLast()) {
                Rabbana rabbana = new Rabbana();
                rabbana.setRabbanaCount(cursor.getString(0));
                rabbana.setRabbanaArbic(cursor.getString(1));
                rabbana.setRabbanaExtend(cursor.getString(2));
                rabbana.setRabbanaTranslation(cursor.getString(3));
                rabbana.setRabbanaAudio(cursor.getInt(4));

                rabbanaList.add(rabbana);
                cursor.moveToNext();
            }
        }
        // The cursor is closed on both the empty path and the filled path.
        cursor.close();
        return rabbanaList;
    }

    public void setDhikr(int dhikr_count, String name) {

        String insert = "INSERT INTO dhikr (" +
                "dhikr_count, " +
                "dhikr_title)" +
                " VALUES " +
                "(?, ?);";
        // Bound in order: dhikr_count first, then the title.
        database.execSQL(insert, new Object[]{dhikr_count, name});
    }

    public void updateDhikr(int id, int count) {

        // The values are joined into the text. For id 3 and count 33 this gives "UPDATE dhikr SET
        // dhikr_count=33 WHERE dhikr_id=3;".
        String update =
                "UPDATE dhikr SET dhikr_count=" + count +
                        " WHERE dhikr_id=" + id +
                        ";";
        database.execSQL(update);
    }

    public void deleteDhikr(int id) {

        String delete =
                "DELETE FROM dhikr WHERE dhikr_id=" + id + ";";
        // An id that matches no row changes nothing and throws nothing.
        database.execSQL(delete);

    }


    public List<Dhikr> getDhikr() {
        List<Dhikr> dhikrList = new ArrayList<>();

        // SELECT * depends on the table's column order: id at index 0, count at 1 and title at 2,
        // as read below.
        Cursor cursor = database.rawQuery("SELECT * FROM dhikr",
                null);
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Dhikr dhikr = new Dhikr();
                dhikr.setId(cursor.getInt(0));
                dhikr.setCount(cursor.getInt(1));
                dhikr.setTitle(cursor.getString(2));

                dhikrList.add(dhikr);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return dhikrList;
    }

    /**
     * get calendar date for a specific month.
     *
     */
    public List<IslamicEventDate> getDate(int selectedMonth, int selectedYear) {
        List<IslamicEventDate> islamicEventsList = new ArrayList<>();

        // Joins events to their dates on event_id and keeps only rows whose event_month and
        // event_year equal the arguments. event_islam_month is read as a String while the other
        // date fields are ints.
        Cursor cursor = database.rawQuery("select" +
                        " event_name, event_month," +
                        " event_year," +
                        " event_day," +
                        " event_islam_day," +
                        " event_islam_month," +
                        " event_islam_year" +
                        " from islamic_events," +
                        " islamic_events_date" +
                        " where islamic_events_date.event_month = " + selectedMonth + "" +
                        " and islamic_events_date.event_year = " + selectedYear + "" +
                        " and islamic_events.event_id ==" +
                        " islamic_events_date.event_id",
                null);

        cursor.moveToFirst();


        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                IslamicEventDate islamicEventDate = new IslamicEventDate();
                islamicEventDate.setEventName(cursor.getString(0));
                islamicEventDate.setEventMonth(cursor.getInt(1));
                islamicEventDate.setEventYear(cursor.getInt(2));
                islamicEventDate.setEventDate(cursor.getInt(3));
                islamicEventDate.setEventIslamDay(cursor.getInt(4));
                islamicEventDate.setEventIslamMonth(cursor.getString(5));
                islamicEventDate.setEventIslamYear(cursor.getInt(6));

                islamicEventsList.add(islamicEventDate);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return islamicEventsList;
    }




}

/*
 * Opens alsalat.db at version 1 through SQLiteAssetHelper, which copies a prepackaged database
 * from the app's assets on first use.
 */
package org.obmeria.al_salat.data.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "alsalat.db";

    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}

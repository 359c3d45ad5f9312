/*
 * Typeface fields are static and stay null until the Application's onCreate has run, so any screen
 * reading them relies on that order; the network check keeps no state and works from whatever
 * Context it is handed.
 */
package org.obmeria.al_salat;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application: loads the typefaces the screens share and answers whether a network is up.
 */
public class AlSalat extends Application {

    public static final String ALSALAT = "AlSalat";

    public static Typeface zawgyiText;
    public static Typeface arbicText;

    @Override
    public void onCreate() {
        super.onCreate();
        zawgyiText = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
        arbicText = Typeface.createFromAsset(getAssets(), "fonts/arabic.ttf");
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first; a network that exists but is not yet connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}

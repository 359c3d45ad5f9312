package org.obmeria.al_salat;

import java.lang.reflect.Field;

import org.obmeria.al_salat.data.db.DatabaseAccess;
import org.obmeria.al_salat.utilities.AppSettings;

/** Clears the app's static singletons, which outlive a test's Application in Robolectric's class loader. */
public final class TestSupport {

    /**
     * Nulling each class's static "instance" field drops the previous test's object; renaming that
     * field makes getDeclaredField throw.
     */
    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{DatabaseAccess.class, AppSettings.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}

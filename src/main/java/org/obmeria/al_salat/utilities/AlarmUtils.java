package org.obmeria.al_salat.utilities;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

public class AlarmUtils {

    /**
     * The default alarm sound, or the notification or ringtone one when there is none.
     */
    public static Uri getAlarmRingtoneUri() {
        // Falls back from alarm to notification to ringtone. The result is null only when all
        // three defaults are missing.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        return uri;
    }

    /**
     * The given percentage of the stream's maximum volume, e.g. 50 of 7 gives 4.
     */
    public static int getAlarmVolumeFromPercentage(AudioManager audioManager, int stream, float percent) {
        // For example, 7 × 50 / 100 = 3.5, which rounds half up to 4; 0 percent gives 0.
        return Math.round(audioManager.getStreamMaxVolume(stream) * percent / 100f);
    }
}

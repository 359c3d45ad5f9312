/*
 * Full-screen alarm over the lock screen that names the prayer, reschedules the next alarm and
 * plays either an adhan clip once or a looping ringtone on the alarm stream. onCreate reads the
 * intent extras, calls updateAlarm, then playAlarm builds the player, raises a muted stream and
 * requests audio focus. startAlarm starts playback and arms a five-minute auto-stop. stopAlarm is
 * the shared teardown, reached from the button, onDestroy, the auto-stop, lost focus or a ringing
 * call. It cancels pending runnables, releases the player, restores the volume and drops the focus
 * and call listeners.
 */
package org.obmeria.al_salat.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.scheduler.SalatAlarmReceiver;
import org.obmeria.al_salat.utilities.AlarmUtils;
import org.obmeria.al_salat.utilities.AppSettings;

/**
 * Activity that gets triggered when alarm needs to
 * be started.
 */
public class RingAlarmActivity extends AppCompatActivity
    implements View.OnClickListener, MediaPlayer.OnCompletionListener {

  @BindView(R.id.prayer_name) TextView prayerName;
  @BindView(R.id.alarm_off) Button alarmOff;
  /**
   * Static so the nested handler can use it; the same stream is used for playback, the volume read
   * and the restore.
   */
  static int mAudioStream = AudioManager.STREAM_ALARM;
  MediaPlayer mMediaPlayer = null;
  AudioManager mAudioManager;
  AppSettings mSettings;
  Runnable mAutoStop = null;
  Runnable mStartDua = null;
  /**
   * Stays -1 unless playAlarm read the stream volume, and then stopAlarm leaves the volume alone.
   */
  int mOriginalVolume = -1;
  String mPrayerNameString = null;
  boolean mPreAlarm = false;
  /**
   * Listens for audio focus change and stops the alarm when focus is lost
   */
  private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
      new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
          // Permanent focus loss counts as an interruption: post the "interrupted" notification,
          // tear down and close the screen.
          if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            sendNotification(true);
            stopAlarm();
            RingAlarmActivity.this.finish();
          } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            startAlarm();
          }
        }
      };
  private PhoneStateListener phoneStateListener = new PhoneStateListener() {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
      // Going through the focus listener makes a ringing call behave exactly like permanent loss
      // of audio focus.
      if (state == TelephonyManager.CALL_STATE_RINGING) {
        //Incoming call: stop the alarm

        mOnAudioFocusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);

      }
    }
  };
  private NotificationManager mNotificationManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // These flags wake the screen, show it over the keyguard and keep it on while ringing.
    getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    setContentView(R.layout.activity_ring_alarm);
    ButterKnife.bind(this);
    // Hardware volume keys adjust the alarm stream while this screen is in front.
    setVolumeControlStream(AudioManager.STREAM_ALARM);

    // set the prayer name
    Calendar alarmTime = Calendar.getInstance(TimeZone.getDefault());
    alarmTime.setTimeInMillis(System.currentTimeMillis());
    mSettings = AppSettings.getInstance(this);

    mPrayerNameString = getIntent().getStringExtra("prayer_name");
    // True only when the extra is present and holds true.
    mPreAlarm = getIntent().hasExtra("pre_alarm_flag") && getIntent().getBooleanExtra(
        "pre_alarm_flag", true);

    if (mPreAlarm) {
      // The pre-alarm label puts the current time first, e.g. a call at 17:07 for "Asr" shows
      // "5:07 pm Asr".
      prayerName.setText(String.format("%2$tl:%2$tM %2$tp %1$s", mPrayerNameString, alarmTime));
    } else {
      prayerName.setText(getString(R.string.prayer_name_time, mPrayerNameString));
    }
    alarmOff.setOnClickListener(this);

    //reschedules the alarm
    updateAlarm();

    //starts the alarm
    try {
      // A failure in building or starting the player is only logged; onCreate goes on and still
      // registers the call listener.
      playAlarm();
    } catch (Exception e) {
      Log.e(RingAlarmActivity.class.getSimpleName(), e.getMessage(), e);
    }
    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    // Registered after playback setup; stopAlarm unregisters it with LISTEN_NONE.
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
  }

  public void updateAlarm() {
    SalatAlarmReceiver alarmReceiver = new SalatAlarmReceiver();
    // The receiver's alarm is cancelled, then set again only when the stored flag is true.
    alarmReceiver.cancelAlarm(this);

    if (mSettings.getBoolean("is_alarm_set_for_%d")) {
      alarmReceiver.setAlarm(this);
    }
  }

  private void playAlarm() throws Exception {
    final String ringtone;
    AssetFileDescriptor afd = null;
    Uri uri = null;
    boolean loop = false;

    // The adhan plays only for the prayer time itself with use_adhan on; Fajr is matched
    // case-insensitively against the localized name and gets its own clip.
    if (!mPreAlarm && mSettings.getBoolean("use_adhan")) {
      if (mPrayerNameString.equalsIgnoreCase(getString(R.string.fajr))) {
        afd = getResources().openRawResourceFd(R.raw.adhan_fajr_trimmed);
      } else {
        afd = getResources().openRawResourceFd(R.raw.adhan_trimmed);
      }
    } else {
      ringtone = mSettings.getString("ringtone_selected");
      // An empty or missing selection falls back to the AlarmUtils default alarm ringtone.
      if (TextUtils.isEmpty(ringtone)) {
        uri = AlarmUtils.getAlarmRingtoneUri();
      } else {
        uri = Uri.parse(ringtone);
      }
      loop = true;
    }

    mMediaPlayer = new MediaPlayer();

    // The branches above set exactly one of uri or afd, so afd is non-null in the else case.
    if (uri != null) {
      mMediaPlayer.setDataSource(RingAlarmActivity.this, uri);
    } else {
      mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      afd.close();
    }


    mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    // Read before any change so stopAlarm can restore the user's level.
    mOriginalVolume = mAudioManager.getStreamVolume(mAudioStream);
    if (mOriginalVolume == 0) {
      // Half of the stream's range, converted by AlarmUtils into a volume index.
      final int volume = AlarmUtils.getAlarmVolumeFromPercentage(mAudioManager, mAudioStream, 50f);

      // raise a muted stream to half volume
      mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
    }

    // only the ringtone loops
    mMediaPlayer.setLooping(loop);
    mMediaPlayer.setAudioStreamType(mAudioStream);

    // Synchronous prepare; the player must be prepared before start() in startAlarm.
    mMediaPlayer.prepare();

    // set a completion listener if loop is false
    if (afd != null) {
      mMediaPlayer.setOnCompletionListener(this);
    }

    int audioFocus =
        mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, mAudioStream,
            AudioManager.AUDIOFOCUS_GAIN);
    // If focus is refused, nothing plays and no auto-stop is armed, so the screen stays until
    // dismissed or destroyed.
    if (audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      startAlarm();
    }
  }

  private void startAlarm() {
    mMediaPlayer.start();
    // Ringing stops itself after 5 minutes, posts a "timed out" notification and dismisses through
    // the same path as the button. A restart on regained focus replaces the earlier auto-stop.
    alarmOff.removeCallbacks(mAutoStop);
    alarmOff.postDelayed(mAutoStop = new Runnable() {
      @Override
      public void run() {
        sendNotification();
        alarmOff.performClick();
      }
    }, 5 * DateUtils.MINUTE_IN_MILLIS);
  }

  private void stopAlarm() {
    if (mAscHandler != null) {
      if (mAscHandler.hasMessages(20)) {
        mAscHandler.removeMessages(20);
      }
      if (mAscHandler.hasMessages(40)) {
        mAscHandler.removeMessages(20);
      }
      if (mAscHandler.hasMessages(60)) {
        mAscHandler.removeMessages(20);
      }
      if (mAscHandler.hasMessages(80)) {
        mAscHandler.removeMessages(20);
      }
      if (mAscHandler.hasMessages(100)) {
        mAscHandler.removeMessages(20);
      }
      mAscHandler = null;
    }
    // Nulling each runnable and the player after use means a second stopAlarm, such as onDestroy
    // after the button, skips those steps.
    if (mAutoStop != null) {
      alarmOff.removeCallbacks(mAutoStop);
      mAutoStop = null;
    }
    if (mStartDua != null) {
      alarmOff.removeCallbacks(mStartDua);
      mStartDua = null;
    }
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.release();
      mMediaPlayer = null;

      // restore the original volume if it had been messed with
      if (mOriginalVolume != -1)
        mAudioManager.setStreamVolume(RingAlarmActivity.mAudioStream, mOriginalVolume, 0);
    }
    // the audio manager is unset if playback setup failed early
    if (mAudioManager != null) {
      mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }
    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
  }

  @Override
  public void onClick(View v) {
    // The auto-stop reaches this too, through performClick.
    stopAlarm();
    finish();
  }

  @Override
  protected void onDestroy() {
    // Runs even when the screen closes without the button, so playback, volume and listeners are
    // still cleaned up.
    stopAlarm();
    super.onDestroy();
  }

  @Override
  public void onCompletion(MediaPlayer mp) {

  }

  // notifies that the alarm timed out or was interrupted
  private void sendNotification(boolean isCallDuringPrayer) {
    // The notification carries the time it is sent, not the time the alarm started.
    Calendar alarmTime = Calendar.getInstance(TimeZone.getDefault());
    alarmTime.setTimeInMillis(System.currentTimeMillis());
    final String alarmTimesOutString =
        " %1$tl:%1$tM %1$tp " + getString(R.string.alarm_timed_out, prayerName.getText().toString());

    String title =
        isCallDuringPrayer ? getString(R.string.alarm_interrupted) : getString(R.string.alarm_timed_out_only);

    String contentText = String.format(alarmTimesOutString, alarmTime);
    // For an interrupted alarm the body is just the on-screen prayer label, with no time.
    if (isCallDuringPrayer)
      contentText = prayerName.getText().toString();
    NotificationCompat.Builder mBuilder;
    mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    Intent intent = new Intent(this, MainActivity.class);
    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the tap
    // always opens MainActivity with this fresh intent.
    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

    mBuilder =
        new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
            .setContentText(contentText);
    mBuilder.setContentIntent(resultPendingIntent);
    // The fixed id makes each new notification from this screen replace the previous one.
    mNotificationManager.notify(2010, mBuilder.build());
  }

  private void sendNotification() {
    sendNotification(false);
  }

  AscendingAlarmHandler mAscHandler;
  /**
   * Sets the alarm stream to msg.what times 20 percent, e.g. what 3 gives 60 percent; the
   * AudioManager is held weakly, so a cleared reference skips the step.
   */
  private static class AscendingAlarmHandler extends Handler {
    WeakReference<AudioManager> mAudioManagerRef = null;
    public AscendingAlarmHandler(AudioManager audioManager) {
      mAudioManagerRef = new WeakReference<>(audioManager);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      final AudioManager audioManager = mAudioManagerRef.get();
      if (audioManager != null) {
        final float percentage = msg.what;
        final int volume = AlarmUtils.getAlarmVolumeFromPercentage(audioManager, RingAlarmActivity.mAudioStream,
            percentage * 20f);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
      }
    }
  }
}

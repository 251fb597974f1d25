package mysource.romeoexpress;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks the message server, at once and then every minutes() minutes until stopped, for the number of
 * unread messages of the login saved in MyPref, and shows a notification with it when there are any.
 * A failed ask shows nothing; the next one comes after the interval.
 */
public class Messagecheck extends Service {

    private Timer timer;

    int minutes() {
        return 1;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    check();
                }
            }, 0, minutes() * 60000L);
        }
        return START_STICKY;
    }

    void check() {
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        String login = pref.getString("username", "") + ":" + pref.getString("password", "");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(getString(R.string.messageserver)).openConnection();
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.encodeToString(login.getBytes("UTF-8"), Base64.NO_WRAP));
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            int unread = Integer.parseInt(reader.readLine().trim());
            reader.close();
            if (unread > 0) {
                MainActivity.showNotification(this, MainActivity.MESSAGES, unread + " unread messages", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

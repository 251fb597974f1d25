package mysource.romeoexpress;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Launcher: opens the phrase list, the phrase editor and the settings. It stores the files directory
 * that phraseedit reads, writes the default phrases on a new install, and shows or removes the
 * notification bar icon as the settings' toggle asks.
 */
public class MainActivity extends AppCompatActivity {

    static final int ICON = 1;
    static final int MESSAGES = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] words = {"Quick Phrases", "Edit Quick Phrases", "Settings"};
        Class<?>[] screens = {xmlparser.class, phraseedit.class, settingsClass.class};
        for (int i = 0; i < screens.length; i++) {
            final Class<?> screen = screens[i];
            Button button = new Button(this);
            button.setText(words[i]);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
            layout.addView(button);
        }
        setContentView(layout);

        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("contextfromsettings", getFilesDir().getPath()).apply();
        if (!phrasecopy2sd.phraseFile(this).exists()) {
            startActivity(new Intent(this, phrasecopy2sd.class));
        }
        if (getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("notbariconstate", true)) {
            showNotification(this, ICON, "Tap to open Quick Phrases", true);
        } else {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(ICON);
        }
    }

    /** Shows a notification that opens this app; an ongoing one stays until it is cancelled. */
    static void showNotification(Context context, int id, String text, boolean ongoing) {
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("quickphrases", "Quick Phrases",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(context, "quickphrases")
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Quick Phrases")
                .setContentText(text)
                .setOngoing(ongoing)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0))
                .build());
    }
}

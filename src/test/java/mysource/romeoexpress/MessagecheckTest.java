package mysource.romeoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The message check against the message server stand-in, started as the README says. */
@RunWith(RobolectricTestRunner.class)
public class MessagecheckTest {

    private static Process server;
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/MessageServer.java",
                "8765", "anna", "secret", "3").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        System.out.println(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void startedServiceShowsTheUnreadCountOfTheSavedLogin() throws Exception {
        settingsClass settings = Robolectric.buildActivity(settingsClass.class).setup().get();
        settings.findViewById(R.id.buttoncreds).performClick();
        Activity login = Start.open(shadowOf(settings).getNextStartedActivity()).get();
        assertEquals(NotificationSettingsActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.username)).setText("anna");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.savecreds).performClick();
        assertTrue(login.isFinishing());

        ServiceController<Messagecheck5min> service =
                Robolectric.buildService(Messagecheck5min.class).create().startCommand(0, 1);
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(MainActivity.MESSAGES) == null; i++) {
            Thread.sleep(100);
        }
        service.destroy();
        Notification shown = shadowOf(notifications).getNotification(MainActivity.MESSAGES);
        assertEquals("3 unread messages", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void refusedLoginShowsNothing() {
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("username", "anna").putString("password", "wrong")
                .apply();
        Robolectric.buildService(Messagecheck.class).create().get().check();
        assertNull(shadowOf(notifications).getNotification(MainActivity.MESSAGES));
    }
}

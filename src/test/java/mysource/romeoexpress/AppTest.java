package mysource.romeoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs from a new install: start, the quick phrases and the message check interval. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final List<String> DEFAULTS = Arrays.asList("Hi, how are you?", "Nice to meet you!",
            "What are you up to today?", "Sorry, I am busy right now.", "Talk to you later!");

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private Activity main;

    /** A new install starts the launcher, which starts phrasecopy2sd for the default phrases. */
    @Before
    public void start() throws Exception {
        main = Start.launch();
        assertEquals(phrasecopy2sd.class, next(main).get().getClass());
    }

    /** Creates the activity that the given one started last. */
    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        return Start.open(intent);
    }

    private static List<String> rows(ListActivity list) {
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    private List<String> listed() {
        return rows(Robolectric.buildActivity(xmlparser.class).setup().get());
    }

    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensTheScreensAndHonoursTheIconToggle() throws Exception {
        assertEquals(app.getFilesDir().getPath(),
                PreferenceManager.getDefaultSharedPreferences(app).getString("contextfromsettings", null));
        assertNotNull(shadowOf(notifications).getNotification(MainActivity.ICON));

        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        Class<?>[] screens = {xmlparser.class, phraseedit.class, settingsClass.class};
        ActivityController<? extends Activity> screen = null;
        for (int i = 0; i < screens.length; i++) {
            buttons.getChildAt(i).performClick();
            screen = next(main);
            assertEquals(screens[i], screen.get().getClass());
        }
        click(screen.get().findViewById(R.id.toggleButton1));
        assertEquals("Notificationbar icon disabled. Effective after restart of the app",
                ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("notbariconstate", true));
        screen.destroy();

        Start.launch();
        assertNull(shadowOf(notifications).getNotification(MainActivity.ICON));
    }

    @Test
    public void listCopiesTheTappedPhrase() {
        xmlparser list = Robolectric.buildActivity(xmlparser.class).setup().get();
        assertEquals(DEFAULTS, rows(list));
        list.getListView().performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DEFAULTS.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.textcopied), ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void addPutsAPhraseOfFourOrMoreCharactersFirst() {
        ActivityController<phraseedit> edit = Robolectric.buildActivity(phraseedit.class).setup();
        ((EditText) edit.get().findViewById(R.id.newphrasetext)).setText("abc");
        click(edit.get().findViewById(R.id.addphrasebutton));
        assertEquals("Field can not be empty and needs to have more than 3 characters!",
                ShadowToast.getTextOfLatestToast());
        assertEquals(DEFAULTS, listed());

        ((EditText) edit.get().findViewById(R.id.newphrasetext)).setText("abcd");
        click(edit.get().findViewById(R.id.addphrasebutton));
        assertEquals("abcd has been added to Quick Phrases", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.get().isFinishing());
        edit.destroy();
        List<String> phrases = listed();
        assertEquals("abcd", phrases.get(0));
        assertEquals(DEFAULTS, phrases.subList(1, phrases.size()));

        phrasecopy2sd.phraseFile(app).delete();
        edit = Robolectric.buildActivity(phraseedit.class).setup();
        ((EditText) edit.get().findViewById(R.id.newphrasetext)).setText("abcd");
        click(edit.get().findViewById(R.id.addphrasebutton));
        assertEquals("Error! abcd could not be added to Quick Phrases!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheNumberedRow() throws Exception {
        phraseedit edit = Robolectric.buildActivity(phraseedit.class).setup().get();
        click(edit.findViewById(R.id.deletephrase));
        assertEquals("1. " + DEFAULTS.get(0), rows((ListActivity) next(edit).get()).get(0));

        click(edit.findViewById(R.id.realdeletebutton));
        assertEquals("Error! Please enter the row number of the quick phrase you would like to delete!",
                ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.deletenumber)).setText("2");
        click(edit.findViewById(R.id.realdeletebutton));
        List<String> expected = new ArrayList<String>(DEFAULTS);
        expected.remove(1);
        assertEquals(expected, listed());
    }

    @Test
    public void resetBringsTheDefaultsBackOnlyOnYes() throws Exception {
        phraseedit edit = Robolectric.buildActivity(phraseedit.class).setup().get();
        ((EditText) edit.findViewById(R.id.deletenumber)).setText("1");
        click(edit.findViewById(R.id.realdeletebutton));
        List<String> edited = listed();

        click(edit.findViewById(R.id.resetphrases));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals(edited, listed());

        click(edit.findViewById(R.id.resetphrases));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(phrasecopy2sd.class, next(edit).get().getClass());
        assertEquals(DEFAULTS, listed());
    }

    /** The services stopped since the last call, by class name. */
    private static List<String> stopped(ShadowApplication shadow) {
        List<String> names = new ArrayList<String>();
        for (Intent intent; (intent = shadow.getNextStoppedService()) != null; ) {
            names.add(intent.getComponent().getShortClassName());
        }
        return names;
    }

    @Test
    public void intervalRunsOnlyTheMatchingService() {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<settingsClass> settings = Robolectric.buildActivity(settingsClass.class).setup();
        shadow.clearStartedServices();
        stopped(shadow);

        click(settings.get().findViewById(R.id.two_min));
        assertEquals(Messagecheck2min.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertNull(shadow.getNextStartedService());
        assertEquals(Arrays.asList(".Messagecheck", ".Messagecheck5min", ".Messagecheck10min"), stopped(shadow));
        assertEquals("{messagecheck1=false, messagecheck10=false, messagecheck2=true, messagecheck5=false}",
                new TreeMap<String, Object>(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getAll()).toString());
        settings.destroy();
        settingsClass restored = Robolectric.buildActivity(settingsClass.class).setup().get();
        assertEquals(R.id.two_min, ((RadioGroup) restored.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());

        shadow.clearStartedServices();
        stopped(shadow);
        click(restored.findViewById(R.id.off));
        assertNull(shadow.getNextStartedService());
        assertEquals(4, stopped(shadow).size());
    }
}

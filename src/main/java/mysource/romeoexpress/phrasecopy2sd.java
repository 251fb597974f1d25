package mysource.romeoexpress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the default phrases (the raw resource of the app's language) over the phrase file, then
 * closes.
 */
public class phrasecopy2sd extends Activity {

    /** The phrase file that the list reads and the editor changes. */
    static File phraseFile(Context context) {
        return new File(context.getFilesDir(),
                "de".equals(context.getString(R.string.lang)) ? "romeophrases-de.xml" : "romeophrases.xml");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            InputStream in = getResources().openRawResource(R.raw.romeophrases);
            OutputStream out = new FileOutputStream(phraseFile(this));
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        finish();
    }
}

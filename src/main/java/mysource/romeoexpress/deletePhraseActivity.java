package mysource.romeoexpress;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** The phrase list with each phrase's 1-based row number, the number that phraseedit deletes by. */
public class deletePhraseActivity extends xmlparser {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            rows.add((i + 1) + ". " + items.get(i));
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}

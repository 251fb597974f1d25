/*
 * Shows the quick phrases from the language-specific XML file in the app's internal storage as a
 * list, and copies a tapped phrase to the clipboard. onCreate reads the name attribute of every
 * item element, in document order, into items, which backs the list adapter. onListItemClick looks
 * up the same list by position, shows the phrase, copies it, confirms with a toast and closes the
 * screen.
 */
package mysource.romeoexpress;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public class xmlparser extends ListActivity 
{
    /**
     * Shows the last phrase that was tapped.
     */
    TextView selection;
    
    /** Phrases read from the xml file */
    ArrayList<String> items = new ArrayList<String>();

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.phraseslist);
		
		selection = (TextView) findViewById(R.id.selection);
        
        InputStream in = null;
        try 
        {
        	// The file is read from the app's private files directory: "de" in the lang resource
        	// selects the German file, and any other value selects the default.
        	File filesDir = getFilesDir();
     		File file;


            // check language
            if ("de".equals(getString(R.string.lang))) {
                file = new File(filesDir, "romeophrases-de.xml");
            } else {
                file = new File(filesDir, "romeophrases.xml");
            }
     		
			in = new BufferedInputStream(new FileInputStream(file));

     		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            Document doc = dbFactory.newDocumentBuilder().parse(in, null);


            NodeList words = doc.getElementsByTagName("item");
		    for (int i = 0; i < words.getLength(); i++) 
            {

                final Element el = (Element) words.item(i);
                // getAttribute returns an empty string when an item has no name attribute, so such
                // an item appears as a blank row.
                items.add(el.getAttribute("name"));

            }
        } 
        catch (Throwable t) 
        {
            // Any failure, including a missing or malformed file, ends up here. The list then
            // shows only the phrases read before the error, which may be none.
            Toast
   	        .makeText(this, "Exception: " + t.toString(), Toast.LENGTH_LONG)
   	        .show();
   	    }
        finally
        {
            // in is still null if opening the file failed. Errors while closing are ignored.
            try { if (in != null) in.close(); } catch (Exception e) { }
        }

     	// The adapter is built after the try block, so the list screen appears even when reading
     	// failed.
     	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
    	setListAdapter(adapter);
	}

	@SuppressLint("NewApi")
    @Override
    public void onListItemClick(ListView parent, View v, int position, long id)
    {
		
		
			selection.setText(items.get(position));
			// Devices older than Honeycomb use the older text clipboard API; newer ones get a
			// ClipData with a label and the phrase as plain text.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		    {
		        ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		        clipboard.setText(items.get(position));
		    }
		    else
		    {
		    	  android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //gets a handle to the clipboard service.
		    	  ClipData clip = ClipData.newPlainText("Romeo Browser Text",items.get(position));
		    	  clipboard.setPrimaryClip(clip);
		    }
			Toast.makeText(this, getString(R.string.textcopied),Toast.LENGTH_LONG).show();
		    // The screen closes right after copying, returning the user to the previous screen.
		    this.finish();
	
    }

}

/*
 * Manages the quick-phrase XML list in three ways: it adds a typed phrase at the top of the list,
 * deletes a phrase by its row number, or, once confirmed, hands a reset off to the phrasecopy2sd
 * activity. Adding and deleting each parse the XML file into a DOM, change it, and write the whole
 * document back over the same file with indentation. Both then show a toast and close the screen.
 * An interstitial ad starts loading in onCreate, is shown from the onReadyToShow callback and is
 * released in onDestroy.
 */
package mysource.romeoexpress;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class phraseedit extends AppCompatActivity implements InterstitialAdListener  {

    /**
     * Set in onCreate and used by onReadyToShow and onDestroy, so both of those rely on onCreate
     * having run first.
     */
    Interstitial interstitial;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phraseedit);

		// init smaato interstitial ad (publisher and adspace ids are placeholders)
		interstitial = new Interstitial(this);
		interstitial.setInterstitialAdListener(this);
		interstitial.getAdSettings().setPublisherId(0L);
		interstitial.getAdSettings().setAdspaceId(0L);
		// Loading is asynchronous; the ad appears later, from the onReadyToShow callback, not from
		// this call.
		interstitial.asyncLoadNewBanner();
		
		Button phrasesBtn = (Button) findViewById(R.id.deletephrase);
		phrasesBtn.setOnClickListener(new View.OnClickListener() 
		{
	    	public void onClick(View view)
	    	{  
	    		Intent myIntent = new Intent(view.getContext(), deletePhraseActivity.class);
	        	startActivityForResult(myIntent, 0);
	    	}
	    });
		
		Button resetBtn = (Button) findViewById(R.id.resetphrases);
		resetBtn.setOnClickListener(new View.OnClickListener() 
		{
	    	public void onClick(final View view)
	    	{

                // Only the Yes button does anything: it starts the reset activity. No has a null
                // listener, so it just closes the dialog.
                new AlertDialog.Builder(phraseedit.this)
                        .setTitle("Reset of QuickPhrases")
                        .setMessage("Are you sure you want to reset all QuickPhrases to the default state?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                // view is the button that was tapped, declared final so this inner
                                // listener can borrow its context.
                                Intent myIntent = new Intent(view.getContext(), phrasecopy2sd.class);
                                startActivityForResult(myIntent, 0);
                            }
                        })

                        .setNegativeButton("No", null)
                        .show();


	        	
	    	}
	    });
		
		Button addphraseBtn = (Button) findViewById(R.id.addphrasebutton);
		addphraseBtn.setOnClickListener(new View.OnClickListener() 
		{
			@SuppressLint("NewApi")
			public void onClick(View view)
	    	{  
				EditText et = (EditText) findViewById(R.id.newphrasetext);
		        String str = et.getText().toString();
				
				// A phrase must be at least 4 characters long: "abc" is rejected with the toast
				// below, while "abcd" is added.
				if (str != null && !str.equals("") && str.length() > 3)
	    		{


                    try {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // The folder that holds the phrase file comes from the default shared
                        // preferences under "contextfromsettings".
                        String contextfromsettings = preferences.getString("contextfromsettings", "");

                        String filePath;

                        // identify language
                        if ("de".equals(getString(R.string.lang))) {
                            filePath = contextfromsettings + "/" + "romeophrases-de.xml"; // translated
                        } else {
                            filePath = contextfromsettings + "/" + "romeophrases.xml"; // default
                        }

                        File file = new File(filePath);
                        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

                        DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
                        Document doc = docBuilder.parse(file);
                        // The first "phrases" element becomes the parent, and the first "item"
                        // marks where the new phrase goes. If no "phrases" element exists, phrases
                        // is null, the insert below throws, and the error toast is shown.
                        Node phrases = doc.getElementsByTagName("phrases").item(0);
                        Node firstItem = doc.getElementsByTagName("item").item(0);

                        Element node = doc.createElement("item");
                        node.setAttribute("name", str);

                        // Placing the new item before the current first item puts it at the top of
                        // the list. When the list has no items, firstItem is null and the DOM
                        // appends the node at the end instead.
                        phrases.insertBefore(node, firstItem);

                        TransformerFactory transformerFactory = TransformerFactory.newInstance();
                        Transformer transformer = transformerFactory.newTransformer();
                        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                        // The output goes to the same file that was parsed, so the new document
                        // replaces the old contents.
                        StreamResult result = new StreamResult(file);
                        DOMSource source = new DOMSource(doc);
                        transformer.transform(source, result);
                        Toast.makeText(getBaseContext(), str + " has been added to Quick Phrases", Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        // Parse or write failures show an error instead; the activity still finishes.
                        Toast.makeText(getBaseContext(), "Error! " + str + " could not be added to Quick Phrases!", Toast.LENGTH_LONG).show();
                        ex.printStackTrace();
                    }
					
					
					
					
					// This sits after the try/catch, so the screen closes whether the phrase was
					// saved or not.
					finish();
	    			
	    		}
				else
				{
					// The activity only stays open in this branch, which lets the user correct the
					// input.
					Toast.makeText(getBaseContext(), "Field can not be empty and needs to have more than 3 characters!", Toast.LENGTH_LONG).show();
				}
	    	}
	    });
		
		Button deletephraseBtn = (Button) findViewById(R.id.realdeletebutton);
		deletephraseBtn.setOnClickListener(new View.OnClickListener() 
		{
			@SuppressLint("NewApi")
			public void onClick(View view)
	    	{  
	    		EditText et = (EditText) findViewById(R.id.deletenumber);
		        String str = et.getText().toString();
				
				// Only 1 or 2 characters are accepted, so row numbers run up to 99: "7" passes
				// this check, while "100" or an empty field shows the error toast.
				if (str != null && !str.equals("") && str.length() < 3)
	    		{
					int myNum = Integer.parseInt(et.getText().toString());
					
					try 
					{
		            	// Deletion works on the file that phrasecopy2sd.phraseFile returns, not on
		            	// the path built from preferences in the add handler.
		            	File file = phrasecopy2sd.phraseFile(getApplicationContext());
		            	DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

			            DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
			            Document doc = docBuilder.parse(file);
			            // Users count rows from 1 and the DOM list counts from 0, so row 1 maps to
			            // index 0. Row 0 or a row past the end makes item() return null,
			            // getParentNode then throws, and the catch reports the failure.
			            int itemrow = myNum - 1;
			            Node item = doc.getElementsByTagName("item").item(itemrow);
			            // The item is detached through its own parent, so this works whichever
			            // element holds it.
			            item.getParentNode().removeChild(item);

			            TransformerFactory transformerFactory = TransformerFactory.newInstance();
			            Transformer transformer = transformerFactory.newTransformer();
			            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			            StreamResult result = new StreamResult(file);
			            DOMSource source = new DOMSource(doc);
			            // The document is rewritten over the same file, which makes the deletion
			            // persistent.
			            transformer.transform(source, result);
						Toast.makeText(getBaseContext(), "Quick phrase " + str + " has been deleted!", Toast.LENGTH_LONG).show();

		            } 
	    			catch (Exception ex) 
	    			{
						Toast.makeText(getBaseContext(), "Error! Quick phrase " + str + " could not be deleted!", Toast.LENGTH_LONG).show();
		            	ex.printStackTrace();
		            }
					
					
					
					
					// As with adding, the screen closes after both success and failure.
					finish();
	    			
	    		}
				else
				{
					Toast.makeText(getBaseContext(), "Error! Please enter the row number of the quick phrase you would like to delete!", Toast.LENGTH_LONG).show();
				}
	    	}
	    });
		
		
	}

    @Override
    protected void onDestroy() {
        // The ad is released before the activity is torn down, matching its creation in onCreate.
        interstitial.destroy();
        super.onDestroy();
    }

    /**
     * Shows the interstitial once it has loaded; the other ad events trigger no action on this screen.
     */
    @Override
    public void onReadyToShow() {
        interstitial.show();
    }

    @Override
    public void onWillOpenLandingPage() {

    }

    @Override
    public void onWillShow() {

    }

    @Override
    public void onWillClose() {

    }

    /**
     * No reload is tried after a failed load; the screen keeps working without an ad.
     */
    @Override
    public void onFailedToLoadAd() {

    }

}

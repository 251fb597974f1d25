/*
 * Settings screen that keeps the message-check interval and the notification-bar icon flag in the
 * private "MyPref" preferences. It also starts or stops the matching background service. onCreate
 * restores the radio selection from four boolean flags and the toggle from "notbariconstate", then
 * onCheckedChanged saves each new interval choice and switches services to match. An interstitial
 * ad is loaded in onCreate, shown once ready and released in onDestroy.
 */
package mysource.romeoexpress;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

public class settingsClass extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener , InterstitialAdListener {
    /**
     * The interval radio group; this activity itself is its checked-change listener.
     */
    private RadioGroup mode;
    Interstitial interstitial;

		
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferences);
        
        mode = (RadioGroup) findViewById(R.id.radioGroup1);
        // The listener is attached before the restore below. RadioGroup calls it when check()
        // changes the selection, so restoring the saved interval rewrites the flags and starts
        // that service again each time the screen opens.
        mode.setOnCheckedChangeListener(this);


        // init smaato interstitial ad (publisher and adspace ids are placeholders)
        interstitial = new Interstitial(this);
        interstitial.setInterstitialAdListener(this);
        interstitial.getAdSettings().setPublisherId(0L);
        interstitial.getAdSettings().setAdspaceId(0L);
        interstitial.asyncLoadNewBanner();


        Button clickButton = (Button) findViewById(R.id.buttoncreds);
        clickButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Opens the notification settings screen on top of this one.
                settingsClass.this.startActivity(new Intent(settingsClass.this, NotificationSettingsActivity.class));
            }
        });

        // Same private "MyPref" file that onCheckedChanged writes and the
        // restore below reads.
        final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        // The defaults mean a first launch with nothing stored selects the 1-minute option.
        boolean messagecheck1 =  pref.getBoolean("messagecheck1", true);
        boolean messagecheck2 =  pref.getBoolean("messagecheck2", false);
        boolean messagecheck5 =  pref.getBoolean("messagecheck5", false);
        boolean messagecheck10 =  pref.getBoolean("messagecheck10", false);
        // The checks run in order, so if several flags were ever true the last one wins; for
        // example, true for both 2 and 10 leaves ten_min selected.
        if (messagecheck1)
        {
            mode.check(R.id.one_min);
        }
        if (messagecheck2)
        {
            mode.check(R.id.two_min);
        }
        if (messagecheck5)
        {
            mode.check(R.id.five_min);
        }
        if (messagecheck10)
        {
            mode.check(R.id.ten_min);
        }
        // Only when all four flags are false does the group show the off option.
        if (!messagecheck1 && !messagecheck2 && !messagecheck5 && !messagecheck10)
        {
            mode.check(R.id.off);
        }


        // setChecked runs before the listener is attached, so restoring the state neither shows a
        // toast nor writes the preference.
        final ToggleButton notbariconToggle = (ToggleButton) findViewById(R.id.toggleButton1);
        boolean notbariconState =  pref.getBoolean("notbariconstate", true);
        notbariconToggle.setChecked(notbariconState);
        notbariconToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked)
                {
                    Toast.makeText(settingsClass.this, "Notificationbar icon enabled. Effective after restart of the app", Toast.LENGTH_LONG).show();
                    editor.putBoolean("notbariconstate", true);
                    // apply() writes in the background. As the toast says, the change only takes
                    // effect after the app restarts.
                    editor.apply();
                } else {
                    Toast.makeText(settingsClass.this, "Notificationbar icon disabled. Effective after restart of the app", Toast.LENGTH_LONG).show();
                    editor.putBoolean("notbariconstate", false);
                    editor.apply();
                }
            }
        });




    }

    @Override
    public void onReadyToShow() {
        // Called by the ad library once the interstitial has loaded.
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

    @Override
    public void onFailedToLoadAd() {

    }


    /**
     * Every case writes all four flags, so at most one is true afterwards. It then starts the
     * service for the chosen interval and stops the other three. For example, picking five_min
     * stores messagecheck5=true with the rest false, starts Messagecheck5min and stops the 1, 2
     * and 10 minute services. An id that matches no case changes nothing.
     */
    public void onCheckedChanged(RadioGroup mRadioGroup, int mCheckedId) 
    {
    	// This is the same "MyPref" file that onCreate reads back to restore the selection.
    	final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
    	
    	switch(mCheckedId){
        case R.id.one_min:
            editor.putBoolean("messagecheck1", true);
            editor.putBoolean("messagecheck2", false);
            editor.putBoolean("messagecheck5", false);
            editor.putBoolean("messagecheck10", false);
            editor.apply();
            startService(new Intent(this, Messagecheck.class));
            stopService(new Intent(this, Messagecheck2min.class));
            stopService(new Intent(this, Messagecheck5min.class));
            stopService(new Intent(this, Messagecheck10min.class));
            
            break;
        case R.id.two_min:
            editor.putBoolean("messagecheck1", false);
            editor.putBoolean("messagecheck2", true);
            editor.putBoolean("messagecheck5", false);
            editor.putBoolean("messagecheck10", false);
            editor.apply();
            stopService(new Intent(this, Messagecheck.class));
            startService(new Intent(this, Messagecheck2min.class));
            stopService(new Intent(this, Messagecheck5min.class));
            stopService(new Intent(this, Messagecheck10min.class));
            
            break;
        case R.id.five_min:
            editor.putBoolean("messagecheck1", false);
            editor.putBoolean("messagecheck2", false);
            editor.putBoolean("messagecheck5", true);
            editor.putBoolean("messagecheck10", false);
            editor.apply();
            stopService(new Intent(this, Messagecheck.class));
            stopService(new Intent(this, Messagecheck2min.class));
            startService(new Intent(this, Messagecheck5min.class));
            stopService(new Intent(this, Messagecheck10min.class));
            
            break;
            
        case R.id.ten_min:
            editor.putBoolean("messagecheck1", false);
            editor.putBoolean("messagecheck2", false);
            editor.putBoolean("messagecheck5", false);
            editor.putBoolean("messagecheck10", true);
            editor.apply();
            stopService(new Intent(this, Messagecheck.class));
            stopService(new Intent(this, Messagecheck2min.class));
            stopService(new Intent(this, Messagecheck5min.class));
            startService(new Intent(this, Messagecheck10min.class));
            
            break;
        
        
        // Off clears every flag and stops all four services, so no periodic check keeps running.
        case R.id.off:
            editor.putBoolean("messagecheck1", false);
            editor.putBoolean("messagecheck2", false);
            editor.putBoolean("messagecheck5", false);
            editor.putBoolean("messagecheck10", false);
            editor.apply();
            stopService(new Intent(this, Messagecheck.class));
            stopService(new Intent(this, Messagecheck2min.class));
            stopService(new Intent(this, Messagecheck5min.class));
            stopService(new Intent(this, Messagecheck10min.class));
            
            break;
            
            }
        }

    @Override
    protected void onDestroy() {
        // Releases the ad created in onCreate before the activity is destroyed.
        interstitial.destroy();
        super.onDestroy();
    }
    }

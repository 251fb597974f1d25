package mysource.romeoexpress;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Login for the message check: stores user name and password in MyPref, where Messagecheck reads them. */
public class NotificationSettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationsettings);
        Button saveBtn = (Button) findViewById(R.id.savecreds);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditText username = (EditText) findViewById(R.id.username);
                EditText password = (EditText) findViewById(R.id.password);
                getSharedPreferences("MyPref", MODE_PRIVATE).edit()
                        .putString("username", username.getText().toString())
                        .putString("password", password.getText().toString())
                        .apply();
                finish();
            }
        });
    }
}

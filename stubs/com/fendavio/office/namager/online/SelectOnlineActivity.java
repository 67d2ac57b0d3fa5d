// Stands in for the online storage picker: online storage can't be had, so the screen only says
// so and never returns an "onlineTag". Back leaves it with RESULT_CANCELED.
package com.fendavio.office.namager.online;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SelectOnlineActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView text = new TextView(this);
        text.setText("Online storage is not available.");
        setContentView(text);
    }
}

// Stands in for the online help pages: the help service can't be reached, so the screen only
// says so.
package com.fendavio.office.namager.help;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("The help pages can't be reached.");
        setContentView(text);
    }
}

// Stands in for the font download screen: the font download service can't be had, so the screen
// only says so. Back leaves it with RESULT_CANCELED.
package com.fendavio.office.namager.font;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FontDownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView text = new TextView(this);
        text.setText("Font download is not available.");
        setContentView(text);
    }
}

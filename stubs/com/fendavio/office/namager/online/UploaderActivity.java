// Stands in for the upload to online storage (extra "filePaths"): the service can't be reached,
// so the screen only says so and nothing is uploaded.
package com.fendavio.office.namager.online;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UploaderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Online storage can't be reached, so nothing is uploaded.");
        setContentView(text);
    }
}

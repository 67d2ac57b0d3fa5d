/*
 * Hosts a TemplateFragment as the whole screen, passing the launching intent's extras on as its
 * arguments; the fragment sets the result and finishes the activity.
 */
package com.fendavio.office.namager.template;

import android.app.Activity;
import android.os.Bundle;

import com.estrong.office.document.editor.pro.R;

/**
 * Shows the template list in its own screen. The extras (an optional "selectedModule") are the
 * arguments of the TemplateFragment it holds. The result is RESULT_OK once a file was created.
 */
public class TemplateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_creation);
        // After recreation the fragment manager brings the fragment back by itself, so adding it
        // again would stack a second list.
        if (savedInstanceState == null) {
            TemplateFragment fragment = new TemplateFragment();
            // Extras may be null; the fragment then treats the arguments as absent and lists every
            // module.
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, "TemplateFragment").commit();
        }
    }
}

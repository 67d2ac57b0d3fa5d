/*
 * Builds its screen in code: the current path at the top, a list of subfolder names taking the
 * remaining height, and Cancel and OK at the bottom. showDirectory refills the list for each
 * folder entered, onItemClick moves into a name or up on "..", and onClick ends the activity with
 * the result. The directory field always holds the folder being shown, which is what OK returns.
 */
package com.fendavio.office.namager.local;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.ManagerPreferences;
import com.tf.thinkdroid.common.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lets the user pick a folder, starting at the folder last opened in the browser. Extras in:
 * "title" (a string resource id) and "onlineTag". On OK it returns RESULT_OK with "selected_dir"
 * (the folder's path) and "onlineTag" passed back.
 */
public class ChooseDirectoryActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private File directory;
    private TextView pathView;
    private ArrayAdapter<String> adapter;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or zero "title" extra keeps the default activity title.
        int title = getIntent().getIntExtra("title", 0);
        if (title != 0) {
            setTitle(title);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        layout.addView(pathView);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Height 0 with weight 1 lets the list take all the space left after the path text and the
        // buttons.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(this);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        okButton = new Button(this);
        okButton.setText(R.string.ok);
        okButton.setOnClickListener(this);
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);

        // Starts from the path saved under "key_init_dir_path". When none is saved or that path is
        // no longer a folder, the default storage path is used instead.
        String path = getSharedPreferences("pref_manager_activity_helper", 0).getString("key_init_dir_path", null);
        if (path == null || !new File(path).isDirectory()) {
            path = StorageUtils.getDefaultPath();
        }
        // showDirectory uses pathView, adapter and okButton, so it may only run after they have
        // been created above.
        showDirectory(new File(path));
    }

    /**
     * Lists the subfolders by name, with ".." first when there is a parent.
     */
    private void showDirectory(File dir) {
        directory = dir;
        pathView.setText(dir.getPath());
        boolean showHidden = ManagerPreferences.getInstance(this).isShowHiddenFiles();
        ArrayList<String> names = new ArrayList<>();
        // listFiles gives null for an unreadable folder, which then shows only "..".
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && (showHidden || !child.isHidden())) {
                    names.add(child.getName());
                }
            }
        }
        // ".." is inserted after sorting so that it stays first. For example, children "b", "A"
        // and a hidden ".x", with hidden files off, give "..", "A", "b".
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        if (dir.getParentFile() != null) {
            names.add(0, "..");
        }
        adapter.clear();
        adapter.addAll(names);
        // OK is enabled only for a writable folder, so a read-only folder can be browsed but not
        // chosen.
        okButton.setEnabled(dir.canWrite());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = adapter.getItem(position);
        // Names are resolved against the shown folder. ".." goes to its parent, which exists
        // because ".." is only listed when there is one.
        showDirectory("..".equals(name) ? directory.getParentFile() : new File(directory, name));
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            Intent data = new Intent();
            data.putExtra("selected_dir", directory.getPath());
            data.putExtra("onlineTag", getIntent().getStringExtra("onlineTag"));
            setResult(RESULT_OK, data);
        } else {
            // Cancel, or any other view using this listener, ends the activity with
            // RESULT_CANCELED and no data.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

/*
 * Lists one blank-document entry per module, or only the module named by the "selectedModule"
 * argument, and on a click creates the new file with NewFileTask and opens it. Inside
 * TemplateActivity it then ends that screen with RESULT_OK.
 */
package com.fendavio.office.namager.template;

import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.template.task.NewFileTask;
import com.fendavio.office.namager.template.task.TemplateTaskParams;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the templates, one blank document per module, or only the one of the "selectedModule"
 * argument. Choosing one creates a new file from it and opens it.
 */
public class TemplateFragment extends ListFragment {

    /**
     * Parallel to LABELS: index i of both arrays describes one module.
     */
    private static final String[] MODULES = {"write", "calc", "show"};
    private static final int[] LABELS = {R.string.word, R.string.spreadsheet, R.string.presentation};

    /**
     * The module of each shown row by position, filled together with the adapter's labels so a
     * clicked position maps straight to its module.
     */
    private final ArrayList<String> modules = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String selectedModule = getArguments() == null ? null : getArguments().getString("selectedModule");
        ArrayList<String> labels = new ArrayList<>();
        // Cleared first because onActivityCreated can run again for the same fragment instance.
        modules.clear();
        for (int i = 0; i < MODULES.length; i++) {
            // With "calc" only the spreadsheet row is listed; a value matching no module leaves
            // the list empty.
            if (selectedModule == null || selectedModule.equals(MODULES[i])) {
                modules.add(MODULES[i]);
                labels.add(getString(LABELS[i]));
            }
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        TemplateTaskParams params = new TemplateTaskParams();
        params.module = modules.get(position);
        // 0 asks for the blank template.
        params.type = 0;
        NewFileTask task = new NewFileTask(getActivity());
        // Runs on the UI thread inside the click; null means an unknown module or a failed copy.
        File file = task.createFile(params);
        if (file == null) {
            Toast.makeText(task.context, R.string.msg_newfile_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        task.openFile(file, task.activity);
        // Only the template screen is finished; hosted elsewhere the fragment stays on screen.
        if (getActivity() instanceof TemplateActivity) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}

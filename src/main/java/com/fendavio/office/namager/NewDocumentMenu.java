/*
 * Routes the app's new-document menu choices to their actions: a template picker, a blank write,
 * calc or show document, an external HWP editor intent, or font download. The template picker
 * opens either as a TemplateActivity or as a TemplateFragment in R.id.home_content, depending on
 * ActivityHelper's launchActivity result. handleMenuItem dispatches on item ids, and updateHwpMenu
 * sets the visibility of the font and HWP items. All members are static, so no state is kept
 * between calls.
 */
package com.fendavio.office.namager;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.font.FontDownloadActivity;
import com.fendavio.office.namager.template.TemplateActivity;
import com.fendavio.office.namager.template.TemplateFragment;
import com.fendavio.office.namager.template.task.NewFileTask;
import com.fendavio.office.namager.template.task.TemplateTaskParams;

import java.io.File;

public final class NewDocumentMenu
{
    /**
     * Show templates for the module
     */
    public static final void showTemplatesForModule(Activity activity, String path)
    {
        // When this is true, the templates open as a separate activity with the module as an
        // extra. Otherwise they are shown as a fragment inside the current activity.
        boolean trablet = ActivityHelper.get().launchActivity(activity);
        Bundle arguments = new Bundle();
        // The same key is read back from an existing fragment below, to decide whether that
        // fragment already matches.
        arguments.putString("selectedModule", path);
        if(trablet)
        {
            Intent intent = new Intent(activity, TemplateActivity.class);
            intent.putExtras(arguments);
            ActivityHelper.get().startActivity(activity, intent, 105);
        }
        else
        {
            FragmentManager fm = activity.getFragmentManager();
            // Reuse a TemplateFragment already in the manager by its tag when it shows this
            // selectedModule; otherwise a new one replaces it.
            TemplateFragment fragment = (TemplateFragment)fm.findFragmentByTag("TemplateFragment");
            // A new fragment is made if none is tagged yet, if the tagged one has no arguments, or
            // if it shows another module. path must be non-null, or equals throws a
            // NullPointerException.
            if(fragment == null || fragment.getArguments() == null || !path.equals(fragment.getArguments().getString("selectedModule")))
            {
                fragment = new TemplateFragment();
                fragment.setArguments(arguments);
                FragmentTransaction ft = fm.beginTransaction();
                // replace swaps out whatever fragment occupies home_content, and the tag lets
                // later calls find this one.
                ft.replace(R.id.home_content, fragment, "TemplateFragment");
                ft.commit();
            }
        }
    }
    /**
     * Show templates
     */
    public static final void showTemplates(Activity activity)
    {
        if (ActivityHelper.get().launchActivity(activity))
        {
            Intent intent = new Intent(activity, TemplateActivity.class);
            ActivityHelper.get().startActivity(activity, intent, 105);
        }
        else
        {
            FragmentManager fm = activity.getFragmentManager();
            TemplateFragment templateFragment = (TemplateFragment) fm.findFragmentByTag("TemplateFragment");
            // Unlike showTemplatesForModule, an existing TemplateFragment is kept whatever module
            // it was opened for, and a new one gets no arguments.
            if (templateFragment == null)
            {
                templateFragment = new TemplateFragment();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.home_content, templateFragment, "TemplateFragment");
                ft.commit();
            }
        }
    }
    /**
     * Create one new document for the module
     */
    public static void createNewFile(Activity activity, String module)
    {
        TemplateTaskParams params = new TemplateTaskParams();
        params.module = module;
        params.type = 0;
        NewFileTask task = new NewFileTask(activity);
        // createFile is called directly on the calling thread. A null result is treated as failure
        // and reported with a toast instead of opening anything.
        File file = task.createFile(params);
        if(file == null)
        {
            Toast.makeText(task.context, R.string.msg_newfile_failed, Toast.LENGTH_SHORT).show();
        }
        else
        {
            task.openFile(file, task.activity);
        }
    }
    public static void openHancomNewFile(Activity activity)
    {
        try
        {
            // This implicit intent has no handler if no installed app matches the action and
            // category. In that case ActivityNotFoundException is caught and only logged, so the
            // user sees no message.
            Intent intent = new Intent("com.hancom.intent.action.OPENER");
            intent.addCategory("com.hancom.intent.category.HWP");
            intent.putExtra("is_new_file", true);
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Hide the font download item and update the HWP item in the background
     */
    public static final boolean updateHwpMenu(final Activity activity, Menu menu, boolean visible)
    {
        // When visible is true, the menu is left unchanged; true is returned either way.
        if(!visible)
        {
            MenuItem fontMenu = menu.findItem(R.id.menu_font_download);
            if (fontMenu != null)
            {
                fontMenu.setVisible(false);
            }
            final MenuItem downLoadFontMenu = menu.findItem(R.id.menu_new_hwp);
            if (downLoadFontMenu != null)
            {
                // The check runs in doInBackground, and the item is shown or hidden in
                // onPostExecute, which AsyncTask runs on the main thread.
                new AsyncTask<Void, Void, Boolean>()
                {
                    @Override
                    protected Boolean doInBackground(Void... params)
                    {
                        return ManagerUtils.checkHwpInstalled(activity, true);
                    }

                    @Override
                    protected void onPostExecute(Boolean result)
                    {
                        downLoadFontMenu.setVisible(result);
                    }

                }.execute();
            }
        }
        return true;
    }
    
    /**
     * Handle new document, template and font download menu items
     */
    public static final boolean handleMenuItem(Activity activity, Menu menu, MenuItem item)
    {
        boolean ret = false;
        int id = item.getItemId();
        if(id == R.id.menu_new)
        {
            if(menu != null)
            {
                MenuItem hwpItem = menu.findItem(R.id.menu_new_hwp);
                if(hwpItem != null)
                {
                    // Here the same check runs synchronously each time the new menu is chosen. ret
                    // stays false, so the item is reported as not consumed.
                    hwpItem.setVisible(ManagerUtils.checkHwpInstalled(activity, true));
                }
            }
        }
        else if(id == R.id.menu_font_download)
        {
            Intent intent = new Intent(activity, FontDownloadActivity.class);
            ActivityHelper.get().startActivity(activity, intent, 122);
            ret = true;
        }
        else if(id == R.id.menu_new_template)
        {
            showTemplates(activity);
            ret = true;
        }
        else if(id == R.id.menu_new_write)
        {
            createNewFile(activity, "write");
            ret = true;
        }
        else if(id == R.id.menu_new_calc)
        {
            createNewFile(activity, "calc");
            ret = true;
        }
        else if(id == R.id.menu_new_show)
        {
            createNewFile(activity, "show");
            ret = true;
        }
        else if(id == R.id.menu_new_hwp)
        {
            openHancomNewFile(activity);
            ret = true;
        }
        // Unknown ids fall through and return false.
        return ret;
    }
}

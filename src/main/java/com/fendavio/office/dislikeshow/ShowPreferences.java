/*
 * Builds the presentation settings screen from an XML resource and adjusts some entries at
 * runtime, depending on whether it was launched with ACTION_EDIT. The static getters and setters
 * read and write the app's default SharedPreferences, each resolving its key from a string
 * resource, so other code reads the same values the screen edits. onCreate keeps the widgets
 * consistent with the stored values: it syncs the sesame-save checkbox, fills the autosave list
 * and adds the detect-shapes checkbox in code. The Up button just finishes the activity.
 */
package com.fendavio.office.dislikeshow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.WindowManager;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.preference.AutosaveInterval;
import com.tf.thinkdroid.common.preference.TFCheckBoxPreference;
import com.tf.thinkdroid.common.util.PreferenceUtils;

public class ShowPreferences extends PreferenceActivity {
	protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.show_preferences);
        boolean editMode = Intent.ACTION_EDIT.equals(getIntent().getAction());

        // Outside edit mode the backup-copy option is greyed out; setEnabled receives editMode,
        // which is always false on this branch.
        if (!editMode) {
            Context context = getApplicationContext();
            PreferenceCategory preferencecategory = (PreferenceCategory)findPreference(context.getText(R.string.show_pref_category_others));
            if(preferencecategory != null) {
                Preference preference = preferencecategory.findPreference(context.getText(R.string.show_pref_create_backup_copy));
                if(preference != null)
                    preference.setEnabled(editMode);
            }
        }

        Context context2 = getApplicationContext();
        PreferenceCategory preferencecategory2 = (PreferenceCategory)findPreference(context2.getText(R.string.show_pref_category_guides));
        if(preferencecategory2 != null) {
            // Center and edge guides are tied to the snap-to checkbox by its key, so the framework
            // disables them while snap-to is off.
            Preference preference2 = preferencecategory2.findPreference(context2.getText(R.string.show_pref_show_center_edge_guides));
            if(preference2 != null)
                preference2.setDependency(preferencecategory2.findPreference(context2.getText(R.string.show_pref_snap_to)).getKey());
        }

        Context context3 = getApplicationContext();
        PreferenceCategory preferencecategory3 = (PreferenceCategory)findPreference(context3.getText(R.string.show_pref_category_others));
        // The remaining adjustments, including adding the detect-shapes checkbox, only run when
        // the others category exists.
        if(preferencecategory3 != null) {
            Preference preference3 = preferencecategory3.findPreference(context3.getText(R.string.show_pref_sesame_save));
            // The checked state comes from the stored value and defaults to false when the key is
            // absent.
            if(preference3 != null)
                ((CheckBoxPreference)preference3).setChecked(getBooleanPreference(context3, R.string.show_pref_sesame_save, false).booleanValue());

            Preference preference4 = preferencecategory3.findPreference(context3.getText(R.string.show_pref_autosave_interval));
            if(preference4 != null) {
                // The list is filled at runtime: labels come from AutosaveInterval, and the
                // current value and summary come from the stored interval, which falls back to
                // AutosaveInterval.getDefault() when nothing is stored.
                String autosaveInterval = getAutosaveInterval(context3);
                ListPreference pref4 = (ListPreference)preference4;
                pref4.setEntries(AutosaveInterval.getEntries(context3));
                pref4.setEntryValues(AutosaveInterval.entryValues);
                pref4.setValue(autosaveInterval);
                pref4.setSummary(AutosaveInterval.getSummary(context3, autosaveInterval));
                pref4.setOnPreferenceChangeListener(new AutosaveIntervalListener(this, pref4, context3));
            }

            // Detect-shapes is added in code rather than from the XML, with its key taken from the
            // same string resource the getter and setter use.
            Preference preference5 = new TFCheckBoxPreference(this);
            preference5.setKey(context3.getText(R.string.show_pref_show_detect_shapes).toString());
            preference5.setTitle(R.string.pref_label_detect_shapes);
            preference5.setSummary(R.string.pref_desc_detect_shapes);
            // Writes the stored value, or false, back under the key, so the key exists in
            // SharedPreferences before the checkbox is attached.
            putBooleanPreference(context3, R.string.show_pref_show_detect_shapes, getBooleanPreference(context3, R.string.show_pref_show_detect_shapes, false).booleanValue());
            ((PreferenceCategory)findPreference(context3.getText(R.string.show_pref_category_others))).addPreference(preference5);
            PreferenceUtils.update();
        }

        // Only on API level 12 and above, since the comparison is strict.
        if(11 < android.os.Build.VERSION.SDK_INT && getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowTitleEnabled(true);
        }
        getListView().setSelector(R.drawable.actionbar_item_bg);
        // Hides the status bar while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

	/**
	 * Returns a boxed Boolean; the key is the text of the given string resource, and defaultValue
	 * is returned when that key was never stored.
	 */
	private static Boolean getBooleanPreference(Context context, int resId, boolean defaultValue) {
		String keyStr = context.getString(resId);
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(keyStr, defaultValue);
	}

	/**
	 * The value is stored as a string and parsed to an int with 1 as the fallback: "3" gives 3, a
	 * missing key yields "1" and so 1, and a non-numeric value such as "abc" also gives 1.
	 */
	public static int getTransitionType(Context context) {
		String transition = PreferenceManager.getDefaultSharedPreferences(context).
                getString(context.getString(R.string.show_pref_transition_type), "1");

		int value = 1;
        try {
			value = Integer.parseInt(transition);
		} catch (NumberFormatException e) {
		}
        return value;
	}

	private static String getStringPreference(Context context, int resId, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).
                getString(context.getString(resId), defaultValue);
	}

	public static String getAutosaveInterval(Context context) {
		return getStringPreference(context, R.string.show_pref_autosave_interval, AutosaveInterval.getDefault());
	}

	/**
	 * Defaults for keys never stored: guides, object location/size/angle, ink annotations, all
	 * comments and snap-to are on, while backup copy, detect shapes, hidden slides and sesame save
	 * are off.
	 */
	public static Boolean getShowCenterEdgeGuides(Context context) {
		return getBooleanPreference(context, R.string.show_pref_show_center_edge_guides, true);
	}

	public static Boolean getCreateBackupCopy(Context context) {
		return getBooleanPreference(context, R.string.show_pref_create_backup_copy, false);
	}

	public static Boolean getShowObjectLocationSizeAngle(Context context) {
		return getBooleanPreference(context, R.string.show_pref_show_object_location_size_angle, true);
	}

	public static Boolean getShowDetectShapes(Context context) {
		return getBooleanPreference(context, R.string.show_pref_show_detect_shapes, false);
	}
	
	public static Boolean getShowInkAnnotations(Context context) {
		return getBooleanPreference(context, R.string.show_pref_show_ink_annotations, true);
	}

	public static Boolean getShowHiddenSlides(Context context) {
		return getBooleanPreference(context, R.string.show_pref_show_hidden_slides, false);
	}

	public static Boolean getShowAllComments(Context context) {
		return getBooleanPreference(context, R.string.show_pref_show_all_comments, true);
	}

	public static Boolean getSesameSave(Context context) {
		return getBooleanPreference(context, R.string.show_pref_sesame_save, false);
	}

	public static Boolean getSnapTo(Context context) {
		return getBooleanPreference(context, R.string.show_pref_snap_to, true);
	}

	/**
	 * Uses commit, which writes to storage before returning.
	 */
	private static void putStringPreference(Context context, int resId, String value) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);

		String key = context.getString(resId);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private static void putBooleanPreference(Context context, int resId, boolean value) {
		String key = context.getString(resId);

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void setShowDetectShapes(Context context, boolean value) {
		putBooleanPreference(context, R.string.show_pref_show_detect_shapes, value);
	}

	public static void setAutosaveInterval(Context context, String value) {
		putStringPreference(context, R.string.show_pref_autosave_interval, value);
	}

    public static void setShowInkAnnotations(Context context, boolean value) {
		putBooleanPreference(context, R.string.show_pref_show_ink_annotations, value);
	}

	public static void setShowAllComments(Context context, boolean value) {
		putBooleanPreference(context, R.string.show_pref_show_all_comments, value);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the home case reports the item as handled; every other item defers to the
        // superclass.
        boolean retValue = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            // Do back
            finish();
            break;
        default:
            retValue = super.onOptionsItemSelected(item);
            break;        
        }
        return retValue;        
    }
}

/*
 * Searches the activity's current document through the engine and remembers the last key. The
 * engine's find flags depend on whether the key is new, and after a hit its selection range gives
 * the start and length passed to onFindFinished. onClose forgets the key.
 */
package com.tf.thinkdroid.write.ni.viewer;

import android.widget.SearchView;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.write.ni.WriteInterface;

/**
 * Find in the document from the action bar's search. A new word is found from the top (from the
 * end going up); the same word again moves to the next or previous hit, wrapping around.
 */
public class FindContext {
    public static final int ACTION_FIND_UP = 9999055;
    public static final int ACTION_FIND_DOWN = 9999056;

    private final AbstractWriteActivity activity;
    /**
     * Null means the next search starts from the top. find sets it and onClose clears it.
     */
    private String lastKey;

    public FindContext(AbstractWriteActivity activity) {
        this.activity = activity;
    }

    /** The search view listener of a find action: ACTION_FIND_UP goes up, any other down. */
    public Object getFinderViewAction(final int actionId) {
        // The listener is returned typed as Object; the caller attaches it to a SearchView.
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                find(query, actionId == ACTION_FIND_UP);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the search view's own handling.
                return false;
            }
        };
    }

    /** Finds key and shows the hit, or says that there is none; true on a hit. */
    public boolean find(String key, boolean up) {
        // While filtering, nothing is searched and lastKey is left unchanged.
        if (key == null || key.isEmpty() || activity.isFiltering()) {
            return false;
        }
        WriteInterface ni = activity.getWriteInterface();
        int docId = activity.getDocId();
        // FIND_WRAP is always set, and FIND_FROM_START only for a new key. For example, "cat" then
        // "cat" then "dog" search from the start, then onward, then from the start again.
        int flags = WriteInterface.FIND_WRAP | (key.equals(lastKey) ? 0 : WriteInterface.FIND_FROM_START);
        // The key is stored before searching, so a key that found nothing counts as repeated on
        // the next submit.
        lastKey = key;
        if (!ni.find(docId, key, up, false, flags)) {
            activity.getWriteUIManager().showToastMessage(activity.getString(R.string.write_msg_not_found, key));
            return false;
        }
        // The hit is read back as the engine's current selection range.
        activity.onFindFinished(ni.getRangeStart(docId), ni.getRangeLength(docId));
        return true;
    }

    /** The search closed: the next word is found from the top again. */
    public void onClose() {
        lastKey = null;
    }
}

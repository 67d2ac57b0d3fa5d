/*
 * Drives searching from the find bar. action opens and shows the bar, and the listener callbacks
 * run the searches. A changed keyword or option resets the search. All searches go through the
 * private find, which asks the activity's find-replace manager for the matching slide, starting
 * from the current one. If that manager does not exist yet, the keyword is stored in pendingFind
 * and false is returned.
 */
package com.fendavio.office.dislikeshow.action;

import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceBase;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.OnKeywordChangeListener;
import com.tf.thinkdroid.common.widget.OnNextListener;
import com.tf.thinkdroid.common.widget.OnOptionsListener;
import com.tf.thinkdroid.common.widget.OnPreviousListener;

/**
 * Find: opens the find bar and goes from match to match (next, previous), with match case and
 * whole word; the slide of a match becomes current. A search key the screen was opened with is
 * found at once.
 */
public class FindAction extends ShowAction implements OnKeywordChangeListener, OnNextListener, OnOptionsListener, OnPreviousListener {
    /** A keyword to find once the document's text is ready. */
    public String pendingFind;

    public FindAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ShowActivity activity = getActivity();
        FinderView finder = activity.openFinder(this);
        // A null finder view ends the action before anything is shown.
        if (finder == null) {
            return;
        }
        finder.setVisibility(View.VISIBLE);
        // the slide moves down below the find bar
        finder.post(() -> activity.setMainMargins(0, finder.getHeight(), 0, 0));
        if (activity.searchKey != null) {
            String key = activity.searchKey;
            // The key is cleared before it is used, so it is searched only once and not again each
            // time the bar is opened.
            activity.searchKey = null;
            finder.setKeyword(key);
            onNext(key);
        }
    }

    /** Finds keyword from the current slide; false when nothing matches. */
    public boolean find(ShowEditorActivity activity, DocumentHolder holder, String keyword) {
        // The activity and holder arguments go unused; the search runs forward from the current
        // slide, as Next does.
        return find(keyword, true);
    }

    private boolean find(String keyword, boolean forward) {
        ShowActivity activity = getActivity();
        FindReplaceBase finder = activity.getFindReplaceManager();
        if (finder == null) {
            pendingFind = keyword;
            return false;
        }
        pendingFind = null;
        DocumentHolder holder = activity.getPresentation();
        // A result below zero means there is no match. Zero or more is the index of the slide that
        // holds the match.
        int slide = finder.find(keyword, holder.currentIndex, forward);
        FinderView view = activity.getFinderView();
        if (view != null) {
            view.setTextFinded(slide >= 0);
        }
        if (slide < 0) {
            activity.showMessage(activity.getString(R.string.write_msg_not_found, keyword), false);
            return false;
        }
        // The view moves only when the match is on a different slide.
        if (slide != holder.currentIndex) {
            holder.moveTo(slide, true, false, false, true);
        }
        return true;
    }

    @Override
    public void onKeywordChanged(String keyword) {
        // A new keyword only resets the manager; the search itself waits for Next or Previous.
        if (getActivity().getFindReplaceManager() != null) {
            getActivity().getFindReplaceManager().reset();
        }
    }

    @Override
    public void onNext(String keyword) {
        find(keyword, true);
    }

    @Override
    public void onPrevious(String keyword) {
        find(keyword, false);
    }

    /** Option 0 is match case, 1 whole word only. */
    @Override
    public void onOptionChanged(int option, boolean checked) {
        FindReplaceBase finder = getActivity().getFindReplaceManager();
        if (finder == null) {
            return;
        }
        if (option == 0) {
            finder.searchOptions.matchCase = checked;
        } else {
            finder.searchOptions.wholeWord = checked;
        }
        // A changed option resets the search, just as a new keyword does.
        finder.reset();
    }
}

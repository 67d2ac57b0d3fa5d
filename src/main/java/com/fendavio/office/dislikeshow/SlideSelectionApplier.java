/*
 * Carries a slide change from a state-change event into the activity's views. It reads the old and
 * new slide indices and updates whichever views the current mode shows: the slide content and find
 * bar, the slide list's scroll, or the ink panel. It then switches the slide and may show the page
 * number. The slide-mode and slide-list branches can both run: both need mode 0, and the list
 * branch also needs the drawer open.
 */
package com.fendavio.office.dislikeshow;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.event.StateChangeEvent;
import com.fendavio.office.dislikeshow.view.ScribbleSlideView;
import com.fendavio.office.dislikeshow.view.SlideListView;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.widget.FinderView;

/**
 * Applies a slide selection change; the event's old and new states must be Integer slide indices.
 */
final class SlideSelectionApplier implements Runnable {
    /**
     * The listener through which every step reaches the activity.
     */
    final SelectionListener owner;
    /**
     * Supplies the two indices, the transition, the direction and the page-number flag.
     */
    final StateChangeEvent event;

    public final void run() {
        // Any failure, including a ClassCastException from non-Integer states, is printed and
        // swallowed, and the remaining steps are skipped.
        try {
            // left is the slide being left and right is the one selected; both are indices passed
            // to getSlide.
            int left = (Integer) event.oldState;
            int right = (Integer) event.newState;
            ViewMode viewmode = owner.activity.getDisplayMode();
            if(viewmode.isSlideMode()) {
                Slide slide = owner.activity.getPresentation().getDocument().slides.getSlide(right);
                ((SlideViewMode)viewmode).showSlideContent(slide.getSlideContent());
                // In find mode the match state is reset, and replace is disabled until a new match
                // is found.
                if(viewmode.isFindMode()) {
                    FinderView finderview = owner.activity.getFinderView();
                    if(finderview != null) {
                        if(finderview.isReplaceMode())
                            finderview.replaceButton.setEnabled(false);
                        finderview.setTextFinded(false);
                    }
                }
            }
            if(viewmode.isSlideListMode()) {
                SlideListView slideListView = owner.activity.getSlidesViewManager();
                // Slide indices are converted to list positions before the visibility check, and
                // the list scrolls only when the new slide is off screen.
                int newIndex = slideListView.toPosition(right);
                if(!slideListView.isPositionVisible(newIndex))
                    slideListView.scrollToPosition(newIndex, false, false);
            }
            // The slide change happens before the ink shapes are reloaded and before the page
            // number is shown.
            owner.activity.changeSlide(left, right, event.transition, event.horizontalDirection);
            // Called on every applied selection, whatever the mode.
            owner.activity.onSlideShowStarted();
            if(viewmode.isDirectDrawMode()) {
                ScribbleSlideView scribbleslideview = (ScribbleSlideView)owner.activity.findViewById(R.id.show_ui_directdraw_panel);
                Slide slide = scribbleslideview.activity.getPresentation().getDocument().slides.getSlide(right);
                // Ink shapes are looked up by the new slide's slideId, not by its index.
                scribbleslideview.setShapes(scribbleslideview.inkStore.getShapes(slide.slideId));
                // The slide view is reset only after the panel holds the new slide's shapes.
                owner.activity.resetSlideView();
            }
            // The page number is shown only when the event asks for it and the slide list is not
            // showing.
            if(event.isShowSlideCount && !viewmode.isSlideListMode())
                owner.activity.showPageNumber(right);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Built with the listener and the event it applies; run does all the work.
     */
    SlideSelectionApplier(SelectionListener selectionlistener, StateChangeEvent statechangeevent) {
        owner = selectionlistener;
        event = statechangeevent;
    }
}

package com.fendavio.office.dislikeshow.spopup.view;

import android.widget.PopupWindow;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import com.tf.thinkdroid.spopup.v2.item.GalleryItem;
import com.tf.thinkdroid.spopup.v2.l;

/**
 * The editor's popup panel and the slide show's pen menus: the laser colour menu (menu) and the pen
 * style menu (popupMenu), with the pages they open.
 */
public class PenPopupHost {
    public final ShowEditorActivity activity;
    public final PopupWindow popup;
    public final SPopupManagerV2 menuFactory = new SPopupManagerV2();
    public final SPopupManagerV2 popupManager = menuFactory;
    public GalleryItem galleryItem;
    public l menu;
    public l popupMenu;
    public int penColor = 0xFFFF0000;
    public int highlightColor = 0xFFFF0000;
    public Object cachedIcons;
    public Object cachedLabels;
    public Object cachedItems;
    public Object cachedViews;
    public Object cachedLayout;
    private String[] words = new String[0];

    public PenPopupHost(ShowEditorActivity activity) {
        this.activity = activity;
        this.popup = new PopupWindow(activity);
    }

    public void dismiss() {
        popup.dismiss();
        popupManager.dismiss();
    }

    public void hideAll() {
        dismiss();
    }

    /** The words the text items offer. */
    public void setWords(String[] words) {
        this.words = words;
    }
}

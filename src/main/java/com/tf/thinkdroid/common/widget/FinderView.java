/*
 * Builds the find-and-replace bar in code as a vertical stack. It holds a keyword row with
 * previous, next, replace toggle and close, an options row filled later by addOption, a hidden
 * replace row and a hidden message line. Clicks are forwarded to listeners set from outside, each
 * with the current keyword, and a missing listener makes that action a no-op. Any keyword edit
 * disables the replace button until the caller reports a match through setTextFinded, so replace
 * only follows a successful find.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The find bar shown over a document; Back hides it first. Its first row holds the keyword, the
 * previous and next buttons, the options and the replace toggle (replaceToggle); its second row (replaceRow) the
 * replacement and the replace button.
 */
public class FinderView extends LinearLayout {

    /** Hears the find bar being closed. */
    public interface OnCloseListener {
        void onClose();
    }

    /** Hears the keyword field gaining or losing focus. */
    public interface OnEditTextFocusListener {
        void onFocusChange(boolean hasFocus);
    }

    /** The replace toggle. */
    public final ImageButton replaceToggle;
    /** The replace row. */
    public final LinearLayout replaceRow;
    /**
     * Enabled only by setTextFinded(true); a keyword edit, setKeyword or refresh turns it off
     * again.
     */
    public final Button replaceButton;
    /** The options popup; the options themselves sit in the first row here. */
    public final PopupWindow popup;
    /**
     * A flag for callers; refresh clears it, and nothing in this class sets it.
     */
    public boolean needsRefresh;
    private final EditText keyword;
    private final EditText replacement;
    private final TextView message;
    /**
     * Holds the checkboxes from addOption, in the order of the calls.
     */
    private final LinearLayout options;
    private final Button previous;
    private final Button next;
    private final ImageButton close;
    /**
     * Listener fields start null, and each handler checks for null, so an unset listener makes its
     * action do nothing.
     */
    private OnKeywordChangeListener keywordListener;
    private OnNextListener nextListener;
    private OnOptionsListener optionsListener;
    private OnPreviousListener previousListener;
    private OnReplaceListener replaceListener;
    private OnCloseListener closeListener;

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added top to bottom in this order: keyword row, options, replace row,
        // message.
        setOrientation(VERTICAL);
        popup = new PopupWindow(context);
        LinearLayout row = new LinearLayout(context);
        keyword = new EditText(context);
        keyword.setSingleLine(true);
        // Width 0 with weight 1 makes the keyword field take the space the buttons leave.
        row.addView(keyword, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        previous = new Button(context);
        previous.setText("<");
        next = new Button(context);
        next.setText(">");
        replaceToggle = new ImageButton(context);
        close = new ImageButton(context);
        // Platform drawables supply the close and toggle icons, so no app resources are needed.
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        replaceToggle.setImageResource(android.R.drawable.ic_menu_edit);
        row.addView(previous);
        row.addView(next);
        row.addView(replaceToggle);
        row.addView(close);
        addView(row);
        options = new LinearLayout(context);
        addView(options);
        replaceRow = new LinearLayout(context);
        replacement = new EditText(context);
        replacement.setSingleLine(true);
        replaceRow.addView(replacement, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        replaceButton = new Button(context);
        replaceButton.setText(android.R.string.ok);
        replaceRow.addView(replaceButton);
        // The replace row and the message start hidden; toggleReplaceRow and showMessage reveal
        // them.
        replaceRow.setVisibility(GONE);
        addView(replaceRow);
        message = new TextView(context);
        message.setVisibility(GONE);
        addView(message);

        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Any edit invalidates the last match, so replace is disabled before the listener
                // hears the new keyword.
                setTextFinded(false);
                if (keywordListener != null) {
                    keywordListener.onKeywordChanged(text.toString());
                }
            }
        });
        next.setOnClickListener(v -> {
            if (nextListener != null) {
                // Next and previous both send the keyword text as it is when the button is
                // clicked.
                nextListener.onNext(getKeyword());
            }
        });
        previous.setOnClickListener(v -> {
            if (previousListener != null) {
                previousListener.onPrevious(getKeyword());
            }
        });
        replaceButton.setOnClickListener(v -> {
            if (replaceListener != null) {
                // Sends the keyword and the replacement together; the button only responds once
                // setTextFinded has enabled it.
                replaceListener.onReplace(getKeyword(), replacement.getText().toString());
            }
        });
        close.setOnClickListener(v -> {
            // The bar hides itself before the listener runs, so onClose sees it already gone.
            setVisibility(GONE);
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    public String getKeyword() {
        return keyword.getText().toString();
    }

    /** Puts word into the keyword field. */
    public void setKeyword(String word) {
        // setText fires the text watcher, so replace is disabled and the keyword listener
        // notified, just as when typing; setFindKeywordText does the same.
        keyword.setText(word);
    }

    /** Adds option number index (0 match case, 1 whole word) with its label. */
    public void addOption(int index, String label) {
        CheckBox box = new CheckBox(getContext());
        box.setText(label);
        // The option index doubles as the checkbox's view id, so adding the same index twice gives
        // two checkboxes with one id.
        box.setId(index);
        box.setOnCheckedChangeListener((button, checked) -> {
            if (optionsListener != null) {
                // The listener gets the option index, not the checkbox, along with the new checked
                // state.
                optionsListener.onOptionChanged(index, checked);
            }
        });
        options.addView(box);
    }

    /** Clears the replacement text, before the replace row is hidden. */
    public void clearReplacement() {
        // The replacement field has no watcher, so clearing it notifies no one.
        replacement.setText("");
    }

    /** True when the replace row is shown as a second line. */
    public boolean isReplaceRowShown() {
        return replaceRow.getVisibility() == VISIBLE;
    }

    /** Flips the replace row. */
    public void toggleReplaceRow() {
        // GONE, not INVISIBLE, so the hidden row takes no space in the bar.
        replaceRow.setVisibility(replaceRow.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void setReplaceKeyWordFocus() {
        replacement.requestFocus();
    }

    public boolean isReplaceMode() {
        // Same test as isReplaceRowShown; isReplaceVisible also reduces to it.
        return replaceRow.getVisibility() == VISIBLE;
    }

    public boolean isReplaceVisible() {
        return isReplaceMode();
    }

    /** Replace needs a found keyword. */
    public void setTextFinded(boolean found) {
        replaceButton.setEnabled(found);
    }

    /** Hears the soft keyboard open over the find bar. */
    public interface OnKeyboardOpenListener {
        void onOpen(int softKeyboardHeight);
    }

    /** Hears the soft keyboard close. */
    public interface OnKeyboardCloseListener {
        void onClose(int softKeyboardHeight);
    }

    public void setOnKeyboardOpenListener(OnKeyboardOpenListener listener) {
    }

    public void setOnKeyboardCloseListener(OnKeyboardCloseListener listener) {
    }

    public void setFindKeywordText(String text) {
        setKeyword(text);
    }

    public void showMessage(String text) {
        message.setText(text);
        // The message stays until onSearchPre or setMessageLayoutVisibility hides it.
        message.setVisibility(VISIBLE);
    }

    public void setMessageLayoutVisibility(int visibility) {
        // Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
        message.setVisibility(visibility);
    }

    /** Find only (true) or find and replace (false). */
    public void setFindOnly(boolean findOnly) {
    }

    public void setDisableExtractUI(boolean disable) {
    }

    /** A search is about to run: the message gives way to the results. */
    public void onSearchPre() {
        message.setVisibility(GONE);
    }

    public void refresh() {
        // Clears the flag and disables replace, as after a keyword edit, but notifies no listener.
        needsRefresh = false;
        setTextFinded(false);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnEditTextFocusListener(OnEditTextFocusListener listener) {
        // The listener is not stored: it is wrapped into the keyword field's focus listener,
        // replacing any earlier one. It must not be null, because the wrapper calls it on every
        // focus change. The replacement field's focus is not reported.
        keyword.setOnFocusChangeListener((view, hasFocus) -> listener.onFocusChange(hasFocus));
    }

    public void setOnKeywordChangeListener(OnKeywordChangeListener listener) {
        // Like the other listener setters, this keeps one listener; a later call replaces it and
        // null turns the callback off.
        keywordListener = listener;
    }

    public void setOnReplaceListener(OnReplaceListener listener) {
        replaceListener = listener;
    }

    public void setOnOptionsListener(OnOptionsListener listener) {
        optionsListener = listener;
    }

    public void setOnPreviousListener(OnPreviousListener listener) {
        previousListener = listener;
    }

    public void setOnNextListener(OnNextListener listener) {
        nextListener = listener;
    }
}

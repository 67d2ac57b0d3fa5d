/*
 * Handles four comment commands on the current slide, chosen by action id. Insert opens an empty
 * text dialog. Edit, delete and copy work on the only comment directly, or on one picked from a
 * list of "author: text" lines. After each change the comment manager is refreshed so the slide's
 * comments show their new state.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;
import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.show.doc.ShowComment;

import java.util.List;
import java.util.function.Consumer;

/**
 * Inserts a comment on the current .pptx slide, or edits, deletes or copies one of its comments.
 */
public class SaveCommentAction extends ShapeAction {

    public SaveCommentAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        int id = getActionID();
        // The list is read once, before any dialog, and the index picked later refers to this
        // list.
        List<ShowComment> comments = slide().getComments();
        // Insert ignores existing comments and uses a fixed author string. A false result from
        // addComment is reported as a .pptx-only limitation.
        if (id == R.id.show_action_insert_comment) {
            write(R.string.show_label_insert_comment, "", text -> {
                if (!slide().addComment(getActivity().getString(R.string.show_comment_author), text)) {
                    Toast.makeText(getActivity(), R.string.show_msg_comment_pptx_only, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (comments.size() == 1) {
            // With a single comment the command applies at once, with no list to pick from.
            act(id, 0, comments.get(0));
        } else if (!comments.isEmpty()) {
            // Several comments are listed as "author: text", and an empty list means the command
            // does nothing.
            String[] texts = new String[comments.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = comments.get(i).author + ": " + comments.get(i).text;
            }
            choose(R.string.show_label_comments, texts, which -> act(id, which, comments.get(which)));
        }
    }

    /** Edits, deletes or copies the slide's comment at index. */
    private void act(int id, int index, ShowComment comment) {
        // Edit opens the text dialog seeded with the current text and writes back by index. Any id
        // other than edit or delete copies the comment to the clipboard, labelled with its author.
        if (id == R.id.show_action_edit_comment) {
            write(R.string.show_label_edit_comment, comment.text, text -> slide().setCommentText(index, text));
        } else if (id == R.id.show_action_delete_comment) {
            // Deletion has no confirmation, and the refresh shows the shorter list.
            slide().removeComment(index);
            getActivity().getCommentManager().refresh();
        } else {
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(comment.author, comment.text));
        }
    }

    /** Asks for a comment's text, starting from text; OK hands it on and shows the slide's comments again. */
    private void write(int title, String text, Consumer<String> written) {
        EditText input = new EditText(getActivity());
        input.setText(text);
        new AlertDialog.Builder(getActivity()).setTitle(title).setView(input)
            .setPositiveButton(R.string.ok, (dialog, which) -> {
                // The consumer runs and the comment manager refreshes only on OK; cancel changes
                // nothing.
                written.accept(input.getText().toString());
                getActivity().getCommentManager().refresh();
            })
            .setNegativeButton(R.string.cancel, null).show();
    }
}

/*
 * An image button that carries an action id; a click makes it the page's pending choice, and a
 * long click shows its description.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import com.estrong.office.document.editor.pro.R;

/**
 * Image button for the page setup view. It handles both click and long click through listeners
 * holding the enclosing view.
 */
public class CustomImageButton extends ImageButton
{
  final AbstractWritePageSetupView view;
  int mActionId;

  public CustomImageButton(AbstractWritePageSetupView view, Context context, Drawable drawable, int actionId, String description)
  {
    super(context);
    this.view = view;
    setImageDrawable(drawable);
    setBackgroundResource(R.drawable.page_setup_selecteditem_bg_pressed);
    // Resource 0 removes the background set just above, so the button ends up with none.
    setBackgroundResource(0);
    // The action id is both the view id and mActionId, which the page reads to tell types from
    // alignments.
    setId(actionId);
    // A null description leaves the content description untouched.
    if (description != null)
      setContentDescription(description);
    this.mActionId = actionId;
    setOnClickListener(new CustomImageButtonClickListener(this, view));
    // Both listeners keep the page view so they can reach its selection state and its context.
    setOnLongClickListener(new CustomImageButtonLongClickListener(this, view));
  }
}

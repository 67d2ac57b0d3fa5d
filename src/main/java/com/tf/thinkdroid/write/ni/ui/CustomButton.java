/*
 * A styled text button whose action id doubles as its view id; a click passes that id to the
 * page's item listener.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;

import com.estrong.office.document.editor.pro.R;

/**
 * Text button for the page setup view, styled as a tab action button. Clicks go to a listener
 * holding the enclosing view.
 */
public class CustomButton extends Button
{
  final AbstractWritePageSetupView view;
  int mActionId;

  public CustomButton(AbstractWritePageSetupView view, Context context, String text, int actionId)
  {
    super(context);
    this.view = view;
    Resources resources = context.getResources();
    // The size comes from an integer resource, and setTextSize with one argument reads it as sp.
    setTextSize(resources.getInteger(R.integer.page_setup_button_text_size));
    setTextColor(resources.getColor(R.color.sp_depthcaption_font));
    setBackgroundResource(R.drawable.sp_tabactionbutton_bg);
    setText(text);
    // The action id is used both as the view id and as mActionId.
    setId(actionId);
    this.mActionId = actionId;
    // The listener holds both the button and the page view it reports to.
    setOnClickListener(new CustomButtonClickListener(this, view));
  }
}

/*
 * Applies or cancels a page-setup page's pending choices and closes the page; both the text
 * buttons and the popup's back key call it.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.spopup.v2.ItemListener;
import com.tf.thinkdroid.spopup.v2.item.ItemActions;

/**
 * Popup item listener for the page setup view. Back only closes the current depth; any other
 * action is applied first and the popup is then closed.
 */
class PageSetupItemListener
  implements ItemListener
{
  final AbstractWritePageSetupView view;

  PageSetupItemListener(AbstractWritePageSetupView view)
  {
    this.view = view;
  }

  public void onItemSelected(int position, int actionId)
  {
    // The position argument is never read; only the action id decides what happens.
    if (actionId == R.id.common_action_back)
    {
      // A view built without a popup manager closes nothing.
      if (this.view.mNewSPopupManager != null)
        this.view.mNewSPopupManager.close(this.view.mDepthContentId, this.view.mTabId);
    }
    else
    {
      // The pending type and align go to the action before both are reset to -1, so the next
      // choice starts cleared.
      int[] params = { this.view.mType, this.view.mAlign };
      // With nothing chosen, the action receives {-1, -1}.
      ItemActions.onAction(this.view.mContext, actionId, params);
      this.view.mType = -1;
      this.view.mAlign = -1;
      // Clears the pressed look to match the reset values.
      this.view.resetSelectItem();
      if (this.view.mNewSPopupManager != null)
        this.view.mNewSPopupManager.close(this.view.mDepthContentId, this.view.mTabId);
    }
  }
}

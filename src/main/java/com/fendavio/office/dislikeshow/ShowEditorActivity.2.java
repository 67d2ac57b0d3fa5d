package com.fendavio.office.dislikeshow;

import android.view.View;
import android.view.animation.Animation;
import com.fendavio.office.dislikeshow.common.view.PreviewSlideView;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.text.RootView;
import com.fendavio.office.dislikeshow.undo.UndoManager;
import com.fendavio.office.dislikeshow.view.ViewLayoutHelper;
import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calcchart.ChartEditListener;
import com.tf.thinkdroid.common.widget.ActionbarManager;
import com.tf.thinkdroid.common.widget.ToolbarController;
import com.tf.thinkdroid.common.widget.ToolbarItemListener;

/**
 * プレゼンテーション編集時のイベントハンドリングを担当します。
 */
public class ShowEditorActivity extends ShowActivity implements View.OnKeyListener, ChartEditListener, ToolbarItemListener,
		ShowEventListener {

	/** ドロワースライドショー画面を表示するときのアニメーション。 */
	private Animation drawerShowAnimation;

	/** ドロワースライドショー画面を隠すときのアニメーション。 */
	private Animation drawerHideAnimation;

	/** ドロワースライドショー画面を表示するときのアニメーション（PORTRAIT）。 */
	private Animation showAnimation;

	/** ドロワースライドショー画面を隠すときのアニメーション（PORTRAIT）。 */
	private Animation hideAnimation;

	@Override
	public final void onActionModeEnd() {
		// Any exception is printed and swallowed, so a failure can also skip the action bar
		// refresh.
		try {
			ToolbarController toolbarController = getToolbarController();
			ActionbarManager actionbarController = getActionbarManager();
			if (toolbarController != null) {
				if (!this.getFlowController().switchable && portrait) {
					// The numbers passed to setItemVisibility are View visibility constants: 8 is
					// GONE and 0 is VISIBLE. When the flow cannot be switched in portrait, only
					// the switch button is hidden and the action bar is left untouched.
					toolbarController.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, 8);
				} else if (actionbarController != null) {
					if (this.getDisplayMode().isEditing()) {
						actionbarController.setOrientation(this.getResources().getConfiguration().orientation);
						actionbarController.setEditMode(true);
						actionbarController.setTitle(getShowDocument().getTitle());
						toolbarController.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, 8);
						toolbarController.setItemVisibility(R.id.show_action_undo, 0);
						toolbarController.setItemVisibility(R.id.show_action_redo, 0);
						toolbarController.setItemVisibility(R.id.show_action_insert_object_spopup, 0);
						toolbarController.setItemVisibility(R.id.show_action_properties_spopup, 0);
						toolbarController.setItemVisibility(R.id.show_action_save, 0);
						if (ShowUtils.isSlideShowSupported(this)) {
							if (this.isPortrait()) {
								toolbarController.setItemVisibility(R.id.show_action_slideshow, 8);
								toolbarController.setItemVisibility(R.id.show_action_slideshow_options_menu, 0);
							} else {
								toolbarController.setItemVisibility(R.id.show_action_slideshow, 0);
								toolbarController.setItemVisibility(R.id.show_action_slideshow_options_menu, 8);
							}
						}
					} else {
						actionbarController.setEditMode(false);
						actionbarController.setHomeVisible(true);
						actionbarController.setTitle(getShowDocument().getTitle());
						toolbarController.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, 0);
						toolbarController.setItemVisibility(R.id.show_action_undo, 8);
						toolbarController.setItemVisibility(R.id.show_action_redo, 8);
						toolbarController.setItemVisibility(R.id.show_action_insert_object_spopup, 8);
						toolbarController.setItemVisibility(R.id.show_action_properties_spopup, 8);
						toolbarController.setItemVisibility(R.id.show_action_save, 8);
					}
				}

				// Runs whenever a toolbar controller exists, including when the switch-flow branch
				// was taken.
				this.getDisplayMode().refresh();
			}
			if (actionbarController != null) {
				actionbarController.refresh();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public final void onFullScreenChange(boolean updateActionbar) {
		// Unlike onActionModeEnd, this method does not check the toolbar controller for null.
		ToolbarController toolbarController = this.getToolbarController();
		boolean undoable;
		if (this.getDisplayMode().isReadOnly()) {
			toolbarController.setItemEnabled(R.id.show_action_redo, false);
			toolbarController.setItemEnabled(R.id.show_action_undo, false);
		} else {
			UndoManager undoManager = this.getUndoManager();
			// Redo is allowed only while no edit is pending. Undo is allowed when the history can
			// undo, an edit is pending, or the active root view has edited text.
			toolbarController.setItemEnabled(R.id.show_action_redo, undoManager.pendingEdit == null && undoManager.history.canRedo());
			undoManager = this.getUndoManager();
			undoable = undoManager.history.canUndo() || undoManager.pendingEdit != null;
			RootView rootView = undoManager.editor.getModel().getActiveRootView();
			// With no active root view, undo depends only on the history and the pending edit.
			toolbarController.setItemEnabled(R.id.show_action_undo, rootView != null ? undoable | rootView.textEdited : undoable);
		}

		if (updateActionbar) {
			ActionbarManager actionbarController = this.getActionbarManager();
			if (actionbarController != null) {
				actionbarController.refresh();
			}
		}

	}


	@Override
	public final void setPresentationMode(boolean immediate) {
		// 8 is View.GONE. While the slides handler button is gone, this method changes nothing.
		if (findViewById(R.id.show_slides_handler_button).getVisibility() != 8) {
			int previewSlideOrientation;
			if (portrait) {
				// 1 and 2 match Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE.
				previewSlideOrientation = 1;
			} else {
				previewSlideOrientation = 2;
			}

			// The drawer is shown only when it is requested and no slideshow is running.
			boolean toolbarVisibility = drawerVisible && !flowController.slideShowRunning;
			View drawerView = findViewById(R.id.show_drawer);
			PreviewSlideView previewSlideView = this.previewSlideView;
			if (toolbarVisibility) {
				drawerView.setVisibility(View.VISIBLE);
				if (!immediate) {
					if (portrait) {
						drawerView.startAnimation(showAnimation);
					} else {
						drawerView.startAnimation(drawerShowAnimation);
					}
				}

				if (previewSlideView != null) {
					previewSlideView.setOrientation(previewSlideOrientation);
					previewSlideView.refresh();
					previewSlideView.setVisibility(View.VISIBLE);
				}

				ViewLayoutHelper.relayout(this);
			} else if (!immediate) {
				if (portrait) {
					drawerView.startAnimation(hideAnimation);
				} else {
					drawerView.startAnimation(drawerHideAnimation);
				}
			} else {
				drawerView.setVisibility(View.GONE);
				if (previewSlideView != null) {
					previewSlideView.setOrientation(previewSlideOrientation);
					previewSlideView.refresh();
					previewSlideView.setVisibility(View.GONE);
				}

				ViewLayoutHelper.relayout(this);
			}
			if (toolbarVisibility) {
				PreviewSlideView finalPreviewSlideView = previewSlideView;
				boolean finalImmediate = immediate;
				// Runs later on the UI thread. For non-immediate shows, it turns the animation
				// process on only when the forward transition covers ALL properties.
				this.postToUi(() -> {
					if (finalPreviewSlideView != null) {
						StateTransition stateForward = finalPreviewSlideView.getStateForward();
						if (stateForward != null && stateForward.mProperty == StateProperty.ALL) {
							if (!finalImmediate) {
								this.enableAnimationProcess();
							}
						} else if (!finalImmediate) {
							this.disableAnimationProcess();
						}
					}

				});
			}

		}
	}

}

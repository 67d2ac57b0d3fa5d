package com.fendavio.office.dislikeshow;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.animation.ShowAnimation;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.spopup.view.PenPopupHost;
import com.fendavio.office.dislikeshow.view.CompactSlideListView;
import com.fendavio.office.dislikeshow.view.SlideListView;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeSelection;
import com.tf.thinkdroid.calcchart.ChartEditorHost;
import com.tf.thinkdroid.common.app.ActionParams;
import com.tf.thinkdroid.common.app.AppAction;
import com.tf.thinkdroid.common.util.WindowUtils;
import com.tf.thinkdroid.common.widget.ActionbarManager;
import com.tf.thinkdroid.common.widget.SPopupHost;

public class ShowEditorActivity extends ShowActivity
		implements View.OnKeyListener, ChartEditorHost, SPopupHost, ShowEventListener {

	@Override
	public com.tf.thinkdroid.common.spopup.v2.SPopupManager getSPopupManagerV2() {
		return getSpopupMenu();
	}

	@Override
	public int getSPopupUIType() {
		return -1;
	}

	@Override
	protected final int getSpacingAttr() {
		return com.google.android.material.R.attr.chipIconTint;
	}

	@Override
	public IShape getSelectedShape() {
		ShapeSelection drawingContext = getDrawingContext();
		// Only the first selected shape is returned; an empty selection gives null.
		return drawingContext.getCount() > 0 ? drawingContext.getShape(0) : null;
	}

	@Override
	public final SlideListView getSlidesViewManager() {
		// Built once; the list type follows the action bar mode at the first call and does not
		// change later.
		if (slidesViewManager == null) {
			if (!isActionBarMode()) {
				slidesViewManager = new CompactSlideListView(this);
			} else {
				slidesViewManager = new SlideListView(this);
			}
		}
		return slidesViewManager;
	}

	@Override
	public final ShowAnimation createNotepadAnimation() {
		return new com.fendavio.office.dislikeshow.notepad.NotepadAnimation(this);
	}

	@Override
	protected final ViewMode createDisplayMode() {
		return new SlideViewMode(this);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		// Note state is read before super.onConfigurationChanged because the note view is looked
		// up again afterwards and may be a different instance.
		EditText printableView = (EditText) findViewById(R.id.show_ui_note_contents);
		// configChanges 적용한 작업

		boolean noteVisible = printableView != null && printableView.getVisibility()
				== 0;
		boolean noteFocused = false;
		if (noteVisible) {
			noteFocused = printableView.isFocused();
		}

		int selectionStart = 0;
		if (noteFocused) {
			selectionStart = printableView.getSelectionStart();
		}
		// Toggling the mode while the note still has focus; caret position was saved just above so
		// it can be put back later.
		if (noteFocused) {
			canToggleMode();
		}

		displayMode.layoutValid = false;
		displayMode.scrollRestored = false;
		boolean isRedrawing = getDisplayMode().isPictureCropMode();
		// Crop mode runs its action once before the configuration change and again after a delay
		// below.
		final AppAction act = isRedrawing ? getAction(R.id.show_action_picture_crop) : null;
		if (isRedrawing) {
			act.action(new ActionParams());
		}
		if (getDisplayMode().isDirectDrawing()) {
			findViewById(R.id.show_slides_handler_button).setVisibility(
					View.VISIBLE);
		}

		super.onConfigurationChanged(config);

		printableView = (EditText) findViewById(R.id.show_ui_note_contents);
		ImageView topPattern = (ImageView) findViewById(R.id.show_ui_top_pattern);

		// The note is shown again only if it was visible before and the drawer is not open; focus
		// and caret come back only if it had focus.
		if (printableView != null && noteVisible && !drawerVisible) {
			printableView.setVisibility(View.VISIBLE);
			topPattern.setVisibility(View.VISIBLE);
			getDisplayMode().setNoteEditing(true);
			findViewById(R.id.show_ui_note_close).setVisibility(View.VISIBLE);
			if (noteFocused) {
				printableView.requestFocus();
				printableView
						.setSelection(selectionStart);
			}
		}
		if (slideNavigator != null) {
			slideNavigator.relayout();
		}

		if (isRedrawing) {
			// re-runs the crop action once the new layout has settled
			getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					act.action(new ActionParams());
				}
			}, 1000);
		}
		// Direct drawing is finished after the change, and the slides handler shown earlier is
		// hidden again.
		if (getDisplayMode().isDirectDrawing()) {
			com.tf.thinkdroid.common.freedraw.FreeDrawHelper
					.finishDrawing(
							this,
							R.id.show_action_insert_shape_with_direct_drawing);
			final View slideScroller = (View) findViewById(R.id.show_slides_handler_button);
			slideScroller.setVisibility(View.GONE);

		}

		if (!tablet) {

			if (finderView != null
					&& finderView.getVisibility() == View.VISIBLE) {
				int margin = (int) getResources().getDimension(
						com.google.android.material.R.interpolator.mtrl_fast_out_slow_in);
				// When the replace row is shown in portrait, the base margin doubles and the
				// dividers and padding are added. For example, base 10, divider 1 and padding 4
				// give 2*10 + 2*1 + 4*4 = 38.
				if (portrait && finderView.isReplaceVisible()) {
					margin = 2 * margin + (int) (2 * getResources()
							.getDimension(R.dimen.fs_findview_divider_height) + 4 * getResources()
							.getDimension(R.dimen.fs_findview_vertical_margin));
				}

				setMainMargins(0, margin, 0, 0);
			}

			if (getSpopupMenu().isShowing()) {
				// Only the panel whose type equals actionStates[0] in portrait reserves its height
				// at the bottom; any other open panel clears the bottom margin.
				if (portrait
						&& (getSpopupMenu().getPanelType() == actionStates[0])) {
					setMainMargins(0, 0, 0, com.tf.thinkdroid.spopup.v2.util.SPopupUtils.getPanelHeight(this));
				} else {
					setMainMargins(0, 0, 0, 0);
				}
			}
		}

	}

	private com.tf.thinkdroid.spopup.v2.SPopupMenu spopupController = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (spopupController == null) {
			spopupController = getSpopupMenu();
		}

		// One listener is shared by all four animations.
		AnimationListenerImpl l = new AnimationListenerImpl(this, this);
		drawerShowAnimation = AnimationUtils.loadAnimation(this,
				androidx.appcompat.R.bool.abc_config_actionMenuItemAllCaps);
		animation = AnimationUtils.loadAnimation(this,
				com.google.android.material.R.bool.abc_action_bar_embed_tabs);
		drawerShowAnimation.setAnimationListener(l);
		animation.setAnimationListener(l);

		animation2 = AnimationUtils.loadAnimation(this,
				com.google.android.material.R.bool.mtrl_btn_textappearance_all_caps);
		hideAnimation = AnimationUtils.loadAnimation(this,
				androidx.appcompat.R.bool.abc_allow_stacked_button_bar);

		animation2.setAnimationListener(l);
		hideAnimation.setAnimationListener(l);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// popuppen처리
		PenPopupHost penPopupHost = getSpopupPanel();
		penPopupHost.dismiss();
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Shortcuts are tried first; the superclass sees the key only if no shortcut handled it.
		ret = handleKeyShortcut(keyCode, event);

		if (!ret) {
			ret = super.onKeyUp(keyCode, event);
		} else {
			ret = true;
		}

		return ret;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (getDisplayMode().isPictureCropMode()) {
			onSlideShowResumed();
		}
		com.tf.thinkdroid.spopup.v2.SPopupMenu spopupMenu = getSpopupMenu();

		// A locked or already hidden popup menu is left untouched.
		if (!(spopupMenu.isHidden()) && !spopupMenu.isLocked()) {
			spopupMenu.hide();
		}
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			case android.R.id.home :
				finish();
				handled = true;
				break;
			default :
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Intent intent = getIntent();
		final SlideViewMode p = (SlideViewMode) getDisplayMode();

		p.resetEditMode(false, false);
		boolean bNewFile = intent.getBooleanExtra("newfile", false);

		if (!bNewFile) {
			intent.getBooleanExtra("templatefile", false);
		}

		p.applyEditMode(false, true);

		WindowUtils.applyWindowFlags(this);

		if (isActionBarMode()) {
			ActionbarManager actionbarManager = getActionbarManager();
			if (actionbarManager != null) {
				Resources resources = getResources();
				actionbarManager
						.addButton(
								 Integer.valueOf(R.id.common_action_preview_attach),
								resources
										.getString(androidx.appcompat.R.drawable.btn_radio_off_mtrl),
								resources
										.getDrawable(R.drawable.btn_attach),
								new Boolean(true));
				actionbarManager.setButtonEnabled( R.id.common_action_preview_attach,
						new Boolean(true));

				actionbarManager.setButtonVisibility( R.id.common_action_preview_attach,
						0);

				actionbarManager.refresh();
			}
		}
	}

	@Override
	protected void onStop() {
		// With the internal clipboard, any primary clip that is not plain text is replaced by an
		// empty plain-text clip, so only text is left once the activity stops. A clip with no
		// description is left as is.
		if (ShowUtils.clipboardType == ShowUtils.TYPE_CLIPBOARD.INTERNAL) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = clipboard.getPrimaryClip();
			if (clipData != null) {
				ClipDescription clipDescription = clipData.getDescription();
				if (clipDescription != null
						&& !clipDescription
								.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
				}
			}
		}
		if (getDisplayMode().isPictureCropMode()) {
			onSlideShowResumed();
		}
		super.onStop();
	}

	@Override
	public final void refreshLayout() {
		super.refreshLayout();
		View contentView = null;
		View slideScroller = (View) findViewById(R.id.show_ui_screen_scroller);
		View flowScroller = (View) findViewById(R.id.show_ui_flow_scroller);
		final View slidesHandler = (View) findViewById(R.id.show_slides_handler_button);
		if (portrait) {
			if (flowController.flowShown == false) {

				// A missing view ends the refresh early, so presentation mode, the container view
				// and action mode are not updated.
				if (slidesHandler == null)
					return;
				else {
					slidesHandler.setVisibility(View.VISIBLE);
				}

				setFlowVisibility(View.GONE);
				setSlideVisibility(View.VISIBLE);

				contentView = slideScroller;

			} else {
				setFlowVisibility(View.VISIBLE);
				setSlideVisibility(View.GONE);
				contentView = flowScroller;
				if (contentView == null)
					return;

				// Showing the flow view resumes a paused display mode.
				boolean isPaused = getDisplayMode().isPaused();
				if (isPaused) {
					getDisplayMode().resume();
				}
			}
		} else {
			if (slideShowReady == true && portrait == false) {
				if (slidesHandler == null)
					return;
				else
					slidesHandler.setVisibility(View.VISIBLE);
			}
			setFlowVisibility(View.GONE);
			setSlideVisibility(View.VISIBLE);

			if (slideScroller == null)
				return;
			contentView = slideScroller;
		}

		setPresentationMode(true);

		setContainerView(contentView);

		onActionModeEnd();
		boolean isSlideMode = flowController.flowShown;
		// Action mode ends when the flow is shown or pending, and the tracker target is cleared
		// first.
		if ((isSlideMode || flowController.flowPending) && actionMode != null) {
			SlideView slideView = (SlideView) getCurrentSlideView();
			if (slideView != null) {
				com.tf.thinkdroid.common.widget.track.Tracker track = slideView.getTracker(0);
				if (track != null) {
					track.setTarget(null);
				}
			}
			actionMode.finish();
			actionMode = null;
		}

		if (getDisplayMode().isFullScreen()) {
			fullScreener.setFullScreen(true);
			// Window flags are refreshed in a posted task, so they are set after this refresh
			// returns.
			postToUi(new Runnable() {

				@Override
				public void run() {
					WindowUtils.refreshWindowFlags(ShowEditorActivity.this);
				}
			});
		}
	}

	/**
	 * Only index 0 is read here.
	 */
	public int[] actionStates = new int[27];
	private Animation drawerShowAnimation, animation, animation2, hideAnimation;
}

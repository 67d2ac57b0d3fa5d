package com.fendavio.office.dislikeshow;

import java.lang.reflect.Method;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import com.fendavio.office.dislikeshow.action.PresentationAction;
import com.fendavio.office.dislikeshow.comment.CommentController;
import com.fendavio.office.dislikeshow.comment.CommentFrameController;
import com.fendavio.office.dislikeshow.comment.CommentManager;
import com.fendavio.office.dislikeshow.comment.CommentPopup;
import com.fendavio.office.dislikeshow.comment.CommentTargetController;
import com.fendavio.office.dislikeshow.comment.CommentViewManager;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.event.DocumentChangeEvent;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.notepad.PenState;
import com.fendavio.office.dislikeshow.spopup.view.LaserColorChangeListener;
import com.fendavio.office.dislikeshow.spopup.view.PenPopupHost;
import com.fendavio.office.dislikeshow.spopup.view.PenPreviewDrawer;
import com.fendavio.office.dislikeshow.text.EditableRootView;
import com.fendavio.office.dislikeshow.tracker.ShapeController;
import com.fendavio.office.dislikeshow.view.SlidesViewManager;
import com.fendavio.office.dislikeshow.view.animation.SlideAnimationSet;
import com.fendavio.office.dislikeshow.widget.MultimediaController;
import com.fendavio.office.dislikeshow.widget.SlideShowControls;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.estrong.office.document.editor.pro.R;
import com.tf.common.framework.context.SessionContext;
import com.tf.thinkdroid.calcchart.CalcChartListener;
import com.tf.thinkdroid.common.util.SlideShowUtils;
import com.tf.thinkdroid.common.util.UiUtils;
import com.tf.thinkdroid.common.util.samsung.SamsungUtils;
import com.tf.thinkdroid.common.widget.ActionMenu;
import com.tf.thinkdroid.common.widget.ActionMenuCallback;
import com.tf.thinkdroid.spopup.v2.SpopupMenu;
import com.tf.thinkdroid.spopup.v2.item.colorchooser.BasicColorChooserItem;
import com.tf.thinkdroid.spopup.v2.util.SpopupUtils;

public class ShowEditorActivity  extends ShowActivity
        implements View.OnKeyListener, CalcChartListener, ActionMenuCallback, ShowEventListener  {

	private Animation animation;

	@Override
	public boolean onPrepareOptionsMenu(ActionMenu menu) {
		if (menu != null) {
			Resources resources = getResources();
			DocumentSession session;
			if (getPresentation() == null) {
				session = null;
			} else {
				session = getPresentation().getDocumentContext().session;
			}
			boolean hasSession = session != null;
			boolean writable = hasSession && session.isWritable();
			// With no session every permission counts as denied; with a session a permission that
			// is not set defaults to granted.
			boolean editPermission = hasSession ? session.getPermission("drm_edit_permission", true) : false;
			boolean writePermission = hasSession ? session.getPermission("drm_write_permission", true) : false;
			boolean sendPermission = hasSession ? session.getPermission("drm_send_permission", true) : false;
			boolean isCacheFile = getIntent().getBooleanExtra("is_cache_file", false);
			boolean busy = hasSession ? session.isBusy() : false;
			SessionContext context = getSessionContext();
			boolean canSend = context != null && !context.isRestricted() && sendPermission;

			if (getDisplayMode().isReadOnly()) {
				// Save is only ever disabled here; with edit permission it keeps its previous
				// state.
				if (!editPermission) {
					menu.setItemEnabled(R.id.show_action_save, false);
				}
				menu.setItemEnabled(R.id.show_action_save_as, writePermission);
				if (UiUtils.canCreateFile(getApplicationContext())) {
					menu.setItemEnabled(R.id.show_action_file_creation, true);
				}
				menu.setItemEnabled(R.id.show_action_send, canSend);
				menu.setItemEnabled(R.id.send_dropbox, dropboxEnabled && canSend);
				menu.setItemEnabled(R.id.show_action_properties, canSend);
				menu.setItemVisibility(R.id.show_action_findreplace, View.GONE);
			} else {
				// When the session is not writable, the save-as, send and properties items keep
				// their previous state.
				if (writable) {
					// Flow mode disables save-as and send, but the dropbox item still follows
					// canSend.
					if (getDisplayMode().isFlowMode()) {
						menu.setItemEnabled(R.id.show_action_save_as, false);
						menu.setItemEnabled(R.id.show_action_send, false);
						menu.setItemEnabled(R.id.send_dropbox, dropboxEnabled && canSend);
					} else {
						menu.setItemEnabled(R.id.show_action_save_as, writable && writePermission && !isCacheFile);
						if (UiUtils.canCreateFile(getApplicationContext())) {
							menu.setItemEnabled(R.id.show_action_file_creation, true);
						}
						menu.setItemEnabled(R.id.show_action_send, canSend);
						menu.setItemEnabled(R.id.send_dropbox, dropboxEnabled && canSend);
					}
					menu.setItemEnabled(R.id.show_action_properties, canSend);
				}
				if (getIntent().getBooleanExtra("isOnlineFile", false)) {
					menu.setItemTitle(R.id.show_action_save, resources.getString(R.string.save_to_thinkfree_online));
					menu.setItemTitle(R.id.show_action_save_as, resources.getString(R.string.save_to_local_folder));
				} else {
					menu.setItemTitle(R.id.show_action_save, resources.getString(R.string.save));
					menu.setItemTitle(R.id.show_action_save_as, resources.getString(R.string.save_as));
				}
				menu.setItemVisibility(R.id.show_action_findreplace, View.VISIBLE);
				menu.setItemEnabled(R.id.show_action_findreplace, !busy && !flowController.active);
			}

			if (getDisplayMode().isEditMode()) {
				menu.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, View.GONE);
			} else {
				menu.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, View.VISIBLE);
			}

			if (flowController.active) {
				menu.setItemVisibility(R.id.show_action_page_scrolling, View.GONE);
			} else {
				menu.setItemVisibility(R.id.show_action_page_scrolling, View.VISIBLE);
				menu.setItemEnabled(R.id.show_action_page_scrolling, !busy);
			}
			menu.setItemEnabled(R.id.show_action_preferences, !busy);
			menu.setItemEnabled(R.id.show_action_about, !busy);

			if (printSupported) {
				boolean printable = getPrintSource() != null;
				menu.setItemEnabled(R.id.show_action_print, writable && printable && !SamsungUtils.isKnoxMode(this));
			}
		}
		// Always true, so the menu is shown even when null was passed.
		return true;
	}

	/**
	 * Handles the onSlideEdit event.
	 */
	@Override
	public final void onSlideEdit() {
		ViewGroup frame = (ViewGroup) findViewById(R.id.show_ui_screen);

		// Only the first child of the frame is set up, and only when it is a SlideView.
		if (frame != null && frame.getChildCount() > 0) {

			View child = frame.getChildAt(0);

			if (child instanceof SlideView) {

				SlideView slideView = (SlideView) child;

				// Setup controllers
				MultimediaController mmController = new MultimediaController(slideView, getUndoManager());
				mmController.listener = new ShowEditorActivity.LocalMMControllerListener();

				int h = (int) getResources().getDimension(R.dimen.object_control_handler_size);
				ShapeController shapeController = new ShapeController(this, mmController, h, slideView);
				shapeController.mOnTargetChangeListener = new ShowEditorActivity.LocalShapeControllerTargetChangeListener();

				CommentViewManager cmViewManager = getCommentViewManager();
				CommentController cController = new CommentController(slideView);
				cController.viewManager = cmViewManager;

				CommentManager cManager = getCommentManager();
				cManager.viewManager = cmViewManager;

				CommentTargetController cfmController = new CommentFrameController(this, cController);
				cfmController.setCommentManager(cManager);
				((CommentFrameController) cfmController).commentPopup = new CommentPopup(this, slideView);
				cfmController.mOnTargetChangeListener = new ShowEditorActivity.LocalCommentControllerTargetChangeListener();

				// Add controllers
				slideView.setController(0, shapeController);
				slideView.setController(1, cfmController);

				// Change drawing context
				shapeController.setDrawingContext(getDrawingContext());

				// Update
				slideView.update();

				slideView.touchInterceptionListener = new ShowEditorActivity.LocalTouchInterceptionListener();
			}
		}
	}

	/**
	 * Handles the onSlideShowStarted event.
	 */
	@Override
	public final void onSlideShowStarted() {
		FrameLayout frame = (FrameLayout) findViewById(R.id.show_ui_screen);

		if (frame != null) {

			DocumentSession session = presentation.getDocumentContext().session;
			// A missing session disables the slide for the show.
			boolean slideShowEnabled = session != null && session.canShowSlide(presentation.currentIndex);

			View currentSlide = frame.getChildAt(0);
			ViewMode displayMode = getDisplayMode();
			if (currentSlide != null) {
				currentSlide.setEnabled(slideShowEnabled);
				displayMode.refresh();
			}
			boolean writable = session != null && session.isWritable();
			// The display mode is a SlideViewMode whenever it is not in flow mode.
			if (!displayMode.isFlowMode()) {
				((SlideViewMode) displayMode).updateEditState(writable, presentation.getCurrentSlide() != null);
			}
			// Editing needs both a writable session and a current slide.
			displayMode.setEditable(writable && presentation.getCurrentSlide() != null);

		}
	}

	/**
	 * Transitions to a different slide.
	 * @param newSlide slide to transition to.
	 * @param isTransitionRight true to transition right.
	 * @param showAnimation true to show animation.
	 */
	@Override
	protected final void transitionSlide(View newSlide, boolean isTransitionRight, boolean showAnimation) {
		FrameLayout frame = (FrameLayout) findViewById(R.id.show_ui_screen);

		if (frame != null) {
			Animation animationIn;
			Animation animationOut;
			// Ends exit animations left over from the previous transition before this one starts.
			frame.clearDisappearingChildren();

			View currentSlide = frame.getChildAt(0);
			// Re-showing the slide that is already on screen does nothing.
			if (newSlide != null && newSlide.equals(currentSlide)) {
				return;
			}
			// Edit state belongs to the outgoing slide; onSlideEdit below attaches fresh
			// controllers to the incoming one.
			if (getDisplayMode().isEditMode()) {
				resetSlideView();
				getDisplayMode().endEditing();
			}

			int animationMode = ShowPreferences.getTransitionEffect(this);

			int currentWidth = 0;
			int currentHeight = 0;
			if (newSlide != null) {
				currentWidth = newSlide.getWidth();
				currentHeight = newSlide.getHeight();
			}

			if (currentWidth == 0 || currentHeight == 0 || currentSlide == null) {
				resumed = false;
			}

			if (newSlide != null) {
				// A view can have only one parent, so the new slide is detached before addView,
				// which would otherwise throw.
				ViewParent parent = newSlide.getParent();
				if (parent != null && parent instanceof ViewGroup) {
					newSlide.setAnimation(null);
					ViewGroup group = (ViewGroup) parent;
					group.removeView(newSlide);
				}
				frame.addView(newSlide);
				newSlide.setVisibility(View.VISIBLE);

				// The first transition after the view had no size, or had no slide showing, skips
				// the entering animation and only sets resumed, so later transitions animate.
				if (resumed) {
					// Slots 0 and 2 enter with animation (right, left), 4 and 6 enter without it;
					// the matching exit slots are one higher (1, 3, 5, 7).
					SlideAnimationSet anim = SlideAnimationSet.create(this, animationMode, currentWidth, currentHeight);
					if (isTransitionRight) {
						if (showAnimation) {
							animationIn = anim.animations[0];
						} else {
							animationIn = anim.animations[4];
						}
					} else {
						if (showAnimation) {
							animationIn = anim.animations[2];
						} else {
							animationIn = anim.animations[6];
						}
					}

					if (animationIn != null) {
						newSlide.startAnimation(animationIn);
					}
				} else {
					resumed = true;
				}
			}

			if (currentSlide != null) {
				if (!getSlideViewController().isScrolling()) {
					SlideAnimationSet anim = SlideAnimationSet.create(this, animationMode, currentSlide.getWidth(), currentSlide.getHeight());
					if (isTransitionRight) {
						if (showAnimation) {
							animationOut = anim.animations[1];
						} else {
							animationOut = anim.animations[5];
						}
					} else {
						if (showAnimation) {
							animationOut = anim.animations[3];
						} else {
							animationOut = anim.animations[7];
						}
					}

					if (animationOut != null) {
						animationOut.setAnimationListener(new DisappearAnimationListener(frame));
						currentSlide.startAnimation(animationOut);
					}
				}

				// The outgoing slide is removed at once; its exit animation is drawn as a
				// disappearing child of the frame.
				currentSlide.setVisibility(View.GONE);
				frame.removeView(currentSlide);
			}

			getSlideViewController().refresh();

			if (getDisplayMode().isEditMode()) {
				onSlideEdit();
			}
			getDisplayMode().refresh();
		}
	}

	/**
	 * Handles the onDocumentChanged event.
	 * @param e event
	 */
	@Override
	public final void onDocumentChanged(DocumentChangeEvent e) {
		int index = e._fromIndex;
		boolean newPresenterMode;
		switch (e._nType) {
		case 1:
			if (getPresentation().currentIndex == e._fromIndex) {
				showCurrentSlideView();
				showPageNumber(index);
			}
			newPresenterMode = false;
			break;

		case 2:
			if (getPresentation().currentIndex == e._fromIndex) {
				showCurrentSlideView();
				showPageNumber(index);
				// Presenter mode turns on only when this change leaves the document with zero
				// slides.
				newPresenterMode = getPresentation().getDocumentContext().session.getSlideCount() == 0;
				break;
			}
			// A type 2 change to a slide other than the current one leaves presenterMode
			// unchanged.
			return;

		case 6:
		case 9:
			// Types 6 and 9 only refresh that slide's entry in the slide list, and only outside
			// flow mode.
			if (!flowController.active) {
				SlideView slideView = getSlideView(index);
				if (slideView != null) {
					SlidesViewManager manager = this.slidesViewManager;
					int slideIndex = slideView.slideIndex;
					manager.slideList.refreshItem(slideIndex);
					return;
				}
			}
			return;

		default:
			return;
		}
		// Only reached from type 1, which always clears presenter mode, or type 2 on the current
		// slide.
		presenterMode = newPresenterMode;
	}

	/**
	 * Enters the slide show mode.
	 */
	@Override
	public final void enterSlideShowMode() {
		if (getDisplayMode().isTextEditing()) {
			getDisplayMode().endEditing();
		}

		// Turn off the action bar's hide animation; the method is not public API.
		final ActionBar actionBar = getActionBar();
		final Class<? extends ActionBar> actionBarClass = actionBar.getClass();
		// Any reflection failure is only logged, and slide show mode is entered anyway.
		try {
			final Method setShowHideAnimationEnabled = actionBarClass.getMethod("setShowHideAnimationEnabled", boolean.class);
			setShowHideAnimationEnabled.invoke(actionBar, Boolean.FALSE);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// A paused show is resumed before the panels and action bar are hidden.
		if (getDisplayMode().isSlideShowPaused()) {
			onSlideShowResumed();
		}

		getSpopupPanel().hideAll();

		getActionBar().hide();

		SlideViewMode displayMode = (SlideViewMode) getDisplayMode();
		canToggleMode();

		super.enterSlideShowMode();
		SlideShowControls slideShowControls = getSlideShowControls();
		if (slideShowControls != null) {
			// In edit mode only the toolbar is shown; otherwise the navigation bar stops being
			// translucent and the window goes full screen.
			if (displayMode.isEditMode()) {
				slideShowControls.toolbar.setVisibility(View.VISIBLE);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				fullScreener.setFullScreen(true);
				slideShowControls.show();
			}
		}

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		EditableRootView editableRootView = (EditableRootView) displayMode.getEditableView();
		// Hides the soft keyboard if a text view is still attached.
		if (editableRootView != null) {
			inputManager.hideSoftInputFromWindow(editableRootView.getWindowToken(), 0);
		}
	}

	/**
	 * Handles the onSlideShowPaused event.
	 */
	@Override
	public final void onSlideShowPaused() {
		onActionModeEnd();
		showMessage(getResources().getString(R.string.msg_free_draw_end), false);
		refreshLayout();
		// Brings back the slide panel handle and the insert and layout buttons.
		findViewById(R.id.show_slides_handler_button).setVisibility(View.VISIBLE);
		setViewEnabledAlpha(findViewById(R.id.show_insert_slide_button), true);
		setViewEnabledAlpha(findViewById(R.id.show_layout_slide_button), true);
	}

	/**
	 * Gets a value determining whether slide show is enabled.
	 * @return true if enabled
	 */
	@Override
	public final boolean isSlideShowEnabled() {
		// Slide show is available either through SlideShowUtils or when a PresentationAction is
		// current.
		return SlideShowUtils.isAvailable(this) || PresentationAction.current != null;
	}

	/**
	 * Shows the save result.
	 */
	public final void showSaveResult() {
		String message = null;

		DocumentSession session = presentation.getDocumentContext().session;
		Throwable t = session.saveError;
		// A null saveError means the save succeeded; the message then shows the session's file
		// path.
		if (t == null) {
			String file = session.filePath;
			message = String.format(getString(R.string.msg_saved_to), file);
		} else {
			t.printStackTrace();
			message = getString(R.string.msg_failed_to_save);
		}

		showMessage(message, false);
	}

	/**
	 * Creates the laser pen color menu if it does not exist yet.
	 */
	@Override
	public final void prepareLaserColorMenu() {
		PenPopupHost spopup = getSpopupPanel();
		// Creates the menu only once; later calls leave the existing menu in place.
		if (spopup.menu == null) {
			Resources res = spopup.activity.getResources();
			SpopupMenu colorMenu = spopup.menuFactory.createMenu(false);
			colorMenu.setTitle(res.getString(R.string.show_talkback_slide_show_laser_color), -1, 1);
			colorMenu.setIcon(res.getString(R.string.show_talkback_slide_show_laser_color),
					R.drawable.sp_submenu_btn_shape_fill_color);
			colorMenu.addItem(null, new BasicColorChooserItem(spopup.activity,
					R.id.show_action_slideshow_laser_pen_color, res.getString(R.string.sp_pen_color)));
			colorMenu.setFloating(true);
			// handleEvent finds the colour menu through this slot in actionStates.
			spopup.activity.actionStates[2] = colorMenu.getId();
			colorMenu.addListener(new LaserColorChangeListener(spopup));
			spopup.menu = colorMenu;
		}
	}

	@Override
	public final void handleEvent(int eventID, Object element) {
		int popupX = 0;
		PenPopupHost spopup = getSpopupPanel();
		Resources res = spopup.activity.getResources();

		/*
		 * Show preview the current pen color
		 */
		LayerDrawable layerDrawable = (LayerDrawable)res.getDrawable(R.drawable.sp_slide_show_pen_color_preview_img);
		GradientDrawable rect = (GradientDrawable)layerDrawable.findDrawableByLayerId(R.id.slide_preview_color_item);
		// Without a pen toolbar no event has any effect.
		if (spopup.activity.getPenToolbar() != null) {
			boolean needBitmap = (spopup.activity.getPenToolbar().previewImage != null);
			SlideShowControls show = spopup.activity.getSlideShowControls();
			PenState penState = spopup.activity.getNotepadMode().getPenState();

			switch (eventID) {
			case 1:
				// The flag swallows exactly one popup request and is reset here.
				if (spopup.activity.getDisplayMode().suppressColorPopup) {
					spopup.activity.getDisplayMode().suppressColorPopup = false;
					break;
				}
				// spopup.menu is only created by prepareLaserColorMenu, so that must run before
				// events 1 and 2.
				spopup.menu.setItemValue(R.id.show_action_slideshow_laser_pen_color, Integer.valueOf(spopup.penColor));
				if (spopup.activity.isTablet()) {
					int[] displayDimens = UiUtils.getScreenDimensions(spopup.activity);
					int slideShowToolbarHeight = (int) res.getDimension(R.dimen.show_slide_show_toolbar_height);
					int topMargin = (int) res.getDimension(R.dimen.show_slide_show_toolbar_top_margin);
					// Truncated to int after scaling by 0.65; the sub tabbar height below is
					// truncated before it is doubled.
					int tabbarHeight = (int) (res.getDimension(R.dimen.sp_tabbar_top_height) * 0.65);
					int subTabbarHeight = (int) res.getDimension(R.dimen.sp_sub_tabbar_height) * 2;
					// popupX is shifted only for right-to-left layouts and stays 0 otherwise.
					if (spopup.activity.rightToLeft) {
						int slidesPanelWidth = SpopupUtils.getSlidesPanelWidth(spopup.activity);
						popupX = displayDimens[0] - slidesPanelWidth;
					}
					// For example, with displayDimens[1]=1600, [3]=50, [2]=80, toolbar 72, margin
					// 16, sub tabbar 40 (doubled to 80) and tabbar 100 (scaled to 65), popupY is
					// 1237.
					int popupY = displayDimens[1] - displayDimens[3] - displayDimens[2] - slideShowToolbarHeight
							- topMargin - subTabbarHeight - tabbarHeight;
					spopup.menuFactory.showAt(spopup.activity.actionStates[2], 1, popupX, popupY);
					break;
				}
				// Phones use the menu factory's default position.
				spopup.menuFactory.show(spopup.activity.actionStates[2], 1);
				break;

			case 2:
				// Non-Integer elements are ignored; an Integer colour updates the menu, the
				// preview, the pen state and spopup.penColor.
				if (element instanceof Integer) {
					spopup.menu.setItemValue(R.id.show_action_slideshow_laser_pen_color, (Integer) element);
					if (needBitmap) {
						rect.setColor(((Integer) element).intValue());
						PenPreviewDrawer.applyPreview(spopup.activity.getPenToolbar().previewImage, rect);
					} else {
						spopup.activity.getPenToolbar().penIcon.setColorFilter(((Integer) element).intValue());
						show.penButton.setColorFilter(((Integer) element).intValue());
					}
					penState.setPenColor((Integer) element);
					spopup.penColor = (Integer) element;
				}
				break;

			case 3:
				// Reapplies the stored colour without changing it.
				if (needBitmap) {
					rect.setColor(spopup.penColor);
					PenPreviewDrawer.applyPreview(spopup.activity.getPenToolbar().previewImage, rect);
				} else {
					spopup.activity.getPenToolbar().penIcon.setColorFilter(spopup.penColor);
					show.penButton.setColorFilter(spopup.penColor);
				}
				penState.setPenColor(spopup.penColor);
				break;

			default:
				break;
			}
		}
	}
}

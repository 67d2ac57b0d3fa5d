package com.tf.thinkdroid.calc.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fendavio.office.namager.generis.AdConfig;
import com.fendavio.office.namager.generis.AdLoadingDialog;
import com.fendavio.office.namager.generis.AdScreen;
import com.fendavio.office.namager.generis.DebugLog;
import com.fendavio.office.namager.generis.Placeholder;
import com.estrong.office.document.editor.pro.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.edit.undo.DrawingUndoHelper;
import com.tf.thinkdroid.calc.edit.undo.UndoEditCommand;
import com.tf.thinkdroid.calc.edit.undo.UndoStack;
import com.tf.thinkdroid.calc.edit.view.CalcShapeEditTextView;
import com.tf.thinkdroid.calc.edit.view.CalcSheetOverlayerLayout;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calc.edit.OverlayHelper;
import com.tf.thinkdroid.calc.view.SurfaceBookView;
import com.tf.thinkdroid.calcchart.ChartHost;
import com.tf.thinkdroid.common.spopup.v2.SPopupHost;
import com.tf.thinkdroid.common.widget.FinderView;

/**
 * Spreadsheet editor built on the viewer activity. It takes surface callbacks for the book view
 * and touch events from the label scroller, and hosts charts and popups.
 */
public class CalcEditorActivity extends CalcViewerActivity
		implements
			SurfaceHolder.Callback,
			View.OnTouchListener,
			ChartHost,
			SPopupHost {

	public static int NO_SELECTION = -1;

	/** cell edit text view */
	protected CellEditTextView cellEditText;
	/** edit box */
	protected CalcEditText editText;
	/** shape edit text */
	public CalcShapeEditTextView shapeEditText;
	public Handler handler;
	// State
	private boolean cellEditing = false;
	/** sheet protection state */
	public boolean canEdit;
	public boolean loading;

	protected boolean editMode;
	protected boolean inputActive;

	// Undo/Edit State
	private UndoStack undoHistory;
	public UndoEditCommand currentEdit;
	private UndoEditCommand undoManager;
	// Helper
	protected EditorState editState;
	protected SheetHelper controller;
	private ClipboardHelper actionHelper;
	private CellEditorViewHelper cellEditorView;
	public ViewState viewState;
	private int[] cursorPosition = {0, 0};
	private DrawingUndoHelper drawingUndoHelper;

	protected CalcSheetOverlayerLayout overlayLayout;
	private OverlayHelper inputHandler;
	public boolean cellEditMode;
	protected boolean isEditingCell;

	ViewGroup container;
	private String lastContextMessage;
	public boolean shapeEditMode;
	public boolean chartEditMode;
	public boolean formulaMode = false;
	protected boolean keyboardVisible = false;
	HorizontalScrollView scroller2;
	View internalLayout;
	boolean labelScrolling;
	public boolean labelTouched;
	int labelScrollX;
	boolean editStarted = false;
	boolean editCancelled = false;
	String pendingInput = "";
	int pendingSelection = -1;
	private boolean restoring = false;

	/**
	 * Adds a banner to R.id.banner_ads in the given activity's layout. If that view is missing,
	 * addView throws. The banner layout is only made visible once an ad loads.
	 */
	public void fbBanner(Activity act) {
		while(DebugLog.guardCounter++ < 0) { 
		       try {
		          new Placeholder("");
		       } catch (Exception e) {
		       continue;
		       }
		       break;
		   }
		
		DebugLog.log("setupBanner");
		Log.d(TAG, "setupBanner");

		final LinearLayout bannerLayout = (LinearLayout) act.findViewById(R.id.banner_ads);
		AdView adView = new AdView(this, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		Log.d("", AdConfig.bannerID);

		bannerLayout.addView(adView);


		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				Log.e(TAG, "onError");
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e(TAG, "onAdLoaded");
				// On error the layout keeps whatever visibility it already had.
				bannerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {
				Log.e(TAG, "onAdClicked");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				Log.e(TAG, "onLoggingImpression");
			}
		});
		adView.loadAd();
	}


	/**
	 * Does nothing unless AdScreen.shouldShowAds(act) is true. Otherwise it adds an overlay frame,
	 * shows a loading dialog and loads an interstitial. Every ad callback closes the dialog, and
	 * closing it starts the overlay's slide-out timer.
	 */
	public void fbFullscreenads(final Activity act) {

		if (AdScreen.shouldShowAds(act)) {

		// If the overlay cannot be added, the error is only printed and the ad flow carries on.
		try {
			frLayout = new FrameLayout(act);
			frLayout.setVisibility(View.VISIBLE);
			AdScreen.addOverlay(act, frLayout);
		} catch (Exception e) {

			e.printStackTrace();

		}
		while(DebugLog.guardCounter++ < 0) { 
		       try {
		          new Placeholder("");
		       } catch (Exception e) {
		       continue;
		       }
		       break;
		   }
		DebugLog.log("PushInterstitialAd setupads !!");
		final AdLoadingDialog dialogAds = new AdLoadingDialog(act);
		dialogAds.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Handler handler = new Handler();
				// Waits 3 * 1000 ms = 3 s after the dialog closes before hiding the overlay.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (frLayout != null) {
							// Slides the overlay right by its own width, so it ends fully off
							// screen. For example, a width of 1080 moves it 1080 px over 500 ms.
							// Fill-after holds the end position, and GONE then removes it from
							// layout.
							TranslateAnimation transAnimation = new TranslateAnimation(0, frLayout.getWidth(), 0, 0);
							transAnimation.setDuration(500);
							transAnimation.setFillAfter(true);
							frLayout.startAnimation(transAnimation);
							frLayout.setVisibility(View.GONE);
						}
					}
				}, 3 * 1000);
			}
		});
		dialogAds.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				Handler handler = new Handler();
				// Same slide-out as on cancel, because a dialog closed by the ad callbacks is
				// dismissed rather than cancelled.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (frLayout != null) {
							TranslateAnimation transAnimation = new TranslateAnimation(0, frLayout.getWidth(), 0, 0);
							transAnimation.setDuration(500);
							transAnimation.setFillAfter(true);
							frLayout.startAnimation(transAnimation);
							frLayout.setVisibility(View.GONE);
						}
					}
				}, 3 * 1000);
			}
		});
		dialogAds.setCancelable(true);
		dialogAds.show();

		interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial ad displayed callback
				Log.e(TAG, "Interstitial ad displayed.");

				// Each callback checks isShowing, so the first one to fire closes the dialog and
				// later ones do nothing.
				if (dialogAds != null&&dialogAds.isShowing()) {
					dialogAds.dismiss();
				}
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
				Log.e(TAG, "Interstitial ad dismissed.");
				if (dialogAds != null&&dialogAds.isShowing()) {
					dialogAds.dismiss();
				}
			}

			@Override
			public void onError(Ad ad, AdError adError) {

				if (dialogAds != null&&dialogAds.isShowing()) {
					dialogAds.dismiss();
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// The dialog is dismissed before show(), so the 3 s overlay timer is already
				// running while the interstitial is displayed. A failing show() is only printed.
				try {
					// Interstitial ad is loaded and ready to be displayed
					if (dialogAds != null&&dialogAds.isShowing()) {
						dialogAds.dismiss();
					}
					interstitialAd.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
				Log.d(TAG, "Interstitial ad impression logged!");
			}
		});

		interstitialAd.loadAd();
		}
	}

	/**
	 * Does nothing for a null or empty keyword. Otherwise it enables the finder, builds a new find
	 * controller each time, sets the keyword and jumps to the first match with onNext().
	 */
	@Override
	protected final void runKeywordSearch() {

		if (searchKeyword == null || searchKeyword.isEmpty()) {
			return;
		}

		CalcSheetUtil sheetUtil = (CalcSheetUtil) getSheetUtil();
		sheetUtil.prepareFinder();
		final FinderView finderView = sheetUtil.getFinderView();

		sheetUtil.setFinderEnabled(true);
		finderView.setFindKeywordText(searchKeyword);

		findController = createController2();

		findController.setFinderView(finderView);
		findController.setActive(true);

		findController.onKeywordChange(searchKeyword);

		findController.onNext();

		if (finderView != null) {
			String msgOperation = getResources().getString(R.string.msg_search_text);
			finderView.showMessage(msgOperation);

			Handler handler = getHandler();
			// Posted rather than called directly, so onSearchPre runs on a later main-loop pass,
			// after this method returns.
			handler.post(new Runnable() {
				@Override
				public void run() {
					finderView.onSearchPre();
				}
			});
		}

	}

	/**
	 * The key names do not match the fields: "viewerMode" holds editMode and "prevViewerMode"
	 * holds inputActive. Restore must read the same keys.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("viewerMode", editMode); // current state
		outState.putBoolean("prevViewerMode", inputActive); // previous state

		outState.putBoolean("sheetProtected", canEdit);

		DocumentContext sessionContext = DocumentContext.get(
				getDocument());
		// "docModified" is written only when a DocumentContext exists. Without it, restore reads
		// false.
		if (sessionContext != null) {
			outState.putBoolean("docModified", sessionContext.isModified());
		}

		outState.putString("lastContextMessage", lastContextMessage);
	}

	/**
	 * Restores nothing if there is no book view or restoreBlocked is set. inputActive is set
	 * before enterEditMode, while canEdit and the modified flag are applied after it. Reordering
	 * changes which values enterEditMode sees.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		EditorBookView bookView = (EditorBookView) super.getBookView();
		if (bookView == null) {
			return;
		}

		if (restoreBlocked) {
			return;
		}

		inputActive = savedInstanceState.getBoolean("prevViewerMode");

		savedInstanceState.getBoolean("viewerMode");

		enterEditMode();

		canEdit = savedInstanceState.getBoolean("sheetProtected");
		updateEditPermission(savedInstanceState.getBoolean("docModified"));

		lastContextMessage = savedInstanceState.getString("lastContextMessage");
		mActionbarManager.refresh();

	}

	/**
	 * The overlay and keyboard button group are inflated before super.initViews(). The finder,
	 * edit box and buttons are wired after it.
	 */
	@Override
	protected final void initViews() {

		surfaceBookView = (SurfaceBookView) findViewById(R.id.calc_main_view);
		surfaceBookView.getHolder().addCallback(this);

		// create overlay view
		overlayLayout = (CalcSheetOverlayerLayout) findViewById(R.id.calc_sheet_overlayer);
		getLayoutInflater().inflate(androidx.appcompat.R.attr.actionModeBackground, overlayLayout, true);
		updateCellEditorBounds();

		ViewGroup bookOverlayer = (ViewGroup) findViewById(R.id.calc_book_overlayer);
		getLayoutInflater().inflate(androidx.appcompat.R.attr.actionLayout, bookOverlayer, true);

		ViewGroup keyButtonGroup = (ViewGroup) findViewById(R.id.keyboard_button_group);
		getLayoutInflater().inflate(com.google.android.material.R.attr.actionOverflowButtonStyle,keyButtonGroup);
		// setLayoutDirection exists only from API 17. Forcing LTR keeps the key order unmirrored
		// in right-to-left locales.
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			keyButtonGroup.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}

		super.initViews();

		// Keyword Search
		FinderView finderView = (FinderView) findViewById(R.id.calc_finder);
		if (finderView != null) {
			finderView.setMessageLayoutVisibility(View.GONE);
			finderView.setFindOnly(false);
			finderView.setDisableExtractUI(false);
			finderView.setOnKeyboardOpenListener(new FinderView.OnKeyboardOpenListener() {
				@Override
				public void onOpen(int softKeyboardHeight) {
					((EditorBookView) CalcEditorActivity.super.getBookView()).onKeyboardOpened();

				}
			});
			finderView.setOnKeyboardCloseListener(new FinderView.OnKeyboardCloseListener() {
				@Override
				public void onClose(int softKeyboardHeight) {
					// Deferred through the handler. The book view is checked again inside because
					// it may be gone by the time the runnable runs.
					CalcEditorActivity.this.handler.post(new Runnable() {

						public void run() {
							EditorBookView bookView = (EditorBookView) CalcEditorActivity.super.getBookView();
							if (bookView == null) {
								return;
							}
							sheetViewer.update();
							surfaceBookView.invalidate();
						}
					});
				}
			});

			sheetViewer.setFinder(finderView);
			findController = createController2();
			findController.setFinderView(finderView);
		}

		editText = (CalcEditText) findViewById(R.id.calc_edit_box);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);

		cellEditText = (CellEditTextView) findViewById(R.id.calc_cell_edit_text);

		View clearInputBtn = (View) findViewById(R.id.calc_btn_clear_input);
		View inputBtn = (View) findViewById(R.id.calc_btn_input);
		View softEnterBtn = (View) findViewById(R.id.calc_btn_soft_enter);
		// The input, clear and soft-enter buttons start disabled.
		setViewEnabledWithDescription(clearInputBtn, false, null);
		setViewEnabled(inputBtn, false);
		setViewEnabled(softEnterBtn, false);

		ImageButton btnRight = (ImageButton) findViewById(R.id.calc_btn_input_right);
		final View btnDown = (View) findViewById(R.id.calc_btn_input_down);

		// These listeners use controller only when clicked. controller is created further down, so
		// a click before initViews returns would hit null.
		clearInputBtn.setOnClickListener(getAction(R.id.calc_act_clear_editbox));
		clearInputBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_clear_cell_content);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				// Returning false leaves the long press unconsumed, so the click action still runs
				// on release after the toast.
				return false;
			}
		});

		inputBtn.setOnClickListener(getAction(R.id.calc_act_input_cell_data));
		inputBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_input_cell_content);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				return false;
			}
		});

		softEnterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.performSoftEnter();
			}
		});
		softEnterBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_soft_enter);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				return false;
			}
		});

		// Links the edit box and the in-cell text view. Its autoCommit is switched off further
		// down.
		CellEditorBinder cellBinder = CellEditorBinder.bind(this, editText, cellEditText);

		KeyboardView keyboardView = (KeyboardView) findViewById(R.id.calc_keyboard);

		container  =  (ViewGroup) findViewById(R.id.calc_keybord_button_group);
		container.setVisibility(View.VISIBLE);

		View fmbar = findViewById(R.id.calc_formula_bar);
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			fmbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}

		ImageButton btnEnter = (ImageButton) findViewById(R.id.calc_btn_enter);
		btnEnter.setImageResource(R.drawable.calc_fomular_softenter_icon);

		Button btnPlus = (Button) findViewById(R.id.calc_btn_plus);
		Button btnMinus = (Button) findViewById(R.id.calc_btn_minus);
		Button btnAsterisk = (Button) findViewById(R.id.calc_btn_asterisk);
		Button btnSlash = (Button) findViewById(R.id.calc_btn_slash);
		Button btnLeftParenthesis = (Button) findViewById(R.id.calc_btn_left_parenthesis);
		Button btnRightParenthesis = (Button) findViewById(R.id.calc_btn_right_parenthesis);
		Button btnComma = (Button) findViewById(R.id.calc_btn_comma);
		Button btnPeriod = (Button) findViewById(R.id.calc_btn_period);
		Button btnColon = (Button) findViewById(R.id.calc_btn_colon);
		Button btnSemicolon = (Button) findViewById(R.id.calc_btn_semicolon);
		Button btnApostrophe = (Button) findViewById(R.id.calc_btn_apostrophe);
		Button btnPercentSign = (Button) findViewById(R.id.calc_btn_percent_sign);

		Button btnNum1 = (Button) findViewById(R.id.calc_btn_number_1);
		Button btnNum2 = (Button) findViewById(R.id.calc_btn_number_2);
		Button btnNum3 = (Button) findViewById(R.id.calc_btn_number_3);
		Button btnNum4 = (Button) findViewById(R.id.calc_btn_number_4);
		Button btnNum5 = (Button) findViewById(R.id.calc_btn_number_5);
		Button btnNum6 = (Button) findViewById(R.id.calc_btn_number_6);
		Button btnNum7 = (Button) findViewById(R.id.calc_btn_number_7);
		Button btnNum8 = (Button) findViewById(R.id.calc_btn_number_8);
		Button btnNum9 = (Button) findViewById(R.id.calc_btn_number_9);
		Button btnNum0 = (Button) findViewById(R.id.calc_btn_number_0);

		KeypadClickListener listener = new KeypadClickListener(this);

		// The right and down buttons are optional in the layout. The other keypad buttons are used
		// without null checks and must exist.
		if (null != btnRight) {
			btnRight.setOnClickListener(listener);
			btnRight.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					String message = getString(R.string.msg_move_right);
					CalcUtils.showToastText(controller.getActivity(), message, false, false);
					return false;
				}
			});
			// switch the arrow image for right-to-left sheets
			boolean isRTL = (getDocument().getActiveSheet() != null)
					? getDocument().getActiveSheet().isRightToLeft()
							: false;
					// A document with no active sheet counts as left-to-right.
					if (isRTL) {
						btnRight.setImageResource(R.drawable.btn_calc_enter_left);
					}

					else {
						btnRight.setImageResource(R.drawable.btn_calc_enter_right);
					}
					btnRight.invalidate();
		}

		if (null != btnDown) {
			btnDown.setOnClickListener(listener);
			btnDown.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					String message = getString(R.string.msg_move_down);
					CalcUtils.showToastText(controller.getActivity(), message, false, false);
					return false;
				}
			});
		}

		btnEnter.setOnClickListener(listener);
		btnEnter.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_keyboard_enter);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				return false;
			}
		});
		
		btnPlus.setOnClickListener(listener);
		btnMinus.setOnClickListener(listener);
		btnAsterisk.setOnClickListener(listener);
		btnSlash.setOnClickListener(listener);
		btnLeftParenthesis.setOnClickListener(listener);
		btnRightParenthesis.setOnClickListener(listener);
		btnComma.setOnClickListener(listener);
		btnPeriod.setOnClickListener(listener);
		btnColon.setOnClickListener(listener);
		btnSemicolon.setOnClickListener(listener);
		btnApostrophe.setOnClickListener(listener);
		btnPercentSign.setOnClickListener(listener);

		btnNum1.setOnClickListener(listener);
		btnNum2.setOnClickListener(listener);
		btnNum3.setOnClickListener(listener);
		btnNum4.setOnClickListener(listener);
		btnNum5.setOnClickListener(listener);
		btnNum6.setOnClickListener(listener);
		btnNum7.setOnClickListener(listener);
		btnNum8.setOnClickListener(listener);
		btnNum9.setOnClickListener(listener);
		btnNum0.setOnClickListener(listener);

		ImageButton btnFuncWizard = (ImageButton) findViewById(R.id.calc_btn_func_wizard);

		CalcEditText inputBox = editText;

		internalLayout = findViewById(R.id.label_main_layout);
		scroller2 = (HorizontalScrollView) findViewById(R.id.label_scroll);
		// Touches on the label scroller go to this activity's onTouch.
		scroller2.setOnTouchListener(this);
		editState = new EditorState(this, fmbar, inputBox, keyButtonGroup);
		controller = new SheetHelper(this, editState, inputBox);

		// Replaces the plain TYPE_CLASS_TEXT set earlier. The multi-line flags allow line breaks
		// in the edit box and the IME.
		editText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS
				| InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE
				| InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
		// Same as false: the binder does not commit automatically.
		cellBinder.autoCommit = !true;

		btnFuncWizard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Caret position used to decide whether a function can be inserted there.
				int a = editState.getEditText().getSelectionStart();
				// An unchanged formula always opens the wizard. A changed one opens it only when
				// isPossibleFunctionStatement accepts the caret position, and otherwise shows a
				// toast.
				if (editState.isEditbarEditFormulaChanged()) {
					if (isPossibleFunctionStatement(a))
						controller.performFunctionWizard();
					else {
						String message = getString(R.string.msg_can_not_use_fc_wizard);
						CalcUtils.showToastText(controller.getActivity(), message, true, false);
					}
				} else
					controller.performFunctionWizard();
			}
		});

		btnFuncWizard.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_function_wizard);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				return false;
			}
		});

		View btnKeyEqual = findViewById(R.id.calc_btn_key_equal);
		if (btnKeyEqual != null) {
			btnKeyEqual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					controller.performKeyEqual();
				}
			});

			btnKeyEqual.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					String message = getString(R.string.msg_keyboard_equal);
					CalcUtils.showToastText(controller.getActivity(), message, false, false);
					return false;
				}
			});
		}
		editState.b();
		shapeEditText = (CalcShapeEditTextView) findViewById(R.id.calc_shape_text_edit);

		// Resumes only an editor that exists and still reports itself active.
		EditorBookView bookView = (EditorBookView) super.getBookView();
		if (bookView.getEditContext().getActiveEditor() != null) {
			if (bookView.getEditContext().getActiveEditor().isActive()) {
				bookView.resumeEditor();
			}
		}
	}

}

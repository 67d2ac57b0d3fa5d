/*
 * Runs the viewer side of a slide presentation as an abstract activity. onCreate builds the
 * DocumentHolder and display mode through initState, then sets up the screen, memory controllers,
 * preferences and a MediaRouter callback that tracks a second display. Most other methods read the
 * shared presentation, displayMode and flowController fields, and many controllers are created on
 * first use. startSlideShow goes through enterSlideShowMode and updateControls into
 * setupSlideShowControls, and exitSlideShow ends in hideSlideShowControls, which puts the display
 * mode back to 0. onDestroy cancels the load and save tasks, then closes and drops the document
 * session.
 */
package com.fendavio.office.dislikeshow;

import android.app.Presentation;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaRouter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ActionMode;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavio.office.dislikeshow.action.ActionWithPopupWrapper;
import com.fendavio.office.dislikeshow.action.FindAction;
import com.fendavio.office.dislikeshow.action.HelpAction;
import com.fendavio.office.dislikeshow.action.PrintAction;
import com.fendavio.office.dislikeshow.action.PrintSaveListener;
import com.fendavio.office.dislikeshow.action.PrintTaskListener;
import com.fendavio.office.dislikeshow.action.SlideshowDualAction;
import com.fendavio.office.dislikeshow.action.SlideshowLaserExitAction;
import com.fendavio.office.dislikeshow.action.SlideshowLaserPenAction;
import com.fendavio.office.dislikeshow.action.SlideshowLaserPenColorAction;
import com.fendavio.office.dislikeshow.action.SlideshowMenuAction;
import com.fendavio.office.dislikeshow.action.SlideshowMenuBackAction;
import com.fendavio.office.dislikeshow.action.SlideshowNextAction;
import com.fendavio.office.dislikeshow.action.SlideshowNoteAction;
import com.fendavio.office.dislikeshow.action.SlideshowPlayAction;
import com.fendavio.office.dislikeshow.action.SlideshowPrevAction;
import com.fendavio.office.dislikeshow.action.SlideshowEraserAction;
import com.fendavio.office.dislikeshow.action.ZoomAction;
import com.fendavio.office.dislikeshow.animation.AnimationController;
import com.fendavio.office.dislikeshow.animation.AnimationLayer;
import com.fendavio.office.dislikeshow.animation.SlideShowState;
import com.fendavio.office.dislikeshow.comment.CommentManager;
import com.fendavio.office.dislikeshow.comment.CommentResources;
import com.fendavio.office.dislikeshow.comment.CommentViewManager;
import com.fendavio.office.dislikeshow.common.view.FlowViewScroller;
import com.fendavio.office.dislikeshow.common.view.PreviewSlideView;
import com.fendavio.office.dislikeshow.common.view.flow.FlowController;
import com.fendavio.office.dislikeshow.common.view.flow.FlowSlideView;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.doc.LoadDocumentTask;
import com.fendavio.office.dislikeshow.doc.PrintCompletionListener;
import com.fendavio.office.dislikeshow.doc.PrintTask;
import com.fendavio.office.dislikeshow.doc.SaveCompletionListener;
import com.fendavio.office.dislikeshow.doc.SaveDocumentTask;
import com.fendavio.office.dislikeshow.findreplace.FindOptions;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceBase;
import com.fendavio.office.dislikeshow.findreplace.SearchOptions;
import com.fendavio.office.dislikeshow.graphics.GraphicsHelper;
import com.fendavio.office.dislikeshow.notepad.PenState;
import com.fendavio.office.dislikeshow.notepad.PenToolbarHolder;
import com.fendavio.office.dislikeshow.text.TextLayoutCache;
import com.fendavio.office.dislikeshow.undo.UndoManager;
import com.fendavio.office.dislikeshow.view.ScribbleSlideView;
import com.fendavio.office.dislikeshow.view.SlideListView;
import com.fendavio.office.dislikeshow.view.SlideRenderer;
import com.fendavio.office.dislikeshow.widget.NavigationControls;
import com.fendavio.office.dislikeshow.widget.ShowScrollView;
import com.fendavio.office.dislikeshow.widget.SlideShowControls;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.fendavio.office.dislikeshow.widget.WidgetManager;
import com.estrong.office.document.editor.pro.R;
import com.hancom.show.animation.SlideShowView;
import com.tf.base.TFLog;
import com.tf.common.i18n.LocaleProvider;
import com.tf.show.common.StorageHandlerFactory;
import com.tf.show.doc.ShowComment;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.filter.ShowFileExtension;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.util.ShowMemoryManager;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.util.LegacyWindowUtils;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.TFToolbar;
import com.tf.thinkdroid.scribblepad.ScribbleShape;

import java.awt.Dimension;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public abstract class ShowActivity
  extends TFActivity
  implements com.tf.thinkdroid.common.spopup.v2.SPopupActivity
{
  /**
   * Static, so every instance of the activity shares it. onDestroy looks up a listener method on
   * it by reflection and prints any failure instead of throwing.
   */
  public static Object screenCastTarget;
  protected View screenScroller;
  protected View slidesHandlerButton;
  protected boolean startupDone = false;
  /**
   * Created once by scheduleAutoHide and reused, so removeCallbacks always matches the runnable
   * that is still pending.
   */
  private Runnable autoHideRunnable;
  public ShowAndroidMemoryManager memoryManager = null;
  public ActionMode actionMode;
  /**
   * Holds the "extra_page" intent extra, or -1 when the extra is missing.
   */
  protected int initialPage = 0;
  public boolean printing = false;
  protected boolean tablet;
  /**
   * Created in initState and set to null at the end of onDestroy. Many methods here use it without
   * a null check, so they assume they run between those two points.
   */
  protected DocumentHolder presentation;
  protected ViewMode displayMode;
  public Intent resultIntent;
  protected PreviewSlideView previewSlideView;
  protected FlowSlideView flowSlideView;
  protected FrameLayout screenLayout;
  protected FlowViewScroller flowScroller;
  protected SlideViewController slideViewController;
  protected SlideController slideController;
  protected SlideListView slidesViewManager;
  protected FlowController flowController;
  protected WidgetManager widgetManager;
  protected boolean portrait;
  protected SlideShowControls slideShowControls = null;
  protected NavigationControls navigationControls = null;
  protected PenToolbarHolder notepadView = null;
  protected boolean resumed = false;
  protected boolean immersiveSupported = false;
  /**
   * Read from shared preferences in onCreate and written back in onDestroy under the key
   * "isVerticalPageScrolling".
   */
  public boolean verticalScrolling = true;
  public boolean drawerVisible = false;
  /**
   * Holds the value of the ink-annotations preference. applyPreferences compares it with the
   * stored preference to decide whether slide views must be redrawn.
   */
  protected boolean rotationEnabled = true;
  /**
   * Whether a presentation display is available on the selected live-video route. It is kept here
   * so that controls created later can enable the presenter button from it.
   */
  protected boolean buttonsEnabled = false;
  protected boolean noteMode = false;
  public boolean presenterMode = false;
  /**
   * showPageNumber does nothing until this is true.
   */
  protected boolean slideShowReady = false;
  /**
   * Reused by showPageNumber and showZoomPercent. Each of them empties it first, so no text is
   * left over from an earlier call.
   */
  private StringBuilder textBuffer = new StringBuilder();
  public boolean rightToLeft = false;
  public String searchKey = null;
  public HashMap attributes = new HashMap();
  protected ProgressDialog searchProgress;
  /**
   * Shared by the slide-show start dialog and the print dialog. Whichever is requested first
   * creates it, and dismissProgress clears it so the next request can create a new one.
   */
  protected ProgressDialog progressDialog;
  /**
   * onResume deletes this file. The path is cleared only when the delete succeeds, so a failed
   * delete is tried again on the next resume.
   */
  public String tempFilePath;
  protected FindReplaceBase findReplaceManager;
  protected UndoManager undoManager;
  private ArrayList wordList;
  private WordHelper wordHelper;
  private CommentViewManager commentViewManager;
  private CommentManager commentManager;
  protected AnimationController animationController;
  protected TFToolbar toolbarController;
  protected FinderView finderView;
  private int smallSize = 16;
  private int largeSize = 32;
  /**
   * Window shown on the secondary display. setPresentationMode creates it and dismisses it.
   */
  Presentation dualPresentation = null;
  /**
   * Added to MediaRouter in onCreate on API 17 and above, and removed in onDestroy.
   */
  private final PresentationRouteCallback routeCallback = new PresentationRouteCallback(this);
  
  public ShowActivity() {}
  
  public final DocumentHolder getPresentation()
  {
    return this.presentation;
  }
  
  /**
   * Created on the first call. refreshLayout, showSlideView and the zoom keys all reach the
   * controller through this getter.
   */
  public final SlideViewController getSlideViewController()
  {
    if (this.slideViewController == null) {
      this.slideViewController = new SlideViewController(this);
    }
    return this.slideViewController;
  }
  
  public final WidgetManager getWidgetManager()
  {
    if (this.widgetManager == null) {
      this.widgetManager = new WidgetManager(this);
    }
    return this.widgetManager;
  }
  
  @Override
  protected final void onScreenSetUp() {}
  
  public boolean isEditor() {
    return false;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ShowTrace.begin();
    // The field and the global ShowMemoryManager each get their own ShowAndroidMemoryManager
    // object.
    this.memoryManager = new ShowAndroidMemoryManager(this);
    // Priority 10 is Thread.MAX_PRIORITY, applied to the thread that runs onCreate.
    Thread.currentThread().setPriority(10);
    ShowMemoryManager.setInstance(new ShowAndroidMemoryManager(this));
    // This must come before any use of presentation or displayMode, because initState creates
    // both.
    initState();
    this.rotationEnabled = ShowPreferences.getShowInkAnnotations(this);
    ShowPreferences.setShowInkAnnotations(this, this.rotationEnabled);
    
    // Show-all-comments is forced on at every start, so applyPreferences later sees it as true
    // unless the user changes it.
    if (!ShowPreferences.getShowAllComments(this)) {
      ShowPreferences.setShowAllComments(this, true);
    }
    
    this.tablet = com.tf.thinkdroid.common.util.ScreenUtils.isTablet(this);
    this.rightToLeft = com.tf.thinkdroid.common.util.LayoutDirectionUtil.isRightToLeft(this);
    
    Configuration config = getResources().getConfiguration();
    this.portrait = (config.orientation == Configuration.ORIENTATION_PORTRAIT);
    // The flow controller must exist before setUpScreen, because getSpacingAttr reads its
    // flowMode.
    this.flowController = new FlowController(this);
    
    setUpScreen(savedInstanceState, getSpacingAttr(), true, true);
    StorageHandlerFactory.setUseFileStorage(true);
    
    // Registers with the global manager installed just above, not with the memoryManager field.
    ShowMemoryManager.getInstance().addMemoryController(new MemoryReleaser(this));
    
    com.tf.thinkdroid.common.widget.TFActionbar actionbarManager = getActionbarManager();
    if (actionbarManager != null) {
      Intent intent = getIntent();
      ContentResolver resolver = getContentResolver();
      actionbarManager.showTitle(IntentUtils.getFileName(resolver, intent));
    }
    
    // Mode 0 is Context.MODE_PRIVATE. Scrolling defaults to vertical when the key is missing.
    SharedPreferences pref = getSharedPreferences("sharedPreferences", 0);
    this.verticalScrolling = pref.getBoolean("isVerticalPageScrolling", true);
    
    int currentapiVersion = Build.VERSION.SDK_INT;
    // LegacyWindowUtils.keepScreenOn runs only below API 19; immersive mode counts as supported from 19 on.
    if (currentapiVersion < 19) {
      LegacyWindowUtils.keepScreenOn(this);
      this.immersiveSupported = false;
    } else {
      this.immersiveSupported = true;
    }
    // Type 2 is MediaRouter.ROUTE_TYPE_LIVE_VIDEO. The presenter button starts enabled only if the
    // selected route already has a presentation display, and routeCallback follows later changes.
    if (17 <= Build.VERSION.SDK_INT) {
      MediaRouter mediaRouter = (MediaRouter)getSystemService(Context.MEDIA_ROUTER_SERVICE);
      mediaRouter.addCallback(2, this.routeCallback);
      MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(2);
      if ((route != null) && (route.getPresentationDisplay() != null)) {
        setSlideShowButtonsEnabled(true);
      } else {
        setSlideShowButtonsEnabled(false);
      }
    }
    CommentResources.resources = getResources();
    
    Intent intent = getIntent();
    // A "search-key" extra opens a spinner that cannot be cancelled, neither by touching outside
    // nor by the back key. Something outside onCreate has to dismiss searchProgress.
    if (intent != null) {
      this.searchKey = intent.getStringExtra("search-key");
      if (this.searchKey != null) {
        this.searchProgress = new ProgressDialog(this);
        this.searchProgress.setCanceledOnTouchOutside(false);
        this.searchProgress.setIndeterminate(true);
        this.searchProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.searchProgress.setCancelable(false);
        this.searchProgress.setMessage(getResources().getString(R.string.msg_search_text));
        this.searchProgress.show();
      }
      
      this.initialPage = intent.getIntExtra("extra_page", -1);
      Log.i("HANCOM-SIDESYNC", "sideSyncFocusedPage:" + this.initialPage);
    }
    
    View root = getWindow().getDecorView();
    // Listens on the decor view, so it is told about every resize of the whole window.
    root.addOnLayoutChangeListener(new WindowResizeListener(this));
  }
  
  protected int getSpacingAttr() {
    // Both branches return the same layout, so flowMode does not change the result.
    return this.flowController.flowMode ? R.layout.show_editor : 
      R.layout.show_editor;
  }
  
  public abstract void setPresentationModeFlag(boolean paramBoolean);
  
  /**
   * Subclasses choose the display mode through createDisplayMode. Each call replaces both the
   * holder and the mode.
   */
  protected void initState() {
    this.presentation = new DocumentHolder();
    this.displayMode = createDisplayMode();
  }
  
  protected abstract ViewMode createDisplayMode();
  
  public final FlowController getFlowController() {
    return this.flowController;
  }
  
  /**
   * The first call inflates the ViewStub. Later calls find the inflated FinderView by its id,
   * because the stub has gone from the hierarchy. Returns null when neither view exists.
   */
  public final FinderView openFinder(com.tf.thinkdroid.common.app.TFAction action) {
    FinderView findUI = null;
    
    View controlStub = findViewById(R.id.show_control_find_stub);
    
    if (controlStub == null) {
      findUI = (FinderView)findViewById(R.id.show_control_find);
    } else {
      findUI = (FinderView)((ViewStub)controlStub).inflate();
    }
    if (findUI == null) {
      return null;
    }
    
    findUI.setOnCloseListener(new FinderCloseListener(this));
    findUI.setOnEditTextFocusListener(new FinderFocusListener(this));
    // Option ids 0 and 1 are the match-case and whole-word options that the action's options
    // listener receives.
    findUI.addOption(0, getResources().getString(R.string.match_case));
    findUI.addOption(1, getResources().getString(R.string.find_whole_word_only));
    // The action must implement these listener interfaces, or these casts throw
    // ClassCastException. Only the replace listener is optional and is cleared when missing.
    findUI.setOnKeywordChangeListener((com.tf.thinkdroid.common.widget.OnKeywordChangeListener)action);
    if ((action instanceof com.tf.thinkdroid.common.widget.OnReplaceListener)) {
      findUI.setOnReplaceListener((com.tf.thinkdroid.common.widget.OnReplaceListener)action);
    } else {
      findUI.setOnReplaceListener(null);
    }
    findUI.setOnOptionsListener((com.tf.thinkdroid.common.widget.OnOptionsListener)action);
    findUI.setOnPreviousListener((com.tf.thinkdroid.common.widget.OnPreviousListener)action);
    findUI.setOnNextListener((com.tf.thinkdroid.common.widget.OnNextListener)action);
    
    this.finderView = findUI;
    
    this.finderView.replaceToggle.setOnClickListener(new FindReplaceToggleListener());
    
    return this.finderView;
  }
  
  /** Toggles the replace row of the finder and moves the main view below it. */
  private final class FindReplaceToggleListener implements View.OnClickListener
  {
    @Override
    public final void onClick(View v)
    {
      // 8 is View.GONE. If the replace row was gone before this click, focus moves to the replace
      // keyword field after finderView.toggleReplaceRow().
      boolean hasReplaceView;
      if (finderView.replaceRow.getVisibility() == View.GONE) {
        hasReplaceView = true;
      } else {
        finderView.clearReplacement();
        hasReplaceView = false;
      }
      finderView.toggleReplaceRow();
      if (hasReplaceView) {
        finderView.setReplaceKeyWordFocus();
      }
      // A phone in portrait with finderView.isReplaceRowShown() true stacks two rows: twice the base height plus
      // four vertical margins and two dividers. With 48, 8 and 1 px that gives 96 + 32 + 2 = 130.
      // The float terms are summed first and truncated once.
      int h = (int)getResources().getDimension(R.dimen.fs_findview_height);
      if ((!tablet) && (portrait) && (finderView.isReplaceRowShown())) {
        h = h * 2 + (int)(4.0F * getResources().getDimension(R.dimen.fs_findview_vertical_margin)
          + 2.0F * getResources().getDimension(R.dimen.fs_findview_divider_height));
      }
      // The computed height becomes the top margin, so the main layout sits directly under the
      // finder whether it shows one row or two.
      setMainMargins(0, h, 0, 0);
    }
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    this.resumed = false;
    // Animation resumes only in slide-show mode. It matches the pause in onPause.
    if ((this.displayMode.isSlideShow()) && (this.animationController != null)) {
      this.animationController.resume();
    }
    if ((dropboxBalloon != null) && (dropboxBalloon.isShowing()))
    {
      // The balloon update is delayed by 200 ms so that it runs after the resumed window has
      // settled.
      getHandler().postDelayed(new ResumedBalloonUpdater(this), 200L);
    }
    
    if (this.tempFilePath != null) {
      File f = new File(this.tempFilePath);
      if ((f.exists()) && (f.delete())) {
        this.tempFilePath = null;
      }
    }
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    if ((this.displayMode.isSlideShow()) && (this.animationController != null)) {
      this.animationController.pause();
    }
  }
  
  /**
   * Takes a zero-based page and shows it one-based against the slide count for 1000 ms. For
   * example, p = 2 with 10 slides shows "3/10", or "10/3" in right-to-left layouts. Nothing is
   * shown before slideShowReady, for a negative page, or without a session.
   */
  public final void showPageNumber(int p) {
    if (!this.slideShowReady) {
      return;
    }
    if (p < 0) {
      return;
    }
    DocumentSession doc = this.presentation.getState().session; p++;
    if (doc == null) return;
    int i_ = doc.getSlideCount();
    this.textBuffer.delete(0, this.textBuffer.length());
    int gravity; if (this.rightToLeft) {
      this.textBuffer.append(i_).append("/").append(p);
      gravity = 51;
    } else {
      this.textBuffer.append(p).append("/").append(i_);
      gravity = 53;
    }
    super.showText(this.textBuffer.toString(), 1000, gravity);
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    // The orientation change is detected against newConfig before super runs. portrait is then
    // recomputed from the resources.
    boolean orientationChange = updateOrientation(newConfig);
    
    super.onConfigurationChanged(newConfig);
    
    this.portrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    // In auto-flow mode, portrait outside full screen turns flow on. Any other orientation saves
    // the current flow mode in previousFlowMode and turns flow off.
    if ((orientationChange) && (this.displayMode.isAutoFlow())) {
      FlowController flow = this.flowController;
      if ((flow.activity.portrait) && (!flow.activity.displayMode.isFullScreen())) {
        flow.flowMode = true;
      } else {
        flow.previousFlowMode = flow.flowMode;
        flow.flowMode = false;
      }
    }
    
    // The slide show handles rotation in its animation controller. Other modes reset zoom only on
    // a real orientation change, redraw the slide views and drop any selection.
    if (this.displayMode.isSlideShow()) {
      if (this.animationController != null) {
        this.portrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        this.animationController.onOrientationChanged(newConfig.orientation);
      }
    }
    else if (orientationChange) {
      refreshLayout();
      if (this.displayMode.isSlideView()) {
        if (this.presentation != null) {
          this.presentation.invalidate(null, true);
        }
        if (this.displayMode.hasSelection()) {
          this.displayMode.clearSelection();
        }
      }
    }
    
    if ((dropboxBalloon != null) && (dropboxBalloon.isShowing())) {
      int orientation = newConfig.orientation;
      getHandler().post(new RotatedBalloonUpdater(this, orientation));
    }
  }
  
  /**
   * Resets zoom to its initial state and recomputes portrait from the current configuration.
   * toggleFlowMode and orientation changes call it.
   */
  public void refreshLayout()
  {
    SlideViewController slideController = getSlideViewController();
    slideController.zoomState.reset();
    this.portrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
  }
  
  /**
   * visible is a View visibility value, where 0 is VISIBLE and 8 is GONE. Does nothing if the flow
   * layer or flow view is not in the layout.
   */
  protected final void setFlowVisibility(int visible) {
    View flowViewLayer = findViewById(R.id.show_ui_flowview);
    if (flowViewLayer == null) {
      return;
    }
    FlowSlideView flowView = (FlowSlideView)findViewById(R.id.show_ui_flow);
    if (flowView == null) {
      return;
    }
    
    // Hiding a flow view that was visible first copies its current page into the presentation, so
    // the normal view opens on the same slide.
    if ((flowViewLayer.getVisibility() == View.VISIBLE) && (visible == View.GONE) && (this.presentation != null)) {
      this.presentation.syncFlowPosition(flowView.currentPage);
    }
    flowViewLayer.setVisibility(visible);
    flowView.setVisibility(visible);
    if (this.flowScroller != null) {
      // On showing, a scroller with layoutPending is laid out again and fitted to the screen
      // before the flow view scrolls. Any other visibility puts the scroller back into fit mode.
      if (visible == 0) {
        if (this.flowScroller.layoutPending) {
          this.flowScroller.requestLayout();
          this.flowScroller.fitToScreen();
          postToUi(new FlowSlideScroller(this, flowView));
        }
      }
      else this.flowScroller.setFitMode(true);
    }
  }
  
  @Override
  public com.tf.common.api.Document getDocument()
  {
    // Returns null both before a session exists and after onDestroy.
    return (this.presentation == null) || (this.presentation.getState().session == null) ? null : 
      this.presentation.getState().session.showDoc;
  }
  
  @Override
  protected void applyPreferences() {
    Context ctx = getApplicationContext();
    // Without a session there are no slide views to update, so preferences are not applied yet.
    if ((this.presentation == null) || (this.presentation.getState().session == null)) {
      return;
    }
    
    Boolean showHidden = ShowPreferences.getShowHiddenSlides(ctx);
    this.presentation.showHiddenSlides = showHidden.booleanValue();
    boolean showComments = ShowPreferences.getShowAllComments(ctx);
    // Comments are refreshed only when the preference really changed. Tracker 1 loses its target
    // first, so no comment stays selected.
    if (this.presentation.showComments != showComments) {
      this.presentation.showComments = showComments;
      com.tf.thinkdroid.common.widget.track.Tracker tracker = getCurrentSlideView().getTracker(1);
      if (tracker != null) {
        tracker.setTarget(null);
      }
      getCommentManager().refresh();
    }
    
    // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which releases any orientation lock.
    if (-1 != getRequestedOrientation()) {
      setRequestedOrientation(-1);
    }
    Boolean w = ShowPreferences.getShowInkAnnotations(ctx);
    // A changed ink preference redraws all slide views and clears tracker 0 outside flow mode.
    // rotationEnabled is updated only after this succeeds, so if it throws, the next call tries
    // again.
    if (w.booleanValue() != this.rotationEnabled) {
      try {
        getSlidesViewManager().invalidateAll();
        if (!this.flowController.flowMode) {
          com.tf.thinkdroid.common.widget.track.Tracker tracker = getCurrentSlideView().getTracker(0);
          if (tracker != null) {
            tracker.setTarget(null);
          }
        }
        this.rotationEnabled = w.booleanValue();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  public final SlideView getCurrentSlideView() {
    return getSlideView(this.presentation.currentIndex);
  }
  
  /**
   * Turns a page index into a slide id through the session, then looks up the view by that id. A
   * session must exist.
   */
  public final SlideView getSlideView(int page) {
    DocumentSession doc = this.presentation.getState().session;
    
    int slideId = doc.getSlideId(page);
    return getSlidesViewManager().getSlideView(slideId);
  }
  
  /**
   * Polls the session's loadState until it reaches 4, then renders slide 0 at w by h. Any
   * Throwable, or a null render, gives null.
   */
  @Override
  public Bitmap getThumbnail(int w, int h)
  {
    try
    {
      // wait until the document has finished loading
      while (this.presentation.getState().session.loadState < 4) {
      }
      Bitmap bitmap = renderSlide(0, Integer.valueOf(w), Integer.valueOf(h));
      if (bitmap == null) {
        if (com.tf.base.DebugMode.isEnabled()) {
          Log.d("ShowActivity", "thumbnail is null");
        }
        return null;
      }
      if (com.tf.base.DebugMode.isEnabled())
        Log.d("ShowActivity", "success to get thumbnail!");
      return bitmap;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Returns null for DRM documents, for documents without slides and for a missing slide. Shapes
   * are loaded on demand for an empty slide. If either size is null, both are replaced: width 200
   * with a null height renders at the full thumbnailSize.
   */
  public final Bitmap renderSlide(int index, Integer width, Integer height)
  {
    boolean drm = this.presentation.getState().session.getBooleanAttribute("drm_file", 
      false);
    if (drm) {
      return null;
    }
    try {
      DocumentSession showDoc = this.presentation.getState().session;
      Slide slideObject = showDoc.getSlideCount() > 0 ? showDoc.getSlide(index) : null;
      if (slideObject == null)
        return null;
      if (slideObject.empty) {
        slideObject.loadShapes();
      }
      if ((width == null) || (height == null)) {
        Dimension size = ShowDisplayInfo.getInstance().thumbnailSize;
        width = Integer.valueOf(size.width);
        height = Integer.valueOf(size.height);
      }
      return SlideRenderer.render(createGraphicsHelper(), slideObject, width.intValue(), height.intValue(), ShowDisplayInfo.renderMode);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }
  
  @Override
  protected void onDestroy()
  {
    ((MediaRouter)getSystemService(Context.MEDIA_ROUTER_SERVICE)).removeCallback(this.routeCallback);
    ShowDisplayInfo instance = ShowDisplayInfo.getInstance();
    if (instance != null) {
      instance.release();
    }
    
    if (this.slidesViewManager != null) {
      this.slidesViewManager.release();
      this.slidesViewManager = null;
    }
    
    if (screenCastTarget != null) {
      try {
        Method m = screenCastTarget.getClass().getMethod("setScreenCastEventListener");
        
        m.invoke(screenCastTarget, new Object[] { null });
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    
    // The platform onDestroy runs before the document is torn down. The load and save tasks are
    // then cancelled so that they do not report to a destroyed activity.
    super.onDestroy();
    
    if (this.presentation != null) {
      DocumentHolder holder = this.presentation;
      // Both caches are emptied before the session goes away, so none of their entries outlives
      // the document they came from.
      holder.viewCache.clear();
      holder.slideCache.clear();
      if (holder.getState().session != null) {
        DocumentSession session = holder.getState().session;
        LoadDocumentTask loadTask = session.loadTask;
        if (loadTask != null) {
          loadTask.cancel(true);
          session.loadTask = null;
        }
        SaveDocumentTask saveTask = session.saveTask;
        if (saveTask != null) {
          saveTask.cancel(true);
          session.saveTask = null;
        }
        session.callbacks.clear();
        if (session.showDoc != null) {
          com.tf.common.framework.context.DocumentContext.release(session.showDoc);
          // session.showDoc is set to null in the finally block, so the document is dropped even
          // when close throws. The error is only logged.
          try {
            session.showDoc.close();
          } catch (Throwable e) {
            TFLog.d(TFLog.Category.SHOW, e.getMessage(), e);
          } finally {
            session.showDoc = null;
          }
        }
        holder.getState().session = null;
      }
      this.presentation = null;
    }
    
    if (this.animationController != null) {
      this.animationController.destroy();
    }
    
    SharedPreferences pref = getSharedPreferences("sharedPreferences", 0);
    SharedPreferences.Editor edit = pref.edit();
    edit.putBoolean("isVerticalPageScrolling", this.verticalScrolling);
    // commit writes the preference synchronously before the activity finishes being destroyed.
    edit.commit();
    
    TextLayoutCache.clear();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 6516850 is the print request, and only resultCode 1 (RESULT_FIRST_USER) goes on. The
    // document is saved to savePath first when it is modified, when getDocumentContext().c() is true, or when it
    // is a template. Otherwise PowerPoint MIME types are passed on with request code 7369332 and
    // all other types are printed directly.
    if (requestCode == 6516850) {
      if (resultCode == 1) {
        this.resultIntent = data;
        com.tf.thinkdroid.common.app.TFAction action = getAction(R.id.show_action_print);
        // The editor registers its print action inside an ActionWithPopupWrapper.
        PrintAction printAction = (PrintAction)(action instanceof ActionWithPopupWrapper ? ((ActionWithPopupWrapper)action).getWrappedAction() : action);
        String extraType = data.getType();
        ShowActivity activity = printAction.getShowActivity();
        if (activity.presentation.isModified() || activity.getDocumentContext().isNewFile()
          || activity.getIntent().getBooleanExtra("templatefile", false)) {
          // the document has to be saved before it can be printed
          PrintSaveListener callback = new PrintSaveListener(printAction, activity);
          DocumentSession session = activity.presentation.getState().session;
          String path = printAction.savePath;
          session.saveTask = new SaveDocumentTask(session.taskContext, callback, activity, session);
          session.saveTask.addListener(new SaveCompletionListener(session, path));
          // The last argument passed to the save task is false. Printing continues from
          // PrintSaveListener once the save completes.
          session.saveTask.execute(session.showDoc, path, Boolean.valueOf(false));
        } else if (!"application/vnd.ms-powerpoint".equals(extraType)
          && !"application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(extraType)) {
          // A second print while printTask is still set throws IllegalStateException instead of
          // starting another PrintTask.
          if (printAction.printTask != null) {
            throw new IllegalStateException("Printing in progress.");
          }
          ShowActivity printActivity = printAction.getShowActivity();
          PrintTask task = new PrintTask();
          DocumentSession session = printActivity.presentation.getState().session;
          task.addListener(new PrintCompletionListener(session));
          task.addListener(new PrintTaskListener(printAction));
          task.execute(printActivity, printAction.printRequest);
          printAction.printTask = task;
        } else {
          IntentUtils.startForResult(activity, activity.resultIntent, 7369332);
        }
      }
    } else if (requestCode == 12289) {
      // After request 12289 returns, SlideShowState is marked as not running.
      super.onActivityResult(requestCode, resultCode, data);
      SlideShowState.setRunning(false);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  /**
   * Any error starts as code 1006. For a ShowFilterException, codes 1002, 1003 and 1006 are kept,
   * 1104 is folded into 1004, other positive codes are kept and zero or negative becomes 1006.
   * Only then is the exception unwrapped to its cause. For example, code 1104 leads to the
   * encrypted-file message.
   */
  public final void onLoadError(com.tf.show.filter.event.LoadErrorEvent event) {
    Throwable t = event.error;
    
    int errorCode = 1006;
    if ((t instanceof ShowFilterException)) {
      ShowFilterException exception = (ShowFilterException)t;
      errorCode = exception.errorCode;
      switch (errorCode)
      {
      case 1002: 
        break;
      case 1003: 
        break;
      case 1006: 
        break;
      case 1004: 
      case 1104: 
        errorCode = 1004;
        break;
      default: 
        if (errorCode <= 0) {
          errorCode = 1006;
        }
        break;
      }
      t = t.getCause();
    }
    
    ShowDoc doc = this.presentation.getState().session.showDoc;
    int format = getFileFormatCode(this.presentation.getFilePath());
    showLoadError(new com.tf.common.framework.documentloader.LoadResult(false, doc, format, errorCode, t));
  }
  
  /**
   * Picks a string resource by error code. Code 1007 puts the document's file name into the
   * message, and codes with no case of their own get the generic failed-to-open text. onLoadFailed
   * receives the result.
   */
  public final void showLoadError(com.tf.common.framework.documentloader.LoadResult loadInfo) {
    String message;
    switch (loadInfo.errorCode) {
    case 1002: 
      message = getString(R.string.msg_invalid_format);
      break;
    case 1003: 
      message = getString(R.string.msg_invalid_version);
      break;
    case 1004: 
      message = getString(R.string.msg_encryped_file);
      break;
    case 1012: 
      message = getString(R.string.password_Incorrect);
      break;
    case 1007: 
      com.tf.common.framework.context.DocumentContext info = com.tf.common.framework.context.DocumentContext.forDocument(loadInfo.document);
      String name = info.getFileName();
      message = String.format(getString(R.string.msg_failed_to_open_file), new Object[] { name });
      break;
    default: 
      message = getString(R.string.msg_failed_to_open);
    }
    onLoadFailed(loadInfo, null, message);
  }
  
  /**
   * The previous view's before-pictures are released, unless prevIdx is -1. A slide id of -1
   * yields a null view, which showSlideView treats as clearing the screen. Equal indexes count as
   * moving backward.
   */
  protected void changeSlide(int prevIdx, int currIdx, boolean useAnimation, boolean isPing) {
    if (this.displayMode.hasSelection()) {
      this.displayMode.clearSelection();
    }
    if (prevIdx != -1) {
      SlideView before = getSlideView(prevIdx);
      before.setBeforePicture(null);
      before.setBeforeSlidesPicture(null);
    }
    int slideId = this.presentation.getState().session.getSlideId(currIdx);
    SlideView view;
    if (slideId != -1) {
      view = getSlideView(currIdx);
      // A view whose slide is not yet loaded is loaded before it is shown.
      if (!getSlidesViewManager().isLoaded(slideId))
        getSlidesViewManager().load(slideId, false);
    } else {
      view = null;
    }
    boolean isPageNext = currIdx > prevIdx;
    if (useAnimation)
      transitionSlide(view, isPageNext, isPing);
    else
      showSlideView(view, isPageNext);
  }
  
  protected abstract void transitionSlide(View paramView, boolean paramBoolean1, boolean paramBoolean2);
  
  /**
   * The screen layout holds one slide view as its first child. If the requested view is already
   * that child, only a refresh happens and the scroll position is kept.
   */
  public void showSlideView(View view, boolean isPageNext)
  {
    boolean onlyRefresh = false;
    FrameLayout slideLayout = this.screenLayout;
    if (slideLayout != null) {
      View current = slideLayout.getChildAt(0);
      if (current != null) {
        onlyRefresh = view != null;
        if (onlyRefresh) {
          onlyRefresh = view.equals(current);
        }
        if (!onlyRefresh) {
          slideLayout.removeView(current);
          current.setVisibility(View.GONE);
        }
      }
      if ((view != null) && (!onlyRefresh)) {
        // The view is taken out of any other parent and its animation is cleared first.
        // ViewGroup.addView throws IllegalStateException for a child that already has a parent.
        ViewParent parent = view.getParent();
        if ((parent instanceof ViewGroup)) {
          ViewGroup group = (ViewGroup)parent;
          view.setAnimation(null);
          group.removeView(view);
        }
        slideLayout.addView(view);
        view.setVisibility(View.VISIBLE);
      }
    }
    
    // Moving forward scrolls to the top of the new slide, and moving backward scrolls to its
    // bottom. In zoom mode a refresher is posted instead.
    if (!onlyRefresh)
      if (getSlideViewController().isZoomMode()) {
        postToUi(new SlideViewRefresher(this));
      } else {
        getSlideViewController().setScale(getSlideViewController().zoomState.scale);
        ShowScrollView scroll = getSlideViewController().getScrollView();
        if (isPageNext) {
          scroll.setScrollY(0);
        } else {
          View child = scroll.getChildAt(0);
          scroll.setScrollY(child.getHeight());
        }
      }
  }
  
  public final File getDocumentFile() {
    // Builds the File from the DocumentContext path of the current document. A session must exist.
    return new File(com.tf.common.framework.context.DocumentContext.forDocument(this.presentation.getState().session.showDoc).getDocumentPath());
  }
  
  @Override
  public final com.tf.common.framework.context.DocumentContext getDocumentContext()
  {
    DocumentSession doc = this.presentation.getState().session;
    return com.tf.common.framework.context.DocumentContext.forDocument(doc != null ? doc.showDoc : null);
  }
  
  /**
   * Actions are created on first request and cached with putAction, so later calls return the same
   * object. Ids with no case here, such as exit, pen or print, come only from the superclass and
   * are otherwise null.
   */
  @Override
  public com.tf.thinkdroid.common.app.TFAction getAction(int id) {
    com.tf.thinkdroid.common.app.TFAction action = super.getAction(id);
    if (action == null) {
      if (id == R.id.show_action_slideshow_menu) {
        action = new SlideshowMenuAction(this, id);
      }
      else if ((id != R.id.show_action_slideshow_prev) && (id != R.id.show_action_slideshow_next) && (id != R.id.show_action_slideshow_play))
      {
        if (id == R.id.show_action_slideshow_note) {
          action = new SlideshowNoteAction(this, id);
        }
        else if (id == R.id.show_action_slideshow_dual) {
          action = new SlideshowDualAction(this, id);
        }
        else if (id == R.id.show_action_slideshow_razer) {
          action = new SlideshowEraserAction(this, id);
        }
        else if (id == R.id.show_action_find) {
          action = new FindAction(this, id);
        }
        else if (id == R.id.show_action_slideshow_laser_pen) {
          action = new SlideshowLaserPenAction(this, id);
        }
        else if (id == R.id.show_action_slideshow_laser_exit) {
          action = new SlideshowLaserExitAction(this, id);
        }
        else if (id == R.id.show_action_slideshow_laser_pen_color) {
          action = new SlideshowLaserPenColorAction(this, id);
        }
        else if (id == R.id.show_action_slideshow_menu_back) {
          action = new SlideshowMenuBackAction(this, id);
        }
        else if (id == R.id.show_action_zoom) {
          action = new ZoomAction(this, id);
        }
        else if (id == R.id.show_action_help) {
          action = new HelpAction(this, id);
        }
      }
      else {
        if (id == R.id.show_action_slideshow_next) {
          action = new SlideshowNextAction(this, id);
        }
        else if (id == R.id.show_action_slideshow_prev) {
          action = new SlideshowPrevAction(this, id);
        }
        else if (id == R.id.show_action_slideshow_play) {
          action = new SlideshowPlayAction(this, id);
        }
      }
      
      if (action != null) {
        putAction(id, action);
      }
    }
    return action;
  }
  
  /**
   * The first call inflates the ViewStub. Later calls find the controls directly and only wire the
   * listeners again. On tablets the margins are mirrored for right-to-left layouts.
   */
  protected final void setupSlideShowControls()
  {
    SlideShowControls controls = (SlideShowControls)findViewById(R.id.show_ui_slideshow_controls);
    if (controls == null) {
      ViewStub stub = (ViewStub)findViewById(R.id.show_ui_slideshow_controls_stub);
      stub.inflate();
      controls = (SlideShowControls)findViewById(R.id.show_ui_slideshow_controls);
    }
    if (controls != null) {
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)controls.getLayoutParams();
      if (this.tablet) {
        int margin = (int)getResources().getDimension(R.dimen.show_slide_show_toolbar_top_margin);
        if (this.rightToLeft) {
          params.rightMargin = margin;
        } else {
          params.leftMargin = margin;
        }
        params.bottomMargin = margin;
      }
      
      ImageButton menuButton = getMenuButton();
      if (menuButton != null) {
        menuButton.setOnClickListener(getAction(R.id.show_action_slideshow_menu));
        menuButton.setOnLongClickListener(new MenuButtonLongClickListener());
      }
      controls.setOnMenuBackClickListener(
        getAction(R.id.show_action_slideshow_menu_back));
      controls.setOnPreviewClickListener(
        getAction(R.id.show_action_slideshow_prev));
      controls.setOnNextClickListener(
        getAction(R.id.show_action_slideshow_next));
      controls.setOnExitClickListener(
        getAction(R.id.show_action_slideshow_exit));
      controls.setOnNoteClickListener(
        getAction(R.id.show_action_slideshow_note));
      controls.setOnPenClickListener(
        getAction(R.id.show_action_slideshow_pen));
      controls.setOnEraserClickListener(
        getAction(R.id.show_action_slideshow_razer));
      controls.setOnPresenterClickListener(
        getAction(R.id.show_action_slideshow_dual));
      controls.setOnLaserToolbarClickListener(
        getAction(R.id.show_action_slideshow_laser_toolbar));
      this.slideShowControls = controls;
    }
    
    // The navigation controls and the pen toolbar are created only once, but they are hidden again
    // on every call.
    if (this.navigationControls == null) {
      this.navigationControls = new NavigationControls(this);
      this.navigationControls.prevButton.setOnClickListener(
        getAction(R.id.show_action_slideshow_prev));
      this.navigationControls.nextButton.setOnClickListener(
        getAction(R.id.show_action_slideshow_next));
      this.navigationControls.laserPenButton.setOnClickListener(
        getAction(R.id.show_action_slideshow_laser_pen));
      this.navigationControls.laserExitButton.setOnClickListener(
        getAction(R.id.show_action_slideshow_laser_exit));
    }
    this.navigationControls.container.setVisibility(View.GONE);
    
    if (this.notepadView == null) {
      this.notepadView = new PenToolbarHolder(this);
    }
    
    this.notepadView.toolbar.setVisibility(View.GONE);
  }
  
  /** Shows the talkback hint of the slide show menu button. */
  private final class MenuButtonLongClickListener implements View.OnLongClickListener
  {
    @Override
    public final boolean onLongClick(View v) {
      String tooltip = getResources().getString(R.string.show_talkback_slide_show_toolbar_open);
      showTooltip(tooltip, v, true);
      return true;
    }
  }
  
  /**
   * The progress dialog is created only when none is open, and it shares its field with
   * showPrintProgress. On phones below API 23 where Manufacturer.isSamsung() holds, StatusBarTweak.apply(false, ...) runs here and
   * exitSlideShow later passes true.
   */
  public final void startSlideShow()
  {
    // If a print or start dialog is already open, it is left in place and no second one is
    // created.
    if (this.progressDialog == null) {
      this.progressDialog = new ProgressDialog(this);
      this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      
      String message = getString(R.string.show_msg_slideshow_starting);
      this.progressDialog.setMessage(message);
      this.progressDialog.setIndeterminate(true);
      this.progressDialog.setCancelable(true);
      this.progressDialog.show();
    }
    
    if ((com.tf.thinkdroid.common.util.Manufacturer.isSamsung()) && (Build.VERSION.SDK_INT < 23) && (!this.tablet)) {
      StatusBarTweak.apply(false, this);
    }
    
    enterSlideShowMode();
    
    if (this.displayMode.isFullScreen()) {
      fullScreener.holdActionBar(false);
    }
  }
  
  public void enterSlideShowMode() {
    // Mode 3 is the slide-show mode value that isSlideShow checks.
    this.displayMode.setMode(3);
    FlowSlideView flowView = (FlowSlideView)findViewById(R.id.show_ui_flow);
    flowView.setVisibility(View.GONE);
    View view = getWindow().getDecorView();
    this.displayMode.applyTo(view);
    // When hidden slides are not shown, a hidden current slide is replaced by the next visible
    // one, or by the previous visible one if none follows. For example, index 5 with no visible
    // slide after it searches back from 4, and keeps 5 if that search also gives a negative
    // result.
    if (!this.presentation.showHiddenSlides) {
      int index = this.presentation.currentIndex;
      int newIndex = this.presentation.findVisibleSlide(index, true);
      if (newIndex >= this.presentation.getState().session.getSlideCount()) {
        newIndex = this.presentation.findVisibleSlide(index - 1, false);
        if (newIndex < 0) {
          newIndex = index;
        }
      }
      if (index != newIndex) {
        boolean useAnimation = false;
        // The jump to a visible slide is done without animation.
        this.presentation.moveTo(newIndex, false, false, useAnimation, true);
      }
    }
    // The slide-show view becomes visible only after the bars, side views and controls have been
    // hidden and set up. The animation controller starts after the note text is filled.
    getActionBar().hide();
    setSlideViewsVisible(false);
    getCommentManager().refresh();
    updateControls();
    
    View slideShow = findViewById(R.id.show_ui_slide_show);
    if (slideShow != null) {
      slideShow.setVisibility(View.VISIBLE);
    }
    refreshSlideNote();
    
    getAnimationController().start();
    
    int api = Build.VERSION.SDK_INT;
    if (19 <= api) {
      hideSystemUI(getWindow().getDecorView());
    }
    
    // The focus request is posted, so it runs after the slide-show view has been laid out and
    // shown.
    postToUi(new SlideShowFocusRunnable());
  }
  
  /** Moves the focus to the native slide show view. */
  private final class SlideShowFocusRunnable implements Runnable
  {
    @Override
    public final void run() {
      SlideShowView slideShowView = (SlideShowView)findViewById(R.id.show_drawable_native_slide_view);
      slideShowView.requestFocus();
    }
  }
  
  /**
   * setupSlideShowControls has to run first, because it fills slideShowControls. The presenter
   * button then follows buttonsEnabled.
   */
  protected void updateControls() {
    setupSlideShowControls();
    ImageButton presenterButton = this.slideShowControls.presenterButton;
    if (presenterButton != null) {
      SlideShowControls.setButtonEnabled(presenterButton, 
        this.buttonsEnabled);
    }
  }
  
  public void onSlideShowStarted() {}
  
  /**
   * Steps run in reverse of entering: the dual display is dismissed, the title and side views come
   * back, and the normal or flow view is shown again. hideSlideShowControls then resets the mode
   * before the display mode is applied to the window.
   */
  public void exitSlideShow()
  {
    setPresentationMode(false);
    setTitleVisibility(this, true);
    setSlideViewsVisible(true);
    View slideShow = findViewById(R.id.show_ui_slide_show);
    if (slideShow != null) {
      slideShow.setVisibility(View.GONE);
    }
    FlowController controller = this.flowController;
    if (!controller.flowMode) {
      // When not in flow mode, the current slide is shown again as a forward move, so the view
      // scrolls to its top.
      showSlideView(getSlideView(this.presentation.currentIndex), true);
    } else {
      controller = this.flowController;
      if (controller.visible) {
        FlowSlideView flowView = (FlowSlideView)controller.activity.findViewById(R.id.show_ui_flow);
        if (flowView != null)
          flowView.invalidate();
      }
    }
    SlideShowControls controls = this.slideShowControls;
    if ((controls != null) && (controls.getVisibility() == View.VISIBLE)) {
      controls.setVisibility(View.GONE);
    }
    hideSlideShowControls();
    this.displayMode.applyTo(getWindow().getDecorView());
    if ((Build.VERSION.SDK_INT < 23) && (com.tf.thinkdroid.common.util.Manufacturer.isSamsung()) && (!this.tablet)) {
      StatusBarTweak.apply(true, this);
    }
  }
  
  /**
   * An exception from stopping the animation is printed and does not stop the mode reset. The menu
   * button becomes 8, which is View.GONE.
   */
  protected void hideSlideShowControls()
  {
    try {
      getAnimationController().stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    setMenuButtonVisibility(8);
    
    int api = Build.VERSION.SDK_INT;
    if (19 <= api) {
      getWindow().getDecorView();
    }
    this.displayMode.setMode(0);
  }
  
  /**
   * Does nothing if the layout has no menu button container. The tablet margins match the ones
   * setupSlideShowControls gives the controls.
   */
  public final void setMenuButtonVisibility(int visibility) {
    View layout = findViewById(R.id.show_slideshow_menu_button_layout);
    if (layout != null) {
      layout.setVisibility(visibility);
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)layout.getLayoutParams();
      if (this.tablet) {
        int margin = (int)getResources().getDimension(R.dimen.show_slide_show_toolbar_top_margin);
        if (this.rightToLeft) {
          params.rightMargin = margin;
        } else {
          params.leftMargin = margin;
        }
        params.bottomMargin = margin;
      }
    }
  }
  
  /**
   * Showing the controls hides the menu button, restarts the 30-second auto-hide and updates the
   * note buttons. Hiding only sets the controls to GONE.
   */
  public void toggleControls() {
    SlideShowControls controls = this.slideShowControls;
    
    if (controls.getVisibility() != View.VISIBLE) {
      setMenuButtonVisibility(8);
      controls.setVisibility(View.VISIBLE);
      scheduleAutoHide();
      updateNoteButtons();
    }
    else {
      if (controls.getVisibility() == View.VISIBLE) {
        setMenuButtonVisibility(8);
        controls.setVisibility(View.GONE);
      }
      controls.setVisibility(View.GONE);
    }
  }
  
  /**
   * Shows the controls, hides the pen toolbar (8 is View.GONE), switches the pen state to mode 4
   * and restarts the auto-hide timer.
   */
  public void showNotepad() {
    SlideShowControls controls = this.slideShowControls;
    controls.setVisibility(View.VISIBLE);
    PenState penState = getAnimationController().getPenState();
    penState.setToolbarVisibility(8);
    penState.setPenMode(4);
    scheduleAutoHide();
  }
  
  /**
   * Keeps the old mode in previousFlowMode, then resets zoom through refreshLayout.
   */
  public final void toggleFlowMode() {
    FlowController flowController = this.flowController;
    flowController.previousFlowMode = flowController.flowMode;
    flowController.flowMode = (!flowController.flowMode);
    refreshLayout();
  }
  
  public final void updateNoteButtons() {
    int index = this.presentation.currentIndex;
    
    // In note mode the buttons follow plain bounds: previous from index 1 on, next up to the
    // second-to-last of showDoc.getSlideCount() slides.
    if (this.noteMode) {
      ImageButton prevButton = (ImageButton)findViewById(R.id.show_ui_slide_show_note_prev);
      if (prevButton != null) {
        prevButton.setEnabled(index > 0);
      }
      ImageButton nextButton = (ImageButton)findViewById(R.id.show_ui_slide_show_note_next);
      if (nextButton != null) {
        nextButton.setEnabled(index < this.presentation.getState().session.showDoc.getSlideCount() - 1);
      }
    }
    else {
      int count = this.presentation.getState().session.showDoc.getSlideCount();
      boolean prevEnabled = false;
      int nextSlideIndex = count;
      
      if (!this.presentation.isAtFirstVisibleSlide()) {
        prevEnabled = true;
      }
      
      DocumentHolder doc2 = this.presentation;
      DocumentSession doc4 = doc2.getState().session;
      // This defaults to the last slide. With hidden slides off it becomes the last slide whose
      // isVisible() holds, or stays at the last slide if none does.
      int fallbackIndex = doc4.getSlideCount() - 1;
      
      // without hidden slides, the last slide is the last visible one
      if (!doc2.showHiddenSlides) {
        for (int ix = doc4.getSlideCount() - 1; ix >= 0; ix--) {
          Slide slide = doc4.getSlide(ix);
          if ((slide != null) && (slide.isVisible())) {
            fallbackIndex = ix;
            break;
          }
        }
      }
      
      // Example: with 5 slides where slides 3 and 4 are hidden and hidden slides are off, the
      // fallback is 2. Next is disabled at index 2 and enabled at index 1.
      boolean nextEnabled = fallbackIndex != doc2.currentIndex;
      SlideShowControls controls = this.slideShowControls;
      
      SlideShowControls.setButtonEnabled(controls.prevButton, (index > 0) && (prevEnabled));
      
      ImageButton noteButton = controls.noteButton;
      Slide slide = this.presentation.getState().session.getSlide(index);
      boolean hasNote = false;
      if (slide != null) {
        // A null or empty note disables the note button and shows the empty-note icon.
        String text = slide.getNote();
        if (text == null) text = ""; hasNote = !text.equals("");
      }
      if (hasNote) {
        SlideShowControls.setButtonEnabled(noteButton, true);
        noteButton.setImageResource(R.drawable.btn_slide_show_toolbar_note);
      } else {
        SlideShowControls.setButtonEnabled(noteButton, false);
        noteButton.setImageResource(R.drawable.btn_slide_show_toolbar_note_empty);
      }
      
      NavigationControls buttonControls = this.navigationControls;
      // Only the navigation next button is set here. It also needs index below the slide count
      // minus one.
      SlideShowControls.setButtonEnabled(buttonControls.prevButton, (index > 0) && (prevEnabled));
      
      SlideShowControls.setButtonEnabled(buttonControls.nextButton, (index < nextSlideIndex - 1) && (nextEnabled));
    }
  }
  
  /**
   * Only tablets change the title. What is shown or hidden is the parent of android.R.id.title,
   * and nothing happens when that view is missing.
   */
  private void setTitleVisibility(ShowActivity activity, boolean visible) {
    if (this.tablet) {
      View title = activity.findViewById(android.R.id.title);
      View layout = null;
      if ((title != null) && 
        ((title.getParent() instanceof View))) {
        layout = (View)title.getParent();
      }
      
      if (layout != null) {
        if (visible) {
          layout.setVisibility(View.VISIBLE); return;
        }
        layout.setVisibility(View.GONE);
        return;
      }
    }
  }
  
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // Slide-show keys act on key release and consume the event. Any other key, or any key outside
    // slide show, goes to the superclass.
    if (this.displayMode.isSlideShow()) {
      switch (keyCode)
      {
      // dpad up/left, P, DEL and PAGE_UP go to the previous slide
      case KeyEvent.KEYCODE_DPAD_UP: 
      case KeyEvent.KEYCODE_DPAD_LEFT: 
      case KeyEvent.KEYCODE_P: 
      case KeyEvent.KEYCODE_DEL: 
      case KeyEvent.KEYCODE_PAGE_UP: 
        getAction(R.id.show_action_slideshow_prev).action(new com.tf.thinkdroid.common.app.Extras());
        return true;
      // dpad down/right, N and PAGE_DOWN go to the next slide
      case KeyEvent.KEYCODE_DPAD_DOWN: 
      case KeyEvent.KEYCODE_DPAD_RIGHT: 
      case KeyEvent.KEYCODE_N: 
      case KeyEvent.KEYCODE_PAGE_DOWN: 
        getAction(R.id.show_action_slideshow_next).action(new com.tf.thinkdroid.common.app.Extras());
        return true;
      // ESCAPE
      case KeyEvent.KEYCODE_ESCAPE: 
        exitSlideShow();
        return true;
      default: 
        break;
      }
    }
    return super.onKeyUp(keyCode, event);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Zoom keys change the scale by 0.1 per press, so 1.0 becomes 1.1 or 0.9.
    if (this.displayMode.isNormalView()) {
      switch (keyCode)
      {
      // ZOOM_IN
      case KeyEvent.KEYCODE_ZOOM_IN: {
        SlideViewController controller = getSlideViewController();
        controller.setScale(controller.zoomState.scale + 0.1F);
        return true;
      }
      // ZOOM_OUT
      case KeyEvent.KEYCODE_ZOOM_OUT: {
        SlideViewController controller = getSlideViewController();
        controller.setScale(controller.zoomState.scale - 0.1F);
        return true;
      }
      default: 
        // Alt+A focuses the action bar
        if ((event.isAltPressed()) && (keyCode == KeyEvent.KEYCODE_A)) {
          View actionbarView = mActionbarManager.getBarView();
          if (actionbarView != null) {
            if (this.displayMode.hasSelection()) {
              this.displayMode.clearSelection();
            }
            actionbarView.requestFocus();
            return true;
          }
        }
        // TAB
        if (keyCode == KeyEvent.KEYCODE_TAB) {
          // 2 is View.FOCUS_FORWARD. The found view is made focusable before it takes focus; with
          // no current focus or no next view, the key does nothing.
          View next = getCurrentFocus() == null ? null : getCurrentFocus().focusSearch(View.FOCUS_FORWARD);
          if (next == null) return true;
          next.setFocusable(true);
          next.setFocusableInTouchMode(true);
          next.requestFocus();
          return true;
        }
        // Shift+F5 starts the slide show
        if ((event.isShiftPressed()) && (keyCode == KeyEvent.KEYCODE_F5)) {
          startSlideShow();
          return true;
        }
        // isCtrlPressed exists from API 11. Ctrl+Shift+P is consumed without printing.
        if ((11 <= Build.VERSION.SDK_INT) && (event.isCtrlPressed())) {
          switch (keyCode)
          {
          // Ctrl+P prints
          case KeyEvent.KEYCODE_P: 
            if (!event.isShiftPressed()) {
              getAction(R.id.show_action_print).action(new com.tf.thinkdroid.common.app.Extras());
            }
            return true;
          // Ctrl+W closes
          case KeyEvent.KEYCODE_W: 
            finish();
            return true;
          default: 
            break;
          }
        }
        break;
      }
    } else if ((this.displayMode.isSlideShow()) && (event.isAltPressed()) && (keyCode == KeyEvent.KEYCODE_A)
      && (this.slideShowControls.getVisibility() == View.GONE)) {
      getMenuButton().requestFocus();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  protected final boolean isDrm() {
    DocumentSession session = this.presentation.getState().session;
    // Reads the session's drm_file attribute, and asks the superclass when there is no session.
    return session != null ? session.getBooleanAttribute("drm_file", false) : super.isDrm();
  }
  
  /**
   * Format ShowFileFormat.c gives 301 by default, 302 for POT and 303 for PPS. Format ShowFileFormat.b gives 304, 305 for
   * POTX and 306 for PPSX. Anything else gives -1.
   */
  protected static int getFileFormatCode(String filePath)
  {
    ShowFileExtension extension = ShowFileExtension.forPath(filePath);
    if (extension.format == com.tf.show.filter.ShowFileFormat.c) {
      if (ShowFileExtension.POT.equals(extension)) {
        return 302;
      }
      if (ShowFileExtension.PPS.equals(extension)) {
        return 303;
      }
      return 301;
    }
    if (extension.format == com.tf.show.filter.ShowFileFormat.b) {
      if (ShowFileExtension.POTX.equals(extension)) {
        return 305;
      }
      if (ShowFileExtension.PPSX.equals(extension)) {
        return 306;
      }
      return 304;
    }
    return -1;
  }
  
  /**
   * This also rebuilds findReplaceManager from the newly extracted text. hasNotes is true when any
   * extracted item has a non-null note.
   */
  protected void updateHasNotes()
  {
    TextExtractor extractor = new TextExtractor();
    com.tf.show.extra.simple.SimpleView list = extractor.extract(this);
    createFindReplace(list, this.presentation.getState().session.showDoc);
    AnimationController animationController = getAnimationController();
    boolean hasNotes = false;
    Iterator iter = list.slides.iterator();
    while (iter.hasNext()) {
      com.tf.show.extra.simple.SlideText item = (com.tf.show.extra.simple.SlideText)iter.next();
      if (item.note != null) {
        hasNotes = true;
        break;
      }
    }
    animationController.hasNotes = hasNotes;
  }
  
  /**
   * The value is also stored, so controls created after this call pick it up in updateControls.
   */
  private void setSlideShowButtonsEnabled(boolean enabled) {
    this.buttonsEnabled = enabled;
    if (this.slideShowControls != null) {
      SlideShowControls.setButtonEnabled(this.slideShowControls.presenterButton, this.buttonsEnabled);
    }
  }
  
  /**
   * Has effect only in slide-show mode. With enable set and note mode on, the Presentation is
   * built once on the live-video route's display and then shown. Any other call in slide show
   * dismisses it and clears the field.
   */
  public final void setPresentationMode(boolean enable) {
    Display display = null;
    if (this.displayMode.isSlideShow())
    {
      if ((enable) && (this.noteMode))
      {
        if (this.dualPresentation == null)
        {
          MediaRouter mediaRouter = (MediaRouter)getSystemService(Context.MEDIA_ROUTER_SERVICE);
          
          MediaRouter.RouteInfo presentationRoute = mediaRouter.getSelectedRoute(2);
          if (presentationRoute != null) {
            display = presentationRoute.getPresentationDisplay();
          }
          
          // Without a presentation display nothing is created, and the show call that follows does
          // nothing.
          if (null != display) {
            Point size = new Point();
            display.getSize(size);
            SlideShowView slideShow = (SlideShowView)findViewById(R.id.show_drawable_native_slide_view);
            
            // The dual view takes the pixel size of the external display, so the slide renders at
            // that display's resolution.
            slideShow.setDualViewWidth(size.x);
            slideShow.setDualViewHeight(size.y);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            SurfaceView surface = new SurfaceView(this);
            slideShow.setDualView(surface);
            
            this.dualPresentation = new Presentation(this, display);
            this.dualPresentation.addContentView(surface, params);
          }
        }
        if (this.dualPresentation != null) this.dualPresentation.show();
      }
      else if (this.dualPresentation != null)
      {
        this.dualPresentation.dismiss();
        this.dualPresentation = null;
      }
    }
  }
  
  /**
   * Rounds the ratio to a whole percent: scale 1.5 with unit 1.0 gives 150, shown as "150%", or
   * "%150" when the locale language is Arabic. It stays on screen for 1000 ms.
   */
  public final void showZoomPercent(float scale, float unit) {
    this.textBuffer.delete(0, this.textBuffer.length());
    int percentage = Math.round(scale / unit * 100.0F);
    String currentLanguage = LocaleProvider.getLocale().getLanguage();
    int gravity; if (currentLanguage.equals("ar")) {
      this.textBuffer.append("%").append(percentage);
      gravity = 51;
    } else {
      this.textBuffer.append(percentage).append("%");
      gravity = 53;
    }
    super.showText(this.textBuffer.toString(), 1000, gravity);
  }
  
  protected final void setActionbarVisible(boolean visible) {
    getActionbarManager().setBarVisible(visible);
  }
  
  public final void hideTitle() {
    setTitleVisibility(this, false);
  }
  
  protected final void refreshPreview() {
    FlowSlideView flowView = (FlowSlideView)findViewById(R.id.show_ui_flow);
    flowView.resetLayout();
    PreviewSlideView pv = (PreviewSlideView)findViewById(R.id.show_ui_slidesview);
    ShowActivity activity = pv.activity;
    Dimension size = ShowDisplayInfo.getInstance().slideSize;
    // Float division keeps the fraction: a 960 by 540 slide size gives about 1.78.
    pv.aspectRatio = ((float)size.width / size.height);
    getSlidesViewManager().relayout();
  }
  
  @Override
  public final boolean createsBackupCopy() {
    return ShowPreferences.getCreateBackupCopy(this);
  }
  
  public boolean canToggleMode() {
    return false;
  }
  
  public final boolean isFullScreen() {
    // Multi-window mode always counts as full screen.
    return com.tf.thinkdroid.common.app.MultiWindowUtils.isInMultiWindow(this) || fullScreener.isFullScreen(this);
  }
  
  public static boolean hasActiveSession() {
    // True while the shared SessionRegistry has a current session, whichever activity set it.
    return SessionRegistry.getInstance().current != null;
  }
  
  @Override
  public int getSideSyncFocusedPage()
  {
    return this.presentation.currentIndex;
  }
  
  public final FinderView getFinderView() {
    return this.finderView;
  }
  
  protected static FindOptions createFindOptions(com.tf.show.extra.simple.SimpleView elements, ShowDoc document)
  {
    return new FindOptions(elements, document);
  }
  
  public final WordHelper getWordHelper()
  {
    if (this.wordHelper == null) {
      this.wordHelper = new WordHelper(this);
    }
    return this.wordHelper;
  }
  
  public final ArrayList getWordList() {
    if (this.wordList == null) {
      initWordList();
    }
    return this.wordList;
  }
  
  /**
   * Built only once. It holds all user dictionary words followed by the first three built-in
   * words, and duplicates are kept. The built-in array must have at least three entries.
   */
  protected final void initWordList() {
    if (this.wordList == null) {
      this.wordList = new ArrayList();
      
      Set spellbuiltCustomDictionary = com.tf.thinkdroid.common.text.Dictionary.getUserWords(this);
      this.wordList.addAll(spellbuiltCustomDictionary);
      String[] builtinWords = com.tf.thinkdroid.common.text.Dictionary.getBuiltInWords();
      for (int i = 0; i < 3; i++) {
        String key = builtinWords[i];
        this.wordList.add(key);
      }
    }
  }
  
  protected static void setViewEnabledAlpha(View view, boolean enable) {
    view.setEnabled(enable);
    // Disabled views are drawn at 40 percent opacity.
    view.setAlpha(enable ? 1.0F : 0.4F);
  }
  
  /**
   * 0 is View.VISIBLE and 8 is View.GONE. The drawer and slides handler are only hidden here and
   * never shown again, while the note handler follows both directions.
   */
  private void setSlideViewsVisible(boolean visible) {
    int visibility = 0;
    if (visible) visibility = 0; else {
      visibility = 8;
    }
    if (!visible) {
      if (this.drawerVisible) {
        View drawer = findViewById(R.id.show_drawer);
        if (drawer != null) {
          drawer.setVisibility(visibility);
        }
      }
      if (this.slidesHandlerButton != null) {
        setSlidesHandlerVisibility(visibility);
      }
    }
    View handler = findViewById(R.id.show_ui_note_handler);
    if (handler != null) {
      handler.setVisibility(visibility);
    }
  }
  
  public final Slide getCurrentSlide() {
    if (this.presentation == null) {
      return null;
    }
    return this.presentation.getCurrentSlide();
  }
  
  public final com.tf.drawing.ShapeSelection getDrawingContext() {
    if (this.presentation == null) {
      return null;
    }
    return this.presentation.getDrawingContainer();
  }
  
  public final ShowComment getComment() {
    return this.presentation.getCurrentComment();
  }
  
  public GraphicsHelper createGraphicsHelper() {
    return new GraphicsHelper(this);
  }
  
  /**
   * If startSlideShow already opened the shared dialog, no print dialog appears until
   * dismissProgress clears it.
   */
  public final void showPrintProgress() {
    if (this.progressDialog == null) {
      String title = getString(R.string.show_title_app);
      String message = getString(R.string.prepare_print);
      
      this.progressDialog = new ProgressDialog(this);
      this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      this.progressDialog.setTitle(title);
      this.progressDialog.setMessage(message);
      this.progressDialog.setIndeterminate(true);
      this.progressDialog.setCancelable(true);
      this.progressDialog.show();
    }
  }
  
  public final void dismissProgress() {
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
  }
  
  protected FindReplaceBase createFindReplace(com.tf.show.extra.simple.SimpleView elements, ShowDoc document)
  {
    // Replaces any earlier manager. The one returned by getFindReplaceManager always matches the
    // text from the latest extraction.
    this.findReplaceManager = new FindReplaceBase(
      createFindOptions(elements, document), 
      createSearchOptions());
    Log.d("find/replace", "create find replace text manager");
    return this.findReplaceManager;
  }
  
  protected SearchOptions createSearchOptions()
  {
    return new SearchOptions();
  }
  
  public final FindReplaceBase getFindReplaceManager() {
    return this.findReplaceManager;
  }
  
  public final SlideController getSlideController() {
    if (this.slideController == null) {
      // Created on first use with fixed flags and kept for the activity's lifetime.
      this.slideController = new SlideController(this, true, false, true);
    }
    return this.slideController;
  }
  
  public void onFullScreenChange(boolean fullScreen) {}
  
  @Override
  public final com.tf.common.framework.documentloader.DocumentLoader getDocumentLoader() {
    ShowTrace.mark("createDocumentImporter");
    return new ShowDocumentImporter(this);
  }
  
  public final SlideShowView getSlideShowView() {
    return getAnimationController().getSlideShowView();
  }
  
  public final void refreshSlideNote() {
    Slide slide = getCurrentSlide();
    if (slide != null) {
      String slideNote = slide.getNote();
      String note = slideNote;
      // A null note is shown as empty text. Without a current slide, the note view keeps its old
      // text.
      if ((slideNote == null) || (slideNote.equals(""))) {
        note = "";
      }
      TextView fcnote = (TextView)findViewById(R.id.show_ui_slide_show_note);
      if (fcnote != null) {
        fcnote.setText(note);
      }
    }
  }
  
  public final ImageButton getMenuButton() {
    return (ImageButton)findViewById(R.id.show_slideshow_menu_button);
  }
  
  public final NavigationControls getNavigationControls()
  {
    return this.navigationControls;
  }
  
  public void onPrepareSlideShow() {}
  
  public void onSlideShowPaused() {}
  
  public void onSlideShowResumed() {}
  
  public void onSlideShowEnd() {}
  
  public void handleEvent(int type, Object source) {}
  
  public void handleChange(int slideId, boolean showNote, boolean showWidget) {}
  
  public UndoManager getUndoManager()
  {
    return null;
  }
  
  public CommentViewManager getCommentViewManager() {
    if (this.commentViewManager == null) {
      this.commentViewManager = new CommentViewManager(this);
    }
    return this.commentViewManager;
  }
  
  public void onActionModeStart() {}
  
  /**
   * Runs r while holding this activity'TFAction monitor, so it is serialized with other synchronized
   * calls on the same instance.
   */
  public final synchronized void runLocked(Runnable r) { r.run(); }
  
  /**
   * The tooltip's x is the anchor's left edge. In right-to-left layouts it is measured from the
   * right screen edge: a 1080 px screen with an anchor at 900 that is 100 wide gives 80. Its y is
   * the anchor top minus twice its height, so 500 and 48 give 404.
   */
  public final void showTooltip(String text, View anchor, boolean isLeft)
  {
    int xOffset = 0;
    int yOffset = 0;
    int gravity = 51;
    
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    
    xOffset = location[0];
    
    int height = anchor.getHeight();
    
    if (this.rightToLeft) {
      int[] size = com.tf.thinkdroid.common.util.ScreenUtils.getScreenSize(this);
      gravity = 53;
      xOffset = size[0] - location[0] - anchor.getWidth();
    }
    
    yOffset = location[1] - anchor.getHeight() * 2;
    super.showText(text, 1000, gravity, xOffset, yOffset);
  }
  
  public final void markPreferenceChanged(boolean updateInk) {
    this.rotationEnabled = true;
  }
  
  public final void markSlideShowReady(boolean ready) {
    this.slideShowReady = true;
  }
  
  @Override
  public void finish()
  {
    super.finish();
  }
  
  public final boolean isPortrait()
  {
    return this.portrait;
  }
  
  public final boolean isButtonsEnabled()
  {
    return this.buttonsEnabled;
  }
  
  public final boolean isTablet() {
    return this.tablet;
  }
  
  public final boolean isNoteMode()
  {
    return this.noteMode;
  }
  
  public final PreviewSlideView getPreviewSlideView()
  {
    return this.previewSlideView;
  }
  
  public final FlowSlideView getFlowSlideView()
  {
    return this.flowSlideView;
  }
  
  public final FlowViewScroller getFlowScroller()
  {
    return this.flowScroller;
  }
  
  /**
   * These fields stay null when the current layout has no view with the matching id.
   * setSlidesHandlerVisibility needs slidesHandlerButton to be set.
   */
  protected void initializeView()
  {
    ShowTrace.mark("[ShowActivity] initializeView");
    
    this.flowSlideView = ((FlowSlideView)findViewById(R.id.show_ui_flow));
    this.previewSlideView = ((PreviewSlideView)findViewById(R.id.show_ui_slidesview));
    this.screenLayout = ((FrameLayout)findViewById(R.id.show_ui_screen));
    this.flowScroller = ((FlowViewScroller)findViewById(R.id.show_ui_flow_scroller));
    this.screenScroller = findViewById(R.id.show_ui_screen_scroller);
    this.slidesHandlerButton = findViewById(R.id.show_slides_handler_button);
  }
  
  protected void onSlideShowCleanup() {}
  
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    Intent intent = getIntent();
    boolean newFile = intent.getBooleanExtra("newfile", false);
    boolean templateFile = intent.getBooleanExtra("templatefile", false);
    // New and template files get a menu refresh, posted so that it runs after creation finishes.
    if ((newFile) || (templateFile)) {
      Handler handler = getHandler();
      handler.post(new MenuRefresher(this));
    }
  }
  
  public final CommentManager getCommentManager() {
    if (this.commentManager == null) {
      this.commentManager = new CommentManager(this);
    }
    return this.commentManager;
  }
  
  public AnimationLayer createNotepadAnimation()
  {
    return new PenState(this);
  }
  
  /**
   * Creates the controller on the first call. Every pen and slide-show helper here goes through
   * this getter.
   */
  public final AnimationController getAnimationController() {
    initAnimation();
    return this.animationController;
  }
  
  public final void initAnimation()
  {
    if (this.animationController == null) {
      this.animationController = new AnimationController(this);
    }
  }
  
  public void resetNotepadPage() {
    PenState penState = getAnimationController().getPenState();
    penState.setPenMode(0);
  }
  
  public void refreshNotepad() {
    PenState penState = getAnimationController().getPenState();
    penState.clear();
    penState.redraw();
  }
  
  public void onSlideEdit() {}
  
  public void onNotepadTab(int tabType, Object data) {
    PenState penState = getAnimationController().getPenState();
    // Tab types 1 to 3 map directly to the same pen modes. Any other type leaves the pen mode as
    // it is.
    switch (tabType)
    {
    case 1: 
      penState.setPenMode(1);
      break;
    case 2: 
      penState.setPenMode(2);
      break;
    case 3: 
      penState.setPenMode(3);
    }
    
  }
  
  public final PenToolbarHolder getNotepadView()
  {
    return this.notepadView;
  }
  
  public final void postToUi(Runnable r) {
    Handler handler = getHandler();
    handler.post(r);
  }
  
  public void onSlideChanged() {}
  
  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
  }
  
  public final TFToolbar getToolbarController() {
    if (this.toolbarController == null) {
      this.toolbarController = new ShowToolbarController(getActionbarManager());
    }
    return this.toolbarController;
  }
  
  public final void setSlidesHandlerVisibility(int visibility) {
    this.slidesHandlerButton.setVisibility(visibility);
  }
  
  public void onSlideSelected(int slideId) {}
  
  public final void setNoteMode(boolean isNoteMode) {
    this.noteMode = isNoteMode;
  }
  
  /**
   * onActionModeEnd runs even when no action mode was open, and zoom mode is left after it.
   */
  public final void closeActionMode() {
    if (this.actionMode != null) {
      this.actionMode.finish();
      this.actionMode = null;
    }
    onActionModeEnd();
    if (getSlideViewController().isZoomMode()) {
      getSlideViewController().exitZoomMode();
    }
  }
  
  public void onActionModeEnd() {}
  
  @Override
  public boolean c()
  {
    return false;
  }
  
  public void onSlideSwitched() {}
  
  public final SlideShowControls getSlideShowControls() {
    return this.slideShowControls;
  }
  
  public final void clearFinderFocus() {
    if ((this.finderView != null) && (this.finderView.getVisibility() == View.VISIBLE)) {
      this.finderView.clearFocus();
    }
  }
  
  public final boolean isPlayable() {
    // Reports true when there is no presentation. Otherwise it follows the comment-visibility
    // flag.
    return this.presentation != null ? this.presentation.showComments : true;
  }
  
  /**
   * Each call removes the pending hide and posts it again, so the controls hide 30 seconds after
   * the latest call.
   */
  public final void scheduleAutoHide() {
    if (this.autoHideRunnable == null) {
      this.autoHideRunnable = new SlideShowControlsHider(this);
    }
    Handler handler = getHandler();
    handler.removeCallbacks(this.autoHideRunnable);
    handler.postDelayed(this.autoHideRunnable, 30000L);
  }
  
  public final void cancelAutoHide() {
    getHandler().removeCallbacks(this.autoHideRunnable);
  }
  
  public final void clearDrawing(boolean clearAll) {
    ScribbleSlideView scribbleSlide = (ScribbleSlideView)findViewById(R.id.show_ui_directdraw_panel);
    // With clearAll, every shape is removed one by one. Otherwise only the selected shape is
    // removed, then the current slide is reported as selected and the panel redrawn.
    if (clearAll) {
      ScribbleShape[] shapes = scribbleSlide.getShapes();
      if ((shapes != null) && (shapes.length != 0)) {
        for (ScribbleShape shape : shapes)
          scribbleSlide.removeShape(shape);
      }
    } else {
      ScribbleShape shape = scribbleSlide.getSelectedShape();
      scribbleSlide.removeShape(shape);
      int slideId = getCurrentSlide().slideId;
      onSlideSelected(slideId);
      scribbleSlide.invalidate();
    }
  }
  
  @Override
  public String getApplicationName()
  {
    return getString(R.string.tfshow);
  }
  
  public SlideListView getSlidesViewManager() {
    // onDestroy clears this field, so a call after it creates a new list view.
    if (this.slidesViewManager == null) {
      this.slidesViewManager = new SlideListView(this);
    }
    return this.slidesViewManager;
  }
  
  @Override
  public View.OnClickListener getClickListener(int actionId) {
    return new ActionIdClickListener(this, actionId);
  }
  
  @Override
  public MenuItem.OnMenuItemClickListener getMenuClickListener(int actionId) {
    return new MenuItemActionListener(this);
  }
  
  public final ViewMode getDisplayMode() {
    return this.displayMode;
  }
  
  @Override
  public int getType() {
    // 3 is the activity type this class reports to its host framework.
    return 3;
  }
  
  public void hideSystemUI(View decorView) {}
  
  /**
   * Sets margins on the main layout and asks for a new layout. The finder toggle passes its
   * computed height as the top margin.
   */
  public final void setMainMargins(int left, int top, int right, int bottom) {
    RelativeLayout main = (RelativeLayout)findViewById(R.id.show_ui_main);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)main.getLayoutParams();
    params.leftMargin = 0;
    params.topMargin = top;
    params.rightMargin = 0;
    params.bottomMargin = bottom;
    main.requestLayout();
  }
  
  public final void showCurrentSlide() {
    // Shows the current slide as a forward move, so the view scrolls to the top of the slide
    // unless it is already on screen.
    SlideView view = getCurrentSlideView();
    if (view != null) {
      showSlideView(view, true);
    }
  }
}

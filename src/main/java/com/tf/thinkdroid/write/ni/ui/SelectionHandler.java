/*
 * Draws the text-selection handles of a Write document view on a canvas and answers size and
 * visibility questions about them. The constructor loads the theme's left and right handle
 * drawables and derives a density-scaled blank margin. draw then picks single or dual mode from a
 * flag read once at construction. Each position comes from the write interface's modelToScreen,
 * which fills one shared Bounds object, so its contents hold only until the next call.
 * updateSelectionState records the last handle used, which single mode draws.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.estrong.office.document.editor.pro.R;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler.SelectionState;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class SelectionHandler
{
  private boolean mIsUseSingleHandler;
  private SelectionState mLastSelectionState;
  protected float mBlankAreaSize;
  protected int mHeight;
  protected Drawable mLeftImg;
  protected WriteInterface mNi;
  /**
   * Scratch rectangle reused by every modelToScreen call here, to avoid an allocation per draw.
   */
  protected Bounds mNativeBounds;
  protected Drawable mRightImg;
  protected Paint mSelectionBoundLineP;
  protected AbstractWriteActivity mWriteActivity;
  protected WriteDocument mWriteDocument;
  protected WriteView mWriteView;
  protected int mWidth;

  public SelectionHandler(AbstractWriteActivity writeActivity, WriteView writeView)
  {
    this.mWriteActivity = writeActivity;
    // The activity itself serves as the WriteDocument that supplies the doc id.
    this.mWriteDocument = writeActivity;
    this.mWriteView = writeView;
    this.mNi = writeView.getWriteInterface();
    this.mNativeBounds = new Bounds();
    // Must run before the width and height reads below, because they use mLeftImg; an override has
    // to set both drawables.
    initSelectionHandlerImage();
    Resources resources = this.mWriteActivity.getResources();
    // At density 2.0 this gives 25 px, the transparent margin the handle image is assumed to
    // carry.
    this.mBlankAreaSize = (12.5F * resources.getDisplayMetrics().density);
    this.mWidth = this.mLeftImg.getIntrinsicWidth();
    this.mHeight = this.mLeftImg.getIntrinsicHeight();
    this.mSelectionBoundLineP = new Paint();
    this.mSelectionBoundLineP.setColor(resources.getColor(R.color.write_selection_bar));
    this.mSelectionBoundLineP.setStrokeWidth(3.0F);
    this.mIsUseSingleHandler = this.mWriteActivity.isUseSingleHandler();
  }

  private void drawDualHandler(Canvas canvas)
  {
    // Handles are drawn only for a text selection that is non-empty.
    if ((this.mNi.getSelectionType(this.mWriteDocument.getDocId()) == WriteInterface.SELECTION_TEXT) && (this.mNi.hasSelection(this.mWriteDocument.getDocId())))
    {
      Bounds bounds = this.mNativeBounds;
      // Passing false asks for the right (end) caret rectangle; true below asks for the left
      // (start) one.
      if (this.mNi.modelToScreen(this.mWriteDocument.getDocId(), false, bounds))
      {
        int left = bounds.getLeft();
        int top = bounds.getTop();
        int bottom = bounds.getBottom();
        canvas.drawLine(left, top, left, bottom, this.mSelectionBoundLineP);
        // save/restore keeps the translation from leaking into later drawing on the same canvas.
        canvas.save();
        // The right image starts at the caret line, pulled left by the margin. With a caret at
        // x=100 and a 25 px margin it is drawn from x=75.
        canvas.translate(left - this.mBlankAreaSize, bottom);
        this.mRightImg.draw(canvas);
        canvas.restore();
      }
      if (this.mNi.modelToScreen(this.mWriteDocument.getDocId(), true, bounds))
      {
        int left = bounds.getLeft();
        int top = bounds.getTop();
        int bottom = bounds.getBottom();
        canvas.drawLine(left, top, left, bottom, this.mSelectionBoundLineP);
        canvas.save();
        // The left image hangs left of the caret, overlapping it by the margin. With width 60,
        // caret x=100 and a 25 px margin it spans x=65..125.
        canvas.translate(left - this.mWidth + this.mBlankAreaSize, bottom);
        this.mLeftImg.draw(canvas);
        canvas.restore();
      }
    }
  }

  // Draws only one handle: the left one when it was last selected, otherwise the right one.
  private void drawSingleHandler(Canvas canvas)
  {
    if ((this.mNi.getSelectionType(this.mWriteDocument.getDocId()) == WriteInterface.SELECTION_TEXT) && (this.mNi.hasSelection(this.mWriteDocument.getDocId())))
    {
      SelectionState selectionState = this.mLastSelectionState;
      Bounds bounds = this.mNativeBounds;
      // A null state, meaning updateSelectionState was never called, falls through to the right
      // handle.
      if ((selectionState != null) && (selectionState != SelectionState.ON_RIGHT))
      {
        if (this.mNi.modelToScreen(this.mWriteDocument.getDocId(), true, bounds))
        {
          int left = bounds.getLeft();
          int top = bounds.getTop();
          int bottom = bounds.getBottom();
          canvas.drawLine(left, top, left, bottom, this.mSelectionBoundLineP);
          canvas.save();
          canvas.translate(left - this.mWidth + this.mBlankAreaSize, bottom);
          this.mLeftImg.draw(canvas);
          canvas.restore();
        }
      }
      else if (this.mNi.modelToScreen(this.mWriteDocument.getDocId(), false, bounds))
      {
        int left = bounds.getLeft();
        int top = bounds.getTop();
        int bottom = bounds.getBottom();
        canvas.drawLine(left, top, left, bottom, this.mSelectionBoundLineP);
        canvas.save();
        canvas.translate(left - this.mBlankAreaSize, bottom);
        this.mRightImg.draw(canvas);
        canvas.restore();
      }
    }
  }

  public void draw(Canvas canvas)
  {
    if (this.mIsUseSingleHandler)
    {
      drawSingleHandler(canvas);
      return;
    }
    drawDualHandler(canvas);
  }

  public int getHeight()
  {
    // Trims the margin from the touch height. With a 25 px margin, (int)37.5 is 37, so an 80 px
    // image reports 43.
    return this.mHeight - (int)(1.5D * this.mBlankAreaSize);
  }

  public SelectionState getLastSelectionState()
  {
    return this.mLastSelectionState;
  }

  public int getWidth()
  {
    // The margin is truncated before doubling. At density 1.5, 18.75 becomes 18, so 36 px are
    // removed.
    return this.mWidth - 2 * (int)this.mBlankAreaSize;
  }

  protected void initSelectionHandlerImage()
  {
    TypedArray array = this.mWriteActivity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.textSelectHandleLeft, android.R.attr.textSelectHandleRight });
    this.mLeftImg = array.getDrawable(0);
    // Bounds are set at the origin so draw positions the images only through canvas translation.
    this.mLeftImg.setBounds(0, 0, this.mLeftImg.getIntrinsicWidth(), this.mLeftImg.getIntrinsicHeight());
    this.mRightImg = array.getDrawable(1);
    this.mRightImg.setBounds(0, 0, this.mRightImg.getIntrinsicWidth(), this.mRightImg.getIntrinsicHeight());
    // The TypedArray must be recycled once both drawables are taken.
    array.recycle();
  }

  public boolean isVerticalHandler()
  {
    ShapeInfo shapeInfo = this.mNi.getActiveShapeInfo(this.mWriteDocument.getDocId());
    // True only for a shape whose id is neither -1 nor 0 and whose text flow value equals 4.
    return (shapeInfo != null) && (shapeInfo.mId != -1) && (shapeInfo.mId != 0) && (shapeInfo.mTextFlow == 4);
  }

  protected boolean isVisible(boolean left)
  {
    boolean visible = false;
    Bounds bounds = this.mNativeBounds;
    if (this.mNi.modelToScreen(this.mWriteDocument.getDocId(), left, bounds))
    {
      Rect visibleBounds = WriteUtils.getVisibleBounds(this.mWriteView);
      // Shifts the caret rectangle by the visible area's offset so both are compared in the same
      // coordinates. This mutates the shared mNativeBounds.
      bounds.moveBy(visibleBounds.left, visibleBounds.top);
      // Any overlap counts as visible, even a partially clipped caret.
      if (visibleBounds.intersects(bounds.left, bounds.top, bounds.right, bounds.bottom))
        visible = true;
    }
    return visible;
  }

  public boolean isVisibleLeft()
  {
    return isVisible(true);
  }

  public boolean isVisibleRight()
  {
    return isVisible(false);
  }

  protected boolean setVisible(boolean left)
  {
    boolean visible = false;
    Bounds bounds = this.mNativeBounds;
    // Runs the same modelToScreen and intersection test as isVisible and changes no state.
    if (this.mNi.modelToScreen(this.mWriteDocument.getDocId(), left, bounds))
    {
      Rect visibleBounds = WriteUtils.getVisibleBounds(this.mWriteView);
      bounds.moveBy(visibleBounds.left, visibleBounds.top);
      if (visibleBounds.intersects(bounds.left, bounds.top, bounds.right, bounds.bottom))
        visible = true;
    }
    return visible;
  }

  public void updateSelectionState(SelectionState selectionState)
  {
    if ((selectionState == SelectionState.ON_LEFT) || (selectionState == SelectionState.ON_RIGHT))
    {
      this.mLastSelectionState = selectionState;
      return;
    }
    // Any other value, including null, is stored as ON_RIGHT, so after the first call the state is
    // never null.
    this.mLastSelectionState = SelectionState.ON_RIGHT;
  }
}

/*
 * Paints the rectangle a shape is being dragged over, as a filled area and then an outline, with
 * both colors taken from resources. It reads the bounds, the scaling flag and a Paint from the
 * selector it was built with, so each frame shows that selector's current state.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.estrong.office.document.editor.pro.R;

class DraggingBoundsView extends ImageView {
	final WriteEditEventHandler.WriteIntersectedShapeSelector selector;
	final WriteEditEventHandler handler;

	DraggingBoundsView(WriteEditEventHandler.WriteIntersectedShapeSelector selector, Context context, WriteEditEventHandler handler) {
		super(context);
		this.selector = selector;
		this.handler = handler;
	}
	
	protected void onDraw(Canvas canvas) {
		// While the selector is scaling, this method draws nothing, so the view shows nothing for
		// that frame.
		if(selector.mOnScaling) {
			return;
		}

		// The Paint belongs to the selector, so each pass sets its own style and color; the
		// 2-pixel stroke width set for the frame is still on it after this method returns.
		RectF bounds = selector.getDraggingBounds();

		// Fill the dragging area
		selector.mDraggingBoundsPaint.setStyle(Paint.Style.FILL);
		selector.mDraggingBoundsPaint.setColor(this.getContext().getResources().getColor(R.color.write_dragging_area));
		canvas.drawRect(bounds, selector.mDraggingBoundsPaint);

		// Draw the frame of the dragging area
		selector.mDraggingBoundsPaint.setStyle(Paint.Style.STROKE);
		selector.mDraggingBoundsPaint.setStrokeWidth(2.0f);
		selector.mDraggingBoundsPaint.setColor(this.getContext().getResources().getColor(R.color.write_dragging_frame));
		canvas.drawRect(bounds, selector.mDraggingBoundsPaint);
		return;
	}
}

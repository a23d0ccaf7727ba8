/*
 * Turns touches on the crop preview into changes of the layout's shared image matrix: one finger
 * pans, two fingers scale around their midpoint and rotate around the image centre. touchMode is 0
 * when idle, 1 while dragging and 2 while pinching. Pans and pinch scales restart from
 * savedMatrix, captured when the gesture starts, so each move replaces the previous move's
 * transform instead of stacking on it. Every move event writes the matrix back to the preview and
 * redraws it.
 */
package vn.quaririx.iwin.imagecontroller;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class CropTouchListener implements View.OnTouchListener {

	final CropImageLayout cropLayout;

	private Matrix savedMatrix;
	private int touchMode;
	private PointF startPoint, midPoint;
	private float startSpacing, startAngle, currentAngle;
	private float[] pointerCoords;
	private float[] matrixValues;

	CropTouchListener(CropImageLayout parent) {
		cropLayout = parent;

		savedMatrix = new Matrix();
		touchMode = 0;
		startPoint = new PointF();
		midPoint = new PointF();
		startSpacing = 1f;
		startAngle = 0;
		currentAngle = 0;
		pointerCoords = null;

		matrixValues = new float[9];
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
		// finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A custom matrix only applies in MATRIX mode; taking the current matrix keeps the
			// image where a FIT_CENTER layout placed it.
			if (cropLayout.imagePreview.getScaleType() != ImageView.ScaleType.MATRIX) {
				cropLayout.imagePreview.setScaleType(ImageView.ScaleType.MATRIX);
			}

			cropLayout.imageMatrix = cropLayout.imagePreview.getImageMatrix();
			savedMatrix.set(cropLayout.imageMatrix);

			startPoint.set(event.getX(), event.getY());
			touchMode = 1;

			pointerCoords = null;

			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture; moves do nothing until a new first touch.
			touchMode = 0;

			pointerCoords = null;

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startSpacing = spacing(event);
			// Fingers closer than 10 px keep the old mode, so the scale ratio never divides by a
			// tiny starting spacing.
			if (startSpacing > 10f) {
				savedMatrix.set(cropLayout.imageMatrix);
				midPoint(midPoint, event);
				touchMode = 2;
			}

			// Only whether this array is non-null is read, to allow rotation during a pinch.
			pointerCoords = new float[4];
			pointerCoords[0] = event.getX(0);
			pointerCoords[1] = event.getX(1);
			pointerCoords[2] = event.getY(0);
			pointerCoords[3] = event.getY(1);

			startAngle = rotation(event);

			break;
		case MotionEvent.ACTION_MOVE:

			if (touchMode == 1) {
				// Example: start (100, 100), now (130, 90) translates the saved matrix by (30,
				// -10).
				cropLayout.imageMatrix.set(savedMatrix);

				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				cropLayout.imageMatrix.postTranslate(dx, dy);

			} else if (touchMode == 2) {
				float scale;

				float spacing = spacing(event);
				if (spacing > 10f) {
					cropLayout.imageMatrix.set(savedMatrix);

					// Example: starting spacing 200 and current spacing 300 give scale 1.5 around
					// the finger midpoint.
					scale = spacing / startSpacing;
					cropLayout.imageMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
				}

				if (pointerCoords != null) {
					currentAngle = rotation(event);

					// Rotates by the change in finger angle around the image centre in view space:
					// translation plus half the intrinsic size times scale, so an image of 400 ×
					// 300 at scale 2 with translation (10, 20) pivots at (410, 320).
					float dAngle = currentAngle - startAngle;
					for (int i = 0; i < matrixValues.length; i++)
						matrixValues[i] = 0;

					cropLayout.imageMatrix.getValues(matrixValues);
					float dx = matrixValues[Matrix.MTRANS_X];
					float dy = matrixValues[Matrix.MTRANS_Y];
					float midX = (cropLayout.imagePreview.getDrawable()
							.getIntrinsicWidth() / 2)
							* matrixValues[Matrix.MSCALE_X];
					float midY = (cropLayout.imagePreview.getDrawable()
							.getIntrinsicHeight() / 2)
							* matrixValues[Matrix.MSCALE_Y];

					cropLayout.imageMatrix.postRotate(dAngle, dx + midX, dy
							+ midY);
				}
			}

			Log.d("CropImageLayout", "onTouch{matrix=" + cropLayout.imageMatrix
					+ "}");

			cropLayout.imagePreview.setImageMatrix(cropLayout.imageMatrix);
			cropLayout.imagePreview.invalidate();
			cropLayout.imagePreview.requestLayout();
			break;
		}

		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;
	}

	@SuppressLint("FloatMath")
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Distance between the first two pointers; (0, 0) and (3, 4) give 5.
		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		// Angle in degrees, from -180 to 180, of the line from the second pointer to the first.
		return (float) Math.toDegrees(radians);
	}
}

/*
 * Draws a bitmap centred in the view and lets one finger pan it and two fingers pinch-zoom it,
 * with both kept in one Matrix. Each touch event updates the matrix from the change since the
 * previous event and then invalidates. onDraw maps the centred rectangle through that matrix.
 */
package msm.savephotocarnaval;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

//Imagen que se mueve con un dedo y se amplía con dos
public class ZoomableImageView extends View {
	Bitmap bitmap;
	//Lo que los gestos han movido y ampliado
	Matrix matrix = new Matrix();
	/**
	 * Read only on ACTION_UP. It is false by default, so the image stays where the gesture left
	 * it.
	 */
	boolean returnCenter;
	/**
	 * Pointer count of the previous event. A move is applied only when the current count matches
	 * it.
	 */
	int lastCount;
	float lastX, lastY, lastDistance;

	public ZoomableImageView(Context context) {
		super(context);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	//Si es true, la imagen vuelve al centro al levantar los dedos
	public void SetReturnCenter(boolean returnCenter) {
		this.returnCenter = returnCenter;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = (getWidth() - bitmap.getWidth()) / 2f, top = (getHeight() - bitmap.getHeight()) / 2f;
		RectF place = new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
		matrix.mapRect(place);
		canvas.drawBitmap(bitmap, null, place, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = event.getPointerCount();
		float x = 0, y = 0;
		for (int i = 0; i < count; i++) {
			x += event.getX(i) / count;
			y += event.getY(i) / count;
		}
		// This is the spread of the first two pointers only, and it is 0 with one finger.
		float distance = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
			matrix.postTranslate(x - lastX, y - lastY);
			// Scales about the current centroid. Fingers at (100,100) and (200,100) spreading to
			// (50,100) and (250,100) keep the centroid at (150,100) and scale by 200/100 = 2.
			if (count > 1 && lastDistance > 0) matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
		} else if (action == MotionEvent.ACTION_UP && returnCenter) {
			matrix.reset();
		}
		//Al levantar un dedo solo se toma la nueva posición en el siguiente movimiento
		lastCount = action == MotionEvent.ACTION_POINTER_UP ? 0 : count;
		lastX = x;
		lastY = y;
		lastDistance = distance;
		invalidate();
		return true;
	}
}

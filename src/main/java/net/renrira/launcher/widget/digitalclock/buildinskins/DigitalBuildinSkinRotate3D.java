package net.renrira.launcher.widget.digitalclock.buildinskins;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.widget.RelativeLayout;

/**
 * Built-in digital skin view whose images turn in 3D; rotateBitmap gives an image's back face.
 */
public class DigitalBuildinSkinRotate3D extends RelativeLayout {

	private final Camera camera = new Camera();

	public DigitalBuildinSkinRotate3D(Context context) {
		super(context);
	}

	/**
	 * The bitmap turned half round the vertical axis through (centerX, centerY), as a flip shows
	 * its back.
	 */
	public static Bitmap rotateBitmap(DigitalBuildinSkinRotate3D skinView, Bitmap bitmap, int centerX, int centerY) {
		Matrix matrix = new Matrix();
		skinView.camera.save();
		skinView.camera.rotateY(180);
		skinView.camera.getMatrix(matrix);
		skinView.camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}

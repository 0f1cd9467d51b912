/*
 * Rotates the view about the vertical axis by an angle interpolated from fromDegrees to toDegrees.
 * initialize records the view's centre. Each frame, the Camera rotation goes into the
 * transformation matrix, shifted so the centre stays in place.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips its view about the vertical axis through the view's centre, from one angle to another,
 * with a Camera for depth.
 */
public class SkinFlipAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private float centerX;
	private float centerY;
	private final Camera camera = new Camera();

	public SkinFlipAnimation(float fromDegrees, float toDegrees) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		centerX = width / 2f;
		centerY = height / 2f;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();
		camera.save();
		// From 0 to 90 degrees at interpolatedTime 0.5, this rotates 0 + 90 * 0.5 = 45 degrees.
		camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the centre to the origin before the rotation and back after it makes the view
		// turn in place rather than about its corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}

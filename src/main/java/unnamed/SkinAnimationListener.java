/*
 * When its animation ends, moves an ImageView down by half of size and shows a rotated copy of the
 * bitmap from DigitalBuildinSkinRotate3D. It then starts the given flip animation on that view,
 * while start and repeat events do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.renrira.launcher.widget.digitalclock.buildinskins.DigitalBuildinSkinRotate3D;

public class SkinAnimationListener implements Animation.AnimationListener {

	public SkinAnimationListener(DigitalBuildinSkinRotate3D skinView, RelativeLayout.LayoutParams layoutParams,
			int size, ImageView imageView, Bitmap bitmap, SkinFlipAnimation skinFlipAnimation) {
		this.skinView = skinView;
		this.layoutParams = layoutParams;
		this.size = size;
		this.imageView = imageView;
		this.bitmap = bitmap;
		this.flipAnimation = skinFlipAnimation;
	}

	final DigitalBuildinSkinRotate3D skinView;

	final RelativeLayout.LayoutParams layoutParams;

	final int size;

	final ImageView imageView;

	final Bitmap bitmap;

	final SkinFlipAnimation flipAnimation;

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The top margin is size / 2 in integer division, e.g. size 45 gives 22. The params are
		// set again so that the view picks up the new margin.
		layoutParams.setMargins(0, size / 2, 0, 0);
		imageView.setLayoutParams(layoutParams);
		// rotateBitmap gets size / 2 for both of its numeric arguments, and the flip starts only
		// after the new image is in place.
		imageView.setImageBitmap(DigitalBuildinSkinRotate3D.rotateBitmap(skinView, bitmap, size / 2, size / 2));
		imageView.startAnimation(flipAnimation);
	}

}

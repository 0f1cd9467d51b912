/*
 * When the animation it listens to ends, it clears the front image's animation and hides both
 * images. Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import net.renrira.launcher.widget.digitalclock.buildinskins.DigitalBuildinSkinRotate3D;

public class HideViewsAnimationListener
        implements android.view.animation.Animation.AnimationListener {

    final DigitalBuildinSkinRotate3D skinRotate;
    final ImageView backView;
    final ImageView frontView;

    public HideViewsAnimationListener(DigitalBuildinSkinRotate3D rotate,
            ImageView front, ImageView back) {
        skinRotate = rotate;
        frontView = front;
        backView = back;
    }

    public void onAnimationEnd(Animation animation) {
        // Clearing detaches the finished animation, so the front view no longer keeps that
        // animation's final transform.
        frontView.clearAnimation();
        // Hidden as GONE, so both views also stop taking layout space.
        backView.setVisibility(View.GONE);
        frontView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}

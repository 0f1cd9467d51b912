/*
 * Represents the built-in digital clock skins. A static loader pairs each skin id from a string
 * array with the icon resource at the same index of a typed array. Each skin decodes its icon from
 * that resource when asked and reports priority zero.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import net.renrira.launcher.widget.clock.R;

public class DigitalBuildinSkin extends ClockWeatherSkin {

    private final int iconResId;

    public boolean select(Handler handler) {
        return super.select(handler);
    }

    public DigitalBuildinSkin(Context context, String skinId, int iconResId) {
        super(context, skinId);
        this.iconResId = iconResId;
    }

    protected Bitmap loadIcon() {
        return ClockUtils.decodeScaledResource(context.getResources(), iconResId, 1, true);
    }

    public long getPriority() {
        return 0L;
    }

    /**
     * Makes one skin per entry of the icon array. The id array must be at least as long as the
     * icon array, or skinIds[index] throws ArrayIndexOutOfBoundsException. An entry that is not a
     * resource gets id 0.
     */
    public static List loadDigitalSkins(Context context) {
        String[] skinIds = context.getResources().getStringArray(
                R.array.all_buildin_digitalclock_skin_ids);
        TypedArray skinIcons = context.getResources().obtainTypedArray(
                R.array.all_buildin_digitalclock_skin_icons);
        List skins = new ArrayList();
        for (int index = 0; index < skinIcons.length(); index++) {
            skins.add(new DigitalBuildinSkin(context, skinIds[index], skinIcons
                    .getResourceId(index, 0)));
        }
        // Recycling hands the TypedArray back to the resource system, so it must not be read after
        // this point.
        skinIcons.recycle();
        return skins;
    }
}

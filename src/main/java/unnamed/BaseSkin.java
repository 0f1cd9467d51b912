package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Comparator;

/**
 * A skin the picker lists: its id, its name and the icon its row shows, loaded once.
 */
public abstract class BaseSkin {

	/**
	 * Orders skins by priority, highest first; installed skins thus come newest first.
	 */
	public static final Comparator comparator = new Comparator() {
		@Override
		public int compare(Object skin1, Object skin2) {
			long priority1 = ((BaseSkin) skin1).getPriority();
			long priority2 = ((BaseSkin) skin2).getPriority();
			return priority1 > priority2 ? -1 : (priority1 < priority2 ? 1 : 0);
		}
	};

	protected final Context context;

	protected final String skinId;

	protected final String skinName;

	private Bitmap icon;

	private boolean iconLoaded = false;

	public BaseSkin(Context context, String skinId) {
		// A skin without a name of its own is shown by its id.
		this(context, skinId, skinId);
	}

	public BaseSkin(Context context, String skinId, String skinName) {
		this.context = context;
		this.skinId = skinId;
		this.skinName = skinName;
	}

	public String getSkinId() {
		return skinId;
	}

	public long getLastModified() {
		return 0L;
	}

	public long getPriority() {
		return getLastModified();
	}

	protected Bitmap getPreviewBitmap() {
		return null;
	}

	protected Bitmap loadIcon() {
		return getPreviewBitmap();
	}

	/**
	 * @return the icon of the skin's row, loaded on the first call; null when it has none
	 */
	public Bitmap getIcon() {
		if (!iconLoaded) {
			icon = loadIcon();
			iconLoaded = true;
		}
		return icon;
	}

	public void release() {
		if (icon != null) {
			icon.recycle();
			icon = null;
		}
		iconLoaded = false;
	}
}

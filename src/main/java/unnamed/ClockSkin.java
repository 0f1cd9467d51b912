/*
 * Holds the skin of one clock widget, which is one of three kinds: default content, built-in
 * content, or a view from a plug-in package. loadSkin settles the id, builds the matching view and
 * returns it, and updateTime forwards each time change to that same kind. Subclasses supply both
 * content views and a clock style, and the style picks which resource array lists the built-in
 * ids. updateTime uses content that loadSkin creates, so loadSkin has to run first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractBuidinContentView;
import net.renrira.launcher.widget.clock.base.AbstractDefaultContentView;

public abstract class ClockSkin {

	protected Context context;

	/**
	 * Id of the widget this skin belongs to; it becomes part of the preference key under which a
	 * chosen skin id is saved.
	 */
	long widgetId;

	/**
	 * 插件包皮肤
	 */
	private SkinWidgetView widgetSkin = null;

	/**
	 * 系统默认皮肤
	 */
	protected AbstractDefaultContentView defaultContent = null;

	/**
	 * 内置皮肤
	 */
	protected AbstractBuidinContentView buildinContent = null;

	/**
	 * Id last accepted by loadSkin. It is null until the first call and decides which content
	 * updateTime uses.
	 */
	protected String skinId = null;

	public ClockSkin(Context context, long widgetId) {
		this.context = context;
		this.widgetId = widgetId;
	}

	/**
	 * Synchronized, so concurrent loads of the same instance run one after another.
	 */
	public synchronized View loadSkin(String newSkinId) throws SkinException {
		// A null or empty id falls back to the default skin.
		if (TextUtils.isEmpty(newSkinId)) {
			newSkinId = "CLOCK_SKIN_ID_DEFAULT";
		}

		// 检测模拟时钟和数字时钟的冲突
		if ((this instanceof AnalogClockSkin && newSkinId.startsWith("net.renrira.launcher.digitalclock.skin."))
				|| (this instanceof DigitalClockSkin && newSkinId.startsWith("net.renrira.launcher.analogclock.skin."))) {
			// For example, a DigitalClockSkin given an id that starts with
			// net.renrira.launcher.analogclock.skin. shows the default skin instead.
			newSkinId = "CLOCK_SKIN_ID_DEFAULT";
		}
		skinId = newSkinId;
		View view = null;
		// 显示系统默认皮肤
		if (isDefaultSkin()) {
			defaultContent = createDefaultContent();
			view = defaultContent;
			widgetSkin = null;
		} else if (isBuildinSkin(skinId)) {
			buildinContent = createBuildinContent();
			view = buildinContent;
			widgetSkin = null;
		} else {
			// 显示插件包皮肤
			widgetSkin = new SkinWidgetView(context, newSkinId);
			// SkinWidgetView throws SkinException when the package layout cannot be loaded, and
			// that exception leaves this method after skinId has already changed.
			view = widgetSkin.getWidgetView();
			defaultContent = null;
		}

		// 默认皮肤的id不需要保存
		if (!isDefaultSkin()) {
			// Saved per widget, e.g. widget 5 stores the id under clock_skin_5.
			ClockSkinPrefs.saveSkinId(context, widgetId, newSkinId);
		}
		return view;
	}

	/**
	 * Chooses its target by the same tests as loadSkin, so it relies on loadSkin having created
	 * the content that matches the current skinId.
	 */
	public void updateTime(Time aTime) {
		if (isDefaultSkin()) {
			// 系统默认皮肤
			defaultContent.updateTime(aTime);
		} else if (isBuildinSkin(skinId)) {
			// 内置皮肤
			buildinContent.updateTime(aTime);
		} else {
			// 插件包皮肤
			widgetSkin.notifyTimeChanged(aTime);
		}
	}

	private boolean isDefaultSkin() {
		return "CLOCK_SKIN_ID_DEFAULT".equals(skinId);
	}

	private boolean isBuildinSkin(String aSkinId) {
		boolean usingBuildinSkin = false;

		// Style 2 checks the digital built-in id array and any other style checks the analog one;
		// only an exact string match counts.
		int clockStyle = getClockStyle();

		String[] buildinSkin;
		if (clockStyle == 2) {
			buildinSkin = context.getResources().getStringArray(
					R.array.all_buildin_digitalclock_skin_ids);
		} else {
			buildinSkin = context.getResources().getStringArray(
					R.array.all_buildin_analogclock_skin_ids);
		}
		Log.d("Launcher.ClockWidget", "usingBuildinSkin style " + clockStyle
				+ " ids " + buildinSkin);
		for (int i = 0; i < buildinSkin.length; i++) {
			if (buildinSkin[i].equals(aSkinId)) {
				usingBuildinSkin = true;
				break;
			}
		}

		return usingBuildinSkin;
	}

	public String getSkinId() {
		return skinId;
	}

	protected abstract AbstractDefaultContentView createDefaultContent();

	protected abstract AbstractBuidinContentView createBuildinContent();

	/**
	 * Returning 2 selects the digital built-in id list, and every other value selects the analog
	 * list.
	 */
	protected abstract int getClockStyle();
}

/*
 * Base for selectable clock skins. The chosen skin id and the target widget id live in static
 * fields that every instance shares. select records the id, saves it for the widget when widgetId
 * is positive, and sends message 100 to an optional handler; isCurrent compares a skin against
 * that shared id. The two list builders assemble the analog and digital catalogues, and each
 * catalogue starts with its default skin.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public abstract class ClockWeatherSkin extends BaseSkin {

	public ClockWeatherSkin(Context context, String skinId, String skinName) {
		super(context, skinId, skinName);
	}

	protected ClockWeatherSkin(Context context, String skinId) {
		super(context, skinId);
	}

	@Override
	public String toString() {
		return "ClockWeatherSkin [id=" + skinId + ", name=" + skinName + "]";
	}

	/**
	 * Zero means no widget, and select then keeps the choice in memory only.
	 */
	public static long widgetId = 0;

	/**
	 * Null until select runs, so isSelected returns false for every skin before that.
	 */
	public static String selectedSkinId = null;

	public boolean isCurrent() {
		return isSelected(context, getSkinId());
	}

	/**
	 * Compares the given id with the shared selection; the context is not read.
	 */
	public static boolean isSelected(Context context, String skinId) {
		return skinId.equals(selectedSkinId);
	}

	public boolean select(Handler handler) {
		return select(context, getSkinId(), handler);
	}

	public static boolean select(Context context, String skinId, Handler handler) {
		ClockWeatherSkin.selectedSkinId = skinId;

		if (widgetId > 0) {
			ClockSkinPrefs.saveSkinId(context, widgetId, selectedSkinId);
		}
		if (handler != null) {
			// Message 100 carries no data, so the handler learns only that a selection was made.
			handler.sendEmptyMessage(100);
		}
		// Returns true in every case.
		return true;
	}

	public static List getClockWeatherSkins(Context context) {
		List buildinAnalogSkins = AnalogClockBuildinSkinProvider
				.listBuildinSkins(context);
		List onlineAnalogSkins = AnalogBuildinSkin.loadAnalogSkins(context);
		List analogSkins = new ArrayList();
		// Order: the default skin, then the online skins, then the provider's built-in skins.
		analogSkins.add(new DefaultAnalogSkin(context));
		analogSkins.addAll(onlineAnalogSkins);
		analogSkins.addAll(buildinAnalogSkins);
		return analogSkins;
	}

	public static List getDigitalSkins(Context context) {
		List installedDigitalSkins = ClockSkinInfo.listInstalledSkins(context);
		List onlineDigitialSkins = DigitalBuildinSkin
				.loadDigitalSkins(context);
		List digitalSkins = new ArrayList();
		// Order: the default skin, then the online skins, then the installed skins.
		digitalSkins.add(new DefaultDigitalSkin(context));
		digitalSkins.addAll(onlineDigitialSkins);
		digitalSkins.addAll(installedDigitalSkins);
		return digitalSkins;
	}

}

/*
 * Loads a skin plug-in's "widgetview" layout by package name and passes time changes to it by
 * calling its onTimeChanged(Time) through PluginAccessor.
 */
package unnamed;

import android.content.Context;
import android.text.format.Time;
import android.view.View;

class SkinWidgetView extends PluginAccessor {

	/**
	 * Throws SkinException in two cases: wrapping the cause when inflating or registering fails,
	 * and with a message when the layout comes back null.
	 */
	SkinWidgetView(Context context, String packageName) throws SkinException {
		this.packageName = packageName;
		try {
			widgetView = inflateRemoteLayout(context, "widgetview");
			if (widgetView != null) {
				registerMethod(widgetView.getClass(), "onTimeChanged", new Class[] { Time.class });
				return;
			}
		} catch (Exception e) {
			throw new SkinException(e);
		}
		throw new SkinException("can not find resource of package " + packageName);
	}

	private View widgetView;

	public void notifyTimeChanged(Time time) {
		invokeMethod(widgetView, "onTimeChanged", time);
	}

	public View getWidgetView() {
		return widgetView;
	}

}

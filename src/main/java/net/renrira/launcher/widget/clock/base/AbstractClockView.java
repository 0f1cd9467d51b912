/*
 * Hosts a clock widget's skin view in a RelativeLayout and keeps it in step with the system clock.
 * After construction, init stores the widget id, lets the subclass prepare content, builds the
 * error view and applies the skin stored for the widget. A successful load swaps in the skin view,
 * listens for time broadcasts and cancels any pending retry. A failed load shows the error view,
 * stops time updates, listens for external applications becoming available and posts a message
 * delayed by 15 seconds. The lifecycle hooks register and unregister these receivers and push the
 * current time to the skin.
 */
package net.renrira.launcher.widget.clock.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.skin.SkinOverview;

import unnamed.AppUtils;
import unnamed.ClockMessageHandler;
import unnamed.ClockSkin;
import unnamed.ClockSkinPrefs;
import unnamed.PackageChangeReceiver;
import unnamed.TimeChangeReceiver;
import unnamed.WidgetActions;

public abstract class AbstractClockView extends RelativeLayout implements View.OnClickListener,
		View.OnLongClickListener {
	protected boolean hidden = false;
	protected long widgetId;
	private BroadcastReceiver timeReceiver;
	private IntentFilter timeFilter;
	private BroadcastReceiver packageReceiver;
	private IntentFilter packageFilter;
	private View errorView = null;
	/**
	 * True between showErrorView and hideErrorView; it gates the time refresh in onAdded and
	 * onResume, forces a reapply in checkThemeChange and decides what onClick does.
	 */
	private boolean inErrorState = false;
	protected abstract void prepareContent();
	protected ClockSkin clockSkin;

	/**
	 * Message 1 is posted by showErrorView and removed by hideErrorView and onRemoved.
	 */
	private Handler handler = new ClockMessageHandler(this);

	protected abstract String getWidgetForm();

	/**
	 * Call this after the constructor, because createErrorView reads the context field that the
	 * constructor sets; prepareContent comes first because applyTheme works through clockSkin.
	 */
	public void init(Long widgetId, Context context) {
		this.widgetId = widgetId;
		prepareContent();
		createErrorView();
		applyTheme(getSkinId());
	}

	private void createErrorView() {
		errorView = inflate(context, R.layout.widgetview_error, null);
		if (errorView != null) {
			TextView message = (TextView) errorView
					.findViewById(R.id.appwidget_error_text);
			// Listeners are attached only when the error text exists, so otherwise taps on the
			// error view never reach onClick.
			if (message != null) {
				errorView.setOnClickListener(this);
				errorView.setOnLongClickListener(this);
			}
		}
	}

	private String getSkinId() {
		return ClockSkinPrefs.getSkinId(context, widgetId);
	}

	private void registerTimeReceiver() {
		// The receiver and filter are created once and reused, so each unregister call targets the
		// same instance that was registered.
		if (timeReceiver == null) {
			timeReceiver = new TimeChangeReceiver(this);

		}
		if (timeFilter == null) {
			timeFilter = new IntentFilter();
			timeFilter.addAction(Intent.ACTION_TIME_TICK);
			timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
			timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
			timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

		}
		// A failed registration is swallowed, and the clock then simply gets no time broadcasts.
		try {
			getContext().registerReceiver(timeReceiver, timeFilter);
		} catch (Exception e) {
		}
	}

	private void unregisterTimeReceiver() {
		try {
			// Unregistering a receiver that is not registered throws, so the catch lets callers
			// unregister without tracking state.
			getContext().unregisterReceiver(timeReceiver);
		} catch (Exception e) {
			// ignore exception
		}
	}

	private void registerPackageReceiver() {
		if (packageReceiver == null) {
			packageReceiver = new PackageChangeReceiver(this);
		}
		if (packageFilter == null) {
			packageFilter = new IntentFilter();
			packageFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
		}
		try {
			getContext().registerReceiver(packageReceiver, packageFilter);
		} catch (Exception e) {
		}
	}

	private void unregisterPackageReceiver() {
		try {
			getContext().unregisterReceiver(packageReceiver);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Returns true when the skin loaded and was shown; any exception in these steps shows the
	 * error view instead and returns false.
	 */
	public boolean applyTheme(String skinId) {

		try {
			View c = clockSkin.loadSkin(skinId);
			c.setOnLongClickListener(this);
			c.setOnClickListener(this);
			// The skin gets the current time before it is attached, so it never shows a stale
			// time.
			updateTime();
			removeAllViews();
			LayoutParams params = 
				new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			addView(c, params);
			hideErrorView();
			// Only non-default skins are announced as loaded.
			if (!skinId.equals("CLOCK_SKIN_ID_DEFAULT")) {
				AppUtils.broadcastPackageLoaded(context, skinId);
			}
		} catch (Exception e) {
			// A nested try, so that a failure while showing the error view is only logged and the
			// method still returns false.
			try {
				showErrorView();
			} catch (Exception ex) {
				Log.e("Launcher.ClockWidget", "error when set error view", ex);
			}
			return false;
		}
		return true;
	}

	private void showErrorView() {
		inErrorState = true;
		removeAllViews();
		addView(errorView);
		unregisterTimeReceiver();
		registerPackageReceiver();
		TextView text = (TextView) errorView
				.findViewById(R.id.appwidget_error_text);
		text.setText(R.string.widget_loading_text);
		// Posts message 1 to the handler after 15,000 ms.
		handler.sendEmptyMessageDelayed(1, 1000 * 15);
	}

	private void hideErrorView() {
		inErrorState = false;
		registerTimeReceiver();
		unregisterPackageReceiver();
		handler.removeMessages(1);
	}

	private void updateTime() {
		Time time = getCurrentTime();
		clockSkin.updateTime(time);
	}

	private Time getCurrentTime() {
		Time time = new Time();
		time.setToNow();
		return time;
	}

	public void onAdded(boolean reloade) {
		// In the error state the time receiver stays off and the package receiver stays on.
		if (!inErrorState) {
			registerTimeReceiver();
			updateTime();
		}
	}

	public void onDestroy() { }

	/**
	 * 
	 * @param reloade whether to remove the stored skin id of this widget
	 */
	public void onRemoved(boolean reloade) {
		unregisterTimeReceiver();
		// The error view's receiver and retry message go too.
		unregisterPackageReceiver();
		handler.removeMessages(1);
		if (reloade) {
			ClockSkinPrefs.removeSkinId(context, widgetId);
		}
	}

	public void onPause() {
		// Only the time receiver stops; a pending retry and the package receiver are left as they
		// are.
		unregisterTimeReceiver();
	}

	public void onResume() {
		// Checked first, so that a successful reapply clears inErrorState before the time is
		// refreshed.
		checkThemeChange();
		if (!inErrorState) {
			registerTimeReceiver();
			updateTime();
		}
	}

	private void checkThemeChange() {
		String skinId = getSkinId();
		// A stored id of "A" with a current skin of "B" reapplies; a null stored id reapplies only
		// in the error state.
		if ((skinId != null && !skinId.equals(clockSkin.getSkinId())) || inErrorState) {
			applyTheme(skinId);
		}
	}

	public void onScreenOn() { }

	public void onScreenOff() { }

	@Override
	public boolean onLongClick(View v) {
		// Long clicks from the child views are handed to this view's own long-click handling.
		return this.performLongClick();
	}

	@Override
	public void onClick(View v) {
		if (errorView != null && v == errorView) {
			Intent intent = new Intent(context, SkinOverview.class);
			intent.putExtra("widget_view_id", widgetId);
			// Needed to start an activity from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("widget_view_form", getWidgetForm());
			intent.putExtra("skin_id", getSkinId());
			context.startActivity(intent);
		} else if(!inErrorState) {
			WidgetActions.openWidgetSettings(getContext());
		}
	}

	/**
	 * These static accessors let the handler and the receivers reach private state and methods.
	 */
	public static boolean isInErrorState(AbstractClockView view) {
		return view.inErrorState;
	}

	public static View getErrorView(AbstractClockView view) {
		return view.errorView;
	}

	public static void updateTimeFor(AbstractClockView view) {
		view.updateTime();
	}

	public static String getSkinIdFor(AbstractClockView view) {
		return view.getSkinId();
	}

	public AbstractClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	    // Fills the parent; this constructor also stores the context that init relies on.
	    setLayoutParams(
	    	new LayoutParams(
	    		LayoutParams.MATCH_PARENT,
	    		LayoutParams.MATCH_PARENT));
	}

	protected Context context;
}

/*
 * Shows the themes that the server offers for one category and applies or downloads the one the
 * user picks. onCreate reads the OnlineThemeItem extra and fetches a JSON array on a worker
 * thread. The worker posts message 1 with the array or message 2 on failure to a main-looper
 * handler, which updates the list or shows the failure dialog. A click on a row looks up the same
 * JSON entry by position. An up-to-date installed package is handed to item.download together with
 * the handler. Any other package is downloaded first, and then its download page is opened.
 */
package net.renrira.launcher.support.skin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

import net.renrira.launcher.widget.clock.R;

import unnamed.DefaultRequestFactory;
import unnamed.DownloadManager;
import unnamed.DownloadStateListener;
import unnamed.NetUtils;
import unnamed.OnlineThemeItem;
import unnamed.StreamUtils;
import unnamed.UiUtils;

/**
 * Online store of one theme category: lists the themes the theme server offers, applies an
 * installed one, or downloads and installs a missing or outdated one.
 */
public class OnlineThemes extends Activity implements AdapterView.OnItemClickListener {

	private OnlineThemeItem item;
	private ListView listView;
	private JSONArray themes;

	/**
	 * 1 list fetched (obj: the JSONArray), 2 fetch failed, 100 theme applied.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The cast matches the worker thread, which puts a JSONArray in obj for message 1.
				showThemes((JSONArray) msg.obj);
				break;
			case 2:
				showFailure();
				break;
			case 100:
				// Message 100 returns RESULT_OK with "theme_applied" set to true and closes the
				// store.
				Intent data = new Intent();
				data.putExtra("theme_applied", true);
				setResult(RESULT_OK, data);
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is required, since the next line dereferences item.
		item = (OnlineThemeItem) getIntent().getSerializableExtra("EXTRA_DEFAULT_URL_KEY");
		setTitle(item.getTitleResId());
		setContentView(R.layout.online_themes);
		listView = (ListView) findViewById(R.id.online_themes_listview);
		listView.setOnItemClickListener(this);

		// The category is appended with no separator, so a base url kept in the preference must
		// end with a slash.
		final String url = NetUtils.getPreference(this, "env_online_themes_url",
				"https://themes.example/themes/") + item.getCategory();
		// The request runs off the main thread, and results reach the UI only through handler
		// messages.
		new Thread() {
			@Override
			public void run() {
				try {
					HttpResponse response = NetUtils.createHttpClient().execute(
							NetUtils.createGet(OnlineThemes.this, url, true, true));
					// A status other than 200 is turned into an exception so that it reaches the
					// same catch as network and parse errors.
					if (response.getStatusLine().getStatusCode() != 200) {
						throw new IOException("Error response status code:"
								+ response.getStatusLine().getStatusCode());
					}
					StringWriter body = new StringWriter();
					StreamUtils.copy(NetUtils.readBody(response), body);
					handler.obtainMessage(1, new JSONArray(body.toString())).sendToTarget();
				} catch (Exception e) {
					// Every failure, including a malformed JSON body, ends as message 2 and the
					// failure dialog.
					handler.sendEmptyMessage(2);
				}
			}
		}.start();
	}

	private void showThemes(JSONArray themes) {
		// Kept for onItemClick, which reads entries by list position.
		this.themes = themes;
		// The names keep array order, so a list position equals the JSON index that onItemClick
		// uses.
		List names = new ArrayList();
		for (int i = 0; i < themes.length(); i++) {
			names.add(themes.optJSONObject(i).optString("name"));
		}
		listView.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_single_choice, names));
		for (int i = 0; i < themes.length(); i++) {
			// Rows whose package isReady reports true are marked checked.
			if (item.isReady(this, themes.optJSONObject(i).optString("packageName"))) {
				listView.setItemChecked(i, true);
			}
		}
	}

	private void showFailure() {
		UiUtils.buildDialog(this, getText(item.getFailTitleResId()),
				getText(item.getFailMessageResId()));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		JSONObject theme = themes.optJSONObject(position);
		String packageName = theme.optString("packageName");
		final String url = theme.optString("url");
		// All three tests must pass to apply without downloading. An installed package that is
		// older than versionCode, or that needs an upgrade, is downloaded again.
		if (item.isInstalled(this, packageName)
				&& !item.isOutdated(this, packageName, theme.optInt("versionCode"))
				&& !item.isUpgradeRequired(this, packageName)) {
			item.download(this, packageName, handler);
			return;
		}
		// The local file is named after the last path segment of the theme's url, and the entry's
		// checksum goes to DownloadManager.
		new DownloadManager(this, theme.optString("name"), item.getLocalFile(url), url,
				theme.optString("checksum"), new DefaultRequestFactory(),
				new DownloadStateListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onFinished() {
						item.openDownloadPage(OnlineThemes.this, url);
					}

					@Override
					public void onFailed(int errorNo) {
						// A failed download shows the same dialog as a failed list fetch.
						showFailure();
					}
				}).start();
	}
}

/*
 * Acts as the entry screen of the clock widget package. On creation it can hand over straight to
 * an installed launcher; otherwise it shows a full-screen preview with apply and remove buttons.
 * Apply either starts the launcher or, when none is installed, installs a stored APK whose
 * checksum matches, or else asks the user to download or update. Download progress is shared
 * through stored values: a last_downloading_timestamp younger than four seconds in any package
 * answering the widget APK action counts as an active download. The stored file name and checksum
 * decide whether a finished file can be installed.
 */
package net.renrira.launcher.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import net.renrira.launcher.widget.clock.R;

import unnamed.ApkStorage;
import unnamed.RemoveDialogListener;
import unnamed.ClockUtils;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.StreamUtils;
import unnamed.UiUtils;
import unnamed.UpgradeInfo;
import unnamed.LauncherUpgrader;
import unnamed.UpgradeCallback;
import unnamed.WidgetHandler;
import unnamed.ApplyConfirmListener;
import unnamed.CancelListener;
import unnamed.DownloadThread;

/**
 * Shows the widget preview and hands the user over to the launcher, or offers to download it.
 */
public class WidgetActivity extends Activity implements View.OnClickListener {

    protected int state = 1;

    /**
     * Set by setDownloadingState; when true, applyOrDownload shows the already-downloading dialog
     * even if no stored timestamp is recent.
     */
    private boolean downloading = false;
    
    private ImageView previewImage;
    private View btnApply;
    private Button btnRemove;
    public ProgressDialog progressDialog;
    private UpgradeInfo upgradeInfo;
    
    /**
     * Created with this activity; onResume, checkAndDownload and startApply post numbered messages
     * to it.
     */
    private Handler handler = new WidgetHandler(this);
    
    protected void onCreate(Bundle savedInstanceState) {
        Log.v("Launcher.Widget", this + " onCreate");
        super.onCreate(savedInstanceState);
        // When the bool resource allows it and a launcher is present, the activity returns before
        // any layout is set, since launchLauncher has already called finish.
        if (isJumpOnCreateEnabled() && tryLaunchLauncher()) {
            return;
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.preview);
            
            bindThemeInfo();
            
            btnRemove = (Button) findViewById(R.id.theme_remove);
            btnRemove.setOnClickListener(this);
            btnApply = findViewById(R.id.theme_apply_single);
            btnApply.setOnClickListener(this);
            
            previewImage = (ImageView) findViewById(R.id.theme_preview);
            // The integer resource is a percentage; reading it into a float keeps the division
            // fractional, so a value of 80 scales the preview by 0.8 rather than by 0.
            float scalePercent = getResources().getInteger(R.integer.scale);
            Bitmap preview = ClockUtils.loadBitmapAnyFormat(this, getPackageName(), "preview/overview", -1, -1);
            Bitmap scaled = BitmapUtils.scale(this, preview, scalePercent / 100);
            // The source bitmap is recycled right after scaling, so it must not be used after this
            // line.
            preview.recycle();
            previewImage.setImageBitmap(scaled);
        }
    }

    /**
     * Fills the name and author text from string resources looked up by name; a missing resource
     * yields null text.
     */
    private void bindThemeInfo() {
        ((TextView) findViewById(R.id.theme_name)).setText(getStringResource("app_name"));
        ((TextView) findViewById(R.id.theme_info)).setText(getStringResource("author"));
    }

    private boolean tryLaunchLauncher() {
        return this.launchLauncher(AppUtils.getLauncherPackages(this));
    }
    
    /**
     * Returns true only when the list is non-empty and startActivity succeeded, and the activity
     * is finished in that case. Any exception while building or starting the intent leaves the
     * result false, so onCreate goes on to show the preview.
     */
    private boolean launchLauncher(List launcherPackages) {
        boolean ret = false;
        if (null != launcherPackages && !launcherPackages.isEmpty()) {
            try {
                Intent intent;
                String launcherActivityName = getStringResource("activityClass_on_enter_when_launcher_exists");
                // A configured activity other than the fixed default name gets an explicit
                // component in getLauncherPackageName's package. A missing string or that default
                // name, compared ignoring case, uses the implicit launcher action instead.
                if (null != launcherActivityName && !launcherActivityName.equalsIgnoreCase("com.qihoo360.launcher.Launcher")) {
                    intent = new Intent();
                    intent.setClassName(getLauncherPackageName(), launcherActivityName);
                } else {
                    intent = new Intent("com.qihoo360.launcher.main");
                }
                intent.putExtra("EXTRA_START_FROM_EXTERNAL", true);
                // The optional extra flag name comes from resources and is added only when
                // defined, alongside the fixed external-start extra.
                String extraFlag = getExtraFlagName();
                if (null != extraFlag) {
                    intent.putExtra(extraFlag, true);
                }
                startActivity(intent);
                finish();
                ret = true;
            } catch (Exception e) {
                
            }
        }
        return ret;
    }

    /**
     * A missing bool resource counts as enabled, so the jump happens unless the resource exists
     * and is false.
     */
    private boolean isJumpOnCreateEnabled() {
        Boolean jumpOnCreatWhenLauncherExists = this.getBooleanResource("jump_onCreat_when_launcher_exists");
        Log.d("Launcher.Widget", "jumpOnCreatWhenLauncherExists bool = " + jumpOnCreatWhenLauncherExists);
        return null == jumpOnCreatWhenLauncherExists ? true : jumpOnCreatWhenLauncherExists.booleanValue();
    }

    /**
     * Falls back to this package's own name when no target package string is defined.
     */
    private String getLauncherPackageName() {
        String pn = getStringResource("packageName_on_enter_when_launcher_exists");
        return null == pn ? getPackageName() : pn;
    }

    private String getExtraFlagName() {
        return getStringResource("extra_flag_name_when_launcher_exists");
    }

    protected void onResume() {
        super.onResume();
        handler.sendEmptyMessage(3);
    }
    
    protected void onPause() {
        super.onPause();
        // Dismissing here and nulling the field keeps the progress dialog from outliving the
        // visible activity.
        UiUtils.dismissProgressDialog(progressDialog, this);
        progressDialog = null;
    }

    protected void onDestroy() {
        super.onDestroy();
        UiUtils.dismissProgressDialog(progressDialog, this);
        progressDialog = null;
    }
    
    public void onClick(View v) {
        // Any open progress dialog is closed first. The launcher list is read fresh on every
        // click, so a launcher installed since onCreate is started instead of offering a download.
        if (v.getId() == R.id.theme_apply_single) {
            if (null != progressDialog) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            List launcherPackages = AppUtils.getLauncherPackages(this);
            if (null == launcherPackages || launcherPackages.isEmpty()) {
                this.applyOrDownload();
            } else {
                this.launchLauncher(launcherPackages);
            }
        } else if (v.getId() == R.id.theme_remove) {
            showRemoveDialog();
        }
    }
    
    private void applyOrDownload() {
        // A stored file that passes its checksum is installed directly: downloading state is
        // cleared, the apply time is saved, and the APK named by last_downloading_filename goes to
        // the installer.
        if (isDownloadedFileValid(this)) {
            setDownloadingState(false);
            this.saveApplyTimestamp();
            ClockUtils.installApk(this, ApkStorage.getApkFile(ApkStorage.getString(this, "last_downloading_filename", "-1")), -1);
        } else {
            // This local shadows the field. It is true when this activity is downloading or any
            // package's timestamp is recent, and then the already-downloading title, message and
            // OK button are chosen.
            final boolean downloading = (this.downloading || isDownloadingByAnyPackage());
            // When not downloading, a version code other than -1 selects the update texts, and -1
            // selects the download texts.
            int launcherVs = AppUtils.getLauncherVersionCode(this);
            final int themeDialogTitle;
            if (downloading) {
                themeDialogTitle = R.string.is_downloading;
            } else {
                // 如果安装了桌面，则提示更新
                if (launcherVs != -1) {
                    themeDialogTitle = R.string.update_launcher;
                } else {
                    // 未安装桌面，提示下载
                    themeDialogTitle = R.string.download_launcher;
                }
            }
    
            String msg;
            if (downloading) {
                msg = getString(R.string.is_downloading_msg);
            } else {
                if (launcherVs != -1) {
                    msg = this.getUpdateLauncherMessage();
                } else {
                    msg = this.getDownloadLauncherMessage();
                }
            }
            
            // The confirm listener is built with the same downloading flag that chose the texts.
            final int positiveButtonResId = downloading ? android.R.string.ok : R.string.theme_begin_download;
            UiUtils.buildDialog(this,
                    getString(themeDialogTitle),
                    msg,
                    this.getString(positiveButtonResId),
                    new ApplyConfirmListener(this, downloading),
                    new CancelListener(this));
        }
    }
    
    /**
     * Entry for downloading.
     */
    private void checkAndDownload() {
        String msg = null;
        // Each failure path shows an error dialog, clears downloading state and posts message 5.
        // The download thread starts only when storage is writable and a network is connected.
        if (!ApkStorage.isStorageWritable()) {
            msg = getString(R.string.download_error_not_writeable); 
            UiUtils.buildDialog(this, getString(R.string.download_error), msg);
            setDownloadingState(false);
            handler.sendEmptyMessage(5);
        } else if (!AppUtils.isNetworkConnected(this)) {
            msg = getString(R.string.download_checking_connection_failed);
            UiUtils.buildDialog(this, getString(R.string.download_error), msg);
            setDownloadingState(false);
            handler.sendEmptyMessage(5);
        } else {
            (new DownloadThread(this)).start();
        }
    }
    
    protected void showRemoveDialog() {
        RemoveDialogListener listener = new RemoveDialogListener(this);
        UiUtils.buildDialog(this,
                this.getString(R.string.theme_remove), 
                this.getString(R.string.theme_confirm_remove),
                this.getString(android.R.string.ok),
                listener,
                this.getString(android.R.string.cancel),
                listener);
    }
    
    /**
     * Starts the upgrade download only when setUpgradeInfo has stored info; the callback receives
     * that same info and the given context.
     */
    private void startApply(String fileName, Context context) {
        UpgradeInfo info = this.upgradeInfo;
        if (null == info) {
            // Without upgrade info the same message 5 is posted as for a failed download check.
            handler.sendEmptyMessage(5);
        } else {
            LauncherUpgrader.startDownload(this, info, this.getClass(), new UpgradeCallback(this, info, context));
        }
    }
    
    /**
     * Passing true replaces any open progress dialog with a new download dialog. Passing false
     * resets the stored last_downloading_timestamp to -1, the value isRecentlyDownloading treats
     * as no download, and dismisses the dialog.
     */
    private void setDownloadingState(final boolean v) {
        downloading = v;
        if (v) {
            UiUtils.dismissProgressDialog(progressDialog, this);
            progressDialog = AppUtils.showProgressDialog(
                    this, 
                    this.getString(R.string.theme_begin_download), 
                    getString(R.string.is_downloading), 
                    true,
                    true);
        } else {
            ApkStorage.putLong(this, "last_downloading_timestamp", -1L);
            UiUtils.dismissProgressDialog(progressDialog, this);
        }
    }
    
    /**
     * Stores the current epoch milliseconds under the key time.
     */
    private void saveApplyTimestamp() {
        long now = System.currentTimeMillis();
        Log.d("Launcher.Widget", "Set apply timestamp with key time to now. [" + now + "]");
        ApkStorage.putLong(this, "time", now);
    }
    
    /**
     * Equals 4 * 1000 = 4000 ms; a download timestamp older than this no longer counts as active.
     */
    protected static final int 
        LAST_DOWNLOADING_TIMEOUT_MILLISES = 1000 * 4;
    
    /**
     * Asks the package manager for every activity answering the widget APK action and checks each
     * package's stored timestamp. It stops at the first recent one, and returns false when there
     * are no matches.
     */
    private boolean isDownloadingByAnyPackage() {
        boolean downloading = false;
        Intent intent = new Intent("net.renrira.launcher.widget.apk_action");
        ResolveInfo res;
        for (Iterator<ResolveInfo> iterator = this.getPackageManager().queryIntentActivities(intent, 0).iterator(); iterator.hasNext();) {
            res = iterator.next();
            if (isRecentlyDownloading(res.activityInfo.packageName)) {
                downloading = true;
                break;
            }
        }
        return downloading;
    }
    
    /**
     * If time stamp is recent, considered as downloading.
     */
    private boolean isRecentlyDownloading(String packageName) {
        boolean ret = false;
        SharedPreferences sp = ApkStorage.getPreferences(this, packageName);
        if (null == sp) {
            ret = false;
        } else {
            // A value of -1 means no timestamp was stored. For example, a timestamp written 1500
            // ms ago gives 1500 < 4000, so the package counts as downloading; at 4000 ms or later
            // it does not. Missing preferences also give false.
            long timestamp = sp.getLong("last_downloading_timestamp", -1L);
            if (timestamp != -1 && System.currentTimeMillis() - timestamp < LAST_DOWNLOADING_TIMEOUT_MILLISES) {
                ret = true; // 还在下载...
            }
        }
        return ret;
    }
    
    /**
     * Both keys default to "-1". Only when both were stored is the named file checked against the
     * checksum; otherwise the file counts as invalid.
     */
    private static boolean isDownloadedFileValid(Context context) {
        boolean ret = false;
        String checksum = ApkStorage.getString(context, "last_downloading_checksum", "-1"),
                fileName = ApkStorage.getString(context, "last_downloading_filename", "-1");
        if (!"-1".equals(checksum) && !"-1".equals(fileName)) {
            ret = StreamUtils.verifyChecksum(ApkStorage.getApkFile(fileName), checksum);
        }
        return ret;
    }

    /**
     * getIdentifier returns 0 for an unknown name, which maps to null here; getBooleanResource
     * does the same for bool resources.
     */
    private String getStringResource(String key) {
        int resId = getResources().getIdentifier(key, "string", getPackageName());
        return 0 == resId ? null : getString(resId);
    }

    private Boolean getBooleanResource(String key) {
        int resId = getResources().getIdentifier(key, "bool", getPackageName());
        return 0 == resId ? null : Boolean.valueOf(getResources().getBoolean(resId));
    }

    /**
     * Stores and returns the info; startApply reads it to decide whether a download can start.
     */
    public static UpgradeInfo setUpgradeInfo(WidgetActivity activity, UpgradeInfo upgradeInfo) {
        return activity.upgradeInfo = upgradeInfo;
    }

    /**
     * These static pass-throughs let code outside the class that holds an instance reach its
     * private steps and fields.
     */
    public static void saveApplyTimestampFor(WidgetActivity activity) {
        activity.saveApplyTimestamp();
    }
    
    public static void startApplyFor(WidgetActivity activity, String fileName, Context context) {
        activity.startApply(fileName, context);
    }
    
    public static void setDownloadingFor(WidgetActivity activity, boolean v) {
        activity.setDownloadingState(v);
    }

    public static boolean isRecentlyDownloadingFor(WidgetActivity activity, String packageName) {
        return activity.isRecentlyDownloading(packageName);
    }

    public static Handler getHandler(WidgetActivity activity) {
        return activity.handler;
    }

    public static void startDownloadCheck(WidgetActivity activity) {
        activity.checkAndDownload();
    }

    public static UpgradeInfo getUpgradeInfo(WidgetActivity activity) {
        return activity.upgradeInfo;
    }

    /**
     * Texts for the download and update dialogs built in applyOrDownload.
     */
    public String getDownloadLauncherMessage() {
        return this.getString(R.string.download_launcher_msg);
    }

    public String getUpdateLauncherMessage() {
        return this.getString(R.string.update_launcher_msg);
    }
    
}

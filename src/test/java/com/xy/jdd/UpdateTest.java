/*
 * Checks the app-update path: the version check made while OpeningActivity runs, the update dialog
 * in advice and forced modes, the DownloadManager request, and the install intent started when the
 * download completes. A disabled download provider makes the updater open the apk URL in a browser
 * instead. updateAppUtils keeps static receiver and download-id state, so it is reset before each
 * test. downloadProvider installs the system download package in the enabled state a test needs.
 */
package com.xy.jdd;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.OpeningActivity;
import com.xy.jdd.ui.mine.SettingsActivity;
import com.xy.jdd.ui.mine.UpdateDialog;
import com.xy.jdd.utils.updateAppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update dialog, the download and the install of the downloaded apk. */
public class UpdateTest extends AppTestSupport {
    /**
     * The apk MIME type, expected both on the download request and on the install intent.
     */
    private static final String APK = "application/vnd.android.package-archive";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetUpdater() {
        // static: the receiver of an earlier test's app would otherwise count as registered
        ReflectionHelpers.setStaticField(updateAppUtils.class, "isRegisterReceiver", false);
        // Resetting the id keeps a value left by an earlier test from being read as this test's
        // download.
        ReflectionHelpers.setStaticField(updateAppUtils.class, "downloadId", 0L);
    }

    @Test
    public void homeAdvisesServerUpdateDownloadsItAndOpensApkForInstall() throws Exception {
        // The default enabled state leaves DownloadManager usable, so the update downloads in the
        // app.
        downloadProvider(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        // By the time the opening screen starts its next activity, the version check has set the
        // update flags.
        waitForStarted(Robolectric.buildActivity(OpeningActivity.class).setup().get());
        assertTrue(MyApplication.getIsHasNewVersion());
        assertFalse(MyApplication.getIsForceUpdate());

        // The main screen shows the update dialog by itself, once the flags say a new version
        // exists.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 修复已知问题\n2. 优化搜索体验", ((TextView) dialog.findViewById(R.id.tv_update_msg)).getText().toString());
        assertEquals(View.VISIBLE, dialog.updateTHENButton.getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());

        // "Update now" dismisses the dialog and enqueues exactly one download request.
        dialog.updateNOWButton.performClick();
        assertFalse(dialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The static downloadId holds the id of the enqueued request, used here to find it.
        long id = ReflectionHelpers.getStaticField(updateAppUtils.class, "downloadId");
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(server.baseUrl() + "/download/jdd-1.0.2.apk", request.getUri().toString());
        assertEquals(APK, request.getMimeType());

        // The completion broadcast reaches the receiver the updater registered, which starts the
        // install from the application context; that is why the application's shadow is polled.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent opens the same file the request downloads to, typed as an apk.
        assertEquals(request.getDestination(), install.getData());
        assertEquals(APK, install.getType());
    }

    @Test
    public void forcedUpdateHasNoLaterAndFallsBackToBrowserWhenDownloadsAreDisabled() throws Exception {
        // A provider disabled by the user makes the updater skip DownloadManager, so no request is
        // made.
        downloadProvider(PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        MyApplication.setIsHasNewVersion(true);
        MyApplication.setIsForceUpdate(true);
        MyApplication.setDownUrl(server.baseUrl() + "/download/jdd-1.0.2.apk");
        MyApplication.setUpdateMark("必须更新");
        SettingsActivity settings = start(SettingsActivity.class, null);
        click(settings, R.id.version_settings);

        Dialog dialog = ShadowDialog.getLatestDialog();
        UpdateDialog update = (UpdateDialog) dialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, update.updateTHENButton.getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // Back does not dismiss a forced-update dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        update.updateNOWButton.performClick();
        Intent browser = waitForStarted(settings);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "/download/jdd-1.0.2.apk", browser.getDataString());
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /** The system download provider, installed in the given enabled state. */
    private void downloadProvider(int state) {
        // A bare PackageInfo with only the package name is enough for the package manager to know
        // the provider, and its enabled state is set right after.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(info);
        app.getPackageManager().setApplicationEnabledSetting(info.packageName, state, 0);
    }
}

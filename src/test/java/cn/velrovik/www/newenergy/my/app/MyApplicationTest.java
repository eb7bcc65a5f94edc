/*
 * Checks with Robolectric that application startup stores default settings in the default shared
 * preferences, opens an xUtils database under the file cache path and gives that same database to
 * DownloadManager. It also checks that an uncaught exception on any thread is saved there as a
 * CrashEntity, records a crash time and kills the process. Robolectric creates and starts the
 * application before each test body, so both tests only inspect what startup and its crash handler
 * left behind.
 */
package cn.velrovik.www.newenergy.my.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.preference.PreferenceManager;

import cn.velrovik.www.newenergy.base.entity.CrashEntity;
import cn.velrovik.www.newenergy.base.manager.download.DownloadInfo;
import cn.velrovik.www.newenergy.base.manager.download.DownloadManager;
import cn.velrovik.www.newenergy.base.manager.download.DownloadState;
import cn.velrovik.www.newenergy.base.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.xutils.DbManager;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Returns the application Robolectric has already started; the cast fails if the manifest
     * names a different application class.
     */
    private MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void startWritesSettingsOpensDatabaseAndHandsItToDownloads() throws Exception {
        MyApplication app = app();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Each read uses a default (null, -1, false) that differs from the expected value, so a
        // key that was never written fails the assert instead of matching by chance.
        assertEquals("new_energy", prefs.getString("dbName", null));
        assertEquals(0, prefs.getInt("dbVersion", -1));
        assertEquals(50, prefs.getInt("maxDownloadThread", -1));
        assertTrue(prefs.getBoolean("debug", false));
        assertEquals("POST", prefs.getString("httpMethod", null));
        assertEquals("data", prefs.getString("httpCodeKey", null));
        assertEquals(30, prefs.getInt("readTimeout", -1));

        DbManager db = app.getDbManager();
        // The directory check shows how the database was configured; the file check under
        // db/new_energy shows it was actually opened and created with the stored dbName.
        assertEquals(new File(FileUtils.getFileCachePath(), "db"), db.getDaoConfig().getDbDir());
        assertTrue(new File(FileUtils.getFileCachePath(), "db/new_energy").exists());

        // DownloadManager works on the same database: a new task is saved there, and an
        // existing file counts as a finished download.
        File done = new File(app.getFilesDir(), "done.apk");
        // createNewFile returns false when the file is already there, so this also proves the file
        // was created fresh before it is registered as a download.
        assertTrue(done.createNewFile());
        // Registering a URL whose target file already exists must save exactly one row, and mark
        // it FINISHED rather than waiting.
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo("http://static.app.example/a.apk", done.getPath());
        // Reading through the application's own DbManager finds the row that DownloadManager
        // wrote, which shows the two share one database.
        List<DownloadInfo> rows = db.findAll(DownloadInfo.class);
        assertEquals(1, rows.size());
        assertEquals(info.getId(), rows.get(0).getId());
        assertEquals(DownloadState.FINISHED, rows.get(0).getState());
        // Without a save path, the download gets a path in the download folder under the file
        // cache path.
        String cached = DownloadManager.getInstance().getDownloadInfo("http://static.app.example/b.apk").getFileSavePath();
        assertTrue(cached.startsWith(FileUtils.getFileCachePath() + "/download/"));
    }

    @Test
    public void uncaughtExceptionIsSavedAndEndsTheProcess() throws Exception {
        MyApplication app = app();
        // Nothing catches this exception inside the thread, so it goes to the default
        // uncaught-exception handler that the application installed.
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        crashing.start();
        // The join is bounded at 20 seconds; the isAlive check then confirms that the handler
        // returned instead of blocking the thread.
        crashing.join(20000);
        assertFalse(crashing.isAlive());

        List<CrashEntity> crashes = app.getDbManager().findAll(CrashEntity.class);
        assertEquals(1, crashes.size());
        // The stored message must open with a time label and contain the exception's toString and
        // an Android.MODEL device line.
        String msg = crashes.get(0).msg;
        assertTrue(msg, msg.startsWith("时间："));
        assertTrue(msg, msg.contains("java.lang.IllegalStateException: boom"));
        assertTrue(msg, msg.contains("Android.MODEL"));
        // Default 0 means any positive value proves that a crash time was stored.
        long lastCrash = PreferenceManager.getDefaultSharedPreferences(app).getLong("last_crash_time", 0);
        assertTrue(lastCrash > 0);
        // ShadowProcess records the kill request instead of ending the JVM, so the test can check
        // that the handler asked to kill its own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

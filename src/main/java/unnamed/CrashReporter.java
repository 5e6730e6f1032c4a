/*
 * Handles uncaught exceptions for the app. When a thread dies, it builds a crash report through
 * BaseApplication and prepares an intent for the debug activity that carries the report. It then
 * registers that intent with the alarm service and ends the process. The alarm is set up before
 * the process ends, so the report screen can still open once this process is gone.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.android.morpheus.BaseApplication;

public class CrashReporter
implements Thread.UncaughtExceptionHandler {
    private final BaseApplication app;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Context context = this.app.getApplicationContext();
        Class<?> activityClass;
        try {
            // The debug screen's class is looked up by name. A missing class is rethrown as
            // NoClassDefFoundError, which stops the handler before anything is scheduled.
            activityClass = Class.forName("com.android.morpheus.DebugActivity");
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(32768);
        // The report text travels as the "error" extra, so the activity started later can show it
        // without sharing memory with the dying process.
        intent.putExtra("error", BaseApplication.buildCrashReport(this.app, throwable));
        // schedule the crash screen, then kill the current process
        PendingIntent pendingIntent = PendingIntent.getActivity(this.app.getApplicationContext(), 11111, intent, 1073741824);
        ((AlarmManager)this.app.getSystemService("alarm")).set(2, 1000L, pendingIntent);
        // The alarm was registered before this point, so it outlives the process ended here and
        // still opens the report screen.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(2);
        BaseApplication.getDefaultHandler(this.app).uncaughtException(thread, throwable);
    }

    public CrashReporter(BaseApplication baseApplication) {
        this.app = baseApplication;
    }
}

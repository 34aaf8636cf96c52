/*
 * BaseActivity.onCreate installs this as the default handler for uncaught exceptions. It builds
 * one text report from the stack trace and android.os.Build fields and passes it to SplashActivity
 * as the "error" extra.
 */
package errors;

import app.common.BaseActivity;

import android.app.Activity;
import android.content.Intent;

import com.selteza.project.pmkisan.activity.SplashActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Reports a crash by starting SplashActivity with a text report, then ends the process; it does
 * not pass the exception on to any earlier handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Serves only as the context for starting SplashActivity. The handler keeps this activity
     * referenced for as long as it stays installed.
     */
    private final Activity activity;

    public CrashHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Printing the stack trace into a StringWriter captures the full trace, causes included,
        // as one string.
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();

        String brand = android.os.Build.BRAND;
        String device = android.os.Build.DEVICE;
        String model = android.os.Build.MODEL;
        String id = android.os.Build.ID;
        String product = android.os.Build.PRODUCT;
        String sdk = android.os.Build.VERSION.SDK;
        String release = android.os.Build.VERSION.RELEASE;
        String incremental = android.os.Build.VERSION.INCREMENTAL;
        // The report has a cause section followed by device and firmware sections, with each field
        // on its own labelled line.
        String err = "************ CAUSE OF ERROR ************\n\n" + stacktrace +
                "\n************ DEVICE INFORMATION ***********\n" +
                "Brand: " + brand + "\n" +
                "Device: " + device + "\n" +
                "Model: " + model + "\n" +
                "Id: " + id + "\n" +
                "Product: " + product + "\n" +
                "\n************ FIRMWARE ************\n" +
                "SDK: " + sdk + "\n" +
                "Release: " + release + "\n" +
                "Incremental: " + incremental + "\n";

        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("error", err);
        // The launch has to be requested before killProcess, because nothing after that call runs.
        activity.startActivity(intent);
        // The crashed process is ended, so the report starts in a fresh one.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


}

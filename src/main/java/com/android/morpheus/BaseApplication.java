/*
 * Runs once per process start. It fills two public static hex strings that screens read when
 * building request URLs, then puts a CrashReporter in front of the handler that was installed
 * before. The earlier handler stays reachable through getDefaultHandler, and buildCrashReport
 * turns a throwable into report text.
 */
package com.android.morpheus;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;

import unnamed.CrashReporter;

/**
 * The application: installs the crash reporter and derives the two keys from the hash of the
 * app's signing certificate.
 */
public class BaseApplication extends Application {

	public static String signatureHashPrimary;
	public static String signatureHashSecondary;

	private Thread.UncaughtExceptionHandler defaultHandler;

	@Override public void onCreate() {
		super.onCreate();
		try {
			Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Each pass overwrites both fields, so with several signatures only the last one's
			// hashes remain; if the lookup throws, both stay null.
			for (Signature signature : signatures) {
				signatureHashPrimary = hash("MD5", signature.toByteArray());
				signatureHashSecondary = hash("SHA-1", signature.toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Saved before the next line replaces it; afterwards this field is the only reference to
		// it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
	}

	private static String hash(String algorithm, byte[] data) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
			// %02x writes each byte as two lowercase hex digits and treats negative bytes as
			// unsigned, so -1 becomes "ff"; MD5 therefore yields 32 characters and SHA-1 yields
			// 40.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	public static Thread.UncaughtExceptionHandler getDefaultHandler(BaseApplication app) {
		return app.defaultHandler;
	}

	public static String buildCrashReport(BaseApplication app, Throwable throwable) {
		StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		// Layout of the report: a device line, an Android line with release and SDK level, a blank
		// line, then the full stack trace.
		return new StringBuffer().append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
			.append("\nAndroid: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")")
			.append("\n\n").append(trace.toString()).toString();
	}
}

/*
 * Holds a set of expectations filled through setters and checks them all in validate, which throws
 * ValidationException at the first failing check, in a fixed order: package name, signing
 * certificate, debuggable flag, emulator, root. A caller configures first and validates after.
 * prepare clears the package name and fingerprints but leaves the three flags, while useDefaults
 * turns all three on. The emulator and root checks are delegated to CryptoHelper.
 */
package com.selteza.project.pmkisan.utility.rootdetector;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.common.CryptoHelper;

import java.security.MessageDigest;

/**
 * Checks that the running app is the genuine one: its package name, and a signing certificate
 * whose SHA-256 fingerprint is one of the expected ones; optionally also that it is not
 * debuggable, not on an emulator and not on a rooted device.
 */
public class TamperingProtection {
    private final Context context;
    private String packageName;
    /**
     * Starts empty, and an empty list matches no certificate, so validate fails on the signature
     * until setSignatures supplies at least one fingerprint.
     */
    private String[] signatures = new String[0];
    /**
     * The three flags start false, so those checks run only after useDefaults or their setters
     * turn them on.
     */
    private boolean debugCheck;
    private boolean emulatorCheck;
    private boolean rootCheck;

    public TamperingProtection(Context context) {
        this.context = context;
    }

    public void prepare() {
        packageName = null;
        signatures = new String[0];
    }

    public void useDefaults() {
        debugCheck = true;
        emulatorCheck = true;
        rootCheck = true;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Keeps the given array itself, so later changes the caller makes to it show up in validate;
     * entries may contain colons, which are stripped before comparing.
     */
    public void setSignatures(String... signatures) {
        this.signatures = signatures;
    }

    public void setDebugCheck(boolean check) {
        debugCheck = check;
    }

    public void setEmulatorCheck(boolean check) {
        emulatorCheck = check;
    }

    public void setRootCheck(boolean check) {
        rootCheck = check;
    }

    public void validate() throws ValidationException {
        // A null packageName skips this check entirely, which is the state after prepare.
        if (packageName != null && !packageName.equals(context.getPackageName())) {
            throw new ValidationException("The app's package name is not valid.");
        }
        if (!signatureMatches()) {
            throw new ValidationException("The app's signature is not valid.");
        }
        if (debugCheck && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            throw new ValidationException("The app must not run in debug mode.");
        }
        if (emulatorCheck && CryptoHelper.isEmulator(context)) {
            throw new ValidationException("The app must not run on an emulator.");
        }
        if (rootCheck && CryptoHelper.isRooted(context)) {
            throw new ValidationException("The app must not run on a rooted device.");
        }
    }

    private boolean signatureMatches() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo == null) {
                return false;
            }
            // Passes if any signer matches any expected fingerprint; the loops return at the first
            // hit.
            for (Signature signature : info.signingInfo.getApkContentsSigners()) {
                String fingerprint = fingerprint(signature.toByteArray());
                for (String expected : signatures) {
                    // Null entries are skipped; the others lose their colons and are compared
                    // without regard to case, so "ab:cd" and "ABCD" both equal the uppercase hex
                    // that fingerprint builds.
                    if (expected != null && expected.replace(":", "").equalsIgnoreCase(fingerprint)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A failing package lookup or digest counts as no match, so validate reports an
            // invalid signature and does not pass.
            return false;
        }
        return false;
    }

    private static String fingerprint(byte[] certificate) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate)) {
            // Two uppercase hex digits per byte turn the 32-byte SHA-256 digest into 64
            // characters; a negative byte such as -1 prints as "FF", not as a longer value.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * A checked exception whose message names the check that failed, so callers must catch or
     * declare it.
     */
    public static class ValidationException extends Exception {
        public ValidationException(String message) {
            super(message);
        }
    }
}

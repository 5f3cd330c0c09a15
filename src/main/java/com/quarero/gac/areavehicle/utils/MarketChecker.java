package com.quarero.gac.areavehicle.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Install check at start-up: the package passes when an app market installed it, or when it is a
 * release build signed with a release key. A sideloaded debug build, a debug-signed or unsigned
 * package, or one whose installer and signature cannot be read, fails.
 */
public class MarketChecker {

    /**
     * Installer package names of the app markets the app is published in.
     */
    private static final Set<String> MARKET_INSTALLERS = new HashSet<>(Arrays.asList(
            "com.android.vending",
            "com.huawei.appmarket",
            "com.xiaomi.market",
            "com.oppo.market",
            "com.heytap.market",
            "com.bbk.appstore",
            "com.meizu.mstore",
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore",
            "com.baidu.appsearch",
            "com.wandoujia.phoenix2",
            "com.pp.assistant",
            "com.lenovo.leos.appstore",
            "com.sec.android.app.samsungapps",
            "com.smartisanos.appstore",
            "zte.com.market"));

    /**
     * Subject of the key that the Android build tools create for debug builds.
     */
    private static final String DEBUG_CERT_SUBJECT = "CN=Android Debug,O=Android,C=US";

    public static boolean verify(Context context) {
        try {
            String installer = getInstaller(context);
            if (installer != null && MARKET_INSTALLERS.contains(installer)) {
                return true;
            }
            return isReleaseSigned(context);
        } catch (Exception e) {
            return false;
        }
    }

    private static String getInstaller(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InstallSourceInfo info = pm.getInstallSourceInfo(context.getPackageName());
            return info.getInstallingPackageName();
        }
        return pm.getInstallerPackageName(context.getPackageName());
    }

    /**
     * True only for a non-debuggable package whose every signer is a real certificate other than
     * the Android debug one.
     */
    private static boolean isReleaseSigned(Context context) throws Exception {
        ApplicationInfo appInfo = context.getApplicationInfo();
        if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return false;
        }
        Signature[] signatures = getSignatures(context);
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        for (Signature signature : signatures) {
            X509Certificate cert = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(signature.toByteArray()));
            if (DEBUG_CERT_SUBJECT.equals(cert.getSubjectX500Principal().getName())) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private static Signature[] getSignatures(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo == null) {
                return null;
            }
            return info.signingInfo.hasMultipleSigners()
                    ? info.signingInfo.getApkContentsSigners()
                    : info.signingInfo.getSigningCertificateHistory();
        }
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        return info.signatures;
    }
}

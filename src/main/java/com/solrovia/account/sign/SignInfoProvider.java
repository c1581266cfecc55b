package com.solrovia.account.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.zip.ZipFile;

/**
 * Reads the invitation the download page wrote into the installed APK. The APK's zip comment holds
 * it as a query string, for example "yqcode=8K2P&inviterid=1024&sign=ab12&timespan=1500000000".
 * The installer package and the package's last update time are added from the package manager.
 */
public class SignInfoProvider {

    private static SignInfo signInfo;

    private SignInfoProvider() {
    }

    /**
     * Returns null when the APK carries no invitation. The result is read once and then kept.
     */
    public static synchronized SignInfo get(Context context) {
        if (signInfo != null || context == null) {
            return signInfo;
        }
        String comment = null;
        ZipFile apk = null;
        try {
            apk = new ZipFile(context.getApplicationInfo().sourceDir);
            comment = apk.getComment();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (apk != null) apk.close();
            } catch (Exception e) {
            }
        }
        if (comment == null || comment.trim().length() == 0) {
            return null;
        }
        Uri uri = Uri.parse("invite://apk?" + comment.trim());
        SignInfo info = new SignInfo();
        info.inviteCode = uri.getQueryParameter("yqcode");
        info.inviterId = uri.getQueryParameter("inviterid");
        info.sign = uri.getQueryParameter("sign");
        try {
            info.timespan = Long.parseLong(uri.getQueryParameter("timespan"));
        } catch (Exception e) {
            info.timespan = 0L;
        }
        try {
            PackageManager pm = context.getPackageManager();
            info.referrer = pm.getInstallerPackageName(context.getPackageName());
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            info.updateTime = pi.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        signInfo = info;
        return signInfo;
    }
}

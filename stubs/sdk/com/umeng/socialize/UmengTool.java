package com.umeng.socialize;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Stand-in for the Umeng share SDK's check tool: logs the MD5 of the app's signing certificate,
 * which a platform's sign-in setup must match.
 */
public class UmengTool {

    public static void getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(signature.toByteArray())) {
                    sb.append(String.format("%02x", b));
                }
                Log.i("UmengTool", "签名：" + sb);
            }
        } catch (Exception e) {
            Log.w("UmengTool", e.toString());
        }
    }
}

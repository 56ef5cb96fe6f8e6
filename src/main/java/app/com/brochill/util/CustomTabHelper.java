package app.com.brochill.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds an installed browser that can show a URL in a Custom Tab.
 */
public class CustomTabHelper {

    /**
     * The package of the browser to use for url: the default browser when it supports Custom Tabs,
     * else the first one that does; null when none does, so the caller opens its own WebView.
     */
    public String getPackageNameToUse(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return null;
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        String defaultPackage = null;
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        if (defaultInfo != null && defaultInfo.activityInfo != null) {
            defaultPackage = defaultInfo.activityInfo.packageName;
        }

        List<String> supporting = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 0)) {
            if (info.activityInfo == null) continue;
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                supporting.add(info.activityInfo.packageName);
            }
        }

        if (supporting.isEmpty()) return null;
        if (defaultPackage != null && supporting.contains(defaultPackage)) return defaultPackage;
        return supporting.get(0);
    }
}

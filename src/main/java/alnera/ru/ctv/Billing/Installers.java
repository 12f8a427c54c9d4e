/*
 * Classifies where an app package came from by asking the package manager for the installer of a
 * fixed package name.
 */
package alnera.ru.ctv.Billing;

import android.content.Context;

public class Installers {

    public enum InstallerEnum { GOOGLE, HUAWEI, APK }

    public static InstallerEnum getInstaller(Context context){
        String installerPackageName = context.getPackageManager().getInstallerPackageName("com.online.tv.kyrgyzstan");

        // A missing installer and any installer other than the Google or Huawei store packages
        // both map to APK.
        if (installerPackageName == null) {
            return InstallerEnum.APK;
        }else {
            if (installerPackageName.equals("com.android.vending")) {
                return InstallerEnum.GOOGLE;
            } else if (installerPackageName.equals("com.huawei.appmarket")) {
                return InstallerEnum.HUAWEI;
            } else {
                return InstallerEnum.APK;
            }
        }
    }

}

// Stand-in for HUAWEI's app update client: no update is on offer unless a test puts one there.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** The update on offer, or null; set by tests and the start example. */
    public static ApkUpgradeInfo updateOnOffer;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (updateOnOffer != null) intent.putExtra("updatesdk_update_info", updateOnOffer);
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // The update button has no action here, so nothing is downloaded, while the SDK's own
        // dialog starts the update.
        new AlertDialog.Builder(context).setMessage("发现新版本").setPositiveButton("更新", null)
                .setCancelable(!forceUpdate).show();
    }
}

// Stand-in for HUAWEI game service's init parameters.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    /**
     * Both arguments are dropped here, while the HMS class keeps them for init.
     */
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback antiAddictionCallback) {
    }
}

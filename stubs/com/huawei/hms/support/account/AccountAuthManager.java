// Stand-in for HUAWEI account kit's entry point: sign-in services are not rebuilt here.
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AccountAuthManager {
    /**
     * params is ignored here, while the HMS service signs in with what the params ask for.
     */
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }
}

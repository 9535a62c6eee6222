// Stand-in for HUAWEI account kit's sign-in service: the silent sign-in succeeds with this
// device's account unless a test gives an error.
package com.huawei.hms.support.account;

import android.content.Intent;
import android.os.Build;

import b.c.e.a.Task;

import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    /** The action of the sign-in page's intent. */
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    /** A status code that the next silent sign-in alone answers with an ApiException; set by tests. */
    public static Integer nextSignInError;

    public Task<AuthAccount> silentSignIn() {
        Integer status = nextSignInError;
        nextSignInError = null;
        // The name is the device model, and no account needs to be signed in first, unlike the HMS
        // silent sign-in.
        return Task.answer(new AuthAccount(Build.MODEL), status);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}

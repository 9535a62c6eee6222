/*
 * A single shared holder for the signed-in player's AuthAccount. It is stored through
 * updateAuthAccount and read through the package-private field, and it stays null until something
 * stores it.
 */
package org.cocos2dx.javascript;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Keeps the account of the signed-in player.
 */
public class SignInCenter {
    private static final SignInCenter INS = new SignInCenter();
    AuthAccount authAccount;

    public static SignInCenter get() {
        return INS;
    }

    public void updateAuthAccount(AuthAccount authAccount) {
        this.authAccount = authAccount;
    }
}

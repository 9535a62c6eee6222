// Stand-in for HUAWEI account kit's sign-in page result. The page's JSON, in this stand-in's
// format: {"statusCode": 0, "displayName": "..."}.
package com.huawei.hms.support.account.result;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        status = new Status(object.getInt("statusCode"));
        account = new AuthAccount(object.optString("displayName"));
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }

    public static class Status {
        private final int statusCode;

        Status(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}

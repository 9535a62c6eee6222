// Stand-in for HUAWEI game service's init client: init succeeds unless a test gives an error.
package com.huawei.hms.jos;

import b.c.e.a.Task;

public class JosAppsClient {
    /** A status code that the next init alone answers with an ApiException; set by tests. */
    public static Integer nextInitError;

    public Task<Void> init(AppParams appParams) {
        Integer status = nextInitError;
        nextInitError = null;
        return Task.answer(null, status);
    }
}

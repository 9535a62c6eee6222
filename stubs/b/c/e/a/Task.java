// Stand-in for the HUAWEI task library's task: complete when it is returned, so a listener added
// with c (success) or b (failure) is called at once.
package b.c.e.a;

import com.huawei.hms.common.ApiException;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Succeeds with the result, or fails with an ApiException when a status code is given. */
    public static <T> Task<T> answer(T result, Integer failureStatus) {
        return new Task<>(result, failureStatus == null ? null : new ApiException(failureStatus));
    }

    public Task<T> c(e<T> listener) {
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> b(d listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }
}

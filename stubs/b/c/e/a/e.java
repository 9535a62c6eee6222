// Stand-in for the HUAWEI task library's success listener, under the name the code calls it by.
package b.c.e.a;

public interface e<T> {
    void onSuccess(T result);
}

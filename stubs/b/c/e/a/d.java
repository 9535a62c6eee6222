// Stand-in for the HUAWEI task library's failure listener, under the name the code calls it by.
package b.c.e.a;

public interface d {
    void onFailure(Exception e);
}

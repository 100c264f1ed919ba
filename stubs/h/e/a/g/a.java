// Stand-in for the reader library's page-change listener.
package h.e.a.g;

public interface a {
    void d(int current, int total, float fraction);
}

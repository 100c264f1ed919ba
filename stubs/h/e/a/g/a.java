// Stand-in for the reader library's page-change listener.
package h.e.a.g;

public interface a {
    /** After a page turn: the page shown (from 1), the page count and their fraction. */
    void d(int current, int total, float fraction);
}

// Stand-in for XXPermissions' callback.
package h.d.a;

import java.util.List;

public interface d_2 {
    /** all: every permission asked for is granted. */
    void a(List<String> granted, boolean all);

    /** never: the system will no longer ask for them. */
    void b(List<String> denied, boolean never);
}

/*
 * Stand-in for XXPermissions' callback (no registry here serves it).
 */
package h.d.a;

import java.util.List;

public interface d_2 {
    /** Some permissions are granted; all tells whether every one asked for is. */
    void a(List<String> granted, boolean all);

    /** Some are denied; never tells whether the system will no longer ask for them. */
    void b(List<String> denied, boolean never);
}

/*
 * Pairs an int icon with a position, both set by the constructor.
 */
package tai.mengzhu.circle.entity;

public class Tab3Model {
    public int icon;
    public int position;

    public Tab3Model(int icon, int position) {
        this.icon = icon;
        this.position = position;
    }
}

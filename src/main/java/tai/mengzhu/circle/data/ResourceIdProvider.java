/*
 * Lazily fills one static list with the ids of the mipmap resources named x01 through x40, in that
 * order. Every caller gets that same list object, not a copy.
 */
package tai.mengzhu.circle.data;

import java.util.ArrayList;
import java.util.Locale;

import tai.mengzhu.circle.App;

public class ResourceIdProvider {
    private static final ArrayList<Integer> resourceIds = new ArrayList<>();

    public static ArrayList<Integer> getResourceIds() {
        if (resourceIds.isEmpty()) {
            loadResourceIds();
        }

        return resourceIds;
    }

    private static void loadResourceIds() {
        resourceIds.clear();

        for (int index = 1; index <= 40; index++) {
            String name = String.format(Locale.CHINA, "x%02d", index);
            // A missing name yields id 0, which is still added to the list.
            int id = App.getContext().getResources().getIdentifier(name, "mipmap", App.getContext().getPackageName());
            resourceIds.add(id);
        }
    }

}

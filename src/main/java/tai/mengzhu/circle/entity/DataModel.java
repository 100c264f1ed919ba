/*
 * Serializable record that MainActivity reuses for articles, pictures, ranks and authors, and that
 * is passed between screens as an intent extra.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class DataModel implements Serializable {
    public String title, img, content, type, subType, author;
    public int count;
}

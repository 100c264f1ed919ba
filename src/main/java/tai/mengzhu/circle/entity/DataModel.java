package tai.mengzhu.circle.entity;

import java.io.Serializable;

/**
 * A row of data.db: a work, or an author or type named in title.
 */
public class DataModel implements Serializable {
    public String title;
    public String img;
    public String content;
    public String type;
    public String subType;
    public String author;
    public int count;
}

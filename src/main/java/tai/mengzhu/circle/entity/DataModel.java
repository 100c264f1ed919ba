package tai.mengzhu.circle.entity;

import java.io.Serializable;

/**
 * One row of data.db: a work, an author (name in title) or a type (name in title).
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

/*
 * LitePalSupport subclass with only public fields, a Long id plus strings and ints, and no
 * methods.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public class SjModel extends LitePalSupport {


    public Long id;


    public String name;


    public String path;


    public int num;

    public String imagepath;


    public int tatol;


    public String type;


}

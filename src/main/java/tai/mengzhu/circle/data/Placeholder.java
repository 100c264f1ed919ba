/*
 * Declares an empty public class with no fields or methods.
 */
package tai.mengzhu.circle.data;

public class Placeholder {}

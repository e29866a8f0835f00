/*
 * Stand-in for the JDAddressSelector library (not served): a county, as its callers fill and
 * read it: a is the id, b the id of its city, c the name.
 */
package chihane.jdaddressselector.model;

public class County {
    public int a;
    public int b;
    public String c;
}

/*
 * Stand-in for the JDAddressSelector library (not served): a street, as its callers fill and
 * read it: a is the id, b the id of its county, c the name.
 */
package chihane.jdaddressselector.model;

public class Street {
    public int a;
    public int b;
    public String c;
}

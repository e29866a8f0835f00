/*
 * Stand-in for the JDAddressSelector library (not served): a city, as its callers fill and
 * read it: a is the id, b the id of its province, c the name.
 */
package chihane.jdaddressselector.model;

public class City {
    public int a;
    public int b;
    public String c;
}

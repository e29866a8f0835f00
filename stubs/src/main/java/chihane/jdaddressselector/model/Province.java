/*
 * Stand-in for the JDAddressSelector library (not served): a province, as its callers fill and
 * read it: a is the id, b the name.
 */
package chihane.jdaddressselector.model;

public class Province {
    public int a;
    public String b;
}

/*
 * Plain holder of an id, a text and a value, which start as 0, empty text and 0.
 */
package vn.quaratra.models;

public class Label2 {
    public int id = 0;
    public String text = "";
    public int value = 0;
}

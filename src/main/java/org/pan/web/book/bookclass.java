/*
 * Carries one book category as a plain bean: an int id and a name, each read and written through a
 * getter and setter with no checks.
 */
package org.pan.web.book;

/** A category of books. */
public class bookclass {
    private int id;
    private String className;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
}

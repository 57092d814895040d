/*
 * Carries one book's catalogue data as a plain bean. Every setter stores its argument as given and
 * every getter returns it, with no checks, so nulls and negative counts pass through.
 */
package org.pan.web.book;

/** A book of the shop; prince is its price, leav_number the copies left in stock. */
public class books {
    private int id;
    private String bookName;
    /**
     * The category is held as text, not as a bookclass id.
     */
    private String classname;
    private String author;
    private String publish;
    /**
     * bookNo is text here, while indentlist's bookNo is a long.
     */
    private String bookNo;
    private String content;
    /**
     * A float holds a price only approximately: 19.9 is stored as the nearest float, about
     * 19.8999996.
     */
    private float prince;
    private int amount;
    private int leav_number;
    /**
     * The registration time is kept as a String; this bean neither parses nor formats it.
     */
    private String regTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getBookName() { return bookName; }
    public void setBookName(String bookName) { this.bookName = bookName; }

    public String getClassname() { return classname; }
    public void setClassname(String classname) { this.classname = classname; }

    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }

    public String getPublish() { return publish; }
    public void setPublish(String publish) { this.publish = publish; }

    public String getBookNo() { return bookNo; }
    public void setBookNo(String bookNo) { this.bookNo = bookNo; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public float getPrince() { return prince; }
    public void setPrince(float prince) { this.prince = prince; }

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    public int getLeav_number() { return leav_number; }
    public void setLeav_number(int leav_number) { this.leav_number = leav_number; }

    public String getRegTime() { return regTime; }
    public void setRegTime(String regTime) { this.regTime = regTime; }
}

package org.pan.web.book;

/** One line of an order or of the cart: a book and how many copies. */
public class indentlist {
    private long bookNo;
    private int amount;

    public long getBookNo() { return bookNo; }
    public void setBookNo(long bookNo) { this.bookNo = bookNo; }

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
}

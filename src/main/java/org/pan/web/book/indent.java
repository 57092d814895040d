/*
 * Carries one order as a plain bean whose setters store values unchanged. Its userId is a long,
 * the same type as shopuser's id, and its submit and consignment times are Strings with no parsing
 * here.
 */
package org.pan.web.book;

/** An order: its number, buyer, times, total, note, the buyer's IP address, paid and delivered. */
public class indent {
    private long id;
    private String indentNo;
    private long userId;
    private String submitTime;
    private String consignmentTime;
    /**
     * A float total picks up rounding error: adding 0.1 ten times in float gives about 1.0000001,
     * not exactly 1.
     */
    private float totalPrice;
    private String content;
    private String IPAddress;
    private boolean isPayoff;
    private boolean isSales;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getIndentNo() { return indentNo; }
    public void setIndentNo(String indentNo) { this.indentNo = indentNo; }

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }

    public String getSubmitTime() { return submitTime; }
    public void setSubmitTime(String submitTime) { this.submitTime = submitTime; }

    public String getConsignmentTime() { return consignmentTime; }
    public void setConsignmentTime(String consignmentTime) { this.consignmentTime = consignmentTime; }

    public float getTotalPrice() { return totalPrice; }
    public void setTotalPrice(float totalPrice) { this.totalPrice = totalPrice; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }

    /**
     * JavaBeans introspection turns getIsPayoff into a property named isPayoff, so a bean-property
     * lookup must use isPayoff, not payoff.
     */
    public boolean getIsPayoff() { return isPayoff; }
    public void setIsPayoff(boolean isPayoff) { this.isPayoff = isPayoff; }

    /**
     * The same naming rule applies here: the property is isSales.
     */
    public boolean getIsSales() { return isSales; }
    public void setIsSales(boolean isSales) { this.isSales = isSales; }
}

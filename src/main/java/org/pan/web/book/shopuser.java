/*
 * Carries one customer account as a plain bean; setters store values unchanged and getters return
 * them. The customer login page reads userName and id from the first entry of usermn's user list
 * and puts them in the session.
 */
package org.pan.web.book;

/** A customer of the shop. */
public class shopuser {
    /**
     * A long id. The login page stores it in the session as text, so id 42 becomes "42".
     */
    private long id;
    private String userName;
    private String passWord;
    private String names;
    private String sex;
    private String address;
    private String phone;
    private String post;
    private String email;
    /**
     * The registration time and registration IP address are both kept as Strings, with no parsing
     * or checks.
     */
    private String regTime;
    private String regIpAddress;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getPassWord() { return passWord; }
    public void setPassWord(String passWord) { this.passWord = passWord; }

    public String getNames() { return names; }
    public void setNames(String names) { this.names = names; }

    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getPost() { return post; }
    public void setPost(String post) { this.post = post; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public String getRegTime() { return regTime; }
    public void setRegTime(String regTime) { this.regTime = regTime; }

    public String getRegIpAddress() { return regIpAddress; }
    public void setRegIpAddress(String regIpAddress) { this.regIpAddress = regIpAddress; }
}

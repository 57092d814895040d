/*
 * Keeps a shopping cart in the HTTP session and reads and writes orders in the database. addnew,
 * modiShoper and delShoper change the cart. addnew and modiShoper check the wanted amount against
 * the book's leav_number through inStock, which leaves isEmpty and leaveBook set so a page can
 * explain a refusal. payout prices the cart and, in one transaction, writes an indent row, one
 * indentlist row per item, and lowers the stock. The order readers fill my_indent through load,
 * getIndentList fills indent_list, and callers read these lists and the flag and paging fields
 * through the getters after each call.
 */
package org.pan.web;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.pan.util.DBConnect;
import org.pan.util.strFormat;
import org.pan.web.book.indent;
import org.pan.web.book.indentlist;

/**
 * The cart (a Vector of indentlist in session attribute shopcar) and the orders: paying out the
 * cart, a user's orders, one page of all orders, one order with its lines, its state, deleting.
 */
public class purchase {
    /**
     * Orders per page for the paged getIndent().
     */
    private static final int PAGE_SIZE = 10;
    /**
     * True only after inStock found fewer copies left than asked for; addnew and modiShoper reset
     * it first, so any other failure leaves it false.
     */
    private boolean isEmpty = false;
    /**
     * Starts true and is recomputed only by payout, so before a payout it reports a login.
     */
    private boolean isLogin = true;
    /**
     * The leav_number last read by inStock, for telling the user how many copies remain.
     */
    private int leaveBook = 0;
    /**
     * Stays empty until a payout succeeds; a failed payout keeps the previous number.
     */
    private String indentNo = "";
    /**
     * The requested page, clamped by getIndent() into 1..pageCount.
     */
    private int page = 1;
    private int pageCount = 1;
    private Vector my_indent = new Vector();
    private Vector indent_list = new Vector();

    public boolean addnew(HttpServletRequest request) {
        isEmpty = false;
        try {
            // A missing or non-numeric bookid or amount throws and returns false without touching
            // the cart.
            long bookid = Long.parseLong(request.getParameter("bookid"));
            int amount = Integer.parseInt(request.getParameter("amount"));
            HttpSession session = request.getSession(true);
            Vector car = (Vector) session.getAttribute("shopcar");
            indentlist item = find(car, bookid);
            // The new amount alone must be at least 1; it is checked before being added to what
            // the cart already holds.
            if (amount < 1) return false;
            // Adding to a book already in the cart checks the combined total: 2 in the cart plus 3
            // more is checked as 5 against the stock.
            if (item != null) amount += item.getAmount();
            if (!inStock(bookid, amount)) return false;
            // The cart is created only after the stock check passes, so a refused first item
            // leaves the session without a cart.
            if (car == null) session.setAttribute("shopcar", car = new Vector());
            if (item == null) {
                item = new indentlist();
                item.setBookNo(bookid);
                car.addElement(item);
            }
            // Also sets the combined amount on an existing item, so the cart keeps one entry per
            // book.
            item.setAmount(amount);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean modiShoper(HttpServletRequest request) {
        isEmpty = false;
        try {
            long bookid = Long.parseLong(request.getParameter("bookid"));
            int amount = Integer.parseInt(request.getParameter("amount"));
            indentlist item = find((Vector) request.getSession(true).getAttribute("shopcar"), bookid);
            // Unlike addnew, the new amount replaces the old one, and the book must already be in
            // the cart.
            if (item == null || amount < 1 || !inStock(bookid, amount)) return false;
            item.setAmount(amount);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean delShoper(HttpServletRequest request) {
        try {
            Vector car = (Vector) request.getSession(true).getAttribute("shopcar");
            // A session with no cart throws and returns false; a book not in the cart makes find
            // return null, so nothing is removed and the result is false.
            return car.removeElement(find(car, Long.parseLong(request.getParameter("bookid"))));
        } catch (Exception e) {
            return false;
        }
    }

    private indentlist find(Vector car, long bookid) {
        // A null cart is treated as empty; the first item with the book id wins.
        for (int i = 0; car != null && i < car.size(); i++) {
            if (((indentlist) car.elementAt(i)).getBookNo() == bookid) return (indentlist) car.elementAt(i);
        }
        return null;
    }

    // false when the book is missing, or with isEmpty and leaveBook when fewer copies are left
    private boolean inStock(long bookid, int amount) throws SQLException {
        try (Connection conn = DBConnect.getConnection()) {
            PreparedStatement ps = conn.prepareStatement("SELECT leav_number FROM book WHERE id = ?");
            ps.setLong(1, bookid);
            ResultSet rs = ps.executeQuery();
            // A missing book returns false without setting isEmpty, so the caller sees a refusal
            // that is not a stock shortage.
            if (!rs.next()) return false;
            leaveBook = rs.getInt(1);
            // Exactly as many copies as are left is allowed: amount 5 with 5 left passes, and 6
            // with 5 left fails.
            isEmpty = amount > leaveBook;
            return !isEmpty;
        }
    }

    // turns the cart into an order of the logged-in user and takes its books from the stock
    public boolean payout(HttpServletRequest request) {
        HttpSession session = request.getSession(true);
        String userid = (String) session.getAttribute("userid");
        isLogin = userid != null && !userid.equals("");
        Vector car = (Vector) session.getAttribute("shopcar");
        // An anonymous user or an empty cart returns false before any database work; isLogin tells
        // the page which case applied.
        if (!isLogin || car == null || car.size() == 0) return false;
        try (Connection conn = DBConnect.getConnection()) {
            // Manual commit groups the order, its lines and the stock decrements, so the commit is
            // reached only after every row is written.
            conn.setAutoCommit(false);
            float total = 0;
            PreparedStatement ps = conn.prepareStatement("SELECT prince FROM book WHERE id = ?");
            for (int i = 0; i < car.size(); i++) {
                indentlist item = (indentlist) car.elementAt(i);
                ps.setLong(1, item.getBookNo());
                ResultSet rs = ps.executeQuery();
                // Current prices, not prices stored in the cart, make the total: 12.5 × 2 plus 8 ×
                // 1 gives 33. A book missing from the table adds nothing.
                if (rs.next()) total += rs.getFloat(1) * item.getAmount();
            }
            // The order number is the current time to the millisecond, as year through
            // milliseconds digits.
            String no = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
            ps = conn.prepareStatement("INSERT INTO indent (indentno, userid, submittime, totalprice, content, ipaddress)"
                + " VALUES (?, ?, LOCALTIMESTAMP(0), ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, no);
            // The session's userid must be numeric; anything else throws and the payout returns
            // false.
            ps.setLong(2, Long.parseLong(userid));
            ps.setFloat(3, total);
            ps.setString(4, strFormat.toGbk(request.getParameter("content")));
            ps.setString(5, request.getRemoteAddr());
            ps.executeUpdate();
            ResultSet keys = ps.getGeneratedKeys();
            keys.next();
            // The order's generated key is what the lines store in their indentno column, and what
            // getIndentList and delete look lines up by.
            long id = keys.getLong(1);
            ps = conn.prepareStatement("INSERT INTO indentlist (indentno, bookno, amount) VALUES (?, ?, ?)");
            // Stock is lowered by the ordered amount inside the same transaction, without checking
            // it again here.
            PreparedStatement stock = conn.prepareStatement("UPDATE book SET leav_number = leav_number - ? WHERE id = ?");
            for (int i = 0; i < car.size(); i++) {
                indentlist item = (indentlist) car.elementAt(i);
                ps.setLong(1, id);
                ps.setLong(2, item.getBookNo());
                ps.setInt(3, item.getAmount());
                ps.executeUpdate();
                stock.setInt(1, item.getAmount());
                stock.setLong(2, item.getBookNo());
                stock.executeUpdate();
            }
            conn.commit();
            indentNo = no;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // the user's orders, newest first
    public boolean getIndent(long userid) {
        // Returns false both when the query fails and when the user has no orders.
        return load("SELECT * FROM indent WHERE userid = ? ORDER BY id DESC", userid);
    }

    // one page (setPage) of all orders, newest first
    public boolean getIndent() {
        try (Connection conn = DBConnect.getConnection()) {
            // The count fixes pageCount and clamps page before the page is loaded; a failing count
            // returns false and leaves my_indent as it was.
            ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM indent");
            rs.next();
            // Same ceiling as elsewhere: 23 orders give 3 pages and 0 orders still give 1.
            pageCount = Math.max(1, (rs.getInt(1) + PAGE_SIZE - 1) / PAGE_SIZE);
            page = Math.max(1, Math.min(page, pageCount));
        } catch (Exception e) {
            return false;
        }
        // Offset example: page 2 skips 10 orders.
        load("SELECT * FROM indent ORDER BY id DESC LIMIT ? OFFSET ?", PAGE_SIZE, (page - 1) * PAGE_SIZE);
        return true;
    }

    // puts the order at element 0 of my_indent
    public boolean getOneIndent(long id) {
        return load("SELECT * FROM indent WHERE id = ?", id);
    }

    /**
     * Binds params in order to the placeholders, replaces my_indent with every matching row, and
     * returns true only if at least one row came back.
     */
    private boolean load(String sql, Object... params) {
        my_indent = new Vector();
        try (Connection conn = DBConnect.getConnection()) {
            PreparedStatement ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                indent in = new indent();
                in.setId(rs.getLong("id"));
                in.setIndentNo(rs.getString("indentno"));
                in.setUserId(rs.getLong("userid"));
                in.setSubmitTime(rs.getString("submittime"));
                String sent = rs.getString("consignmenttime");
                // An order not yet delivered has a null time, which is stored as an empty string.
                in.setConsignmentTime(sent == null ? "" : sent);
                in.setTotalPrice(rs.getFloat("totalprice"));
                in.setContent(rs.getString("content"));
                in.setIPAddress(rs.getString("ipaddress"));
                in.setIsPayoff(rs.getBoolean("ispayoff"));
                in.setIsSales(rs.getBoolean("issales"));
                my_indent.addElement(in);
            }
            return my_indent.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // the lines of the order into indent_list
    public boolean getIndentList(long id) {
        indent_list = new Vector();
        try (Connection conn = DBConnect.getConnection()) {
            // indentno here holds the order's generated id, as written by payout, so the order id
            // is passed in.
            PreparedStatement ps = conn.prepareStatement("SELECT bookno, amount FROM indentlist WHERE indentno = ? ORDER BY id");
            ps.setLong(1, id);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                indentlist item = new indentlist();
                item.setBookNo(rs.getLong("bookno"));
                item.setAmount(rs.getInt("amount"));
                indent_list.addElement(item);
            }
            return indent_list.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // paid (payoff) and delivered (sales) of order indentid: 2 yes, 1 no; delivery keeps its time
    public boolean update(HttpServletRequest request) {
        try (Connection conn = DBConnect.getConnection()) {
            // Any number other than 2 means no; a missing or non-numeric parameter throws and
            // returns false.
            boolean sales = Integer.parseInt(request.getParameter("sales")) == 2;
            PreparedStatement ps = conn.prepareStatement("UPDATE indent SET ispayoff = ?, issales = ?,"
                + " consignmenttime = CASE WHEN ? THEN COALESCE(consignmenttime, LOCALTIMESTAMP(0)) END WHERE id = ?");
            ps.setBoolean(1, Integer.parseInt(request.getParameter("payoff")) == 2);
            ps.setBoolean(2, sales);
            ps.setBoolean(3, sales);
            ps.setLong(4, Long.parseLong(request.getParameter("indentid")));
            return ps.executeUpdate() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean delete(long id) {
        try (Connection conn = DBConnect.getConnection()) {
            // The lines go first, so no line is left pointing at a deleted order; an order without
            // lines still gets deleted.
            PreparedStatement ps = conn.prepareStatement("DELETE FROM indentlist WHERE indentno = ?");
            ps.setLong(1, id);
            ps.executeUpdate();
            ps = conn.prepareStatement("DELETE FROM indent WHERE id = ?");
            ps.setLong(1, id);
            // True only when the order row itself existed and was removed.
            return ps.executeUpdate() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // each call opens and closes its own connection: nothing is left to close
    public void close() {
    }

    public boolean getIsEmpty() { return isEmpty; }
    public int getLeaveBook() { return leaveBook; }
    public boolean getIsLogin() { return isLogin; }
    public String getIndentNo() { return indentNo; }
    public Vector getMy_indent() { return my_indent; }
    public Vector getIndent_list() { return indent_list; }
    public void setPage(int page) { this.page = page; }
    public int getPage() { return page; }
    public int getPageCount() { return pageCount; }
}

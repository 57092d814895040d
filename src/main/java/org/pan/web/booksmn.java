/*
 * Reads books, joined with their category name, from the database into a Vector of books beans,
 * and deletes books. execute fills booklist with one page of a filtered search and sets the page,
 * page-count and record-count fields. getOnebook fills it with a single book. Both use read to map
 * a joined row, and callers read the results through the getters after the call. Every method
 * opens its own connection and turns any exception into false.
 */
package org.pan.web;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.pan.util.DBConnect;
import org.pan.util.strFormat;
import org.pan.web.book.books;

/** The shop's books: one page of a search, one book, deleting a book. */
public class booksmn {
    /**
     * Rows per page; both the page count and the query offset are derived from it.
     */
    private static final int PAGE_SIZE = 10;
    private static final String SELECT = "SELECT b.*, c.classname FROM book b"
        + " LEFT JOIN book_class c ON b.bookclass = c.id ";
    /**
     * When the category id, bound twice, is 0, the category test is skipped, so an absent or empty
     * classid searches every category; the one keyword pattern is bound to both the name and the
     * author test.
     */
    private static final String WHERE = "WHERE (? = 0 OR b.bookclass = ?)"
        + " AND (b.bookname LIKE ? OR b.author LIKE ?) ";
    private Vector booklist = new Vector();
    private int page = 1;
    private int pageCount = 1;
    private int recordCount = 0;

    // loads the page (request's page, else setPage) of the books of classid whose name or author holds keyword
    public boolean execute(HttpServletRequest request) {
        try {
            // A missing or non-numeric page parameter throws and is ignored, keeping the page from
            // setPage or from the previous call.
            page = Integer.parseInt(request.getParameter("page"));
        } catch (Exception e) {
        }
        booklist = new Vector();
        try (Connection conn = DBConnect.getConnection()) {
            String classid = request.getParameter("classid");
            // A non-numeric classid throws into the outer catch, so the call returns false.
            int cid = classid == null || classid.equals("") ? 0 : Integer.parseInt(classid);
            String keyword = request.getParameter("keyword");
            // With no keyword parameter the pattern is "%%", which matches any non-null name or
            // author.
            keyword = "%" + (keyword == null ? "" : getGbk(keyword)) + "%";
            PreparedStatement ps = conn.prepareStatement("SELECT COUNT(*) FROM book b " + WHERE);
            ps.setInt(1, cid);
            ps.setInt(2, cid);
            ps.setString(3, keyword);
            ps.setString(4, keyword);
            ResultSet rs = ps.executeQuery();
            rs.next();
            recordCount = rs.getInt(1);
            // Ceiling division with a floor of one page: 23 records give (23 + 9) / 10 = 3 pages,
            // and 0 records still give 1.
            pageCount = Math.max(1, (recordCount + PAGE_SIZE - 1) / PAGE_SIZE);
            // The requested page is clamped into 1..pageCount: page 5 of 3 becomes 3 and page 0
            // becomes 1, so the offset below is never negative or past the last page.
            page = Math.max(1, Math.min(page, pageCount));
            ps = conn.prepareStatement(SELECT + WHERE + "ORDER BY b.id LIMIT ? OFFSET ?");
            ps.setInt(1, cid);
            ps.setInt(2, cid);
            ps.setString(3, keyword);
            ps.setString(4, keyword);
            ps.setInt(5, PAGE_SIZE);
            // Rows to skip: page 3 gives (3 - 1) * 10 = 20.
            ps.setInt(6, (page - 1) * PAGE_SIZE);
            rs = ps.executeQuery();
            while (rs.next()) booklist.addElement(read(rs));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // puts the book at element 0 of the book list
    public boolean getOnebook(int id) {
        booklist = new Vector();
        try (Connection conn = DBConnect.getConnection()) {
            PreparedStatement ps = conn.prepareStatement(SELECT + "WHERE b.id = ?");
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            // An unknown id returns false and leaves the list empty.
            if (!rs.next()) return false;
            booklist.addElement(read(rs));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean delete(int id) {
        try (Connection conn = DBConnect.getConnection()) {
            PreparedStatement ps = conn.prepareStatement("DELETE FROM book WHERE id = ?");
            ps.setInt(1, id);
            // True only when a row was removed, so an unknown id gives false.
            return ps.executeUpdate() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * classname comes from the LEFT JOIN, so it is null for a book whose category has no
     * book_class row.
     */
    private books read(ResultSet rs) throws java.sql.SQLException {
        books bk = new books();
        bk.setId(rs.getInt("id"));
        bk.setBookName(rs.getString("bookname"));
        bk.setClassname(rs.getString("classname"));
        bk.setAuthor(rs.getString("author"));
        bk.setPublish(rs.getString("publish"));
        bk.setBookNo(rs.getString("bookno"));
        bk.setContent(rs.getString("content"));
        bk.setPrince(rs.getFloat("prince"));
        bk.setAmount(rs.getInt("amount"));
        bk.setLeav_number(rs.getInt("leav_number"));
        bk.setRegTime(rs.getString("regtime"));
        return bk;
    }

    public String getGbk(String s) {
        return strFormat.toGbk(s);
    }

    // each call opens and closes its own connection: nothing is left to close
    public void close() {
    }

    public Vector getBooklist() { return booklist; }
    public void setPage(int page) { this.page = page; }
    public int getPage() { return page; }
    public int getPageCount() { return pageCount; }
    public int getRecordCount() { return recordCount; }
}

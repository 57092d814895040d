/*
 * Reads, saves and deletes rows of shop_user and checks customer and administrator logins.
 * getUserinfo and login share find, which replaces userlist with at most one shopuser bean built
 * from the first matching row; callers read it through getUserlist. update writes a profile form
 * and, on failure, leaves a reason in message for getMessage. Each method opens its own connection
 * and reports failure as false.
 */
package org.pan.web;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.pan.util.DBConnect;
import org.pan.util.strFormat;
import org.pan.web.book.shopuser;

/** The shop's customers: one user, saving a profile, deleting, and the logins. */
public class usermn {
    /**
     * The order matches placeholders 1 to 8 of the update statement, so reordering either one
     * binds values to the wrong columns.
     */
    private static final String[] FIELDS = {"username", "passwd", "names", "sex", "address", "phone", "post", "email"};
    private Vector userlist = new Vector();
    private String message = "";

    // puts the user at element 0 of the user list
    public boolean getUserinfo(long id) {
        return find("SELECT * FROM shop_user WHERE id = ?", id);
    }

    // a customer whose name and password match, put at element 0 of the user list
    public boolean login(String username, String passwd) {
        // Name and password are compared to the stored values inside the query after the same
        // toGbk conversion used when saving.
        return find("SELECT * FROM shop_user WHERE username = ? AND passwd = ?", strFormat.toGbk(username), strFormat.toGbk(passwd));
    }

    public boolean adminLogin(String username, String passwd) {
        try (Connection conn = DBConnect.getConnection()) {
            PreparedStatement ps = conn.prepareStatement("SELECT id FROM shop_admin WHERE adminuser = ? AND adminpass = ?");
            ps.setString(1, strFormat.toGbk(username));
            ps.setString(2, strFormat.toGbk(passwd));
            // True when any admin row matches; the user list is not touched.
            return ps.executeQuery().next();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Binds params in order, keeps only the first row, and returns false with an empty list when
     * nothing matches or the query fails.
     */
    private boolean find(String sql, Object... params) {
        userlist = new Vector();
        try (Connection conn = DBConnect.getConnection()) {
            PreparedStatement ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) return false;
            shopuser u = new shopuser();
            u.setId(rs.getLong("id"));
            u.setUserName(rs.getString("username"));
            u.setPassWord(rs.getString("passwd"));
            u.setNames(rs.getString("names"));
            u.setSex(rs.getString("sex"));
            u.setAddress(rs.getString("address"));
            u.setPhone(rs.getString("phone"));
            u.setPost(rs.getString("post"));
            u.setEmail(rs.getString("email"));
            u.setRegTime(rs.getString("regtime"));
            u.setRegIpAddress(rs.getString("regipaddress"));
            userlist.addElement(u);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // saves the profile form of the user userid; getMessage() tells why it failed
    public boolean update(HttpServletRequest request) {
        return update(request, false);
    }

    // as update(request); with keepPasswd an empty password keeps the stored one
    public boolean update(HttpServletRequest request, boolean keepPasswd) {
        String username = request.getParameter("username");
        String passwd = request.getParameter("passwd");
        // && binds tighter than ||, so a null password is always refused, while an empty one is
        // refused only when keepPasswd is false.
        if (username == null || username.equals("") || passwd == null || passwd.equals("") && !keepPasswd) {
            message = "用户名和密码不能为空";
            return false;
        }
        try (Connection conn = DBConnect.getConnection()) {
            // When the converted password is empty, NULLIF turns it into NULL and COALESCE keeps
            // the stored password.
            PreparedStatement ps = conn.prepareStatement("UPDATE shop_user SET username = ?, passwd = COALESCE(NULLIF(?, ''), passwd), names = ?,"
                + " sex = ?, address = ?, phone = ?, post = ?, email = ? WHERE id = ?");
            for (int i = 0; i < FIELDS.length; i++) ps.setString(i + 1, strFormat.toGbk(request.getParameter(FIELDS[i])));
            // The user id is the ninth placeholder, after the eight fields.
            ps.setLong(9, Long.parseLong(request.getParameter("userid")));
            // Zero rows updated means no user has that id.
            if (ps.executeUpdate() > 0) return true;
            message = "该用户不存在";
        } catch (NumberFormatException e) {
            // Only the userid parse throws this here.
            message = "用户号错误";
        } catch (SQLIntegrityConstraintViolationException e) {
            // A constraint violation from the update is reported as the user name being taken;
            // these specific catches must come before the general one to be reached.
            message = "该用户名已被使用";
        } catch (Exception e) {
            message = "数据库出错";
        }
        // Success returns earlier and leaves message as an earlier failure set it.
        return false;
    }

    public boolean delete(long id) {
        try (Connection conn = DBConnect.getConnection()) {
            PreparedStatement ps = conn.prepareStatement("DELETE FROM shop_user WHERE id = ?");
            ps.setLong(1, id);
            // True only when a row was removed.
            return ps.executeUpdate() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // each call opens and closes its own connection: nothing is left to close
    public void close() {
    }

    public Vector getUserlist() { return userlist; }
    public String getMessage() { return message; }
}

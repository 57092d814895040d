/*
 * Checks the edge cases that the shop's jobs depend on: out-of-range page numbers, refused amounts
 * and books, what a paid order stores, the delivery-state rules, refused profile saves and who may
 * see an order. Each test starts from the seeded database and the cookie-keeping browser that
 * ShopTestBase gives it.
 */
package jsp_servlet;

import org.junit.Test;

/** The rules, branches and error paths that the jobs rest on. */
public class ShopRulesTest extends ShopTestBase {

    @Test
    public void pagesOutOfRangeStayWithinFirstAndLast() throws Exception {
        // Page 99 is clamped to the last of the three pages, and page 0 to the first. Class 4 fits
        // on one page, so it has neither link.
        String last = get("/booklist.jsp?page=99");
        has(last, "当前页第3页", "日语入门", "上一页");
        lacks(last, "下一页");
        String first = get("/booklist.jsp?page=0&classid=4");
        has(first, "当前页第1页", "英语语法");
        lacks(first, "上一页", "下一页", "Java程序设计");
        login("/manage/login.jsp", "admin", "admin");
        // The admin order list clamps the same way: page 5 of a one-order list shows page 1.
        has(get("/manage/orderlist.jsp?page=5"), "当前页第1页", "20030301101500000");
    }

    @Test
    public void badAmountsAndBooksAreRefused() throws Exception {
        // An amount of 0 and an unknown book are refused with the same message.
        has(post("/purchase.jsp", "amount", "0", "bookid", "1", "Submit", "x"), "暂时不能购买");
        has(post("/purchase.jsp", "amount", "1", "bookid", "999", "Submit", "x"), "暂时不能购买");
        has(get("/purchase.jsp?bookid=999"), "你要购买的图书不存在");
        has(post("/purchase.jsp", "amount", "3", "bookid", "3", "Submit", "x"), "已经放入");
        // With 3 copies of book 3 in the cart, changing the amount to 0 is refused and the cart
        // still shows 3. Changing or deleting book 1, which is not in the cart, also fails.
        has(post("/shoperlist.jsp", "bookid", "3", "amount", "0", "modi", "x"), "修改购买数量出错", "value=\"3\"");
        has(post("/shoperlist.jsp", "bookid", "1", "amount", "1", "modi", "x"), "修改购买数量出错");
        has(post("/shoperlist.jsp", "bookid", "1", "del", "x"), "删除清单中的图书时出错");
    }

    @Test
    public void payoutKeepsTotalNoteAddressAndLinesAndTakesTheStock() throws Exception {
        login("/login.jsp", "zhangsan", "123456");
        // Paying out an empty cart is an error even when logged in.
        has(post("/shoperlist.jsp", "payout", "x"), "对不起，提交出错");
        post("/purchase.jsp", "amount", "3", "bookid", "3", "Submit", "x");
        post("/purchase.jsp", "amount", "1", "bookid", "14", "Submit", "x");
        // Paying for 3 copies of book 3 uses its whole stock of 3, so asking for one more reports
        // 0 left.
        has(post("/shoperlist.jsp", "payout", "x", "content", "周末送货\n<b>谢谢</b>"), "你的订单号为 ");
        has(post("/purchase.jsp", "amount", "1", "bookid", "3", "Submit", "x"), "只剩0本");
        login("/manage/login.jsp", "admin", "admin");
        // The new order gets id 2, after the seeded one. Its detail shows the 181.0 total and the
        // client address 127.0.0.1. The note appears with its newline turned into <br> and its
        // tags escaped, and the delivery time is empty.
        has(get("/manage/indentlist.jsp?indentid=2"), "JSP程序设计", "红楼梦", "总金额：</td>\r\n      <td width=\"60%\">181.0",
            "127.0.0.1", "周末送货<br>&lt;b&gt;谢谢&lt;/b&gt;", "交货时间：</td>\r\n      <td width=\"60%\">&nbsp;");
    }

    @Test
    public void deliveryStateKeepsItsTimeAndNeedsBothChoices() throws Exception {
        login("/manage/login.jsp", "admin", "admin");
        // A state update with only payoff is refused. Setting sales to 2 fills the delivery time,
        // and setting it back to 1 empties the time again.
        has(post("/manage/indentlist.jsp", "payoff", "2", "indentid", "1", "submit", "x"), "更新订单状态出错");
        post("/manage/indentlist.jsp", "payoff", "1", "sales", "2", "indentid", "1", "submit", "x");
        String sent = get("/manage/indentlist.jsp?indentid=1");
        has(sent, "name=\"payoff\" value=\"1\" checked", "name=\"sales\" value=\"2\" checked");
        lacks(sent, "交货时间：</td>\r\n      <td width=\"60%\">&nbsp;");
        post("/manage/indentlist.jsp", "payoff", "1", "sales", "1", "indentid", "1", "submit", "x");
        has(get("/manage/indentlist.jsp?indentid=1"), "交货时间：</td>\r\n      <td width=\"60%\">&nbsp;");
    }

    @Test
    public void profileSavesAreRefusedWithTheirReason() throws Exception {
        sql("INSERT INTO shop_user (username, passwd, sex) VALUES ('lisi', '1', '女')");
        login("/manage/login.jsp", "admin", "admin");
        // An empty password, a username another user already has, and an unknown user id each give
        // their own refusal. Afterwards user 1 still has the name zhangsan.
        has(post("/manage/modiuser.jsp", "username", "zhangsan", "passwd", "", "userid", "1", "submit", "x"), "用户名和密码不能为空");
        has(post("/manage/modiuser.jsp", "username", "lisi", "passwd", "1", "userid", "1", "submit", "x"), "该用户名已被使用");
        login("/login.jsp", "zhangsan", "123456");
        has(post("/modimy.jsp", "username", "wang", "passwd", "1", "userid", "99", "submit", "x"), "该用户不存在");
        // The admin login made earlier still works after the customer login in the same browser.
        has(get("/manage/showuser.jsp?userid=1"), "zhangsan");
        has(get("/manage/showuser.jsp?action=del&userid=99"), "删除操作出错");
    }

    @Test
    public void anOrderShowsOnlyToItsCustomer() throws Exception {
        sql("INSERT INTO shop_user (username, passwd, sex) VALUES ('lisi', '1', '女')");
        login("/login.jsp", "lisi", "1");
        // Another customer who asks for order 1 by its id and number gets the not-found message
        // and none of the order's lines.
        String other = get("/showindent.jsp?id=1&orderno=20030301101500000");
        has(other, "你要查看的订单清单不存在");
        lacks(other, "Java程序设计");
    }
}

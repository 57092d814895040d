/*
 * Drives each customer and admin job of the bookshop through real HTTP requests against the webapp
 * that ShopTestBase serves, and checks each page by the text it must or must not contain. Every
 * test starts with an empty cookie jar and a database of its own. So the seeded catalogue, the
 * customer zhangsan with password 123456, the admin account and order 1 are always the starting
 * state. Within one test, later steps rely on the session, cart and rows that earlier steps left
 * behind.
 */
package jsp_servlet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** One test a job, through the pages as web.xml joins them. */
public class ShopJobsTest extends ShopTestBase {

    @Test
    public void catalogueListsSearchesAndPages() throws Exception {
        // The home page is the catalogue with 23 books. Its next-page link keeps the empty class
        // and keyword in the query, so paging stays inside the same search.
        has(get("/"), "计算机", "外语", "Java程序设计", "总计结果为23条", "booklist.jsp?page=2&classid=&keyword=\">下一页");
        // A keyword search posted in GBK narrows the list to 12 matches, which is still more than
        // one page.
        has(post("/booklist.jsp", "keyword", "程序设计", "classid", ""), "你要查找关于&nbsp;程序设计", "总计结果为12条", "下一页");
        // The keyword goes into the URL GBK-encoded, as the page's own links carry it. Page 2 is
        // the last page of the 12 matches, so it has a previous link and no next link.
        String page2 = get("/booklist.jsp?page=2&classid=&keyword=" + gbk("程序设计"));
        has(page2, "Linux程序设计", "当前页第2页", "上一页");
        lacks(page2, "Java程序设计", "下一页");
        // classid=2 filters the list to one class, and a programming book from another class must
        // not appear.
        String cls = get("/booklist.jsp?classid=2");
        has(cls, "电子书店图书文学列表", "红楼梦");
        lacks(cls, "Java程序设计");
    }

    @Test
    public void bookDetails() throws Exception {
        has(get("/showbook.jsp?bookid=1"), "Java程序设计", "7-5001-0001-1", "网络编程。<br>每章", "剩余数量");
        // An unknown id and a non-numeric id both fall to the same not-found message rather than
        // to an error page.
        has(get("/showbook.jsp?bookid=999"), "你要查看的图书不存在");
        has(get("/showbook.jsp?bookid=x"), "你要查看的图书不存在");
    }

    @Test
    public void buyPutsTheBookInTheCart() throws Exception {
        has(get("/purchase.jsp?bookid=3"), "图书名：JSP程序设计", "name=\"bookid\" value=\"3\"");
        // The first post puts 2 copies of book 3 in the cart. The second asks for 2 more, 4 in all
        // against a stock of 3, so it is refused with the remaining count.
        has(post("/purchase.jsp", "amount", "2", "bookid", "3", "Submit", "购 买"), "已经放入你的购物车");
        has(post("/purchase.jsp", "amount", "2", "bookid", "3", "Submit", "购 买"), "库存图书数量不足！只剩3本");
        // The cart still holds only the first 2 copies.
        has(get("/shoperlist.jsp"), "JSP程序设计", "value=\"2\"");
    }

    @Test
    public void cartChangesAndPaysOut() throws Exception {
        post("/purchase.jsp", "amount", "1", "bookid", "1", "Submit", "x");
        post("/purchase.jsp", "amount", "2", "bookid", "2", "Submit", "x");
        // Worked totals: 1 of book 1 plus 2 of book 2 make 92.0. Raising book 2 to 3 copies gives
        // 120.5, so book 2 costs 28.5 and book 1 costs 35. Deleting book 1 then leaves 3 × 28.5 =
        // 85.5.
        has(get("/shoperlist.jsp"), "总金额:92.0元", "总数量：3本");
        // 41 is more than book 2's stock of 40. The final stock check confirms that number: 40
        // minus the 3 copies paid for leaves 37.
        has(post("/shoperlist.jsp", "bookid", "2", "amount", "41", "modi", "x"), "数量不足你的购买数量");
        has(post("/shoperlist.jsp", "bookid", "2", "amount", "3", "modi", "x"), "修改成功", "总金额:120.5元");
        String del = post("/shoperlist.jsp", "bookid", "1", "del", "x");
        has(del, "总金额:85.5元");
        lacks(del, "Java程序设计");
        // Paying out needs a customer session. After login, the same cart is paid, an order number
        // is shown and the cart is empty again.
        has(post("/shoperlist.jsp", "payout", "x", "content", "附言"), "你还没有登录");
        login("/login.jsp", "zhangsan", "123456");
        has(post("/shoperlist.jsp", "payout", "x", "content", "周末送货"), "你的订单号为 ");
        has(get("/shoperlist.jsp"), "你还没有选择购买图书");
        // Clearing empties the cart without making an order, so the later stock check counts only
        // the 3 paid copies of book 2.
        post("/purchase.jsp", "amount", "1", "bookid", "1", "Submit", "x");
        has(post("/shoperlist.jsp", "clear", "x"), "购物车中的物品清单已清空");
        has(get("/showbook.jsp?bookid=2"), "剩余数量</td>\r\n        <td>37<");
    }

    @Test
    public void customerLoginAndTheRedirectsToIt() throws Exception {
        // Each protected customer page answers an anonymous request with a 302 to the login page
        // carrying msg=nologin, and the login page turns that into a prompt.
        for (String page : new String[] {"/userinfo.jsp", "/showindent.jsp?id=1", "/modimy.jsp"}) {
            get(page);
            assertEquals(302, status);
            assertEquals("http://localhost:" + port + "/login.jsp?msg=nologin", location);
        }
        has(get("/login.jsp?msg=nologin"), "你还没有登录，请先登录");
        has(post("/login.jsp", "username", "zhangsan", "passwd", "bad", "submit", "x"), "用户名或密码错误");
        login("/login.jsp", "zhangsan", "123456");
        has(get("/userinfo.jsp"), "您的订单信息");
    }

    @Test
    public void myOrdersAndTheirItems() throws Exception {
        login("/login.jsp", "zhangsan", "123456");
        // The seeded order 1 belongs to zhangsan: its number, a total of 63.5, unpaid and unsent,
        // and a link that carries both the id and the order number.
        has(get("/userinfo.jsp"), "20030301101500000", "63.5", "未付", "未发货", "showindent.jsp?id=1&orderno=20030301101500000");
        has(get("/showindent.jsp?id=1&orderno=20030301101500000"), "订单20030301101500000", "Java程序设计", "C语言程序设计");
        has(get("/showindent.jsp?id=99"), "你要查看的订单清单不存在");
    }

    @Test
    public void editMyProfileInChinese() throws Exception {
        login("/login.jsp", "zhangsan", "123456");
        // Chinese values are posted GBK-encoded and must come back intact in the form. The new
        // password abc must then work for login.
        has(post("/modimy.jsp", "username", "zhangsan", "passwd", "abc", "passconfirm", "abc", "names", "李四", "sex", "女",
            "address", "上海市南京路2号", "phone", "021", "post", "200000", "email", "l@example.com", "userid", "1", "submit", "修改"),
            "用户资料修改成功");
        has(get("/modimy.jsp"), "value=\"李四\"", "value=\"上海市南京路2号\"", "selected >女");
        login("/login.jsp", "zhangsan", "abc");
    }

    @Test
    public void profilePageHoldsNoPasswordAndSavesWithoutIt() throws Exception {
        login("/login.jsp", "zhangsan", "123456");
        // The form never echoes the stored password. Saving with both password fields empty keeps
        // the old password, as the final login with 123456 shows. Quotes and angle brackets come
        // back HTML-escaped inside the value attributes.
        lacks(get("/modimy.jsp"), "value=\"123456\"");
        has(post("/modimy.jsp", "username", "zhangsan", "passwd", "", "passconfirm", "", "names", "张\"三\"", "sex", "男",
            "address", "<b>北京</b>", "userid", "1", "submit", "修改"), "用户资料修改成功");
        has(get("/modimy.jsp"), "value=\"张&quot;三&quot;\"", "value=\"&lt;b&gt;北京&lt;/b&gt;\"");
        login("/login.jsp", "zhangsan", "123456");
    }

    @Test
    public void anExceptionShowsTheErrorPage() throws Exception {
        login("/login.jsp", "zhangsan", "123456");
        // This save posts no sex, names or address. Rendering the profile afterwards throws from
        // shopuser.getSex(), and the 500 response must be the error page naming that expression.
        post("/modimy.jsp", "username", "zhangsan", "passwd", "123456", "userid", "1", "submit", "x");
        String body = get("/modimy.jsp");
        assertEquals(500, status);
        has(body, "<h1> The exception ", "shopuser.getSex()", "made a wrong choice");
    }

    @Test
    public void adminLoginAndLogout() throws Exception {
        get("/manage/booklist.jsp");
        assertEquals("http://localhost:" + port + "/manage/error.htm", location);
        has(get("/manage/error.htm"), "href=\"login.jsp\"");
        has(post("/manage/login.jsp", "username", "admin", "passwd", "x", "submit", "x"), "管理员帐号或密码错误");
        // A good admin login redirects to the book list. After logout, another admin page
        // redirects to the error page again.
        login("/manage/login.jsp", "admin", "admin");
        assertEquals("http://localhost:" + port + "/manage/booklist.jsp", location);
        has(get("/manage/booklist.jsp"), "当前图书情况");
        get("/manage/logout.jsp");
        assertEquals("http://localhost:" + port + "/manage/login.jsp?msg=logout", location);
        has(get("/manage/login.jsp?msg=logout"), "你已经退出管理系统");
        get("/manage/orderlist.jsp");
        assertEquals("http://localhost:" + port + "/manage/error.htm", location);
    }

    @Test
    public void adminBookListPagesAndDeletes() throws Exception {
        login("/manage/login.jsp", "admin", "admin");
        // The 23 books make three admin pages, and page 2 links both ways.
        has(get("/manage/booklist.jsp?page=2"), "当前页第2页", "booklist.jsp?page=1\">上一页", "booklist.jsp?page=3\">下一页");
        // Deleting id 23 while on page 3 redraws page 3 without that book and without a next link.
        // Deleting the same id again reports an error because the row is gone.
        String del = get("/manage/booklist.jsp?action=del&page=3&id=23");
        has(del, "删除成功", "当前页第3页", "英语语法");
        lacks(del, "日语入门", "下一页");
        has(get("/manage/booklist.jsp?action=del&page=3&id=23"), "删除出错");
    }

    @Test
    public void adminShowsEditsAndDeletesAUser() throws Exception {
        login("/manage/login.jsp", "admin", "admin");
        // After the admin renames user 1 to zhang, the detail page shows the new values. After
        // deletion, the same id is not found.
        has(get("/manage/showuser.jsp?userid=1"), "zhangsan", "张三", "北京市海淀区", "modiuser.jsp?userid=1");
        has(get("/manage/modiuser.jsp?userid=1"), "value=\"zhangsan\"", "selected >男");
        has(post("/manage/modiuser.jsp", "username", "zhang", "passwd", "1", "names", "张三丰", "sex", "男", "address", "武当山",
            "phone", "1", "post", "2", "email", "e", "userid", "1", "submit", "修改"), "用户资料修改成功");
        has(get("/manage/showuser.jsp?userid=1"), "zhang<", "张三丰", "武当山");
        has(get("/manage/showuser.jsp?action=del&userid=1"), "删除操作成功");
        has(get("/manage/showuser.jsp?userid=1"), "要查询的用户信息不存在");
    }

    @Test
    public void adminOrdersPageShowUpdateAndDelete() throws Exception {
        // Ten extra orders on user 1 plus the seeded order make eleven, which spills onto a second
        // page. The test expects N9 on page 1 and the seeded order on page 2.
        for (int i = 0; i < 10; i++) sql("INSERT INTO indent (indentno, userid, totalprice) VALUES ('N" + i + "', 1, 1)");
        login("/manage/login.jsp", "admin", "admin");
        has(get("/manage/orderlist.jsp"), "N9", "当前页第1页", "orderlist.jsp?page=2\">下一页");
        has(get("/manage/orderlist.jsp?page=2"), "20030301101500000", "zhangsan", "未付", "未发货");
        has(get("/manage/indentlist.jsp?indentid=1"), "Java程序设计", "C语言程序设计", "购买的总金额是：63.5元", "请尽快发货",
            "name=\"payoff\" value=\"1\" checked");
        // Setting payoff and sales to 2 marks the order paid and shipped, both in its detail radio
        // buttons and in the list.
        has(post("/manage/indentlist.jsp", "payoff", "2", "sales", "2", "indentid", "1", "submit", "x"), "更新订单状态成功");
        has(get("/manage/indentlist.jsp?indentid=1"), "name=\"payoff\" value=\"2\" checked", "name=\"sales\" value=\"2\" checked");
        has(get("/manage/orderlist.jsp?page=2"), "已付清", "已发货");
        // Deleting order 1 from page 2 removes it from the list and from its detail page.
        String del = get("/manage/orderlist.jsp?action=del&indentid=1&page=2");
        has(del, "删除订单资料成功");
        lacks(del, "20030301101500000");
        has(get("/manage/indentlist.jsp?indentid=1"), "你要查看的订单清单不存在");
    }
}

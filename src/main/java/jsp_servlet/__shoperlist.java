/*
 * Serves the shopping-cart page. On each request it reads the session user id and the posted
 * action fields `modi`, `del`, `payout` and `clear`, and applies at most one of them through the
 * `purchase` bean. It then writes the HTML: a category sidebar from `bookclasslist`, any result
 * message, and a cart table built from the session `shopcar` Vector, with each entry resolved to a
 * book through `booksmn`. The action runs before the cart is read, so the table already reflects
 * the change. The two staleness methods let the container ask whether `/shoperlist.jsp` has
 * changed.
 */
package jsp_servlet;

import weblogic.servlet.jsp.StaleIndicator;

/**
 * The __shoperlist class is produced from the shoperlist
 * JSP page.
 */
public final class __shoperlist extends weblogic.servlet.jsp.JspBase implements StaleIndicator {
/**
 * Casts the servlet context to `StaleChecker` and returns true only when it reports
 * `/shoperlist.jsp` stale against the recorded stamp and version string.
 */
public boolean _isStale() {
    weblogic.servlet.jsp.StaleChecker checker = (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext();

    if (checker.isResourceStale("/shoperlist.jsp", 1046050544000L, "7.0.1.0")) return true;
  
    return false;
  }

/**
 * Runs the same check as `_isStale`, but on a checker passed in, so no servlet instance or config
 * is needed.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/shoperlist.jsp", 1046050544000L, "7.0.1.0")) return true;

    return false;
  }
  
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
    // Arguments: no error-page URL, a session is required, an 8192-byte output buffer, and
    // auto-flush on.
    javax.servlet.jsp.PageContext pageContext=javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type","text/html; charset=gb2312");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // Kept so the catch block can pop pushed body writers until `out` is this writer again.
    javax.servlet.jsp.JspWriter originalOut = out;
    
   
    // Passing `true` creates a session when none exists, so `session` is never null below.
    javax.servlet.http.HttpSession session = request.getSession(true);
    
    try 
    {
      response.setContentType("text/html; charset=gb2312");

      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
;
      

        org.pan.web.booksmn book_list = null;
      // The lookup uses page scope, which lasts one request, so in practice a fresh bean is built
      // and stored on every request.
      book_list = (org.pan.web.booksmn) pageContext.getAttribute("book_list");
      if (book_list == null)
      {
        book_list = (org.pan.web.booksmn) pageContext.getAttribute("book_list");
        if (book_list == null)
        {
          book_list = new org.pan.web.booksmn();
          pageContext.setAttribute("book_list", book_list);
        }
      }
      out.print("\r\n");
;

        // Same page-scope lookup-or-create as `book_list`; this bean fills the category sidebar.
        org.pan.web.bookclasslist classlist = null;
      classlist = (org.pan.web.bookclasslist) pageContext.getAttribute("classlist");
      if (classlist == null)
      {
        classlist = (org.pan.web.bookclasslist) pageContext.getAttribute("classlist");
        if (classlist == null)
        {
          classlist = new org.pan.web.bookclasslist();
          pageContext.setAttribute("classlist", classlist);
        }
      }
      out.print("\r\n");
;
      

        // Same lookup-or-create; this bean carries out the cart actions and reports their outcome.
        org.pan.web.purchase shop = null;
      shop = (org.pan.web.purchase) pageContext.getAttribute("shop");
      if (shop == null)
      {
        shop = (org.pan.web.purchase) pageContext.getAttribute("shop");
        if (shop == null)
        {
          shop = new org.pan.web.purchase();
          pageContext.setAttribute("shop", shop);
        }
      }
      out.print("\r\n\r\n");

	// A missing login becomes the empty string, which is echoed into the payout form's hidden
	// `userid`; the client-side `checklogin` blocks submission when that field is empty.
	String userid = (String) session.getAttribute("userid");
	if (userid == null) userid = "";
	//得到参数
	String modi = request.getParameter("modi");
	String del = request.getParameter("del");
	String payoutCar = request.getParameter("payout");
	String clearCar = request.getParameter("clear");	
	//做出相应的处理
	String mesg = "";
	
	// Only the first non-empty field in the order `modi`, `del`, `payout`, `clear` is acted on.
	// For example, a post carrying both `del` and `clear` only deletes.
	if (modi != null && !modi.equals("")) 
	{
		// When `modiShoper` fails, `getIsEmpty` decides the message: true means there is not
		// enough stock for the requested amount, otherwise a general error is shown.
		if (!shop.modiShoper(request))
			if (shop.getIsEmpty())
				mesg = "你要的修改购买的图书数量不足你的购买数量!";
			else mesg = "修改购买数量出错！";
		else mesg = "修改成功";
	} else if (del != null && !del.equals("")) 
	{
		if (!shop.delShoper(request)) mesg = "删除清单中的图书时出错！";
	} else if (payoutCar != null && !payoutCar.equals("")) 
	{
		// On success the order number from `getIndentNo` goes into the message, and `shopcar` is
		// removed, so no cart table is drawn below.
		if (shop.payout(request)) 
		{
			mesg = "你的购物车中的物品已提交给本店，你的订单号为 " + shop.getIndentNo() + "<br>请及时付款，以便我们发货!";
			session.removeAttribute("shopcar");
		} else if (!shop.getIsLogin()) {
			mesg = "你还没有登录，请先<a href=login.jsp>登录</a>后再提交";
		} else mesg = "对不起，提交出错，请稍后重试";		
	} else if (clearCar != null && !clearCar.equals("")) 
	{
		// After this the message is non-empty, so the "no books chosen" notice further down is not
		// shown either.
		session.removeAttribute("shopcar");
		mesg = "购物车中的物品清单已清空";
	} 	

      // `checklogin` reads the hidden `userid` of the form named `payout`; `check` rejects an
      // amount below 1 in the form named `change`.
      out.print("\r\n\r\n<html>\r\n<head>\r\n<title>好易多网络电子书店--我的购物车</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\n\r\nfunction openScript(url,name, width, height){\r\n\tvar Win = window.open(url,name,'width=' + width + \',height=' + height + \',resizable=1,scrollbars=yes,menubar=no,status=yes' );\r\n}\r\nfunction checklogin() {\r\n\tif (document.payout.userid.value==\"\")\r\n\t{\r\n\t\talert(\"你还没有登录，请登录后再提交购物清单地。\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction check()");
      out.print("\r\n{\r\n\tif (document.change.amount.value<1){\r\n\t\talert(\"你的购买数量有问题\");\r\n\t\tdocument.change.amount.focus();\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n</script>\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\">\r\n<div align=\"center\">\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"120\" align=\"center\"><img src=\"images/Img20625.jpg\" width=\"50\" height=\"50\"><br>\r\n        <font color=\"#0066CC\">好易多书店</font></td>\r\n      <td align=\"center\"><img src=\"images/baners2.gif\" width=\"468\" height=\"60\"></td>\r\n      <td align=\"center\" width=\"80\"><a href=\"#\">本站公告</a><br>\r\n        <br>\r\n      </td>\r\n    </tr>\r\n  </table>\r\n\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"200\">&nbsp;</td>\r\n      <td width=\"55\"><a href=\"index.jsp\">首页</a></td>\r\n      <td width=\"100\"><a href=\"booklist.jsp\">在线购物</a></td>\r\n      <td width=\"100\"><a href=\"shoperlist.jsp\">我的购物车</a></td>\r\n      <td width=\"100\"><a href=\"userinfo.jsp\">用户信息</a></td>\r\n      <td><a href=\"login.jsp\">用户登录</a></td>\r\n    </tr>\r\n  </table>\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr valign=\"top\"> \r\n      <td width=\"150\"> \r\n        <table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td>本店图书分类：</td>\r\n          </tr>\r\n  ");

	// If `excute()` returns false, only the sidebar heading is written.
	if (classlist.excute()) {
		for (int i = 0; i < classlist.getClasslist().size(); i++) { 				
        	org.pan.web.book.bookclass bc = (org.pan.web.book.bookclass)classlist.getClasslist().elementAt(i);      

      out.print("\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><a href=\"booklist.jsp?classid=");
      out.print( String.valueOf(bc.getId()) );
      out.print("\">");
      out.print( String.valueOf(bc.getClassName()) );
      out.print("</a></td>\r\n          </tr>\r\n  ");
}
	}

      out.print("\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td>&nbsp;</td>\r\n          </tr>\r\n        </table>\r\n        <p><img src=\"images/qrjbutton.gif\" width=\"120\" height=\"60\"></p>\r\n        <p><img src=\"images/it_button_3.gif\" width=\"100\" height=\"50\"></p>\r\n      </td>\r\n      <td align=\"center\"> \r\n        <p><br>\r\n         <b><font color=\"#0000FF\">我的购物车物品清单</font></b></p>\r\n");

	// The message is written as raw HTML, so the login link inside the payout message renders as a
	// link.
	if (!mesg.equals("")) {
		out.println("<p ><font color=#ff0000>" + mesg + "</font></p>");
	}
	//得到购物车
	java.util.Vector shoplist = (java.util.Vector) session.getAttribute("shopcar");
	// Any non-null list draws the table; an empty list gives totals of 0.
	if (shoplist != null && shoplist.size() >= 0) {

      out.print("\r\n       <table width=\"100%\" border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#CC9966\">\r\n          <tr align=\"center\"> \r\n            <td>图书名称</td>\r\n            <td>作者</td>\r\n            <td>图书类别</td>\r\n            <td>单价(元)</td>\r\n            <td>数量</td>\r\n            <td colspan =2>选择</td>\r\n          </tr>\r\n\t");
;
		float totalprice = 0;
		int totalamount = 0;
		for (int i = 0; i < shoplist.size(); i++) {
			org.pan.web.book.indentlist iList = (org.pan.web.book.indentlist) shoplist.elementAt(i);
			// `getOnebook` loads a single book, which is then read from index 0 of
			// `getBooklist()`. Entries whose lookup fails are skipped and left out of both totals.
			if (book_list.getOnebook((int)iList.getBookNo())) {	
				org.pan.web.book.books bk = (org.pan.web.book.books)book_list.getBooklist().elementAt(0);
				// Accumulates as a float. For example, a price of 12.5 with an amount of 2 adds
				// 25.0, and 2 is added to `totalamount`.
				totalprice += bk.getPrince()*iList.getAmount();
				totalamount += iList.getAmount();

      out.print("\r\n          <tr>\r\n            <td>");
      out.print( String.valueOf(bk.getBookName()) );
      out.print("</td>\r\n            <td align=\"center\">");
      out.print( String.valueOf(bk.getAuthor()) );
      out.print("</td>\r\n            <td align=\"center\">");
      out.print( String.valueOf(bk.getClassname()) );
      out.print("</td>\r\n            <td align=\"center\">");
      out.print( String.valueOf(bk.getPrince()) );
      // Each row posts its own `amount`, hidden `bookid` and `modi` back to this page, which
      // routes to `modiShoper`.
      out.print("</td>\r\n\t\t    <form name=\"change\" method=\"post\" action=\"shoperlist.jsp\">\r\n            <td align=\"center\">\r\n              <input type=\"text\" name=\"amount\" maxlength=\"4\" size=\"3\" value=\"");
      out.print( String.valueOf(iList.getAmount()) );
      out.print("\" >\t\t\t  \r\n            </td>\r\n            <td align=\"center\" width=55 >\r\n\t\t\t<input type=\"hidden\" name=\"bookid\" value=\"");
      out.print( String.valueOf(iList.getBookNo()) );
      // The delete button posts the row's `bookid` with `del`, which routes to `delShoper`.
      out.print("\" >\r\n              <input type=\"submit\" name=\"modi\" value=\"修改\" onclick=\"return(check());\"></td>\r\n\t\t\t<form name=\"del\" method=\"post\" action=\"shoperlist.jsp\">\r\n\t\t\t <input type=\"hidden\" name=\"bookid\" value=\"");
      out.print( String.valueOf(iList.getBookNo()) );
      out.print("\" >\r\n\t\t\t <td align=center width=55> <input type=\"submit\" name=\"del\" value=\"删除\">\r\n            </td></form>\r\n          </tr>\r\n\t\t");
;
			}
		}

      out.print("  <tr><td colspan=7 align=\"right\"><br>你选择的图书的总金额:");
      out.print( String.valueOf(totalprice) );
      out.print("元&nbsp;&nbsp;总数量：");
      out.print( String.valueOf(totalamount) );
      out.print("本&nbsp;</td></tr>\r\n        </table>\r\n       <p></p>\r\n          <table width=\"90%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n            <tr> <form name=\"payout\" method=\"post\" action=\"shoperlist.jsp\">\r\n              <td align=\"right\" valign=\"bottom\"> <a href=\"booklist.jsp\">继续购书</a>&nbsp;&nbsp;&nbsp; \r\n                \r\n\t\t\t\t<input type=\"hidden\" name=\"userid\" value=\"");
      // `userid` and the computed `totalprice` travel as hidden fields with the `payout` submit
      // for `shop.payout(request)` to read.
      out.print( String.valueOf(userid) );
      out.print("\">\r\n\t\t\t\t<input type=\"hidden\" name=\"totalprice\" value=\"");
      out.print( String.valueOf(totalprice) );
      out.print("\">\r\n\t\t\t\t<TEXTAREA NAME=\"content\" ROWS=\"3\" COLS=\"20\">附言：</TEXTAREA><br>\r\n\t\t\t\t<input type=\"submit\" name=\"payout\" value=\"提交我的购物车\" onclick=\"javascript:return(checklogin());\">&nbsp;</td></form>\r\n\t\t\t\t<form name=\"form1\" method=\"post\" action=\"shoperlist.jsp\">\r\n\t\t\t  <td valign=\"bottom\">&nbsp;\r\n                <input type=\"submit\" name=\"clear\" value=\"清空我的购物车\">\r\n              </td></form>\r\n            </tr>\r\n          </table>\r\n        </form>\r\n");
;
	} else if(mesg.equals("")) {
		out.println("<p><font color=#ff0000>你还没有选择购买图书！请先购买</font></p>");
	}

      out.print("\r\n      </td>\r\n    </tr>\r\n  </table>\r\n  <table width=\"70%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例网络有限公司开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@shop.example\">webmaster@shop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");

    }
    catch(Throwable t)
    {
       // Unwinds any pushed body writers back to the page writer before `handlePageException`
       // processes the throwable.
       while (out != null && out != originalOut) 
       out = pageContext.popBody();
    
       ((weblogic.servlet.jsp.PageContextImpl) pageContext).handlePageException(t);
    }
  }
}

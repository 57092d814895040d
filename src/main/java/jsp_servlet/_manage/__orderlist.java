/*
 * Serves the admin page that lists shop orders a page at a time and deletes single orders. It
 * applies the same "admin" session check and error.htm redirect as the user editor. A page-scoped
 * purchase bean ("shop") handles deletion, paging and order loading, and a usermn bean ("user")
 * resolves each order's user name. The request is handled in a fixed order: first an optional
 * delete when action=del, then an optional page change through setPage, and only then getIndent,
 * which fills getMy_indent() for the table. The paging links are built from getPage and
 * getPageCount, and shop.close() is called once the last output is written.
 */
package jsp_servlet._manage;

import javax.servlet.http.HttpSession;

import org.pan.web.book.indent;
import org.pan.web.book.shopuser;
import org.pan.web.purchase;
import org.pan.web.usermn;

import weblogic.servlet.jsp.PageContextImpl;

public final class __orderlist extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    public __orderlist() {
    }

    /**
     * Escapes the characters &, <, >, " and ' into entities before bean values are printed into
     * the table. The string "x>y" becomes "x&gt;y".
     */
    private static String htmlEscape(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Lets the container ask whether /manage/orderlist.jsp has changed compared with the values
     * recorded here. The servlet context itself acts as the StaleChecker.
     */
    public boolean _isStale() {
        final weblogic.servlet.jsp.StaleChecker checker = (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext();

        if(checker.isResourceStale("/manage/orderlist.jsp", 1046050544000L, "7.0.1.0")) {
          return true;
        }

        return false;
    }

    /**
     * Performs the instance-free form of the same staleness check, with the checker supplied by
     * the caller.
     */
    public static boolean _staticIsStale(final weblogic.servlet.jsp.StaleChecker checker) {
        if(checker.isResourceStale("/manage/orderlist.jsp", 1046050544000L, "7.0.1.0")) {
          return true;
        }

        return false;
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request , javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException {
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=gb2312");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Saved so the catch block can pop any nested writers back to this one.
        final javax.servlet.jsp.JspWriter _originalOut = out;
        HttpSession session = request.getSession(true);
        try {
	response.setContentType("text/html; charset=gb2312");
				
			out.print("\r\n\r\n");
					// Runs before any real markup is written, while the response is still
					// buffered, so sendRedirect can still take effect.
					if(session.getAttribute("admin")==null || session.getAttribute("admin")=="") {
						response.sendRedirect("error.htm");
						return;
					}
				
			out.print("\r\n\r\n");
			out.print("\r\n");
			out.print("\r\n");
			// 创建 Java 类的实例 : shop

			purchase shop = null;
			// Page scope is new for each request, so a fresh purchase bean is normally created
			// here and stored as "shop".
			shop = (purchase) pageContext.getAttribute("shop");
			if(shop==null) {
				shop = (purchase) pageContext.getAttribute("shop");
 
				if(shop==null) {
					 shop = new purchase();
					 pageContext.setAttribute("shop", shop);
				}
			}
			out.print("\r\n");
				
				// JavaBean "user" of type org.pan.web.usermn used in this page
				usermn user = null;
				// One usermn instance serves every table row, and each getUserinfo call reloads
				// its list.
				user = (usermn) pageContext.getAttribute("user");
				if(user==null) {
					user = (usermn) pageContext.getAttribute("user");
 
					if(user==null) {
						 user = new usermn();
						 pageContext.setAttribute("user", user);
					}
				}
			out.print("\r\n\r\n");
		
	
			int pages = 1;
			String mesg = "";
			
			// The delete runs before the page is loaded, so a removed order no longer appears in
			// the rows rendered below.
			if(request.getParameter("action")!=null && request.getParameter("action").equals("del")) {
				try {
					 // If indentid is missing, parseLong receives null and throws. The catch
					 // reports a parameter error instead of failing the page.
					 long id = Long.parseLong(request.getParameter("indentid"));
					 if(shop.delete(id))
							 mesg = "删除订单资料成功！";
					 else
						 mesg = "删除订单出错！";
				 }
				 catch(Exception e) {
					 mesg = "你要删除的数据参数出错！";
				 }
			}
		
			if(request.getParameter("page")!=null && !request.getParameter("page").equals("")) {
				String requestpage = request.getParameter("page");
				// If the page value is invalid, such as "x", pages keeps its default of 1 and an
				// error message is set.
				try {
					pages = Integer.parseInt(requestpage);
				}
				catch(Exception e) {
					mesg = "你要找的页码错误!";
				}
				 // This call sits outside the try, so it still runs after a parse failure. For
				 // example, page=x ends in setPage(1), while page=3 ends in setPage(3). Without a
				 // page parameter, setPage is not called at all.
				 shop.setPage(pages);
			}
		
out.print("\r\n<html>\r\n<head>\r\n<title>好易多网上书店管理系统</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\n\r\n  function openScript(url,name, width, height){\r\n\tvar Win = window.open(url,name,'width=' + width + ',height=' + height + ',resizable=1,scrollbars=yes,menubar=no,status=yes' );\r\n}\r\n</script>\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\">\r\n<div align=\"center\">\r\n  <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr> \r\n      <td align=\"center\" width=\"18%\"><img src=\"../images/javabeans.gif\" width=\"126\" height=\"88\"></td>\r\n      <td align=\"center\" width=\"88%\"><img src=\"../images/baners.gif\" width=\"468\" height=\"60\"></td>\r\n    </tr>\r\n    <tr>\r\n      <td align=\"center\" width=\"18%\" valign=top>\r\n        <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n          <tr> \r\n            <td>&nbsp;</td>\r\n          </tr>\r\n          <tr>\r\n            <td align=\"center\"><a href=\"main.j");
      out.print("sp\">回管理首页</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"booklist.jsp\">商店图书查询</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"addbook.jsp\">添加图书资料</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"orderlist.jsp\">订单信息查询</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"userlist.jsp\">用户信息查询</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"logout.jsp\">退出</a></td>\r\n          </tr>\r\n        </table>\r\n      </td>\r\n      <td align=\"center\" width=\"88%\">\r\n        <p>欢迎你，好易多图书管理员同志。...............</p>\r\n        <p>好易多书店订单情况:</p>\r\n\t\t");
// Unlike the edit page, a message here is printed above the table rather than in place of it.
if(!mesg.equals("")) {
			out.println("<font color=red>"+mesg+"</font><br>");
		}
		out.print("\r\n        <table width=\"98%\" border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#336633\">\r\n          <tr align=\"center\"> \r\n            <td>订单编号</td>\r\n            <td>用户名</td>\r\n            <td>下单时间</td>\r\n\t\t\t<td>交货时间</td>\r\n            <td>总金额</td>\r\n\t\t\t<td>订货IP</td>\r\n\t\t\t<td>付款</td>\r\n            <td>发货</td>\r\n            <td>查看</td>\r\n          </tr>\r\n");
      	// getIndent loads the orders for the current page into getMy_indent(). A false result
      	// leaves only the header row.
      	if(shop.getIndent()) {
			for(int i=0;i<shop.getMy_indent().size();i++) {
		// JavaBean "Ident" of type org.pan.web.book.indent used in this page
		indent Ident = (indent)shop.getMy_indent().elementAt(i);
			 
		out.print("\r\n\t\t  <tr>\r\n            <td>");
      out.print(htmlEscape(Ident.getIndentNo()));
      out.print("</td>\r\n            <td align=\"center\">");
      // getUserinfo replaces the bean's list, so element 0 is this order's user. A false result
      // prints a deleted-user note in place of the popup link.
      if(user.getUserinfo(Ident.getUserId())) {
		// JavaBean "userinfo" of type org.pan.web.book.shopuser used in this page
		shopuser userinfo = (shopuser)user.getUserlist().elementAt(0);
		
			out.print("\r\n\t\t\t\t<a href=\"#\" onclick=\"openScript('showuser.jsp?userid=");
      out.print(Ident.getUserId());
      out.print("','showuser',450,500)\">");
      out.print(htmlEscape(userinfo.getUserName()));
      out.print("</a>\r\n\t\t\t");

			}
			else
			out.println("该用户已被删除");
		
      out.print("</td>\r\n            <td align=\"center\">");
      out.print(Ident.getSubmitTime());
      out.print("</td>\r\n\t\t\t<td align=\"center\">");
      out.print(Ident.getConsignmentTime());
      out.print("</td>\r\n            <td align=\"center\">");
      out.print(Ident.getTotalPrice());
      out.print("</td>\r\n\t\t\t<td align=\"center\">");
      out.print(htmlEscape(Ident.getIPAddress()));
      out.print("</td>\r\n\t\t\t<td align=\"center\">\r\n\t\t\t");
 if(Ident.getIsPayoff()) { 
      out.print("已付清");
 }else { 
      out.print("未付");
 } 
      out.print("</td>\r\n            <td align=\"center\">\r\n\t\t\t");
 if(Ident.getIsSales()) { 
      out.print("已发货");
 }else { 
      out.print("未发货");
 } 
      out.print("</td>\r\n            <td align=\"center\"><a href=\"#\"  onclick=\"openScript('indentlist.jsp?indentid=");
      out.print(Ident.getId());
      // The delete link carries the current page number, so after the delete the same page is
      // shown again. The confirm dialog cancels the navigation if it is declined.
      out.print("','indent',500,500)\" >详细情况</a>&nbsp;<a href=\"orderlist.jsp?action=del&indentid=");
      out.print(Ident.getId());
      out.print("&page=");
      out.print(shop.getPage());
      out.print("\" onclick=\"return(confirm('你真的要删除吗？'))\">删除</a></td>\r\n          </tr>\r\n");

				}
		}
		
      out.print("\r\n\r\n        </table>\r\n\t\t <table width=\"90%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n          <tr>\r\n            <td align=\"right\">当前页第");
      out.print(shop.getPage());
      // The first-page link sends no page parameter, so setPage is skipped on that request.
      out.print("页　<a href=\"orderlist.jsp\">首页</a>&nbsp; \r\n              ");
 // A previous link appears only past page 1, and a next link only before getPageCount(). On page 1
 // of 3, the page shows only "next" (to page 2) and a last link to page 3.
 if(shop.getPage() > 1) { 
      out.print("\r\n              <a href=\"orderlist.jsp?page=");
      out.print(shop.getPage() - 1);
      out.print("\">上一页</a>&nbsp; \r\n              ");
}
                          
              
      out.print("\r\n              ");
 if(shop.getPage() < shop.getPageCount()) { 
      out.print("\r\n              <a href=\"orderlist.jsp?page=");
      out.print(shop.getPage() + 1);
      out.print("\">下一页</a>&nbsp; \r\n              ");
}
                          
              
      out.print("\r\n              <a href=\"orderlist.jsp?page=");
      out.print(shop.getPageCount());
      out.print("\">未页</a>&nbsp;</td>\r\n          </tr>\r\n        </table>\r\n        <p>&nbsp;</p>\r\n      </td>\r\n    </tr>\r\n  </table>\r\n  <br>\r\n  <table width=\"70%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@bookshop.example\">webmaster@bookshop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
    // Called only after every use of shop, including getPageCount for the last link, has finished.
    shop.close();
    } catch(java.lang.Throwable __ee) {
        // Pops nested body writers until the original writer is back, then passes the throwable to
        // the container's page-exception handler.
        while(out!= null && out != _originalOut) 
          out = pageContext.popBody();
        ((PageContextImpl)pageContext).handlePageException(__ee);
    }
    }
}

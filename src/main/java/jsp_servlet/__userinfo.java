/*
 * Renders the logged-in user's order history page: a site header and navigation, then one table
 * row per order, each with a link that opens showindent.jsp in a popup for that order's lines. A
 * username in the session gates access, and a missing one redirects to the login page. The
 * session's userid is parsed into the key that a page-scope purchase bean uses in getIndent. The
 * rows are read from the bean's my_indent vector. A userid that cannot be parsed, or a false
 * result from getIndent, replaces the table with a red message.
 */
package jsp_servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.pan.web.book.indent;
import org.pan.web.purchase;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.PageContextImpl;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __userinfo extends JspBase implements StaleIndicator {
	
	/**
	 * Asks the servlet context, used as a StaleChecker, whether /userinfo.jsp is stale against the
	 * values recorded here; the static method below makes the same check with a checker the caller
	 * supplies.
	 */
	public boolean _isStale() {
		StaleChecker sc = (StaleChecker) getServletConfig().getServletContext();
		if (sc.isResourceStale("/userinfo.jsp", 1046050544000L, "7.0.1.0"))
			return true;
		return false;
	}

	public static boolean _staticIsStale(StaleChecker sc) {
		if (sc.isResourceStale("/userinfo.jsp", 1046050544000L, "7.0.1.0"))
			return true;
	return false;
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse pResp)
		throws ServletException, IOException {
		javax.servlet.jsp.PageContext pageContext = null;
		pageContext =  JspFactory.getDefaultFactory().getPageContext(
		this, request, pResp, null, true, 8192, true);
		pResp.setHeader("Content-Type", "text/html; charset=gb2312");
		JspWriter out = pageContext.getOut(); // get a JspWriter
		JspWriter _originalOut = out;
		// getSession(true) creates a session when none exists, so a first visit reaches the
		// username check with an empty session.
		HttpSession session = request.getSession(true);
		try {
			pResp.setContentType("text/html; charset=gb2312");
			out.print("\r\n\r\n");
			String name=(String)session.getAttribute("username");
			// Only line breaks have been buffered so far, so the redirect can still be sent, and
			// returning skips the page body.
			if(name==null||name.equals("")) { pResp.sendRedirect("login.jsp?msg=nologin"); return; }
			
			out.print("\r\n\r\n");
			out.print("\r\n");
			purchase my_indent = null;
			my_indent = (purchase)pageContext.getAttribute("my_indent");
	
			// The bean is created and stored only when this page context holds nothing under the
			// name, so getIndent below always has an instance.
			if (my_indent == null) {
				my_indent = (purchase)pageContext.getAttribute("my_indent");
				if (my_indent == null) {
					my_indent = new purchase();
					pageContext.setAttribute("my_indent", my_indent);
				}
			}
			out.print("\r\n\r\n");
			
			String mesg="";
			
			// A missing or non-numeric userid makes Long.parseLong throw, so uid falls back to 0
			// and the error message is set, which also blocks the query below.
			String Uid=(String)session.getAttribute("userid");
			long uid = 0;
			try{
				uid=Long.parseLong(Uid);
			}
			catch (Exception ex){
				uid=0;
				mesg="出现不可预知错误!";
			}
		
			// getIndent runs only when parsing succeeded; if it returns false, its message takes
			// the place of the order table.
			if(mesg.equals("")&&!my_indent.getIndent(uid)){
		
				mesg="你在本站还没有购买过图书。";
					
			}
			
			
			
			
			// The page head defines openScript, which each row's link calls to open a resizable,
			// scrollable window of the given name and size.
			out.print("\r\n\r\n<html>\r\n<head>\r\n<title>好易多网络电子书店　个人信息</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\n\r\nfunction openScript(url,name, width, height){\r\n\tvar Win = window.open(url,name,'width=' + width + ',height=' + height + ',resizable=1,scrollbars=yes,menubar=no,status=yes' );\r\n}\r\n\r\n</script>\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\">\r\n<div align=\"center\">\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"120\" align=\"center\"><img src=\"images/Img20625.jpg\" width=\"50\" height=\"50\"><br>\r\n        <font color=\"#0066CC\">好易多书店</font></td>\r\n      <td align=\"center\"><img src=\"images/baners2.gif\" width=\"468\" height=\"60\"></td>\r\n      <td align=\"center\" width=\"80\"><a href=\"#\">本站公告</a><br>\r\n        <br>\r\n      </td>\r\n    </tr>\r\n  </table>\r\n\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"200\">&nbsp;</td>\r\n      <td ");
			out.print("width=\"55\"><a href=\"index.jsp\">首页</a></td>\r\n      <td width=\"100\"><a href=\"booklist.jsp\">在线购物</a></td>\r\n      <td width=\"100\"><a href=\"shoperlist.jsp\">我的购物车</a></td>\r\n      <td width=\"100\"><a href=\"userinfo.jsp\">用户信息</a></td>\r\n      <td>&nbsp;</td>\r\n    </tr>\r\n  </table>\r\n  <br>\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr valign=\"top\"> \r\n      <td width=\"186\" align=\"center\"> \r\n        <table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><img src=\"images/baobei%5B1%5D.gif\" width=\"120\" height=\"60\"></td>\r\n          </tr>\r\n\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><a href=\"userinfo.jsp\">查看订单情况</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><a href=\"modimy.jsp\">修改个人信息</a></td>\r\n          </tr>\r\n          <tr>\r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><a href=\"shoperlist.jsp\">查看我的购物车</a></td>\r\n        ");
			out.print("  </tr>\r\n        </table>\r\n        <p><img src=\"images/v3_sun_logo.gif\" width=\"64\" height=\"28\"></p>\r\n        <p>&nbsp;</p>\r\n      </td>\r\n      <td align=\"center\"> \r\n        <p><br>\r\n          <font color=\"#33FFCC\"><b><font color=\"#0000FF\">您的订单信息</font></b></font></p>\r\n");
			// Either the red message or the orders table is written, never both, and the footer
			// follows in either case.
			if(!mesg.equals(""))
				out.println("<p><font color=red>"+mesg+"</font></p>");
			else{
				out.print("\r\n        <table width=\"95%\" border=\"1\" cellspacing=\"2\" cellpadding=\"1\" bordercolor=\"#0066CC\">\r\n          <tr align=\"center\"> \r\n            <td>订单号</td>\r\n            <td>提交时间</td>\r\n            <td>总金额</td>\r\n            <td>付款</td>\r\n            <td>发货</td>\r\n            <td>详情</td>\r\n          </tr>\r\n\t");
				// Each element of the bean's my_indent vector becomes one row showing its order
				// number, submit time and total price as text.
				for(int i=0;i<my_indent.getMy_indent().size();i++){
					indent Ident=(indent)my_indent.getMy_indent().elementAt(i);
				
				out.print("\r\n          <tr> \r\n            <td><font color=red>");
				out.print(String.valueOf(Ident.getIndentNo()));
				out.print("</font></td>\r\n            <td align=\"center\">");
				out.print(String.valueOf(Ident.getSubmitTime()));
				out.print("</td>\r\n            <td align=\"center\">");
				out.print(String.valueOf(Ident.getTotalPrice()));
				out.print("</td>\r\n            <td align=\"center\">\r\n\t\t\t");
				// The payment flag and the shipping flag each pick one of two fixed labels.
				if(Ident.getIsPayoff())
					out.print("已付清");
					else
					out.print("未付");
				out.print("</td>\r\n            <td align=\"center\">\r\n\t\t\t");
				if(Ident.getIsSales())
				out.print("已发货");
				else
				out.print("未发货");
				// The link passes the order's id and indentNo as showindent.jsp's id and orderno
				// parameters and opens it in a 500 by 400 window named indentlist; for example, id
				// 17 with number A001 gives showindent.jsp?id=17&orderno=A001, and that page
				// checks the id against the session's userid before listing lines.
				out.print("</td>\r\n            <td align=\"center\"><a href=\"#\" onclick=\"openScript('showindent.jsp?id=");
				out.print(String.valueOf(Ident.getId()));
				out.print("&orderno=");
				out.print(String.valueOf(Ident.getIndentNo()));
				out.print("','indentlist',500,400);\" >查看</a></td>\r\n          </tr>\r\n\t\t");
				}
				
				out.print("\r\n        </table>\r\n");
			}
			out.print("\r\n        <p>&nbsp;</p>\r\n        </td>\r\n    </tr>\r\n  </table>\r\n\r\n  <table width=\"70%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@shop.example\">webmaster@shop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
		}catch(java.lang.Throwable t){
			// Any nested body writers are popped back to the original writer before the throwable
			// goes to the page-exception handling.
			while (out!=null && out!=_originalOut) { out = pageContext.popBody(); }
			((PageContextImpl)pageContext).handlePageException( t );
		}
		}
	}

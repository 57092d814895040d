/*
 * Renders a popup page that lists the books in one order belonging to the logged-in user. The
 * request's id parameter selects the order, and orderno is only echoed in the heading. A purchase
 * bean loads the order and its lines, and a booksmn bean looks up each line's book to fill one
 * table row. A session without a username is redirected to the login page. A failed lookup or an
 * unparsable number replaces the table with a single message. Both beans are kept in page scope
 * under fixed names.
 */
package jsp_servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.pan.web.book.books;
import org.pan.web.book.indent;
import org.pan.web.book.indentlist;
import org.pan.web.booksmn;
import org.pan.web.purchase;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.PageContextImpl;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __showindent extends JspBase implements StaleIndicator {
	
	/**
	 * Asks the servlet context, used as a StaleChecker, whether /showindent.jsp is stale against
	 * the values recorded here; the static method below makes the same check with a checker the
	 * caller supplies.
	 */
	public boolean _isStale() {
		StaleChecker sc = (StaleChecker) getServletConfig().getServletContext();
		if (sc.isResourceStale("/showindent.jsp", 1059548932000L, "7.0.1.0"))
			return true;
		return false;
	}

	public static boolean _staticIsStale(StaleChecker sc) {
		if (sc.isResourceStale("/showindent.jsp", 1059548932000L, "7.0.1.0"))
			return true;
	return false;
	}

	// escapes request text before it is written into the HTML page
	private static String htmlEscape(String s) {
		// Each of the five characters & < > " ' is replaced by its entity and everything else is
		// copied, so a<b becomes a&lt;b; a null argument would throw at s.length().
		StringBuffer sb = new StringBuffer();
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

	public void _jspService(HttpServletRequest request, HttpServletResponse pResp)
		throws ServletException, IOException {
		javax.servlet.jsp.PageContext pageContext = null;
		// The page context is opened with session support, an 8192-byte buffer and autoflush, and
		// everything printed below goes through its writer.
		pageContext =  JspFactory.getDefaultFactory().getPageContext(
		this, request, pResp, null, true, 8192, true);
		pResp.setHeader("Content-Type", "text/html; charset=gb2312");
		JspWriter out = pageContext.getOut(); // get a JspWriter
		JspWriter _originalOut = out;
		// getSession(true) creates a session when none exists, so a first visit reaches the
		// username check with an empty session and is redirected.
		HttpSession session = request.getSession(true);
		try {
			pResp.setContentType("text/html; charset=gb2312");
			out.print("\r\n\r\n");
			String name=(String)session.getAttribute("username");
			if(name==null||name.equals("")) {
				// Only line breaks are in the 8192-byte buffer at this point, so the response is
				// not yet committed and the redirect can still be sent; returning skips the rest
				// of the page.
				pResp.sendRedirect("login.jsp?msg=nologin");
				return;
			}
			
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			purchase myIndentlist = null;
			myIndentlist = (purchase)pageContext.getAttribute("myIndentlist");
	
			// The bean is created and stored only when this page context holds nothing under the
			// name, so later code can rely on a non-null purchase.
			if (myIndentlist == null) {
				myIndentlist = (purchase)pageContext.getAttribute("myIndentlist");
				if (myIndentlist == null) {
					myIndentlist = new purchase();
					pageContext.setAttribute("myIndentlist", myIndentlist);
				}
			}
			out.print("\r\n");
			booksmn mybook = null;
			mybook = (booksmn)pageContext.getAttribute("mybook");
	
			if (mybook == null) {
				mybook = (booksmn)pageContext.getAttribute("mybook");
				if (mybook == null) {
					mybook = new booksmn();
					pageContext.setAttribute("mybook", mybook);
				}
			}
			out.print("\r\n");
			
				String mesg="";
				long Id=0;
				String indentNo=request.getParameter("orderno");
				// A missing orderno becomes empty, so the heading still renders, just without a
				// number.
				if(indentNo==null) indentNo="";
				// Without an id, no query runs and the not-found message is shown in place of the
				// table.
				if(request.getParameter("id")==null||request.getParameter("id").equals(""))
					mesg="你要查看的订单清单不存在！";
					
				else{
					// The checks run left to right and stop at the first failure: getOneIndent
					// must succeed, the first element of getMy_indent must carry the session's
					// userid, and only then is getIndentList called for the lines the table reads;
					// for example, id 17 owned by user 5 with session userid "5" passes all three.
					try{
						// A non-numeric id, or a session userid that is missing or not a number,
						// throws here or in the check below and lands in the catch.
						Id=Long.parseLong(request.getParameter("id"));
						// only an order of the session's own user
						if(!myIndentlist.getOneIndent(Id)||((indent)myIndentlist.getMy_indent().elementAt(0)).getUserId()!=Long.parseLong((String)session.getAttribute("userid"))
							||!myIndentlist.getIndentList(Id))
						mesg="你要查看的订单清单不存在！";	
					}catch(Exception ex){
								// Any exception, including a failed parse, is reported the same
								// way as an order that does not exist.
								mesg="你要查看的订单清单不存在！";
					}	
				}
			
			out.print("\r\n\r\n<html>\r\n<head>\r\n<title>好易多网络电子书店　查看订购清单资料</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\" onload=\"javascript:window.focus();\" >\r\n<div align=\"center\">\r\n  \r\n  ");
			
			// A non-empty message replaces the whole table, and the footer below is written in
			// either case.
			if(!mesg.equals(""))
				out.println(mesg);
			else{
				out.print("\r\n\t\t<p>好易多书店图书订单");
				// orderno comes straight from the request, so it is escaped before it goes into
				// the heading.
				out.print(htmlEscape(String.valueOf(indentNo)));
				out.print("&nbsp;清单:</p>\r\n          <table width=\"95%\" border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#CC9966\">\r\n          <tr align=\"center\"> \r\n            <td>图书名称</td>\r\n            <td>作者</td>\r\n            <td>图书类别</td>\r\n            <td>单价(元)</td>\r\n            <td>数量</td>\r\n          </tr>\r\n\t");
				
				// One row is written per entry of getIndent_list; the book is looked up by its
				// number narrowed to int, and a line whose lookup fails produces no row.
				for(int i=0;i<myIndentlist.getIndent_list().size();i++){
					indentlist idList=(indentlist)myIndentlist.getIndent_list().elementAt(i);
					if(mybook.getOnebook((int)idList.getBookNo())){
						// After a successful getOnebook, the row takes its name, author, class and
						// price from the first element of getBooklist.
						books bk=(books)mybook.getBooklist().elementAt(0);
					
					out.print("\t  \r\n\t      <tr align=\"center\"> \r\n            <td>");
					out.print(String.valueOf(bk.getBookName()));
					out.print("</td>\r\n            <td>");
					out.print(String.valueOf(bk.getAuthor()));
					out.print("</td>\r\n            <td>");
					out.print(String.valueOf(bk.getClassname()));
					out.print("</td>\r\n            <td>");
					out.print(String.valueOf(bk.getPrince()));
					out.print("</td>\r\n            <td>");
					out.print(String.valueOf(idList.getAmount()));
					out.print("</td>\r\n          </tr>\r\n\t");
					
					}
					}
					out.print("\r\n\t\t</table>\r\n");
				
								
			}
			out.print("\r\n  <br><p><a href=\"javascript:window.close()\">关闭窗口</a></p>\r\n  <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@shop.example\">webmaster@shop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
			// The book bean is closed once every row has been looked up and the footer has been
			// written.
			mybook.close();
		}catch(java.lang.Throwable t){
			// Any nested body writers are popped back to the original writer before the throwable
			// goes to the page-exception handling.
			while (out!=null && out!=_originalOut) { out = pageContext.popBody(); }
			((PageContextImpl)pageContext).handlePageException( t );
		}
		}
	}

/*
 * Serves the pop-up page for buying a book. A post from its own form adds the requested book to
 * the cart through a purchase bean, while a plain visit loads the book named by the bookid
 * parameter through a booksmn bean and shows a quantity form. Both beans live in page scope under
 * "book" and "shop" and are created when missing. One message string selects the output: any
 * non-empty message, whether a cart result or a missing book, is printed instead of the form.
 */
package jsp_servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.pan.web.book.books;
import org.pan.web.booksmn;
import org.pan.web.purchase;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.PageContextImpl;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __purchase extends JspBase implements StaleIndicator {

/**
 * Reports whether /purchase.jsp is stale, using the servlet context as the StaleChecker.
 */
public boolean _isStale() {
    StaleChecker sc = (StaleChecker) getServletConfig().getServletContext();
    {
        if (sc.isResourceStale("/purchase.jsp", 1059548870000l, "7.0.1.0")) return true;

    }

    return false;
}

/**
 * Static form of the same check, taking the checker as an argument.
 */
public static boolean _staticIsStale(StaleChecker sc) {
    {
        if (sc.isResourceStale("/purchase.jsp", 1059548870000l, "7.0.1.0")) return true;

    }

    return false;
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
     JspFactory jspFactory = JspFactory.getDefaultFactory();
     PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
     JspWriter _jspx_out = null;

    response.setHeader("Content-Type", "text/html; charset=gb2312");
    _jspx_out = pageContext.getOut();
    JspWriter out = _jspx_out;
    // Makes sure a session exists for the request, though this page keeps no reference to it.
    request.getSession(true);
    try {

    response.setContentType("text/html; charset=gb2312");
	
      out.print("\r\n\r\n");
out.print( "\r\n");
  booksmn book = null;

book=(booksmn)pageContext.getAttribute("book");
if(book==null)
{
 book=(booksmn)pageContext.getAttribute("book");
	if(book==null)
	{
	 book=new booksmn();
	  pageContext.setAttribute("book",book);
	}
}

    out.print( "\r\n");

 purchase shop=null;
 
shop=(purchase)pageContext.getAttribute("shop");
 
if(shop==null)
{
 shop=(purchase)pageContext.getAttribute("shop");
	if(shop==null)
	{
	 shop=new purchase();
	  pageContext.setAttribute("shop",shop);
	}
}

    out.print( "\r\n\r\n");

String mesg="";
// The parameter name "Submit" has a capital S, matching the button in this page's form.
String submits=request.getParameter("Submit");
int Id=0;
if(submits!=null && !submits.equals(""))
{
	// addnew reads the post itself. On failure, getIsEmpty chooses between the low-stock message,
	// which reports how many copies are left, and a general cannot-buy message.
	if(shop.addnew(request))
		mesg="你要的图书已经放入你的购物车中！谢谢";
	else
		if(shop.getIsEmpty())
			mesg="库存图书数量不足！只剩"+shop.getLeaveBook()+"本";
		else
			mesg="暂时不能购买！";
}
else
{
// Without a post, bookid must be present and an integer; a missing value, a parse failure and an
// unknown id all give the same not-found message.
if(request.getParameter("bookid")!=null && !request.getParameter("bookid").equals(""))
{
	try{
		Id=Integer.parseInt(request.getParameter("bookid"));
		if(!book.getOnebook(Id))
			mesg="你要购买的图书不存在！";
	}
	catch(Exception e)
	{
		mesg="你要购买的图书不存在！";
	}
}
else
	mesg="你要购买的图书不存在！";
	
}
	

    out.print( "\r\n<html>\r\n<head>\r\n<title>好易多网络电子书店　购买图书</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\n\r\nfunction openScript(url,name, width, height){\r\n\tvar Win = window.open(url,name,'width=' + width + ',height=' + height + ',resizable=1,scrollbars=yes,menubar=no,status=yes' );\r\n}\r\n\r\nfunction check()\r\n{\r\n\tif (document.form1.amount.value<1){\r\n\t\talert(\"你的购买数量有问题\");\r\n\t\tdocument.form1.amount.focus();\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n</script>\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\" onload=\"javascript:window.focus();\">\r\n<div align=\"center\">\r\n  <p>好易多书店欢迎你<font color=\"#CC0066\">选购图书</font>！</p>\r\n   ");
if(!mesg.equals("")){
out.println(mesg);
}else{
 // Reached only with an empty mesg, which on a plain visit means getOnebook succeeded, so element
 // 0 is the requested book.
 books bk=(books)book.getBooklist().elementAt(0);

    out.print( "\r\n  <table width=\"90%\" border=\"0\" cellspacing=\"2\" cellpadding=\"1\">\r\n    <form name=\"form1\" method=\"post\" action=\"purchase.jsp\">\r\n      <tr> \r\n        <td align=\"center\">图书名：");
     out.print(bk.getBookName());
    out.print( "</td>\r\n      </tr>\r\n      <tr align=\"center\"> \r\n        <td>你想要的数量： \r\n          <input type=\"text\" name=\"amount\" maxlength=\"4\" size=\"3\" value=\"1\"> 本</td>\r\n      </tr>\r\n      <tr align=\"center\"> \r\n        <td>\r\n\t\t  <input type=\"hidden\" name=\"bookid\" value=\"");
     // Id is echoed into the hidden bookid field so the post names the same book, and again into
     // the details link below.
     out.print(Id);
    out.print( "\">\r\n          <input type=\"submit\" name=\"Submit\" value=\"购 买\" onclick=\"return(check());\">\r\n          <input type=\"reset\" name=\"Reset\" value=\"取 消\">\r\n        </td>\r\n      </tr>\r\n\t   <tr align=\"center\"> \r\n        <td><a href=\"#\" onclick=\"openScript('showbook.jsp?bookid=");
     out.print(Id);
    out.print( "','show',400,450)\" >查看详细资料</a> </td>\r\n      </tr>\r\n    </form>\r\n  </table>\r\n");
}
    out.print( "\r\n  <br>\r\n  <p><a href=\"javascript:window.close()\">关闭窗口</a></p>\r\n  <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@bookshop.example\">webmaster@bookshop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
    } catch(Throwable e) {
      // Unwinds any nested body writers back to the page's own writer before the container's
      // page-exception handling runs.
      while (out != null && out != _jspx_out)
        out = pageContext.popBody();
      ((PageContextImpl) pageContext).handlePageException(e);
    }
}
}

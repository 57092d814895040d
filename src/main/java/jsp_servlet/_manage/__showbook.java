/*
 * Renders a detail page for the book picked by the "bookid" request parameter. A booksmn bean is
 * taken from page scope, or created and stored there when absent, and getOnebook loads the book
 * into it. On success the first element of getBooklist fills an HTML table. On a missing
 * parameter, a parse error, a lookup exception or a false result, one message is printed in place
 * of the table. The response uses the gb2312 charset, and any Throwable unwinds pushed body
 * writers before the page context handles it.
 */
package jsp_servlet._manage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import org.pan.util.strFormat;
import org.pan.web.book.books;
import org.pan.web.booksmn;

import weblogic.servlet.jsp.PageContextImpl;

public final class __showbook extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Returns true when /manage/showbook.jsp no longer matches the recorded timestamp and version;
     * the servlet context is cast to the stale checker, so that context must implement the
     * interface.
     */
    public boolean _isStale() {
        weblogic.servlet.jsp.StaleChecker checker = (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext();

	if (checker.isResourceStale("/manage/showbook.jsp",1046050544000l,"7.0.1.0"))
		return true;

	return false;
        }

    /**
     * Same check as _isStale, but the caller supplies the checker, so no instance or servlet
     * config is needed.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
	if (checker.isResourceStale("/manage/showbook.jsp",1046050544000l,"7.0.1.0"))
		return true;

	return false;
        }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
        // Gets a page context with a session, an 8192-byte buffer and autoflush; the buffer lets
        // headers still be set after the first prints.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=gb2312");

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Kept so the catch block can pop any pushed body writers back to this writer before
        // handling the error.
        javax.servlet.jsp.JspWriter _originalOut = out;

        javax.servlet.http.HttpSession session = request.getSession(true);
        try {
            response.setContentType("text/html; charset=gb2312");


            out.print("\r\n\r\n");


            out.print("\r\n\r\n");

// Page scope lives only for this request, so in practice a new booksmn is created on every call.
booksmn book=null;
book=(booksmn)pageContext.getAttribute("book");
  if (book == null) {
   book = (booksmn)pageContext.getAttribute("book");
   if (book == null) {
    book = new booksmn();
    pageContext.setAttribute("book",book);
   }
  }    

            out.print("\r\n");

   // An empty mesg is the success signal; any non-empty value suppresses the book table.
   String mesg="";  //错误信息 
   int Id=0;
   // A null or empty bookid skips the lookup and goes to the else branch; for example, bookid=abc
   // throws NumberFormatException in parseInt, and the catch sets the same message as a false
   // getOnebook.
   if (request.getParameter("bookid")!=null && !request.getParameter("bookid").equals(""))
   {
     try {
	    Id=Integer.parseInt(request.getParameter("bookid"));
	    if (!book.getOnebook(Id))
 		  mesg="你要查看的图书不存在！";		  
     }catch(Exception e){
          mesg="你要查看的图书不存在！";
     }
   }
   else
       mesg="你要查看的图书不存在！";
                        
            out.print("\r\n\r\n<html>\r\n<head>\r\n<title>好易多网络电子书店　查看图书资料</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\nfunction check()\r\n{\r\n\tif (document.form1.amount.value<1){\r\n\t\talert(\"你的购买数量有问题\");\r\n\t\tdocument.form1.amount.focus();\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\n</script>\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\" >\r\n<div align=\"center\">\r\n  <p>好易多书店欢迎你<font color=\"#CC0066\">选购图书</font>！</p>\r\n  ");

  if (!mesg.equals(""))
  {
     out.println(mesg);
  }
  else
  {
   // Relies on a true getOnebook having left the requested book at index 0 of getBooklist.
   books bk=(books)book.getBooklist().elementAt(0);
  
            out.print("\r\n  <table width=\"90%\" border=\"0\" cellspacing=\"2\" cellpadding=\"1\">\r\n      <tr> \r\n        <td align=\"right\" width=\"120\">图书名：</td>\r\n        <td>");
            out.print( bk.getBookName() );
            out.print("</td>\r\n      </tr>\r\n      <tr> \r\n        <td align=\"right\" width=\"120\">作者：</td>\r\n        <td>");
            out.print( bk.getAuthor() );
            out.print("</td>\r\n      </tr>\r\n      <tr> \r\n        <td align=\"right\" width=\"120\">所属类别：</td>\r\n        <td>");
            out.print( bk.getClassname() );
            out.print("</td>\r\n      </tr>\r\n      <tr> \r\n        <td align=\"right\" width=\"120\">出版社：</td>\r\n        <td>");
            out.print( bk.getPublish() );
            out.print("</td>\r\n      </tr>\r\n      <tr> \r\n        <td align=\"right\" width=\"120\">书号：</td>\r\n        <td>");
            out.print( bk.getBookNo() );
            out.print("</td>\r\n      </tr>\r\n      <tr> \r\n        <td align=\"right\" width=\"120\">书价：</td>\r\n        <td>");
            out.print( bk.getPrince() );
            out.print("</td>\r\n      </tr>\r\n      <tr> \r\n        <td align=\"right\" width=\"120\" valign=\"top\">内容介绍：</td>\r\n        <td>");
            // Only the content text passes through strFormat.toHtml; every other field is printed
            // as its getter returns it.
            out.print( strFormat.toHtml(bk.getContent()) );
            out.print("</td>\r\n      </tr>\r\n      <tr> \r\n        <td align=\"right\" width=\"120\" valign=\"top\">总数量</td>\r\n        <td>");
            out.print( bk.getAmount() );
            out.print("</td>\r\n      </tr> \r\n\t  <tr> \r\n        <td align=\"right\" width=\"120\" valign=\"top\">剩余数量</td>\r\n        <td>");
            out.print( bk.getLeav_number() );
            out.print("</td>\r\n      </tr> \r\n\t  <tr> \r\n        <td align=\"right\" width=\"120\" valign=\"top\">登录时间</td>\r\n        <td>");
            out.print( bk.getRegTime() );
            out.print("</td>\r\n      </tr>\r\n      \r\n  </table>\r\n");
  }
            out.print("\r\n  <br><p><a href=\"javascript:window.close()\">关闭窗口</a></p>\r\n  <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件公司开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@bookshop.example\">webmaster@bookshop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
        }

        catch( Throwable __ee ) {
            // Pops nested body writers until the original writer is current again, so the error
            // page writes to the real output.
            while( out != null && out != _originalOut )
                out = pageContext.popBody();
            ((PageContextImpl)pageContext).handlePageException(__ee);
        }
    }
}

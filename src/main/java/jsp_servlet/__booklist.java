/*
 * Renders the bookstore's catalogue page with a category sidebar, a keyword and category search
 * form, one table row per book with purchase and detail pop-up links, and a pager. _jspService
 * reads the page, classid and keyword request parameters and takes a books, a booksmn and a
 * bookclasslist object from page scope. It then writes the HTML in one pass through a GB2312
 * writer. Categories are loaded by classlist.excute() before the sidebar is printed. The result of
 * book_list.execute(request) decides whether book rows, an empty-result message or a database
 * error row follow, and the pager then reads the current page and page count from book_list before
 * it is closed.
 */
package jsp_servlet;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.pan.web.book.bookclass;
import org.pan.web.book.books;
import org.pan.web.bookclasslist;
import org.pan.web.booksmn;

import weblogic.servlet.jsp.PageContextImpl;

/** 
 * <p>Description: 电子书店在线图书信息展示类web模块</p> 
 */

 
public final class __booklist
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Casts the servlet context to WebLogic's StaleChecker and returns its verdict on
     * /booklist.jsp for the recorded stamp and build string.
     */
    public boolean _isStale()
    {
        weblogic.servlet.jsp.StaleChecker sci = (weblogic.servlet.jsp.StaleChecker) getServletConfig()
                                                                                     .getServletContext();

        if (sci.isResourceStale("/booklist.jsp", 1046050560000L, "7.0.1.0"))
        {
            return true;
        }

        return false;
    }

    /**
     * Runs the same check as _isStale but with a checker supplied by the caller, so no servlet
     * instance or config is needed.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci)
    {
        if (sci.isResourceStale("/booklist.jsp", 1046050560000L, "7.0.1.0"))
        {
            return true;
        }

        return false;
    }

    // 输出到页面前对 HTML 特殊字符转义
    private static String htmlEscape(String s)
    {
        // Callers always wrap values in String.valueOf first, which already turns null into this
        // same four-letter text.
        if (s == null)
        {
            return "null";
        }
        // The capacity starts at the input length, and the buffer grows only when a character
        // expands into an entity.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Escapes the five characters that can open markup or end a quoted attribute. For
            // example, a<b "c" becomes a&lt;b &quot;c&quot;. Every other character, including
            // Chinese text, is copied unchanged.
            switch (c)
            {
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

    public void _jspService(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException
    {
        PageContext pageContext = null;

        // Requests no error page URL, a session, an 8192-character buffer and auto-flush, so
        // output is held in the buffer until it fills or the page ends.
        pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory()
                                        .getPageContext(this, request, response,
                null, true, 8192, true);
        {
        	// The same GB2312 type is set again by setContentType inside the try, and the writer
        	// encodes the Chinese literals with it.
        	response.setHeader("Content-Type", "text/html; charset=gb2312");
        	}

        JspWriter out = pageContext.getOut();
        // Kept so that the catch block can pop nested body writers back to this one.
        JspWriter originalOut = out;
        // Creates a session if the request has none, which matches the needsSession flag passed
        // above.
        HttpSession session = request.getSession(true);

        try
        {
            response.setContentType("text/html; charset=gb2312");

            
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n\r\n");
            out.print("\r\n");
            //javaJsp图书销售管理工程图书销售实体
            books book = null;
             // Page scope lasts for one request, so in practice this lookup-or-create makes a
             // fresh object on each request. book_list and classlist below follow the same
             // pattern.
             book = (books) pageContext.getAttribute("book");
            if (book == null)
            {
            	{
                book = (books) pageContext.getAttribute("book");
                if (book == null)
                {
                    book = new books();
                    pageContext.setAttribute("book", book);
                }}
            }

            out.print("\r\n");
             //javaJsp图书销售管理工程图书库存类
            booksmn book_list = null;
             book_list = (booksmn) pageContext.getAttribute("book_list");
            if (book_list == null)
            {
            	{
                book_list = (booksmn) pageContext.getAttribute("book_list");
                if (book_list == null)
                {
                    book_list = new booksmn();
                    pageContext.setAttribute("book_list", book_list);
                }}
            }

            out.print("\r\n");
             //javaJsp图书销售管理工程图书分类类集合
            bookclasslist classlist = null;
             classlist = (bookclasslist) pageContext.getAttribute(
                        "classlist");
            if (classlist == null)
            {
            	{
                classlist = (bookclasslist) pageContext.getAttribute(
                            "classlist");
                if (classlist == null)
                {
                    classlist = new bookclasslist();
                    pageContext.setAttribute("classlist", classlist);
                }}
            }

            out.print("\r\n");

    int pages=1;
    String mesg="";
    // When page is missing or empty, setPage is skipped and book_list keeps whatever page it
    // starts with.
    if(request.getParameter("page")!=null&&!request.getParameter("page").equals("")){
		String requestpage=request.getParameter("page");

	try{
        // A value such as page=abc throws here, sets mesg and leaves pages at 1, so setPage(1)
        // still runs below.
        pages=Integer.parseInt(requestpage);
         }
	catch(Exception e){
		mesg="你要找的页码错误!";
		}
  book_list.setPage(pages);

    }
	
	// Both parameters default to the empty string, so the equals calls and URL encoding further
	// down never receive null.
	String classid=request.getParameter("classid");
	String classname="";
	String keyword=request.getParameter("keyword");
	if(classid==null){
		classid="";
		}
	if(keyword==null){
	keyword="";
	}
	// The value returned by getGbk replaces keyword everywhere after this point: the form field,
	// the search messages and every pager link.
	keyword=book_list.getGbk(keyword);


            out.print("\r\n\r\n<html>\r\n<head>\r\n<title>好易多网络电子书店　选购图书</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\n\r\nfunction openScript(url,name, width, height){\r\n\tvar Win = window.open(url,name,'width=' + width + ',height=' + height + ',resizable=1,scrollbars=yes,menubar=no,status=yes' );\r\n}\r\n\r\n</script>\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\">\r\n<div align=\"center\">\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"120\" align=\"center\"><img src=\"images/Img20625.jpg\" width=\"50\" height=\"50\"><br>\r\n        <font color=\"#0066CC\">好易多书店</font></td>\r\n      <td align=\"center\"><img src=\"images/baners2.gif\" width=\"468\" height=\"60\"></td>\r\n      <td align=\"center\" width=\"80\"><a href=\"#\">本站公告</a><br>\r\n        <br>\r\n      </td>\r\n    </tr>\r\n  </table>\r\n\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"200\">&nbsp;</td>\r\n      <td ");
            
	out.print("width=\"55\"><a href=\"index.jsp\">首页</a></td>\r\n      <td width=\"100\"><a href=\"booklist.jsp\">在线购物</a></td>\r\n      <td width=\"100\"><a href=\"shoperlist.jsp\">我的购物车</a></td>\r\n      <td width=\"100\"><a href=\"userinfo.jsp\">用户信息</a></td>\r\n      <td><a href=\"login.jsp\">用户登录</a></td>\r\n    </tr>\r\n  </table>\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr valign=\"top\"> \r\n      <td width=\"186\"> \r\n        <table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td>本店图书分类：</td>\r\n          </tr>\r\n          ");
// The match compares text, so classid=3 selects the category whose getId() is 3, but classid=03
// matches nothing. In that case classname stays empty and the heading shows no category name.
if(classlist.excute()){
for(int i=0;i<classlist.getClasslist().size();i++){
bookclass bc=(bookclass)classlist.getClasslist().elementAt(i);
if(classid.equals(Integer.toString(bc.getId()))){

classname=bc.getClassName();
}
	// A sidebar link carries only classid, so following it drops any keyword and page number.
	out.print("\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><a href=\"booklist.jsp?classid=");
            out.print(  String.valueOf(bc.getId())  );
            out.print("\">");
            out.print(  htmlEscape(String.valueOf(bc.getClassName()))  );
            out.print("</a></td>\r\n          </tr>\r\n          ");
}
}
	
	out.print("\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td>&nbsp;</td>\r\n          </tr>\r\n        </table>\r\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n\t\t  <FORM name=form1 METHOD=POST ACTION=\"booklist.jsp\">\r\n          <tr> \r\n            <td align=center><b>图书查询：</b></td>\r\n          </tr>\r\n\t\t  <tr> \r\n            <td>关键字：<INPUT TYPE=\"text\" NAME=\"keyword\" size=8 maxlength=40 value=\"");
            out.print(  htmlEscape(String.valueOf(keyword))  );
            out.print("\"></td>\r\n          </tr>\r\n          <tr>\r\n\t\t  <td>类别:\r\n\t\t    <SELECT NAME=\"classid\">\r\n\t\t\t\t<option value=\"\">所有类别</option>\t\t\t\r\n\t\t \r\n\t\t  ");
		  // Walks getClasslist() a second time to fill the select. Its first option has an empty
		  // value, which matches the default classid and stands for all categories.
		  for(int i=0;i<classlist.getClasslist().size();i++){
	bookclass bc=(bookclass)classlist.getClasslist().elementAt(i);

     out.print("\t\t    \r\n            <option value=\"");
    out.print(  String.valueOf(bc.getId())  );
    out.print("\">");
    out.print(  htmlEscape(String.valueOf(bc.getClassName()))  );
    out.print("</option>\r\n          ");
}
          out.print("</SELECT>\r\n\t\t    </td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><INPUT TYPE=\"submit\" name=\"submit\" value=\"查询\" ></td>\r\n          </tr>\t\t  \r\n\t\t  </FORM>\r\n        </table>\r\n        <p><img src=\"images/qrjbutton.gif\" width=\"120\" height=\"60\"></p>\r\n        <p><img src=\"images/it_button_3.gif\" width=\"100\" height=\"50\"></p>\r\n      </td>\r\n      <td align=\"center\"> \r\n        <p><br>\r\n          <b><font color=\"#0000FF\">电子书店图书");
            out.print(  htmlEscape(String.valueOf(classname))  );
            out.print("列表</font></b></p>\r\n\t\t  ");
			// mesg only ever holds the fixed page-number message, so it is printed as is. The
			// keyword is escaped because it comes from the request.
			if(!mesg.equals(""))
			out.println("<p><font color=#ff0000>"+mesg+"</font></p>");
			if(!keyword.equals("")){
			out.println("<p ><font color=#ff0000>你要查找关于&nbsp;"+htmlEscape(keyword)+"&nbsp;的图书如下</font></p>");
			}
			
            out.print("\r\n        <table width=\"100%\" border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#CC9966\">\r\n          <tr align=\"center\"> \r\n            <td>图书名称</td>\r\n            <td>作者</td>\r\n            <td>图书类别</td>\r\n            <td>出版社</td>\r\n            <td>单价</td>\r\n            <td width=110>选择</td>\r\n          </tr>\r\n");
			// There are three outcomes. A false result prints the database error row, true with an
			// empty list prints a no-books or no-match row depending on whether a keyword was
			// given, and otherwise one row is printed per book.
			if(book_list.execute(request)){
			if(book_list.getBooklist().size()>0){
			for(int i=0;i<book_list.getBooklist().size();i++){
			books bk=(books)book_list.getBooklist().elementAt(i);
			 
            out.print("\r\n          <tr>\r\n            <td>");
            out.print(  htmlEscape(String.valueOf(bk.getBookName()))  );
            out.print("</td>\r\n            <td align=\"center\">");
            out.print(  htmlEscape(String.valueOf(bk.getAuthor()))  );
            out.print("</td>\r\n            <td align=\"center\">");
            out.print(  htmlEscape(String.valueOf(bk.getClassname()))  );
            out.print("</td>\r\n            <td align=\"center\">");
            out.print(  htmlEscape(String.valueOf(bk.getPublish()))  );
            out.print("</td>\r\n            <td align=\"center\">");
            // The price and the id are written through String.valueOf alone, while the text fields
            // above go through htmlEscape.
            out.print(  String.valueOf(bk.getPrince())  );
            // openScript, defined in the page head, opens purchase.jsp in a window named pur at
            // 300 by 250. Details open in a window named show at 400 by 450, and reusing a name
            // reuses that window.
            out.print("元</td>\r\n            <td align=\"center\"><a href=\"#\" onclick=\"openScript('purchase.jsp?bookid=");
            out.print(  String.valueOf(bk.getId())  );
            out.print("','pur',300,250)\" >购买</a>&nbsp;\r\n\t\t\t<a href=\"#\" onclick=\"openScript('showbook.jsp?bookid=");
            out.print(  String.valueOf(bk.getId())  );
            out.print("','show',400,450)\" >详细资料</a></td>\r\n          </tr>\r\n");
			}
			}else{
			if(keyword.equals("")){
			out.println("<tr><td align='center' colspan=6>&nbsp;暂时没有此类图书资料</td></tr>");
			}else{
			out.println("<tr><td align='center' colspan=6>&nbsp;没有你要查找的&nbsp;"+htmlEscape(keyword)+"&nbsp;相关图书</td></tr>");
			}
			
			}
			
			}else{
 out.print("\r\n          <tr>            \r\n            <td align=\"center\" colspan=6>&nbsp;数据库出错，请稍后</td>\r\n            \r\n          </tr>\r\n");
			}
			// Every pager link repeats classid and keyword so that the same filter carries across
			// pages.
			out.print("\r\n\r\n        </table>\r\n        <table width=\"90%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n          <tr>\r\n            <td align=\"right\">总计结果为");
            out.print(  String.valueOf(book_list.getRecordCount())  );
            out.print("条，当前页第");
            out.print(  String.valueOf(book_list.getPage())  );
            // The first-page link has no page parameter, so that request skips setPage and uses
            // booksmn's starting page.
            out.print("页　<a href=\"booklist.jsp?classid=");
            out.print(  htmlEscape(String.valueOf(classid))  );
            out.print("&keyword=");
            // The keyword is URL-encoded as GBK so that Chinese text survives the query string.
            // classid is only HTML-escaped.
            out.print(  URLEncoder.encode(keyword, "GBK")  );
            out.print("\">首页</a>&nbsp; \r\n              ");
			// On page 1 of 3 this prints first, next (page=2) and last (page=3). On page 3 it
			// prints first, previous (page=2) and last.
			if(book_list.getPage()>1){
            out.print("\r\n              <a href=\"booklist.jsp?page=");
            out.print(  String.valueOf(book_list.getPage()-1)  );
            out.print("&classid=");
            out.print(  htmlEscape(String.valueOf(classid))  );
            out.print("&keyword=");
            out.print(  URLEncoder.encode(keyword, "GBK")  );
            out.print("\">上一页</a>&nbsp; \r\n              ");
			}
            out.print("\r\n              ");
			// The next link appears on every page before the last.
			if(book_list.getPage()<book_list.getPageCount()){
            out.print("\r\n              <a href=\"booklist.jsp?page=");
            out.print(  String.valueOf(book_list.getPage()+1)  );
            out.print("&classid=");
            out.print(  htmlEscape(String.valueOf(classid))  );
            out.print("&keyword=");
            out.print(  URLEncoder.encode(keyword, "GBK")  );
            out.print("\">下一页</a>&nbsp; \r\n              ");
			}
			
            // The last-page link is printed even when the current page is already the last one.
            out.print("\r\n              <a href=\"booklist.jsp?page=");
            out.print(  String.valueOf(book_list.getPageCount())  );
            out.print("&classid=");
            out.print(  htmlEscape(String.valueOf(classid))  );
            out.print("&keyword=");
            out.print(  URLEncoder.encode(keyword, "GBK")  );
            out.print("\">未页</a>&nbsp;</td>\r\n          </tr>\r\n        </table>\r\n      </td>\r\n    </tr>\r\n  </table>\r\n  <table width=\"70%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:service@bookstore.example\">service@bookstore.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");

 // Called only after every read of the record count, page and page count that the pager needs.
 book_list.close();

        }
        catch (Throwable  e)
        {
            // Pops any nested body writers until out is the page's own writer again, then passes
            // the throwable to WebLogic's page-exception handling.
            for (; out != null && out != originalOut; out = pageContext.popBody())
            {
            }

            ((PageContextImpl) pageContext).handlePageException(e);
        }
    }
}

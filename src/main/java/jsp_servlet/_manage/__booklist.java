/*
 * Renders the admin book list page. It checks that the session holds an admin marker, optionally
 * deletes one book named by request parameters, then lets a booksmn bean load the current page of
 * books and prints them as table rows with edit and delete links. The paging links come from the
 * bean's getPage and getPageCount after execute has run, and the bean is closed once the HTML is
 * written. Any throwable goes to the page context's error handling after nested writers are
 * unwound.
 */
package jsp_servlet._manage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet form of /manage/booklist.jsp. It also implements StaleIndicator so the container can ask
 * whether the source page has changed.
 */
public final class __booklist extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Gets the StaleChecker from the servlet context and returns its verdict on the page path,
     * checked against the recorded timestamp and version string.
     */
    public boolean _isStale() {
        weblogic.servlet.jsp.StaleChecker sci = (weblogic.servlet.jsp.StaleChecker) this.getServletConfig().getServletContext();
        if (sci.isResourceStale("/manage/booklist.jsp", 1046050544000l, "7.0.1.0"))
            return true;
        return false;
    }

    /**
     * Same check as _isStale, but static, with the checker supplied by the caller so no instance
     * is needed.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        if (sci.isResourceStale("/manage/booklist.jsp", 1046050544000l, "7.0.1.0"))
            return true;
        return false;
    }

    /**
     * Replaces the five HTML-special characters with entities and copies every other character
     * unchanged, e.g. Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;. A null argument throws,
     * so callers wrap values in String.valueOf, which turns null into the text null.
     */
    private static String htmlEscape(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws ServletException, IOException {
        JspWriter out = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.jsp.JspWriter originalOut = null;
        // Output is buffered in 8192 bytes, so the blank lines printed before the admin check are
        // not yet committed and sendRedirect below can still change the response.
        pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=gb2312");
        out  = pageContext.getOut();
        originalOut = out;
        javax.servlet.http.HttpSession session = request.getSession(true);
       try {
        response.setContentType("text/html; charset=gb2312");
        out.print("\r\n\r\n");
 
	// Visitors without an admin session attribute are redirected to error.htm. Returning here
	// skips the bean entirely, so nothing needs closing.
	if(session.getAttribute("admin")==null || session.getAttribute("admin")==""){
		response.sendRedirect("error.htm");
		return;}
		
		
out.print("\r\n");
out.print("\r\n");

org.pan.web.booksmn book_list = null;
// With no scope given, the lookup uses page scope, which lasts for one request, so a fresh bean is
// normally built here each time.
book_list= (org.pan.web.booksmn)pageContext.getAttribute("book_list");
if(book_list==null){
	if((book_list= (org.pan.web.booksmn)pageContext.getAttribute("book_list"))==null){
		book_list= new org.pan.web.booksmn();
		pageContext.setAttribute("book_list", book_list);}
	}
	

out.print("\r\n");
 

int pages=1;
String mesg="";
// A delete needs action=del and a numeric id. A missing or non-numeric id fails parsing and only
// sets the error message, and delete's boolean result picks the success or failure text.
if(request.getParameter("action")!=null && request.getParameter("action").equals("del")){
	try{
		int delid=Integer.parseInt(request.getParameter("id"));
		if(book_list.delete(delid))
		    mesg="删除成功！";
		else
			mesg="删除出错！";}
	catch(Exception e){
		mesg="你要删除的对象错误!";}}

// An empty page parameter is ignored, and a non-numeric one sets an error message and leaves pages
// at 1. This value is only echoed into the delete links, so a deletion returns to the same page.
if (request.getParameter("page")!=null && request.getParameter("page").equals("")==false){
		String requestpage=request.getParameter("page");
		try{
			pages=Integer.parseInt(requestpage);}
		catch(Exception e){
			mesg="你要找的页码错误!";}}

out.print("\r\n\r\n<html>\r\n<head>\r\n<title>示例网上书店管理系统</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\nfunction openScript(url,name, width, height){\r\n\tvar Win = window.open(url,name,'width=' + width + ',height=' + height + ',resizable=1,scrollbars=yes,menubar=no,status=yes' );\r\n}\r\n</script>\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\">\r\n<div align=\"center\">\r\n  <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr> \r\n      <td align=\"center\" width=\"23%\"><img src=\"../images/javabeans.gif\" width=\"126\" height=\"88\"></td>\r\n      <td align=\"center\" width=\"77%\"><img src=\"../images/baners.gif\" width=\"468\" height=\"60\"></td>\r\n    </tr>\r\n    <tr>\r\n      <td align=\"center\" width=\"23%\" valign=\"top\"> \r\n        <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n          <tr> \r\n            <td>&nbsp;</td>\r\n          </tr>\r\n          <tr>\r\n            <td align=\"center\"><a href=\"main.");
out.print("jsp\">回管理首页</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"booklist.jsp\">商店图书查询</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"addbook.jsp\">添加图书资料</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"orderlist.jsp\">订单信息查询</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"userlist.jsp\">用户信息查询</a></td>\r\n          </tr>\r\n          <tr> \r\n            <td align=\"center\"><a href=\"logout.jsp\">退出</a></td>\r\n          </tr>\r\n        </table>\r\n      </td>\r\n      <td align=\"center\" width=\"77%\">\r\n        <p>&nbsp;");
// Only a non-empty message is printed, so a plain page view shows no status line.
if(mesg.equals("")==false)
	out.println(mesg);
out.print("</p>\r\n        <p>示例书店当前图书情况:</p>\r\n        <table width=\"90%\" border=\"1\" cellspacing=\"2\" cellpadding=\"2\" bordercolor=#CC0000>\r\n          <tr align=\"center\"> \r\n            <td>编号</td>\r\n            <td>图书名</td>\r\n            <td>作者</td>\r\n            <td>类别</td>\r\n            <td>单价</td>\r\n            <td>总数量</td>\r\n            <td>剩余数</td>\r\n            <td>动作</td>\r\n          </tr>\r\n");
// When execute reports false, a single maintenance row spanning all eight columns replaces the
// book rows.
if(book_list.execute(request))
		for(int i=0; i<book_list.getBooklist().size();i++){
			// Each element of the bean's list is cast to books. The id is printed as is into the
			// showbook, modibook and delete URLs, while the text fields pass through htmlEscape.
			org.pan.web.book.books bk =(org.pan.web.book.books)book_list.getBooklist().elementAt(i);
		out.print("\r\n          <tr> \r\n            <td align=\"center\">");
out.print( String.valueOf(bk.getId()));
out.print("</td>\r\n            <td><a href=\"#\" onclick=\"openScript('showbook.jsp?bookid=");
out.print( String.valueOf(bk.getId()));
out.print("','sbook',450,500);\">");
out.print( htmlEscape(String.valueOf(bk.getBookName())));
out.print("</a></td>\r\n            <td align=\"center\">");
out.print( htmlEscape(String.valueOf(bk.getAuthor())));
out.print("</td>\r\n            <td align=\"center\">");
out.print( htmlEscape(String.valueOf(bk.getClassname())));
out.print("</td>\r\n            <td align=\"center\">");
out.print( htmlEscape(String.valueOf(bk.getPrince())));
out.print("</td>\r\n            <td align=\"center\">");
out.print( htmlEscape(String.valueOf(bk.getAmount())));
out.print("</td>\r\n            <td align=\"center\">");
out.print( htmlEscape(String.valueOf(bk.getLeav_number())));
out.print("</td>\r\n            <td align=\"center\"><a href=\"modibook.jsp?id=");
out.print( String.valueOf(bk.getId()));
out.print("\">修改</a>&nbsp;&nbsp;<a href=\"booklist.jsp?action=del&page=");
out.print( String.valueOf(pages));
out.print("&id=");
out.print( String.valueOf(bk.getId()));
// The delete link asks the browser for confirmation before it is followed.
out.print("\" onclick=\"return confirm('真的要删除吗');\">删除</a></td>\r\n          </tr>\r\n");
}
else
out.print("\r\n          <tr> \r\n            <td align=\"center\" colspan=8>&nbsp;网站正在维护中，请稍后......</td>\r\n            \r\n          </tr>\r\n");
out.print("\r\n        </table>\r\n        <br>\r\n        <table width=\"85%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n          <tr>\r\n            <td align=\"right\">当前页第");
out.print( String.valueOf(book_list.getPage()));
out.print("页　<a href=\"booklist.jsp\">首页</a>&nbsp;\r\n\t");
// Previous and next links appear only when a neighbouring page exists. On page 3 of 5 they point
// to page=2 and page=4, and the last-page link below points to page=5.
if(book_list.getPage()>1){
out.print("<a href=\"booklist.jsp?page=");
out.print( String.valueOf(book_list.getPage()-1));
out.print("\">上一页</a>&nbsp;");
}
out.print("\r\n\t");
if(book_list.getPage()<book_list.getPageCount()){
out.print("<a href=\"booklist.jsp?page=");
out.print( String.valueOf(book_list.getPage()+1));
out.print("\">下一页</a>&nbsp;");
}
out.print("\r\n\t\t\t\t<a href=\"booklist.jsp?page=");
out.print( String.valueOf(book_list.getPageCount()));
out.print("\">未页</a>&nbsp;</td>\r\n          </tr>\r\n        </table>\r\n        <p>&nbsp;</p>\r\n      </td>\r\n    </tr>\r\n  </table>\r\n  <br>\r\n  <table width=\"70%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@bookshop.example\">webmaster@bookshop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
// The bean is closed only after all rows and page numbers have been read from it.
book_list.close();
        } catch( Throwable t ) {
            if( out != null ) {
                // Pops nested body writers until the page's own writer is current again, so the
                // error handler writes to the original output.
                while( out != null && out != originalOut)
                    out = pageContext.popBody();
            }
            ((weblogic.servlet.jsp.PageContextImpl)pageContext).handlePageException(t);
        }
    }


}

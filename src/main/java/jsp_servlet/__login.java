/*
 * Serves the shop's customer login page. A non-empty submit field sends username and passwd to
 * usermn.login. On success, the first shopuser in the bean's user list supplies the session's
 * username and userid, and the browser is redirected to userinfo.jsp. A failed login, or a
 * msg=nologin parameter, sets a message that is printed above the login form. Any Throwable goes
 * to the container's page exception handler.
 */
package jsp_servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.pan.web.book.shopuser;
import org.pan.web.usermn;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.PageContextImpl;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __login extends JspBase implements StaleIndicator {

/**
 * Asks the container's StaleChecker whether /login.jsp has changed relative to the timestamp and
 * version string recorded here.
 */
public boolean _isStale() {
    StaleChecker sc = (StaleChecker) getServletConfig().getServletContext();
    return sc.isResourceStale("/login.jsp", 1046050544000l, "7.0.1.0");
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
     // Arguments: no error page, a session, an output buffer of 8192 and auto-flush on.
     PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=gb2312");
    JspWriter _jspx_out = pageContext.getOut();
    JspWriter out = _jspx_out;
    HttpSession session = request.getSession(true);
    try {

    response.setContentType("text/html; charset=gb2312");
 usermn user=null;
// getAttribute without a scope looks only in page scope, which starts empty on every request, so a
// new usermn is created each time.
user=(usermn)pageContext.getAttribute("user");
if(user==null)
{
	 user=new usermn();
	  pageContext.setAttribute("user",user);
}

String mesg="";
if("nologin".equals(request.getParameter("msg")))
	mesg="你还没有登录，请先登录！";
String submit=request.getParameter("submit");
if(submit!=null && !submit.equals(""))
{
	if(user.login(request.getParameter("username"),request.getParameter("passwd")))
	{
		// Takes element 0 of the list that usermn holds after login. The long id is stored as
		// text, so id 42 becomes "42".
		shopuser userinfo=(shopuser)user.getUserlist().elementAt(0);
		session.setAttribute("username",userinfo.getUserName());
		session.setAttribute("userid",String.valueOf(userinfo.getId()));
		response.sendRedirect("userinfo.jsp");
		// Returning stops the page before any HTML is written, so the redirect is the whole
		// response.
		return;
	}
	else
		mesg="用户名或密码错误，请重新登录！";
}

    out.print( "\r\n<html>\r\n<head>\r\n<title>好易多网络电子书店　用户登录</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\">\r\n<div align=\"center\">\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"200\">&nbsp;</td>\r\n      <td width=\"55\"><a href=\"index.jsp\">首页</a></td>\r\n      <td width=\"100\"><a href=\"booklist.jsp\">在线购物</a></td>\r\n      <td width=\"100\"><a href=\"shoperlist.jsp\">我的购物车</a></td>\r\n      <td width=\"100\"><a href=\"userinfo.jsp\">用户信息</a></td>\r\n      <td>&nbsp;</td>\r\n    </tr>\r\n  </table>\r\n  <p><b><font color=\"#0000FF\">用户登录</font></b></p>\r\n");
if(!mesg.equals("")){
out.println("<p><font color=red>"+mesg+"</font></p>");
}
    out.print( "\t<FORM name=\"form1\" METHOD=POST ACTION=\"login.jsp\">\r\n\t<table border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#CC9966\">\r\n\t  <tr><td align=right width=100>用户名</td>\r\n\t\t<td><input type=\"text\" name=\"username\" maxlength=\"20\" size=\"14\"></td></tr>\r\n\t  <tr><td align=right width=100>用户密码</td>\r\n\t\t<td><input type=\"password\" name=\"passwd\" maxlength=\"20\" size=\"14\"></td></tr>\r\n\t  <tr><td>&nbsp;</td>\r\n\t\t<td><INPUT TYPE=\"submit\" name=\"submit\" value=\"登录\"></td></tr>\r\n\t</table>\r\n\t</FORM>\r\n</div>\r\n</body>\r\n</html>\r\n");
    } catch(Throwable e) {
      // Pops nested body writers until out is the page's own writer again, so the error handler
      // writes to the real response.
      while (out != null && out != _jspx_out)
        out = pageContext.popBody();
      ((PageContextImpl) pageContext).handlePageException(e);
    }
}
}

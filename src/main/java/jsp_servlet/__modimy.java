/*
 * Serves the page for editing the signed-in user's profile. Visitors with no session username are
 * sent to the login page. Otherwise a submitted form is applied through a usermn bean, that user's
 * record is reloaded by the session's userid, and the page renders either a status message or the
 * prefilled edit form. The bean sits in page scope under "user" and is created when missing. A
 * single message string decides the output: any non-empty value replaces the form, so the form
 * appears only when nothing was submitted and the record loaded without error.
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

import org.pan.util.strFormat;
import org.pan.web.book.shopuser;
import org.pan.web.usermn;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.PageContextImpl;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __modimy extends JspBase implements StaleIndicator {

/**
 * Reports whether /modimy.jsp is stale, casting the servlet context to StaleChecker; the cast
 * requires the container's context to implement that interface.
 */
public boolean _isStale() {
    StaleChecker sc = (StaleChecker) getServletConfig().getServletContext();
    {
        if (sc.isResourceStale("/modimy.jsp", 1046050544000l, "7.0.1.0")) return true;

    }

    return false;
}

/**
 * Same check as _isStale, but the checker is passed in, so it works without a servlet instance.
 */
public static boolean _staticIsStale(StaleChecker sc) {
    {
        if (sc.isResourceStale("/modimy.jsp", 1046050544000l, "7.0.1.0")) return true;

    }

    return false;
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
     JspFactory jspFactory = JspFactory.getDefaultFactory();
     // Gets a page context with session support and an 8192-byte auto-flushing buffer. Because of
     // the buffer, sendRedirect below still works after blank lines have been printed, as long as
     // nothing has been flushed yet.
     PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
     JspWriter _jspx_out = null;
     HttpSession session = null;

    response.setHeader("Content-Type", "text/html; charset=gb2312");
    _jspx_out = pageContext.getOut();
    JspWriter out = _jspx_out;
    // Creates a session if none exists, so a first-time visitor's username lookup returns null
    // instead of failing.
    session = request.getSession(true);
    try {

    response.setContentType("text/html; charset=gb2312");
	
    out.print( "\r\n\r\n");
 String username=(String) session.getAttribute("username");
// An absent or empty username counts as not signed in; returning right after the redirect keeps
// any page content from being written.
if(username==null || username.equals(""))
	{
		response.sendRedirect("login.jsp?msg=nologin");
		return;
	}

    out.print( "\r\n\r\n");
      usermn user=null;
    out.print( "\r\n");

// The page context is new for each request, so in practice this lookup misses and a fresh usermn
// is created and stored on every request.
user=(usermn)pageContext.getAttribute("user");
if(user==null)
{
 user=(usermn)pageContext.getAttribute("user");
	if(user==null)
	{
	 user=new usermn();
	  pageContext.setAttribute("user",user);
	}
}

    out.print( "\r\n");
 
long userid=0;
String mesg="";
String UserId="";
String submit=request.getParameter("submit");
// The submit button's parameter marks a form post; on a plain visit it is absent and no update is
// attempted.
if (submit!=null && !submit.equals(""))
{
	// update reads the fields from the request, and its result picks the success message or the
	// error message with the bean's own explanation appended. Either way mesg becomes non-empty,
	// so after a post only the message is shown, not the form.
	if(user.update(request, true))
		mesg="用户资料修改成功！";
	else	
		mesg="对不起，你提交的参数有错误!"+user.getMessage();
}
// The record shown is chosen by the session's userid, not by the userid field the form posts back.
UserId=(String)session.getAttribute("userid");
if(UserId!=null && !UserId.equals(""))
{
	try{
	 // A non-numeric session value makes parseLong throw, and the catch turns that into one
	 // not-found message; getUserinfo returning false gives the other not-found message.
	 userid=Long.parseLong(UserId);
		if(!user.getUserinfo(userid))
			mesg="要修改的用户信息不存在";
	}
	catch(Exception e){
	mesg="该用户号不存在!";
	}
}

       out.print( "\r\n<html>\r\n<head>\r\n<title>好易多网络电子书店　修改个人信息</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\n\r\nfunction checkform() {\r\n\tif (document.form1.username.value==\"\"){\r\n\t\talert(\"用户名不能为空\");\r\n\t\tdocument.form1.username.focus();\r\n\t\treturn false;\r\n\t}\r\n\tif (document.form1.passwd.value!=document.form1.passconfirm.value){\r\n\t\talert(\"确认密码不相符！\");\r\n\t\tdocument.form1.passconfirm.focus();\r\n\t\treturn false;\r\n\t}\r\n\t\r\n\treturn true;\r\n}\r\n\r\n</script>\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\">\r\n<div align=\"center\">\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"120\" align=\"center\"><img src=\"images/Img20625.jpg\" width=\"50\" height=\"50\"><br>\r\n        <font color=\"#0066CC\">好易多书店</font></td>\r\n      <td align=\"center\"><img src=\"images/baners2.gif\" width=\"468\" ");
out.print( "height=\"60\"></td>\r\n      <td align=\"center\" width=\"80\"><a href=\"#\">本站公告</a><br>\r\n        <br>\r\n      </td>\r\n    </tr>\r\n  </table>\r\n\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr> \r\n      <td width=\"200\">&nbsp;</td>\r\n      <td width=\"55\"><a href=\"index.jsp\">首页</a></td>\r\n      <td width=\"100\"><a href=\"booklist.jsp\">在线购物</a></td>\r\n      <td width=\"100\"><a href=\"shoperlist.jsp\">我的购物车</a></td>\r\n      <td width=\"100\"><a href=\"userinfo.jsp\">用户信息</a></td>\r\n      <td>&nbsp;</td>\r\n    </tr>\r\n  </table>\r\n  <br>\r\n  <table width=\"750\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n    <tr valign=\"top\"> \r\n      <td width=\"186\" align=\"center\"> \r\n        <table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><img src=\"images/baobei%5B1%5D.gif\" width=\"120\" height=\"60\"></td>\r\n          </tr>\r\n\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><a href=\"userinfo.jsp\">查看订单情况</a></td>\r\n          </t");
out.print( "r>\r\n          <tr> \r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><a href=\"modimy.jsp\">修改个人信息</a></td>\r\n          </tr>\r\n          <tr>\r\n            <td width=\"20\">&nbsp;</td>\r\n            <td><a href=\"shoperlist.jsp\">查看我的购物车</a></td>\r\n          </tr>\r\n        </table>\r\n        <p><img src=\"images/v3_sun_logo.gif\" width=\"64\" height=\"28\"></p>\r\n        <p>&nbsp;</p>\r\n      </td>\r\n      <td align=\"center\"> <br>修改我的个人信息<br>\r\n        \t\t");
// Any message replaces the form. The form branch reads element 0 of the bean's user list, so it
// depends on getUserinfo having loaded a record into that list.
if(!mesg.equals("")){
out.println("<br><font color=red>"+mesg+"</font><br><br>");
}else{
shopuser userinfo=(shopuser)user.getUserlist().elementAt(0);
    out.print( "\r\n\t<FORM name=\"form1\" METHOD=POST ACTION=\"modimy.jsp\">\r\n\t<table width=\"95%\" border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#2DAE2D\">\r\n\t\r\n\t  <tr><td align=right width=100>用户名</td>\r\n\t    <td>");
     // Stored values pass through strFormat.toHtml before being placed in page text and attribute
     // values.
     out.print(strFormat.toHtml(userinfo.getUserName()));
    out.print( "\r\n\t\t  <input type=\"hidden\" name=\"username\" maxlength=\"20\" size=\"14\" value=\"");
     out.print(strFormat.toHtml(userinfo.getUserName()));
    // Both password fields are rendered empty; the browser-side checkform only requires a username
    // and that the two passwords match.
    out.print( "\" ></td></tr> \r\n\t  <tr><td align=right width=100>用户密码:</td>\r\n\t\t<td><input type=\"password\" name=\"passwd\" maxlength=\"20\" size=\"14\" value=\"");
    out.print( "\" ></td></tr> \r\n\t  <tr><td align=right width=100>确认密码:</td>\r\n\t\t<td><input type=\"password\" name=\"passconfirm\" maxlength=\"20\" size=\"14\" value=\"");
    out.print( "\" ></td></tr> \r\n\t  <tr><td align=right width=100>用户真名</td>\r\n\t\t<td> <input type=\"text\" name=\"names\" maxlength=\"20\" size=\"14\" value=\"");
     out.print(strFormat.toHtml(userinfo.getNames()));
    out.print( "\" ></td></tr>\r\n\t  <tr><td align=right width=100>性别</td>\r\n\t    <td><select name=\"sex\">\r\n            <option ");
     // Marks the option matching the stored sex as selected; equals is called on getSex's result,
     // so that value must not be null.
     if(userinfo.getSex().equals("男")){ out.print("selected");}
    out.print( " >男</option>\r\n            <option ");
     if(userinfo.getSex().equals("女")){ out.print("selected");}
    out.print( " >女</option>\r\n          </select>\r\n\t\t\t</td></tr> \r\n\t  <tr><td align=right width=100>联系地址</td>\r\n\t\t<td><input type=\"text\" name=\"address\" maxlength=\"150\" size=\"40\" value=\"");
     out.print(strFormat.toHtml(userinfo.getAddress()));
    out.print( "\" ></td></tr> \r\n\t  <tr><td align=right width=100>联系电话</td>\r\n\t\t<td><input type=\"text\" name=\"phone\" maxlength=\"25\" size=\"16\" value=\"");
     out.print(strFormat.toHtml(userinfo.getPhone()));
    out.print( "\" ></td></tr> \r\n\t  <tr><td align=right width=100>邮编</td>\r\n\t\t<td><input type=\"text\" name=\"post\" maxlength=\"8\" size=\"8\" value=\"");
     out.print(strFormat.toHtml(userinfo.getPost()));
    out.print( "\" ></td></tr> \r\n\t  <tr><td align=right width=100>电子邮件</td>\r\n\t\t<td><input type=\"text\" name=\"email\" maxlength=\"50\" size=\"25\" value=\"");
     out.print(strFormat.toHtml(userinfo.getEmail()));
    out.print( "\" ></td></tr> \r\n\t  <tr><td align=right width=100>&nbsp;</td>\r\n\t\t<td><INPUT TYPE=\"hidden\" name=\"userid\" value=\"");
     // The numeric id is written as-is into the hidden userid field that the form posts back.
     out.print(userinfo.getId());
    out.print( "\">\r\n\t\t\t<INPUT TYPE=\"submit\" name=\"submit\" value=\"修改\" onclick=\"return(checkform());\">\r\n\t\t\t<INPUT TYPE=\"reset\" name=\"reset\" value=\"取消\"></td></tr> \r\n\t</FORM>\r\n  </table>\r\n  <br>\r\n");
}

    out.print( "          \r\n        <p>&nbsp;</p>\r\n        </td>\r\n    </tr>\r\n  </table>\r\n\r\n  <table width=\"70%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@bookshop.example\">webmaster@bookshop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
    } catch(Throwable e) {
      // Unwinds any nested body writers back to the page's own writer before the container's
      // page-exception handling runs.
      while (out != null && out != _jspx_out)
        out = pageContext.popBody();
      ((PageContextImpl) pageContext).handlePageException(e);
    }
}
}

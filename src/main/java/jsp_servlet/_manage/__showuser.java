/*
 * Shows one shop user's details to an administrator and can delete that user. A request whose
 * session lacks the "admin" attribute is redirected to error.htm before any bean is made. A
 * page-scoped usermn bean loads the user with getUserinfo when "userid" is given, and with
 * action=del, delete runs afterwards and its message replaces any lookup message. Any message is
 * shown in red instead of the details. Otherwise the first entry of getUserlist is printed with
 * each text field HTML-escaped, followed by modify and delete links that carry the user's id.
 */
package jsp_servlet._manage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import org.pan.web.book.shopuser;
import org.pan.web.usermn;

import weblogic.servlet.jsp.PageContextImpl;

public final class __showuser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Returns true when /manage/showuser.jsp no longer matches the recorded timestamp and version,
     * using the servlet context cast to the stale checker.
     */
    public boolean _isStale() {
        weblogic.servlet.jsp.StaleChecker checker = (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext();

	if (checker.isResourceStale("/manage/showuser.jsp",1059548892000l,"7.0.1.0"))
		return true;

	return false;
        }

    /**
     * Static form of _isStale that takes the checker as an argument instead of reading it from the
     * servlet config.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
	if (checker.isResourceStale("/manage/showuser.jsp",1059548892000l,"7.0.1.0"))
		return true;

	return false;
        }

    /**
     * Builds the escaped text one character at a time; String.valueOf turns a null value into the
     * text "null". Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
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

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=gb2312");

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _originalOut = out;

        javax.servlet.http.HttpSession session = request.getSession(true);
        try {
            response.setContentType("text/html; charset=gb2312");


            out.print("\r\n\r\n");


    // The leading prints are still in the 8192-byte buffer, so sendRedirect can still change the
    // response; the return ends the request without rendering the page.
    if (session.getAttribute("admin")==null || session.getAttribute("admin")=="") {
      response.sendRedirect("error.htm");
      return;
    }

            out.print("\r\n");


            out.print("\r\n");

// Page scope is per request, so this creates a fresh usermn on each call.
usermn user=null;
  user=(usermn)pageContext.getAttribute("user");
  if (user == null) {
   user= (usermn)pageContext.getAttribute("user");
   if (user == null) {
    user = new usermn();
    pageContext.setAttribute("user",user);
   }
  }
            out.print("\r\n");

 long userid=0;
 String mesg="";  //错误信息 
 // A non-numeric userid is caught and gives its own message, distinct from the one for a user that
 // was not found.
 if (request.getParameter("userid")!=null && !request.getParameter("userid").equals(""))
 {
   try{
      userid=Long.parseLong(request.getParameter("userid"));
      if (!user.getUserinfo(userid))
          mesg="要查询的用户信息不存在";
   }catch(Exception e)
   {
      mesg="该用户号不存在!";
   }
 }

 // userid is parsed again here, so a missing or bad value reaches the catch; for example,
 // action=del&userid=5 loads user 5, then delete(5) returning true sets the success message and no
 // table is drawn.
 if (request.getParameter("action")!=null && request.getParameter("action").equals("del"))
 {
   try {
        long id=Long.parseLong(request.getParameter("userid"));
        if (user.delete(id))
           mesg="删除操作成功";
        else
           mesg="删除操作出错";
    } catch(Exception e) {
        mesg="你要删除的用户号错误";
    }
 
 }

            out.print("\r\n\r\n<html>\r\n<head>\r\n<title>好易多网上书店管理系统--查看用户详细资料</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\" onload=\"javascript:window.focus();\">\r\n<div align=\"center\">\r\n\r\n        <p>欢迎你，好易多图书管理员同志。...............</p>\r\n        <p>查看用户详细情况:</p>\r\n\t\t");

 // A successful delete also takes this branch, so the page shows only the message and not the
 // deleted user's details.
 if (!mesg.equals(""))
 {
    out.println("<font color=red>"+mesg+"</font><br><br>");

  }else{
     // Reads the user that getUserinfo stored at index 0 of getUserlist.
     shopuser userinfo=(shopuser)user.getUserlist().elementAt(0);

            out.print("\r\n\t<table width=\"95%\" border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#2DAE2D\">\r\n\t  <tr><td align=right width=100>用户名</td><td>");
            out.print( htmlEscape(userinfo.getUserName()) );
            out.print("</td></tr> \r\n\t  <tr><td align=right width=100>用户真名</td><td>");
            out.print( htmlEscape(userinfo.getNames()) );
            out.print("</td></tr> \r\n\t  <tr><td align=right width=100>性别</td><td>");
            out.print( htmlEscape(userinfo.getSex()) );
            out.print("</td></tr> \r\n\t  <tr><td align=right width=100>联系地址</td><td>");
            out.print( htmlEscape(userinfo.getAddress()) );
            out.print("</td></tr> \r\n\t  <tr><td align=right width=100>联系电话</td><td>");
            out.print( htmlEscape(userinfo.getPhone()) );
            out.print("</td></tr> \r\n\t  <tr><td align=right width=100>邮编</td><td>");
            out.print( htmlEscape(userinfo.getPost()) );
            out.print("</td></tr> \r\n\t  <tr><td align=right width=100>电子邮件</td><td>");
            out.print( htmlEscape(userinfo.getEmail()) );
            out.print("</td></tr> \r\n\t  <tr><td align=right width=100>注册来源</td><td>");
            out.print( htmlEscape(userinfo.getRegIpAddress()) );
            out.print("</td></tr> \r\n\t  <tr><td align=right width=100>注册时间</td><td>");
            out.print( htmlEscape(userinfo.getRegTime()) );
            out.print("</td></tr>\r\n  </table>\r\n  <br>\r\n  <a href=\"modiuser.jsp?userid=");
            // The same id goes into both query strings, so modiuser.jsp and this page's del action
            // act on the displayed user.
            out.print( userinfo.getId() );
            out.print("\">修改</a>&nbsp;&nbsp;\r\n  <a href=\"showuser.jsp?action=del&userid=");
            out.print( userinfo.getId() );
            // The onclick confirm returns false when the dialog is cancelled, which stops the
            // browser from following the delete link.
            out.print("\" onclick=\"return(confirm('你真的要删除这个用户?'))\">删除</a><br><br>\r\n");
  }
            out.print("\r\n  <br><p><a href=\"javascript:window.close()\">关闭窗口</a></p>\r\n  <table width=\"70%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件公司开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@bookshop.example\">webmaster@bookshop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
        }

        catch( Throwable __ee ) {
            // Restores the original writer before handing the Throwable to the page context, so
            // the error output is not lost in a nested body buffer.
            while( out != null && out != _originalOut )
                out = pageContext.popBody();
            ((PageContextImpl)pageContext).handlePageException(__ee);
        }
    }
}

/*
 * Serves the admin page that edits one shop user's record. Requests whose session lacks the
 * "admin" attribute are redirected to error.htm. Otherwise a page-scoped usermn bean is reused or
 * created. A non-empty "submit" parameter makes it call update(request), and a "userid" parameter
 * then makes it load that user through getUserinfo. Any message set along the way is printed
 * alone. With no message, the first entry of getUserlist() fills a form that posts back to
 * modiuser.jsp with the id hidden, so the next post takes the update path.
 */
package jsp_servlet._manage;

import javax.servlet.http.HttpSession;

import org.pan.web.book.shopuser;
import org.pan.web.usermn;

import weblogic.servlet.jsp.PageContextImpl;

public final class __modiuser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    public __modiuser() {
    }

    /**
     * Replaces the five HTML-special characters with entities and copies all other characters
     * unchanged, so a stored value cannot close the attribute or tag it is printed into.
     * String.valueOf turns a null argument into the text "null". Example: a<b & "c" becomes a&lt;b
     * &amp; &quot;c&quot;.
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
     * The container calls this to ask whether /manage/modiuser.jsp has changed compared with the
     * values recorded in this class. The servlet context is cast to a StaleChecker to make that
     * comparison.
     */
    public boolean _isStale() {
        final weblogic.servlet.jsp.StaleChecker checker = (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext();

        if(checker.isResourceStale("/manage/modiuser.jsp", 1046050544000L, "7.0.1.0")) {
          return true;
        }

        return false;
    }

    /**
     * Performs the same check as _isStale, but it takes the checker as an argument, so no servlet
     * instance is needed.
     */
    public static boolean _staticIsStale(final weblogic.servlet.jsp.StaleChecker checker) {
        if(checker.isResourceStale("/manage/modiuser.jsp", 1046050544000L, "7.0.1.0")) {
          return true;
        }

        return false;
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request , javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException {
        // Opens a page context with a session, an 8192-character buffer and auto-flush. Because
        // output is buffered, the whitespace printed before the admin check is not yet committed,
        // and sendRedirect can still run.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=gb2312");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Keeps the top-level writer so the catch block can pop nested body writers back to it.
        final javax.servlet.jsp.JspWriter _originalOut = out;
        HttpSession session = request.getSession(true);
        try {
	response.setContentType("text/html; charset=gb2312");
				
			out.print("\r\n\r\n");
					// Refuses access unless the session holds an "admin" value. The return skips
					// all later output after the redirect has been sent.
					if(session.getAttribute("admin")==null || session.getAttribute("admin")=="") {
						response.sendRedirect("error.htm");
						return;
					}
				
			out.print("\r\n");
			out.print("\r\n");
				
			// JavaBean "user" of type org.pan.web.usermn used in this page
			usermn user = null;
			// Page scope lives only for this request, so this lookup normally finds nothing and a
			// new usermn is stored under "user".
			user = (usermn) pageContext.getAttribute("user");
			if(user==null) {
				user = (usermn) pageContext.getAttribute("user");
 
				if(user==null) {
					 user = new usermn();
					 pageContext.setAttribute("user", user);
				}
			}
			out.print("\r\n");
		
			long userid = 0L;
			String mesg = "";
			String submit = request.getParameter("submit");
			// The update runs before the user is loaded. A successful update therefore leaves a
			// non-empty message, and that message hides the form in the rendering below.
			if(submit!=null&&!submit.equals("")) {
				if(user.update(request))
					mesg = "用户资料修改成功！";
				else
					mesg = "对不起，你提交的参数有错误!"+user.getMessage();
			}
			
			if(request.getParameter("userid")!=null && !request.getParameter("userid").equals("")) {
				 try {
					 // A non-numeric id such as "abc" makes parseLong throw, and the catch turns
					 // that into a message. The same catch also covers any exception thrown by
					 // getUserinfo.
					 userid = Long.parseLong(request.getParameter("userid"));
					 if(!user.getUserinfo(userid))
						 mesg = "要修改的用户信息不存在";
				 }
				 catch(Exception e) {
					 mesg = "该用户号不存在!";
				 }		
			}
		

	out.print("\r\n\r\n<html>\r\n<head>\r\n<title>好易多网上书店管理系统--");
      out.print("查看用户详细资料");
      out.print("</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n<script language=\"javascript\">\r\n\r\nfunction checkform() {\r\n\tif (document.form1.username.value==\"\"){\r\n\t\talert(\"用户名不能为空\");\r\n\t\tdocument.form1.username.focus();\r\n\t\treturn false;\r\n\t}\r\n\tif (document.form1.passwd.value==\"\"){\r\n\t\talert(\"用户密码不能为空\");\r\n\t\tdocument.form1.passwd.focus();\r\n\t\treturn false;\r\n\t}\r\n\tif (document.form1.passwd.value!=document.form1.passconfirm.value){\r\n\t\talert(\"确认密码不相符！\");\r\n\t\tdocument.form1.passconfirm.focus();\r\n\t\treturn false;\r\n\t}\r\n\t");
      out.print("\r\n\treturn true;\r\n}\r\n\r\n</script>\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\">\r\n<div align=\"center\">\r\n");
      out.print("\r\n        <p>欢迎你，好易多图书管理员同志。...............</p>\r\n        <p>修改用户资料:</p>\r\n\t\t");
// Any non-empty message replaces the form entirely. The else branch relies on getUserinfo having
// put at least one shopuser into getUserlist().
if(!mesg.equals("")) {
			out.println("<font color=red>"+htmlEscape(mesg)+"</font><br><br>");
		}
		else {
		// JavaBean "userinfo" of type org.pan.web.book.shopuser used in this page
		shopuser userinfo = (shopuser)user.getUserlist().elementAt(0);
		
		// The form posts back to this same page.
		out.print("\r\n\t<table width=\"95%\" border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#2DAE2D\">\r\n\t<FORM name=\"form1\" METHOD=POST ACTION=\"modiuser.jsp\">\r\n\t  <tr><td align=right width=100>用户名</td>\r\n\t    <td><input type=\"text\" name=\"username\" maxlength=\"20\" size=\"14\" value=\"");
      out.print(htmlEscape(userinfo.getUserName()));
      out.print("\" ></td></tr> \r\n\t  <tr><td align=right width=100>用户密码:</td>\r\n\t\t<td><input type=\"password\" name=\"passwd\" maxlength=\"20\" size=\"14\" value=\"");
      // The stored password is written into both password fields, so the client-side check that
      // passwd equals passconfirm passes when neither field is edited.
      out.print(htmlEscape(userinfo.getPassWord()));
      out.print("\" ></td></tr> \r\n\t  <tr><td align=right width=100>确认密码:</td>\r\n\t\t<td><input type=\"password\" name=\"passconfirm\" maxlength=\"20\" size=\"14\" value=\"");
      out.print(htmlEscape(userinfo.getPassWord()));
      out.print("\" ></td></tr> \r\n\t  <tr><td align=right width=100>用户真名</td>\r\n\t\t<td> <input type=\"text\" name=\"names\" maxlength=\"20\" size=\"14\" value=\"");
      out.print(htmlEscape(userinfo.getNames()));
      out.print("\" ></td></tr>\r\n\t  <tr><td align=right width=100>性别</td>\r\n\t    <td><select name=\"sex\">\r\n            <option ");
      // Marks whichever option text equals getSex() as selected. If neither option matches, the
      // browser shows the first one.
      if(userinfo.getSex().equals("男")) { out.print("selected"); }
      out.print(" >男</option>\r\n            <option ");
      if(userinfo.getSex().equals("女")) { out.print("selected"); }
      out.print(" >女</option>\r\n          </select>\r\n\t\t\t</td></tr> \r\n\t  <tr><td align=right width=100>联系地址</td>\r\n\t\t<td><input type=\"text\" name=\"address\" maxlength=\"150\" size=\"40\" value=\"");
      out.print(htmlEscape(userinfo.getAddress()));
      out.print("\" ></td></tr> \r\n\t  <tr><td align=right width=100>联系电话</td>\r\n\t\t<td><input type=\"text\" name=\"phone\" maxlength=\"25\" size=\"16\" value=\"");
      out.print(htmlEscape(userinfo.getPhone()));
      out.print("\" ></td></tr> \r\n\t  <tr><td align=right width=100>邮编</td>\r\n\t\t<td><input type=\"text\" name=\"post\" maxlength=\"8\" size=\"8\" value=\"");
      out.print(htmlEscape(userinfo.getPost()));
      out.print("\" ></td></tr> \r\n\t  <tr><td align=right width=100>电子邮件</td>\r\n\t\t<td><input type=\"text\" name=\"email\" maxlength=\"50\" size=\"25\" value=\"");
      out.print(htmlEscape(userinfo.getEmail()));
      out.print("\" ></td></tr> \r\n\t  <tr><td align=right width=100>&nbsp;</td>\r\n\t\t<td><INPUT TYPE=\"hidden\" name=\"userid\" value=\"");
      // The hidden userid makes the post reload the same user after update(request) runs.
      out.print(htmlEscape(userinfo.getId()));
      // The button is named "submit", so posting sends a non-empty submit parameter and triggers
      // the update branch. Because onclick returns checkform(), a false result cancels the post.
      out.print("\">\r\n\t\t\t<INPUT TYPE=\"submit\" name=\"submit\" value=\"修改\" onclick=\"return(checkform());\">\r\n\t\t\t<INPUT TYPE=\"reset\" name=\"reset\" value=\"取消\"></td></tr> \r\n\t</FORM>\r\n  </table>\r\n  <br>\r\n");
       }
      out.print("\r\n  <br><p><a href=\"javascript:window.close()\">关闭窗口</a></p>\r\n  <table width=\"70%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:webmaster@bookshop.example\">webmaster@bookshop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
    } catch(java.lang.Throwable __ee) {
        // Unwinds any body writers pushed during rendering, so the exception handler writes
        // through the page's own writer.
        while(out!= null && out != _originalOut) 
          out = pageContext.popBody();
        ((PageContextImpl)pageContext).handlePageException(__ee);
    }
    }
}

/*
 * Logs an administrator out by removing the "admin" session attribute and redirecting to login.jsp
 * with msg=logout. Pages that check that attribute, such as indentlist.jsp, then redirect to their
 * error page.
 */
package jsp_servlet._manage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.servlet.jsp.PageContextImpl;

public final class __logout extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

/**
 * Same staleness check as the other management pages, against /manage/logout.jsp.
 */
public boolean _isStale() {
	weblogic.servlet.jsp.StaleChecker sci = (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext();

		if (sci.isResourceStale("/manage/logout.jsp",1045990494000L,"7.0.1.0")) return true;
		return false;
}

public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
		if (sci.isResourceStale("/manage/logout.jsp",1045990494000L,"7.0.1.0")) return true;
		return false;
}



public void _jspService(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException {
	javax.servlet.jsp.JspWriter _jspx_out  = null;
	PageContext pageContext  = JspFactory.getDefaultFactory().getPageContext(this,req, res,null, true, 8192, true);
	JspWriter out = pageContext.getOut();
	_jspx_out = out;
	// getSession(true) creates a session if none exists, so the removal below runs even for a
	// visitor who never logged in.
	HttpSession session = req.getSession(true);

try {

	session.removeAttribute("admin");
	res.sendRedirect("login.jsp?msg=logout");

} catch(Throwable _jsp_thrown) {
		// Unwinds nested body writers and hands the throwable to the container's page error
		// handling.
		while ((out != null) && (out != _jspx_out))
			out = pageContext.popBody();
		((PageContextImpl)pageContext).handlePageException(_jsp_thrown);
	}
}}

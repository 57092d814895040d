/*
 * Renders a fixed red error page that quotes the message of the exception found under the request
 * attribute javax.servlet.jsp.jspException. _jspService obtains a page context and GB2312 writer,
 * reads that attribute once and prints the escaped message between literal HTML. The two staleness
 * methods compare /errorpge.jsp against a recorded stamp and build string.
 */
package jsp_servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.servlet.jsp.PageContextImpl;

public final class __errorpge
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Casts the servlet context to WebLogic's StaleChecker and returns its verdict on
     * /errorpge.jsp unchanged.
     */
    public boolean _isStale()
    {
        weblogic.servlet.jsp.StaleChecker sci = (weblogic.servlet.jsp.StaleChecker) getServletConfig()
                                                                                     .getServletContext();

        if (sci.isResourceStale("/errorpge.jsp", 1045535208000L, "7.0.1.0"))
        {
            return true;
        }

        return false;
    }

    /**
     * Runs the same check with a checker supplied by the caller, so no servlet instance is needed.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci)
    {
        if (sci.isResourceStale("/errorpge.jsp", 1045535208000L, "7.0.1.0"))
        {
            return true;
        }

        return false;
    }

    /**
     * Replaces &, <, >, the double quote and the single quote with entities and copies every other
     * character. For example, a<b becomes a&lt;b, and null gives the text null.
     */
    private static String htmlEscape(String s)
    {
        if (s == null)
        {
            return "null";
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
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

        // Requests no error page URL, a session, an 8192-character buffer and auto-flush, as the
        // catalogue page does.
        pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory()
                                        .getPageContext(this, request, response,
                null, true, 8192, true);
        {
        	response.setHeader("Content-Type", "text/html; charset=gb2312");
        	}

        JspWriter out = pageContext.getOut();
        JspWriter originalOut = out;
        HttpSession session = request.getSession(true);

        // This is the attribute the JSP container sets when it forwards a failing page here. It is
        // null when this page is requested directly.
        Throwable exception = (Throwable) request.getAttribute(
                "javax.servlet.jsp.jspException");

        try
        {
            response.setContentType("text/html; charset=gb2312");

            
            out.print("\r\n<html>\r\n<!--\r\n  Copyright (c) 1999 The Apache Software Foundation.  All rights \r\n  reserved.\r\n-->\r\n\r\n<body bgcolor=\"red\">\r\n\r\n\t\r\n\t<h1> The exception ");
            // A missing exception or a null message prints as the text "null"; any markup characters
            // in the message are escaped.
            out.print(  htmlEscape(String.valueOf(exception==null ? null : exception.getMessage()))  );
            out.print(" tells me you\r\n\t     made a wrong choice. \r\n</body>\r\n</html>\r\n");
        }
        catch (Throwable  e)
        {
            // Unwinds nested body writers back to the original writer before handing the throwable
            // to WebLogic's handlePageException.
            for (; out != null && out != originalOut; out = pageContext.popBody())
            {
            }

            ((PageContextImpl) pageContext).handlePageException(e);
        }
    }
}

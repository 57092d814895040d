// Stand-in for the original host's base class of compiled pages: an HttpServlet that runs _jspService.
package weblogic.servlet.jsp;

import java.io.IOException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

public abstract class JspBase extends HttpServlet {
    private static final JspFactory factory = new JspFactoryImpl();

    public abstract void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        // a JSP engine in the container may have set its own factory
        if (JspFactory.getDefaultFactory() != factory) JspFactory.setDefaultFactory(factory);
        // the pages expect parameters decoded as ISO-8859-1, form and query string alike
        request.setCharacterEncoding("ISO-8859-1");
        request.setAttribute("org.eclipse.jetty.server.Request.queryEncoding", "ISO-8859-1");
        try {
            _jspService(request, response);
        } finally {
            PageContextImpl pc = (PageContextImpl) request.getAttribute(PageContextImpl.KEY);
            request.removeAttribute(PageContextImpl.KEY);
            if (pc != null) factory.releasePageContext(pc);
        }
    }
}

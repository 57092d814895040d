// Stand-in for the original host's JspFactory: hands the pages a PageContextImpl.
package weblogic.servlet.jsp;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * Engine info and application context are null here, unlike a container's factory.
 */
public class JspFactoryImpl extends JspFactory {
    public PageContext getPageContext(Servlet servlet, ServletRequest request, ServletResponse response,
        String errorPageURL, boolean needsSession, int bufferSize, boolean autoflush) {
        PageContextImpl pc = new PageContextImpl();
        pc.initialize(servlet, request, response, errorPageURL, needsSession, bufferSize, autoflush);
        request.setAttribute(PageContextImpl.KEY, pc);
        return pc;
    }

    public void releasePageContext(PageContext pc) {
        pc.release();
    }

    public JspEngineInfo getEngineInfo() {
        return null;
    }

    public JspApplicationContext getJspApplicationContext(ServletContext context) {
        return null;
    }
}

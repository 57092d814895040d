// Stand-in for the original host's PageContext: page-scope attributes, a buffered writer, error hand-off.
package weblogic.servlet.jsp;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Only page scope works: the scoped attribute calls, findAttribute, forward and include throw
 * UnsupportedOperationException, and getAttributeNamesInScope lists page attributes whatever scope
 * is asked. initialize ignores the error page, session, buffer size and autoflush arguments;
 * getException and the EL accessors return null; popBody returns the same writer; and
 * handlePageException throws a ServletException instead of forwarding to an error page as a
 * container's PageContext does.
 */
public class PageContextImpl extends PageContext {
    static final String KEY = PageContextImpl.class.getName();
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private Servlet servlet;
    private ServletRequest request;
    private ServletResponse response;
    private JspWriterImpl out;

    public void initialize(Servlet servlet, ServletRequest request, ServletResponse response,
        String errorPageURL, boolean needsSession, int bufferSize, boolean autoFlush) {
        this.servlet = servlet;
        this.request = request;
        this.response = response;
        out = new JspWriterImpl(response);
    }

    // sends what the page wrote, unless the page has already answered (a redirect)
    public void release() {
        try {
            if (!response.isCommitted()) out.flush();
        } catch (IOException e) {
        }
    }

    public void handlePageException(Exception e) throws ServletException, IOException {
        handlePageException((Throwable) e);
    }

    // drops the page's output and hands the error to the container's error page
    public void handlePageException(Throwable t) throws ServletException, IOException {
        out.clearBuffer();
        request.setAttribute("javax.servlet.jsp.jspException", t);
        throw new ServletException(t);
    }

    public JspWriter getOut() {
        return out;
    }

    public JspWriter popBody() {
        return out;
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void removeAttribute(String name) {
        attributes.remove(name);
    }

    public void setAttribute(String name, Object value, int scope) {
        throw new UnsupportedOperationException();
    }

    public Object getAttribute(String name, int scope) {
        throw new UnsupportedOperationException();
    }

    public Object findAttribute(String name) {
        throw new UnsupportedOperationException();
    }

    public void removeAttribute(String name, int scope) {
        throw new UnsupportedOperationException();
    }

    public int getAttributesScope(String name) {
        throw new UnsupportedOperationException();
    }

    public Enumeration<String> getAttributeNamesInScope(int scope) {
        return Collections.enumeration(attributes.keySet());
    }

    public HttpSession getSession() {
        return ((HttpServletRequest) request).getSession();
    }

    public Object getPage() {
        return servlet;
    }

    public ServletRequest getRequest() {
        return request;
    }

    public ServletResponse getResponse() {
        return response;
    }

    public Exception getException() {
        return null;
    }

    public ServletConfig getServletConfig() {
        return servlet.getServletConfig();
    }

    public ServletContext getServletContext() {
        return servlet.getServletConfig().getServletContext();
    }

    public void forward(String path) throws ServletException, IOException {
        throw new UnsupportedOperationException();
    }

    public void include(String path) throws ServletException, IOException {
        throw new UnsupportedOperationException();
    }

    public void include(String path, boolean flush) throws ServletException, IOException {
        throw new UnsupportedOperationException();
    }

    public javax.servlet.jsp.el.ExpressionEvaluator getExpressionEvaluator() {
        return null;
    }

    public javax.servlet.jsp.el.VariableResolver getVariableResolver() {
        return null;
    }

    public javax.el.ELContext getELContext() {
        return null;
    }
}

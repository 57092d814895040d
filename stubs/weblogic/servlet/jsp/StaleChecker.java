// Stand-in for the original host's interface that checks a page's source against its build.
package weblogic.servlet.jsp;

public interface StaleChecker {
    boolean isResourceStale(String resource, long lastModified, String version);
}

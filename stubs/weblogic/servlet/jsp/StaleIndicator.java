// Stand-in for the original host's interface of a compiled page that can tell whether it is stale.
package weblogic.servlet.jsp;

public interface StaleIndicator {
    boolean _isStale();
}

// Stand-in for the original host's JspWriter: keeps the page's text until the page ends, then writes it.
package weblogic.servlet.jsp;

import java.io.IOException;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Unlike a JspWriter, text is held without limit despite NO_BUFFER, clear never throws after a
 * flush, getRemaining is always 0, and newLine writes CRLF, not line.separator.
 */
public class JspWriterImpl extends JspWriter {
    private final StringBuilder buffer = new StringBuilder();
    private final ServletResponse response;

    public JspWriterImpl(ServletResponse response) {
        super(NO_BUFFER, false);
        this.response = response;
    }

    public void write(char[] cbuf, int off, int len) {
        buffer.append(cbuf, off, len);
    }

    public void print(String s) {
        buffer.append(s);
    }

    public void print(boolean b) { print(String.valueOf(b)); }
    public void print(char c) { print(String.valueOf(c)); }
    public void print(int i) { print(String.valueOf(i)); }
    public void print(long l) { print(String.valueOf(l)); }
    public void print(float f) { print(String.valueOf(f)); }
    public void print(double d) { print(String.valueOf(d)); }
    public void print(char[] s) { print(String.valueOf(s)); }
    public void print(Object o) { print(String.valueOf(o)); }
    public void newLine() { print("\r\n"); }
    public void println() { newLine(); }
    public void println(boolean b) { print(b); newLine(); }
    public void println(char c) { print(c); newLine(); }
    public void println(int i) { print(i); newLine(); }
    public void println(long l) { print(l); newLine(); }
    public void println(float f) { print(f); newLine(); }
    public void println(double d) { print(d); newLine(); }
    public void println(char[] s) { print(s); newLine(); }
    public void println(String s) { print(s); newLine(); }
    public void println(Object o) { print(o); newLine(); }

    public void clear() {
        buffer.setLength(0);
    }

    public void clearBuffer() {
        buffer.setLength(0);
    }

    // the response's writer is taken only here, after the page has set its charset
    public void flush() throws IOException {
        if (buffer.length() == 0) return;
        response.getWriter().write(buffer.toString());
        buffer.setLength(0);
    }

    public void close() throws IOException {
        flush();
    }

    public int getRemaining() {
        return 0;
    }
}

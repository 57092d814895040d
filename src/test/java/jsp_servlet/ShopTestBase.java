/*
 * Runs the shop's webapp in an embedded Jetty server for each test class and gives test methods a
 * small browser. The browser sends GET and POST with GBK form encoding, keeps cookies for one
 * test, and does not follow redirects, so their status and Location stay visible. Each request
 * overwrites status and location, and tests read them right after the call.
 */
package jsp_servlet;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.pan.util.DBConnect;

/** Serves the shop from src/main/webapp on a free port; each test gets a new database and a new browser. */
public abstract class ShopTestBase {
    static Server server;
    static int port;
    static int count;
    /**
     * Status and Location header of the latest request; every send overwrites both.
     */
    int status;
    String location;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port. The real port can be read from the connector
        // only after start.
        server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Before
    public void fresh() {
        // A new in-memory H2 name for each test keeps it from sharing a database with earlier
        // tests. DB_CLOSE_DELAY=-1 keeps the database alive between connections. count is static,
        // so names stay distinct across every test class in the JVM.
        System.setProperty("bookshop.db.url", "jdbc:h2:mem:shop" + (++count) + ";DB_CLOSE_DELAY=-1");
        // HttpURLConnection uses this default cookie manager on every request, so logins last
        // within a test. A new manager drops the previous test's session.
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    void sql(String... statements) throws Exception {
        try (Connection c = DBConnect.getConnection()) {
            for (String st : statements) c.createStatement().execute(st);
        }
    }

    String get(String path) throws Exception {
        return send(path, null);
    }

    // posts name, value, name, value...; values encoded as a gb2312 page's form sends them
    String post(String path, String... form) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Names and values alternate, joined as name=value with &. An odd number of arguments
        // throws on the missing value. The encoded text is ASCII, so sending it as ISO-8859-1
        // bytes leaves it unchanged.
        for (int i = 0; i < form.length; i += 2) sb.append(i == 0 ? "" : "&").append(form[i]).append('=').append(gbk(form[i + 1]));
        return send(path, sb.toString());
    }

    static String gbk(String s) throws Exception {
        return URLEncoder.encode(s, "GBK");
    }

    private String send(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        // Redirects are not followed, so login and redirect checks can see the 302 and its
        // Location.
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("ISO-8859-1"));
            }
        }
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Responses of 400 or more give their body only through the error stream, and that stream
        // can be null.
        try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
            if (in != null) in.transferTo(body);
        }
        // GBK also covers the gb2312 text of the pages.
        return body.toString("GBK");
    }

    void login(String page, String user, String passwd) throws Exception {
        post(page, "username", user, "passwd", passwd, "submit", "x");
        // The assertion message is the Location header, so a failed login shows where the page
        // sent the browser.
        assertTrue(location, status == 302);
    }

    static void has(String body, String... parts) {
        for (String p : parts) assertTrue("missing " + p, body.contains(p));
    }

    static void lacks(String body, String... parts) {
        for (String p : parts) assertTrue("present " + p, !body.contains(p));
    }
}

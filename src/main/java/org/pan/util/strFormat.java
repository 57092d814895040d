package org.pan.util;

import java.io.UnsupportedEncodingException;

/** Text helpers for the pages. */
public class strFormat {
    // text into HTML: markup characters escaped, line breaks as <br>
    public static String toHtml(String s) {
        if (s == null) return "";
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': break;
                case '\n': sb.append("<br>"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // a parameter the container decoded as ISO-8859-1 back into the GBK text the browser sent
    public static String toGbk(String s) {
        if (s == null) return null;
        try {
            return new String(s.getBytes("ISO-8859-1"), "GBK");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}

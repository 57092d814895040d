/*
 * Shows one order to a logged-in administrator and saves payment and delivery status changes
 * posted back from its own form. A request without the "admin" session attribute is redirected
 * before any data is touched. Otherwise a posted update is applied first, then the order header
 * and its line items are loaded by the indentid parameter. Any failure, and also a successful
 * update, leaves a message that replaces the order view. Each line item looks up its book through
 * booksmn and the customer through usermn, and the three beans are closed once the page has been
 * written.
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

import org.pan.util.strFormat;
import org.pan.web.book.books;
import org.pan.web.book.indent;
import org.pan.web.book.indentlist;
import org.pan.web.book.shopuser;
import org.pan.web.booksmn;
import org.pan.web.purchase;
import org.pan.web.usermn;

import weblogic.servlet.jsp.PageContextImpl;

public final class __indentlist extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

/**
 * Reports the page class as stale when the container's checker says /manage/indentlist.jsp no
 * longer matches the recorded stamp and version, so the container can reload it.
 */
public boolean _isStale() {
	weblogic.servlet.jsp.StaleChecker sci = (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext();

		if (sci.isResourceStale("/manage/indentlist.jsp",1059548824000L,"7.0.1.0")) return true;
		return false;
}

/**
 * Makes the same staleness check against a checker passed in, so it needs no servlet config.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
		if (sci.isResourceStale("/manage/indentlist.jsp",1059548824000L,"7.0.1.0")) return true;
		return false;
}

/**
 * Escapes the five characters that are special in HTML text and quoted attributes, so a<b prints
 * as a&lt;b. Callers pass String.valueOf results, so a null value prints as the text null instead
 * of throwing here.
 */
private static String escapeHtml(String s) {
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		switch (c) {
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



public void _jspService(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException {
	javax.servlet.jsp.JspWriter _jspx_out  = null;
	// The 8192-character buffer holds early output, so the redirect below can still set headers
	// even though line breaks have already been written.
	PageContext pageContext  = JspFactory.getDefaultFactory().getPageContext(this,req, res,null, true, 8192, true);
	res.setHeader("Content-Type","text/html; charset=gb2312");
	JspWriter out = pageContext.getOut();
	_jspx_out = out;
	HttpSession session = req.getSession(true);

try {
	res.setContentType("text/html; charset=gb2312");
	out.write("\r\n\r\n");
	// Requests without an admin session are sent to error.htm and return before any bean is
	// created or request parameter is read.
	if(session.getAttribute("admin")==null||session.getAttribute("admin")==""){
		res.sendRedirect("error.htm");
		return;
	}
	
	out.write("\r\n\r\n");
	out.write("\r\n");
	out.write("\r\n");
	purchase myIndentlist = null;
	// Page scope lasts for one request, so each request creates fresh purchase, booksmn and usermn
	// beans here.
	myIndentlist = (purchase)pageContext.getAttribute("myIndentlist");
	if (myIndentlist == null ){
		myIndentlist = (purchase)pageContext.getAttribute("myIndentlist");
		if (myIndentlist == null ){ 
			myIndentlist = new purchase();
			pageContext.setAttribute("myIndentlist", myIndentlist);
		}
	}
	out.write("\r\n");
	booksmn mybook = null;
	mybook = (booksmn)pageContext.getAttribute("mybook");
	if (mybook == null ){
		mybook = (booksmn)pageContext.getAttribute("mybook");
		if (mybook == null ){ 
			mybook = new booksmn();
			pageContext.setAttribute("mybook", mybook);
		}
	}
	out.write("\r\n");
	usermn user = null;
	user = (usermn)pageContext.getAttribute("user");
	if (user == null ){
		user = (usermn)pageContext.getAttribute("user");
		if (user == null ){ 
			user = new usermn();
			pageContext.setAttribute("user", user);
		}
	}
	out.write("\r\n\r\n");

String mesg = "";
long Id = 0;
String submit = req.getParameter("submit");
// The update runs before the order is loaded, so the page reflects the new state. The submit field
// is sent by the form's button.
if(submit!=null && !submit.equals("")){
	if(myIndentlist.update(req))mesg = "更新订单状态成功！";
	else mesg="更新订单状态出错!";
}

// A missing or empty indentid, a non-numeric one such as "abc", or any exception from the lookups
// all end with the same not-found message. In those cases Id stays 0.
if (!(req.getParameter("indentid") == null || req.getParameter("indentid").equals(""))){   
	try {
		Id = Long.parseLong(req.getParameter("indentid"));
		// The order header and its item list must both load. Because of the short-circuit, the
		// item list is not queried when the header lookup fails.
		if(!myIndentlist.getOneIndent(Id)||!myIndentlist.getIndentList(Id))
			mesg = "你要查看的订单清单不存在！";
	} catch(Exception e){
		mesg = "你要查看的订单清单不存在！";
	}
}else
	mesg = "你要查看的订单清单不存在！";

	out.write("\r\n\r\n<html>\r\n<head>\r\n<title>好易多网上书店管理系统　查看订购清单资料</title>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<script language=\"javascript\">\r\n\r\n  function openScript(url,name, width, height){\r\n\tvar Win = window.open(url,name,'width=' + width + ',height=' + height + ',resizable=1,scrollbars=yes,menubar=no,status=yes' );\r\n}\r\n</script>\r\n\r\n<link rel=\"stylesheet\" href=\"books.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFCC99\" text=\"#000000\" onload=\"javascript:window.focus();\" >\r\n<div align=\"center\">\r\n  \r\n  ");
 
		// Any non-empty message replaces the whole order view. After a successful update, mesg
		// holds the success text, so only that text is printed, not the refreshed order.
		if(!mesg.equals(""))
			out.println(mesg);
		else {
			// The header lookup returned true, so element 0 of the header vector is taken as the
			// requested order.
			indent Ident = (indent)myIndentlist.getMy_indent().elementAt(0);
	
	out.write("\r\n\t\t<p>好易多书店图书订单");
	out.print( String.valueOf(Ident.getIndentNo()) );
	out.write("&nbsp;清单:</p>\r\n          <table width=\"95%\" border=\"1\" cellspacing=\"1\" cellpadding=\"1\" bordercolor=\"#CC9966\">\r\n          <tr align=\"center\"> \r\n            <td>图书名称</td>\r\n            <td>作者</td>\r\n            <td>图书类别</td>\r\n            <td>单价(元)</td>\r\n            <td>数量</td>\r\n          </tr>\r\n\t");

	books bk = null;
	indentlist idList = null;
	float totalprice = 0;
	int totalamount = 0;
	// Rows are totalled at the book's current price. For example, lines of 2 × 12.5 and 1 × 30
	// give totalprice 55.0 and totalamount 3. A line whose book lookup fails prints no row and
	// adds nothing to either total.
	for(int i=0; i<myIndentlist.getIndent_list().size(); i++){
		idList = (indentlist)myIndentlist.getIndent_list().elementAt(i);
		if(mybook.getOnebook((int)idList.getBookNo())){
			bk = (books)mybook.getBooklist().elementAt(0); 

	out.write("\t  \r\n\t      <tr align=\"center\"> \r\n            <td>");
	out.print( escapeHtml(String.valueOf(bk.getBookName())) );
	out.write("</td>\r\n            <td>");
	out.print( escapeHtml(String.valueOf(bk.getAuthor())) );
	out.write("</td>\r\n            <td>");
	out.print( escapeHtml(String.valueOf(bk.getClassname())) );
	out.write("</td>\r\n            <td>");
	out.print( String.valueOf(bk.getPrince()) );
	out.write("</td>\r\n            <td>");
	out.print( String.valueOf(idList.getAmount()) );
	out.write("</td>\r\n          </tr>\r\n\t");

			// Float arithmetic on the current book price. It can differ from the order's stored
			// total printed in the 总金额 row.
			totalprice = totalprice + bk.getPrince()*idList.getAmount();
			totalamount = totalamount + idList.getAmount();
		}

	out.write("\r\n\t\r\n");
} 
	out.write("<tr align=\"center\"> \r\n            <td colspan=5 >购买的总金额是：");
	out.print( String.valueOf(totalprice) );
	out.write("元,总数量是");
	out.print( String.valueOf(totalamount) );
	out.write("本</td> </tr>\r\n\t\t</table>\r\n  <br>\r\n  <table width=\"95%\" border=\"1\" cellspacing=\"2\" cellpadding=\"1\" bordercolor=\"#CC9966\">\r\n    <tr> \r\n      <td width=\"40%\" align=\"right\">下单用户：</td>\r\n      <td width=\"60%\">");

		// When the user record cannot be found, a deleted-user note is printed instead. Otherwise
		// the name links to showuser.jsp through the openScript popup defined in the page head.
		if(user.getUserinfo(Ident.getUserId())){
			shopuser userinfo = (shopuser)user.getUserlist().elementAt(0);

	out.write("\r\n\t\t\t\t<a href=\"#\" onclick=\"openScript('showuser.jsp?userid=");
	out.print( String.valueOf(Ident.getUserId()) );
	out.write("','showuser',450,500)\">");
	out.print( escapeHtml(String.valueOf(userinfo.getUserName())) );
	out.write("</a>\r\n\t\t\t");

		}else
			out.println("该用户已被删除");

	out.write("</td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"40%\" align=\"right\">下单时间：</td>\r\n      <td width=\"60%\">");
	out.print( escapeHtml(String.valueOf(Ident.getSubmitTime())) );
	out.write("</td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"40%\" align=\"right\">交货时间：</td>\r\n      <td width=\"60%\">");
	out.print( escapeHtml(String.valueOf(Ident.getConsignmentTime())) );
	out.write("&nbsp;</td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"40%\" align=\"right\">总金额：</td>\r\n      <td width=\"60%\">");
	out.print( String.valueOf(Ident.getTotalPrice()) );
	out.write("&nbsp;</td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"40%\" align=\"right\">下单时IP：</td>\r\n      <td width=\"60%\">");
	out.print( escapeHtml(String.valueOf(Ident.getIPAddress())) );
	out.write("&nbsp;</td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"40%\" align=\"right\">用户备注：</td>\r\n      <td width=\"60%\">");
	// The remark goes through strFormat.toHtml rather than escapeHtml.
	out.print( String.valueOf(strFormat.toHtml(Ident.getContent())) );
	out.write("&nbsp;</td>\r\n    </tr>\r\n\t<form name=\"form1\" method=\"post\" action=\"indentlist.jsp\" >\r\n    <tr> \r\n      <td width=\"40%\" align=\"right\">是否付款：</td>\r\n      <td width=\"60%\"> \r\n        <input type=\"radio\" name=\"payoff\" value=\"1\" ");
// In each radio group value 1 means no and value 2 means yes. The flag checks exactly one button
// per group, and these values are what update(req) receives on post-back.
if(!Ident.getIsPayoff())out.print("checked");
	out.write(">\r\n        否<input type=\"radio\" name=\"payoff\" value=\"2\" ");
if(Ident.getIsPayoff())out.print("checked");
	out.write(">\r\n        是</td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"40%\" align=\"right\">是否交货：</td>\r\n      <td width=\"60%\"> \r\n        <input type=\"radio\" name=\"sales\" value=\"1\" ");
if(!Ident.getIsSales())out.print("checked");
	out.write(">\r\n        否<input type=\"radio\" name=\"sales\" value=\"2\" ");
if(Ident.getIsSales())out.print("checked");
	out.write(">\r\n        是</td>\r\n    </tr>\r\n    <tr>\r\n      <td width=\"40%\" align=\"right\">&nbsp;</td>\r\n      <td width=\"60%\">\r\n\t\t<input type=\"hidden\" name=\"indentid\" value=\"");
	// The hidden indentid carries Id back with the form, so after the update the same order is
	// loaded again.
	out.print( String.valueOf(Id) );
	out.write("\">\r\n        <input type=\"submit\" name=\"submit\" value=\"更新\">\r\n      </td>\r\n    </tr>\r\n\t</form>\r\n  </table>\r\n  <br>\r\n\r\n");

	}
 
	out.write("\r\n  <br><p><a href=\"javascript:window.close()\">关闭窗口</a></p>\r\n  <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\r\n    <tr>\r\n      <td align=\"center\">示例软件工作室开发<br>\r\n        CopyRight@2003 <br>\r\n        Email:<a href=\"mailto:contact@bookshop.example\">contact@bookshop.example</a></td>\r\n    </tr>\r\n  </table>\r\n  \r\n</div>\r\n</body>\r\n</html>\r\n");
// Closed only after the full page has been written on the normal path.
mybook.close();
myIndentlist.close();
user.close();

} catch(Throwable _jsp_thrown) {
		// Pops any nested body writers back to the page-level writer, then passes the throwable to
		// the container's page error handling.
		while ((out != null) && (out != _jspx_out))
			out = pageContext.popBody();
		((PageContextImpl)pageContext).handlePageException(_jsp_thrown);
	}
}}

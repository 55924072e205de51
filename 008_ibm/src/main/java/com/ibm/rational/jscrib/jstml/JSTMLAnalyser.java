/*
 * Compiles a template into a tree of statements that is run later. parse decodes the text, and
 * parseBlock scans it with pos as a cursor. It emits Literal for plain text, Value for
 * expressions, and For and If for tags, recursing into their bodies; an Else marker is added to an
 * if's block, and If.fill then splits the block around it. text, pos and source are instance state
 * rewritten by each parse, so one instance parses one template at a time. At run time each eval
 * writes UTF-8 bytes, reading variables from a JSTMLSymbolTable.
 */
package com.ibm.rational.jscrib.jstml;

import com.ibm.rational.jscrib.jstml.statement.IStatement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.jexl.Expression;
import org.apache.commons.jexl.ExpressionFactory;
import org.apache.commons.jexl.JexlContext;
import org.apache.commons.jexl.JexlHelper;

/**
 * Parses a JSTML template (UTF-8 text) into a statement. The template is
 * copied to the output except for:
 * <ul>
 * <li><code>${expr}</code>: the value of the JEXL expression, XML-escaped
 * (nothing for null);</li>
 * <li><code>&lt;jstml:for var="x" in="expr"&gt;...&lt;/jstml:for&gt;</code>:
 * the body once per element of the collection, array or iterator, with
 * <code>x</code> the element and <code>x_index</code> its 0-based index;</li>
 * <li><code>&lt;jstml:if test="expr"&gt;...&lt;jstml:else/&gt;...&lt;/jstml:if&gt;</code>:
 * the first part when the value is true (true, a non-zero number, a non-empty
 * text other than "false", a non-empty collection), else the second.</li>
 * </ul>
 * Attribute values may use the XML entities &amp;lt; &amp;gt; &amp;quot;
 * &amp;amp;. Expressions see the variables of the symbol table.
 */
public class JSTMLAnalyser {

	private static final String OPEN = "<jstml:";
	private static final String CLOSE = "</jstml:";
	/**
	 * Matches name="value" pairs; a value cannot contain a double quote, and a single-quoted value
	 * is not matched, so that attribute counts as missing.
	 */
	private static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z_][\\w-]*)\\s*=\\s*\"([^\"]*)\"");

	private String text;
	private int pos;
	private URL source;

	/**
	 * Parses the template read from the stream (closed afterwards); the URL only
	 * names it in errors.
	 */
	public IStatement parse(InputStream in, URL url) throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			byte[] b = new byte[8192];
			// Copies until read signals the end, then decodes the whole buffer at once, so
			// multi-byte characters split across reads stay intact.
			for (int n; (n = in.read(b)) > 0;)
				buffer.write(b, 0, n);
		} finally {
			in.close();
		}
		return parse(new String(buffer.toByteArray(), "UTF-8"), url);
	}

	/**
	 * Parses the template text.
	 */
	public IStatement parse(String template, URL url) throws Exception {
		text = template;
		pos = 0;
		source = url;
		// endTag null marks the top level: any closing tag there is an error, and reaching the end
		// of the text is normal.
		Block block = parseBlock(null);
		return block;
	}

	private Block parseBlock(String endTag) throws Exception {
		Block block = new Block();
		Block current = block;
		while (pos < text.length()) {
			int nextOpen = text.indexOf(OPEN, pos);
			int nextClose = text.indexOf(CLOSE, pos);
			int nextExpr = text.indexOf("${", pos);
			// min ignores -1, so the nearest of the three markers wins. For "a${x}b" the
			// expression marker is at 1, so "a" becomes a Literal and x a Value, pos moves to 5,
			// and "b" is the last Literal.
			int next = min(min(nextOpen, nextClose), nextExpr);
			if (next < 0) {
				current.add(new Literal(text.substring(pos)));
				pos = text.length();
				break;
			}
			if (next > pos)
				current.add(new Literal(text.substring(pos, next)));
			pos = next;
			if (next == nextExpr) {
				// The expression ends at the first '}', so an expression cannot contain '}'.
				int end = text.indexOf('}', pos);
				if (end < 0)
					throw error("unclosed ${");
				current.add(new Value(compile(text.substring(pos + 2, end))));
				pos = end + 1;
			} else if (next == nextClose) {
				int end = text.indexOf('>', pos);
				String name = text.substring(pos + CLOSE.length(), end).trim();
				// A closing tag must match the innermost open tag; returning hands pos, now past
				// '>', back to the block that opened it.
				if (!name.equals(endTag))
					throw error("unexpected </jstml:" + name + ">");
				pos = end + 1;
				return block;
			} else {
				int end = text.indexOf('>', pos);
				if (end < 0)
					throw error("unclosed <jstml:");
				// A '/' just before '>' marks an empty tag such as <jstml:else/>, and the name is
				// cut before it.
				boolean empty = text.charAt(end - 1) == '/';
				String tag = text.substring(pos + OPEN.length(), empty ? end - 1 : end);
				pos = end + 1;
				int space = indexOfSpace(tag);
				String name = space < 0 ? tag.trim() : tag.substring(0, space);
				Map attributes = attributes(space < 0 ? "" : tag.substring(space));
				if ("for".equals(name)) {
					For loop = new For((String) attributes.get("var"), compile(required(attributes, "in")));
					// An empty for has an empty body and an empty if keeps both branches empty, so
					// both write nothing.
					loop.body = empty ? new Block() : parseBlock("for");
					current.add(loop);
				} else if ("if".equals(name)) {
					If test = new If(compile(required(attributes, "test")));
					if (!empty)
						test.fill(parseBlock("if"));
					current.add(test);
				} else if ("else".equals(name) && "if".equals(endTag)) {
					Else marker = new Else();
					current.add(marker);
				} else {
					throw error("unknown <jstml:" + name + ">");
				}
			}
		}
		// Running out of text inside a nested block means its closing tag is missing.
		if (endTag != null)
			throw error("missing </jstml:" + endTag + ">");
		return block;
	}

	/**
	 * For example, min(-1, 7) gives 7, and min(-1, -1) gives -1, meaning nothing was found.
	 */
	private static int min(int a, int b) {
		if (a < 0)
			return b;
		if (b < 0)
			return a;
		return Math.min(a, b);
	}

	private static int indexOfSpace(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (Character.isWhitespace(s.charAt(i)))
				return i;
		}
		return -1;
	}

	private static Map attributes(String s) {
		Map map = new HashMap();
		Matcher m = ATTRIBUTE.matcher(s);
		while (m.find())
			map.put(m.group(1), unescape(m.group(2)));
		return map;
	}

	private String required(Map attributes, String name) throws Exception {
		String value = (String) attributes.get(name);
		if (value == null)
			throw error("missing attribute " + name);
		return value;
	}

	private static String unescape(String s) {
		// &amp; is replaced last, so "&amp;lt;" becomes the text "&lt;" and not "<".
		return s.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&amp;", "&");
	}

	private Expression compile(String expression) throws Exception {
		try {
			return ExpressionFactory.createExpression(expression.trim());
		} catch (Exception e) {
			throw error("bad expression " + expression + ": " + e.getMessage());
		}
	}

	private Exception error(String message) {
		int line = 1;
		for (int i = 0; i < pos && i < text.length(); i++) {
			if (text.charAt(i) == '\n')
				line++;
		}
		return new IllegalArgumentException((source == null ? "" : source + ":") + line + ": " + message);
	}

	/**
	 * Evaluates an expression on the variables of the table.
	 */
	static Object evaluate(Expression expression, JSTMLSymbolTable symbols) throws Exception {
		// The context gets a merged copy of all visible variables, rebuilt on every evaluation.
		JexlContext context = JexlHelper.createContext();
		context.setVars(symbols.getSymbols());
		try {
			return expression.evaluate(context);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot evaluate " + expression.getExpression() + ": " + e);
		}
	}

	/**
	 * null, 0, 0.0, "", "false" and an empty list are false; any other object, including an empty
	 * array, is true.
	 */
	static boolean isTrue(Object value) {
		if (value == null)
			return false;
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		if (value instanceof Number)
			return ((Number) value).doubleValue() != 0;
		if (value instanceof Collection)
			return !((Collection) value).isEmpty();
		if (value instanceof String)
			return ((String) value).length() > 0 && !"false".equals(value);
		return true;
	}

	static void write(OutputStream out, String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}

	/** A sequence of statements. */
	static class Block implements IStatement {
		final List statements = new ArrayList();

		void add(IStatement s) {
			statements.add(s);
		}

		public void eval(JSTMLSymbolTable symbols, OutputStream out) throws Exception {
			for (int i = 0; i < statements.size(); i++)
				((IStatement) statements.get(i)).eval(symbols, out);
		}
	}

	/** Text copied as is. */
	static class Literal implements IStatement {
		final String value;

		Literal(String value) {
			this.value = value;
		}

		public void eval(JSTMLSymbolTable symbols, OutputStream out) throws Exception {
			write(out, value);
		}
	}

	/** ${expr} */
	static class Value implements IStatement {
		final Expression expression;

		Value(Expression expression) {
			this.expression = expression;
		}

		public void eval(JSTMLSymbolTable symbols, OutputStream out) throws Exception {
			Object value = evaluate(expression, symbols);
			// A null value writes nothing, and other values are escaped, so '<' in the data comes
			// out as &lt;.
			if (value != null)
				write(out, escape(String.valueOf(value)));
		}
	}

	/** Splits the two parts of an if. */
	static class Else implements IStatement {
		public void eval(JSTMLSymbolTable symbols, OutputStream out) {
			// a marker only
		}
	}

	static class If implements IStatement {
		final Expression test;
		Block then = new Block();
		Block otherwise = new Block();

		If(Expression test) {
			this.test = test;
		}

		/**
		 * Statements before the first Else go to then and the rest to otherwise; any further Else
		 * marker is skipped.
		 */
		void fill(Block body) {
			Block target = then;
			for (int i = 0; i < body.statements.size(); i++) {
				Object s = body.statements.get(i);
				if (s instanceof Else)
					target = otherwise;
				else
					target.add((IStatement) s);
			}
		}

		public void eval(JSTMLSymbolTable symbols, OutputStream out) throws Exception {
			if (isTrue(evaluate(test, symbols)))
				then.eval(symbols, out);
			else
				otherwise.eval(symbols, out);
		}
	}

	static class For implements IStatement {
		final String var;
		final Expression in;
		Block body;

		For(String var, Expression in) {
			this.var = var;
			this.in = in;
		}

		public void eval(JSTMLSymbolTable symbols, OutputStream out) throws Exception {
			Object value = evaluate(in, symbols);
			Iterator it;
			// A null value writes nothing. Collections, iterators and object arrays are walked
			// element by element, and any other value runs the body once.
			if (value == null)
				return;
			else if (value instanceof Collection)
				it = ((Collection) value).iterator();
			else if (value instanceof Iterator)
				it = (Iterator) value;
			else if (value instanceof Object[])
				it = java.util.Arrays.asList((Object[]) value).iterator();
			else
				it = java.util.Collections.singletonList(value).iterator();
			for (int index = 0; it.hasNext(); index++) {
				// Each element gets a fresh child table, so the loop variable hides an outer one
				// of the same name only inside the body.
				JSTMLSymbolTable local = new JSTMLSymbolTable(symbols);
				local.addSymbol(var, it.next());
				// The index is 0-based, so the third element has x_index 2.
				local.addSymbol(var + "_index", new Integer(index));
				body.eval(local, out);
			}
		}
	}

	/**
	 * Escapes the XML special characters.
	 */
	public static String escape(String s) {
		// The HTML and XML writers use this as well. For example, a<b & "c" becomes a&lt;b &amp;
		// &quot;c&quot;.
		StringBuffer b = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<' : b.append("&lt;"); break;
				case '>' : b.append("&gt;"); break;
				case '&' : b.append("&amp;"); break;
				case '"' : b.append("&quot;"); break;
				default : b.append(c);
			}
		}
		return b.toString();
	}
}

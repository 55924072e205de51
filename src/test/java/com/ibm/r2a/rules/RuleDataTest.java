/*
 * Checks the shipped rule definitions against tiny Java sources by running each rule's query the
 * way the engine does. The rule file gives a node type name and a condition expression. The source
 * is parsed into a JDT tree, and every node that has that type and satisfies the condition is
 * counted. Each rule test expects one match in a violating source and none in a compliant one. A
 * sweep over all three rule trees checks that every query names a JDT class and has a condition
 * that compiles. A last test checks text search within a node's own lines.
 */
package com.ibm.r2a.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.r2a.internal.engine.expression.impl.BaseExpression;
import com.ibm.r2a.internal.engine.expression.impl.EngineMap;
import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.ASTLiner;
import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.BaseObjectsFactory;
import com.ibm.r2a.internal.engine.tagcondition.impl.NodeConditionExpression;
import com.ibm.r2a.internal.engine.tagcondition.impl.NodeConditionType;
import com.ibm.r2a.internal.util.xml.impl.NodeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The rule files of each provider, evaluated by the engine's own node conditions on
 * the parsed source: each rule finds its match in a small source and misses a clean one.
 */
public class RuleDataTest {

	/**
	 * These paths are relative to the working directory, so the tests must run from the folder
	 * holding the numbered provider trees.
	 */
	private static final String RDJ = "002_rdj/plugins/com.ibm.r2a.rules.rdj/nl/en/RDJRules/rules/";
	private static final String SEC = "001_com/plugins/com.ibm.r2a.rules.security/nl/en/SecurityRules/rules/";
	private static final String J2EE = "012_j2ee/plugins/com.ibm.r2a.rules.j2ee/nl/en/J2EERules/rules/";

	/** Counts the nodes of the source that the rule's query selects. */
	private static int matches(String ruleFile, String source) throws Exception {
		Document rule = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(ruleFile));
		// The query is stored as text inside the first xmldefinition element. That text is parsed
		// again as its own XML document: the root element's name is the node type, and its
		// condition attribute is the expression.
		String definition = rule.getElementsByTagName("xmldefinition").item(0).getFirstChild().getNodeValue();
		Element query = NodeUtil.getDocument(definition.trim()).getDocumentElement();
		// The two packages given are where the query root's bare class name is expected to be
		// found.
		final NodeConditionType type = new NodeConditionType(query.getNodeName(),
			Arrays.asList(new String[] {"org.eclipse.jdt.core.dom", "org.eclipse.jdt.core"}));
		// The expression gets the engine's standard external objects as its variables, as
		// conditions written for the engine expect.
		EngineMap variables = new EngineMap();
		variables.putAll(new BaseObjectsFactory().getExternalObjects());
		final NodeConditionExpression condition =
			new NodeConditionExpression(new BaseExpression(variables), query.getAttribute("condition"));

		// The JLS2 level matches the Java of the test sources. No bindings are requested, since
		// the parser gets bare text with no project behind it.
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(source.toCharArray());
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		final List found = new ArrayList();
		unit.accept(new ASTVisitor() {
			// preVisit sees every node once, so nested matches are each counted. The && means the
			// condition is only evaluated on nodes of the queried type.
			public void preVisit(ASTNode node) {
				if (type.satisfies(node) && condition.satisfies(node))
					found.add(node);
			}
		});
		return found.size();
	}

	@Test
	public void globalizationNumberParse() throws Exception {
		String rule = RDJ + "globalization/formatting/number/parse/AvoidUsingIntegerParseInt.xml";
		assertEquals(1, matches(rule, "class A { int f(String s) { return Integer.parseInt(s); } }"));
		assertEquals(0, matches(rule, "class A { int f(String s) { return s.length(); } }"));
	}

	@Test
	public void j2seExtendingRuntimeException() throws Exception {
		String rule = RDJ + "j2se/exceptions/extending/AvoidExtendingRuntimeException.xml";
		assertEquals(1, matches(rule, "class E extends RuntimeException { }"));
		assertEquals(0, matches(rule, "class E extends Exception { }"));
	}

	@Test
	public void j2seSerializationPrivateReadObject() throws Exception {
		String rule = RDJ + "j2se/serialization/AlwaysReadWriteObjectPrivate.xml";
		// The two sources differ only in the modifier, so the count turns on the visibility of
		// readObject alone.
		assertEquals(1, matches(rule, "class S implements java.io.Serializable { public void readObject(java.io.ObjectInputStream in) { } }"));
		assertEquals(0, matches(rule, "class S implements java.io.Serializable { private void readObject(java.io.ObjectInputStream in) { } }"));
	}

	@Test
	public void performancePrintStackTrace() throws Exception {
		String rule = RDJ + "performance/profiling/logging/AvoidPrintStackTrace.xml";
		assertEquals(1, matches(rule, "class A { void f(Exception e) { e.printStackTrace(); } }"));
		// The clean case keeps the same call but with an argument, so the rule must tell the
		// no-argument form apart.
		assertEquals(0, matches(rule, "class A { void f(Exception e) { e.printStackTrace(System.err); } }"));
	}

	@Test
	public void securitySystemExit() throws Exception {
		String rule = SEC + "remove/AvoidCallingSystemExit.xml";
		assertEquals(1, matches(rule, "class A { void f() { System.exit(1); } }"));
		assertEquals(0, matches(rule, "class A { void f() { Runtime.getRuntime(); } }"));
	}

	@Test
	public void securityDefiningImpliesOncePerClass() throws Exception {
		String rule = SEC + "define/DefiningMethodImplies.xml";
		// the super class's name stands beside the class's name in the type declaration
		assertEquals(1, matches(rule, "class Ticket extends BasicPermission { Ticket(String n) { super(n); } }"));
		// Declaring implies makes the same class clean, so the rule must flag only its absence.
		assertEquals(0, matches(rule, "class Ticket extends BasicPermission { Ticket(String n) { super(n); } public boolean implies(java.security.Permission p) { return false; } }"));
	}

	@Test
	public void securityNonPrivateNative() throws Exception {
		String rule = SEC + "j2se/nativemethods/AvoidNonPrivateMethodModifier.xml";
		assertEquals(1, matches(rule, "class A { public native void f(); }"));
		assertEquals(0, matches(rule, "class A { private native void f(); }"));
	}

	@Test
	public void j2eeThreads() throws Exception {
		String rule = J2EE + "AvoidCreatingThreads.xml";
		assertEquals(1, matches(rule, "class A { void f() { new Thread().start(); } }"));
		assertEquals(0, matches(rule, "class A { void f() { new Object(); } }"));
	}

	@Test
	public void everyRuleQueryParses() throws Exception {
		List files = new ArrayList();
		collect(new File(RDJ), files);
		collect(new File(SEC), files);
		collect(new File(J2EE), files);
		// Requiring more than 80 files keeps a wrong working directory from yielding an empty
		// sweep that passes.
		assertTrue(files.size() > 80);
		for (int i = 0; i < files.size(); i++) {
			Document rule = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse((File) files.get(i));
			String definition = rule.getElementsByTagName("xmldefinition").item(0).getFirstChild().getNodeValue();
			Element query = NodeUtil.getDocument(definition.trim()).getDocumentElement();
			// the queried node type is a JDT AST class
			Class.forName("org.eclipse.jdt.core.dom." + query.getNodeName());
			// The condition is only compiled here, never evaluated against a node, so this catches
			// syntax errors and nothing more.
			org.apache.commons.jexl.ExpressionFactory.createExpression(query.getAttribute("condition"));
		}
	}

	private static void collect(File dir, List files) throws Exception {
		// listFiles gives null when the path is not a directory, and the loop then throws. A
		// mistyped root therefore fails the test instead of collecting nothing.
		File[] children = dir.listFiles();
		for (int i = 0; i < children.length; i++) {
			// Only files whose text contains an xmldefinition tag are kept, so other files in the
			// trees are skipped.
			if (children[i].isDirectory())
				collect(children[i], files);
			else if (new String(java.nio.file.Files.readAllBytes(children[i].toPath()), "UTF-8").indexOf("<xmldefinition>") >= 0)
				files.add(children[i]);
		}
	}

	@Test
	public void linesOfANodeAreOnlyItsOwn() {
		// Class A puts x on its own middle line, and class B holds y on the last line. This gives
		// a name inside and a name outside each class's lines.
		String source = "class A {\n int x;\n}\nclass B { int y; }";
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(source.toCharArray());
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		ASTLiner liner = new ASTLiner();
		// Class A spans lines one to three, which contain x but not the y of the last line.
		assertTrue(liner.doesLinesContains((ASTNode) unit.types().get(0), "x", source));
		assertFalse(liner.doesLinesContains((ASTNode) unit.types().get(0), "y", source));
		// B ends on the last line of the text
		assertFalse(liner.doesLinesContains((ASTNode) unit.types().get(1), "x", source));
	}
}

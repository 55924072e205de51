package com.ibm.xtools.transform.merge.internal.java;

import static org.junit.Assert.assertTrue;

import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMMember;
import org.junit.Test;

/**
 * Regenerating a Java file: generated members are replaced, members the user
 * took over are kept.
 */
public class JavaMergeUtilTest {

	private static IDOMCompilationUnit generated(String source) {
		IDOMCompilationUnit unit = new DOMFactory().createCompilationUnit(source, "Order.java");
		new MarkupGenerator(new TransformationIdentifier(null)).addGeneratedMarkup(unit);
		return unit;
	}

	@Test
	public void regeneratedMembersReplaceGeneratedOnes() {
		IDOMCompilationUnit existing = generated("class Order { int count; void ship() { } void close() { } }");
		// the user takes ship() over: its Javadoc no longer says @generated
		String edited = existing.getContents().replaceFirst("(?s)/\\*\\*[^/]*\\*/\\s*(void ship)", "/** mine */ $1")
			.replace("void ship() { }", "void ship() { send(); }");
		existing = new DOMFactory().createCompilationUnit(edited, "Order.java");

		IDOMCompilationUnit regenerated = generated("import java.util.List; class Order { long count; void ship() { } List lines() { return null; } }");
		String merged = JavaMergeUtil.merge(regenerated, existing).getContents();

		assertTrue(merged, merged.indexOf("import java.util.List;") >= 0);
		assertTrue(merged, merged.indexOf("long count;") >= 0);
		assertTrue(merged, merged.indexOf("int count;") < 0);
		assertTrue(merged, merged.indexOf("send();") >= 0);
		assertTrue(merged, merged.indexOf("List lines()") >= 0);
		assertTrue(merged, merged.indexOf("close()") < 0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void tagEndingTheCommentIsRefused() {
		IDOMCompilationUnit unit = new DOMFactory().createCompilationUnit("class A { }", "A.java");
		new MarkupGenerator(new TransformationIdentifier(null)).appendToJavadoc(
			(org.eclipse.jdt.core.jdom.IDOMMember) unit.getChild("A"), new String[] {"@param x a */ b"});
	}

	@Test
	public void markupKeepsTheCommentsBeforeTheMember() {
		IDOMCompilationUnit unit = generated("class Order {\n\t// counted by the shop\n\t/** The items ordered. */\n\tint count;\n}");
		String contents = unit.getContents();
		assertTrue(contents, contents.indexOf("// counted by the shop") >= 0);
		assertTrue(contents, contents.indexOf("The items ordered.") >= 0);
		assertTrue(contents, MarkupGenerator.isGenerated((IDOMMember) unit.getChild("Order").getChild("count")));
	}
}

/*
 * Collects the text of each InsertEdit visited while a TextEdit tree accepts this visitor, joined
 * into one string with a line separator before and after it.
 */
package com.ibm.xtools.viz.j2se.internal.util;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.text.edits.TextEditVisitor;

public class SourceExtractor extends TextEditVisitor {

	private StringWriter sourceWriter = new StringWriter();
	private PrintWriter printWriter = new PrintWriter(sourceWriter);

	public static String extractSource(TextEdit textEdit) {
		SourceExtractor visitor = new SourceExtractor();
		textEdit.accept(visitor);
		return visitor.getExtractedSource();
	}

	private SourceExtractor() {
		// Writes the leading line separator that pairs with the one getExtractedSource appends.
		printWriter.println();
	}

	public boolean visit(InsertEdit edit) {
		printWriter.print(edit.getText());
		return true;
	}

	String getExtractedSource() {
		// print a final new line
		printWriter.println();
		return sourceWriter.toString();
	}
}

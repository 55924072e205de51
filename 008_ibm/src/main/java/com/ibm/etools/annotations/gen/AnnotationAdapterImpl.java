package com.ibm.etools.annotations.gen;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.ISourceReference;

/**
 * Adds an annotation as a new tag line at the end of an element's Javadoc comment, creating
 * the comment when the element has none.
 */
public class AnnotationAdapterImpl implements AnnotationAdapter {

	/** The element whose comment gets the tag. */
	protected final ISourceReference sourceReference;

	/** The working copy that is edited. */
	protected final ICompilationUnit workingCopy;

	/** The annotation written. */
	protected final Annotation annotation;

	/**
	 * @param sourceReference the element whose comment gets the tag
	 * @param workingCopy the working copy holding the element
	 * @param annotation the annotation to write
	 */
	public AnnotationAdapterImpl(ISourceReference sourceReference, ICompilationUnit workingCopy, Annotation annotation) {
		this.sourceReference = sourceReference;
		this.workingCopy = workingCopy;
		this.annotation = annotation;
	}

	public Annotation getAnnotation() {
		return annotation;
	}

	public void apply() throws CoreException {
		IMember member = getMember();
		if (member == null)
			return;
		IBuffer buffer = workingCopy.getBuffer();
		ISourceRange javadoc = member.getJavadocRange();
		if (javadoc == null) {
			int start = member.getSourceRange().getOffset();
			String indent = indentBefore(buffer, start);
			// The new comment takes the member's indent, and the trailing indent puts the member
			// back at its column.
			buffer.replace(start, 0, "/**\n" + indent + " * " + annotation + "\n" + indent + " */\n" + indent); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else {
			String comment = buffer.getText(javadoc.getOffset(), javadoc.getLength());
			String updated = updateComment(comment, indentBefore(buffer, javadoc.getOffset()));
			buffer.replace(javadoc.getOffset(), javadoc.getLength(), updated);
		}
		// Reconciling refreshes the element model so later adapters see the new source ranges.
		workingCopy.reconcile(ICompilationUnit.NO_AST, false, null, null);
	}

	/**
	 * Returns the comment with the annotation written into it; this adds a new tag line
	 * before the closing of the comment.
	 * @param comment the Javadoc comment, from its opening to its closing
	 * @param indent the white space the comment starts with on its line
	 * @return the new comment
	 */
	protected String updateComment(String comment, String indent) {
		// The last closing, so the tag goes just before the comment ends.
		int end = comment.lastIndexOf("*/"); //$NON-NLS-1$
		String head = comment.substring(0, end);
		int lineEnd = head.length();
		while (lineEnd > 0 && Character.isWhitespace(head.charAt(lineEnd - 1)) && head.charAt(lineEnd - 1) != '\n')
			lineEnd--;
		head = head.substring(0, lineEnd);
		if (!head.endsWith("\n")) //$NON-NLS-1$
			head += "\n"; //$NON-NLS-1$
		return head + indent + " * " + annotation + "\n" + indent + " */"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * @return the element in the working copy, or null when it is gone
	 */
	protected IMember getMember() {
		if (!(sourceReference instanceof IMember))
			return null;
		// Looks the element up in the working copy, since the reference may come from the primary
		// unit.
		IJavaElement[] found = workingCopy.findElements((IJavaElement) sourceReference);
		if (found != null && found.length > 0)
			return (IMember) found[0];
		IMember member = (IMember) sourceReference;
		// Otherwise the element is used only if it already belongs to this working copy.
		return member.getCompilationUnit() != null && member.getCompilationUnit().equals(workingCopy) ? member : null;
	}

	private static String indentBefore(IBuffer buffer, int offset) {
		int start = offset;
		// Walks back over spaces and tabs only, so the indent is the white space just before the
		// offset.
		while (start > 0) {
			char c = buffer.getChar(start - 1);
			if (c != ' ' && c != '\t')
				break;
			start--;
		}
		return buffer.getText(start, offset - start);
	}
}

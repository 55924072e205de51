package com.ibm.xtools.transform.merge.internal.java;

import java.util.Enumeration;

import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMMember;
import org.eclipse.jdt.core.jdom.IDOMNode;

/**
 * Writes the markup of generated Java code into its Javadoc comments: the
 * tag {@link #GENERATED} on every generated member (with the id of the
 * transformation), and other tags the rules ask for.
 */
public class MarkupGenerator {

	/** The tag marking a member generated (and regenerated) by a transformation. */
	static final String GENERATED = "@generated"; //$NON-NLS-1$

	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$

	private final TransformationIdentifier identifier;

	/**
	 * @param identifier
	 *            the transformation generating the code
	 */
	public MarkupGenerator(TransformationIdentifier identifier) {
		this.identifier = identifier;
	}

	/**
	 * Marks every type, field, method and initializer of a unit generated
	 * (those not yet marked).
	 * 
	 * @param unit
	 *            the unit
	 */
	public void addGeneratedMarkup(IDOMCompilationUnit unit) {
		markMembers(unit);
	}

	private void markMembers(IDOMNode parent) {
		for (Enumeration children = parent.getChildren(); children.hasMoreElements();) {
			IDOMNode child = (IDOMNode) children.nextElement();
			if (child instanceof IDOMMember) {
				if (!isGenerated((IDOMMember) child)) {
					appendToJavadoc((IDOMMember) child, new String[] {getGeneratedTag()});
				}
				if (child.getNodeType() == IDOMNode.TYPE) {
					markMembers(child);
				}
			}
		}
	}

	/**
	 * @return the tag marking generated members, with the transformation id
	 *         when known
	 */
	private String getGeneratedTag() {
		String id = identifier.toString();
		return id.length() == 0 ? GENERATED : GENERATED + " \"" + id + "\""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Appends tags to the Javadoc comment of a member (making one if it has
	 * none).
	 * 
	 * @param member
	 *            the member
	 * @param tags
	 *            the tags, one a line
	 * @throws IllegalArgumentException
	 *             when a tag is missing or would end the comment
	 */
	public void appendToJavadoc(IDOMMember member, String[] tags) {
		for (int i = 0; i < tags.length; i++) {
			if (tags[i] == null || tags[i].indexOf("*/") >= 0) { //$NON-NLS-1$
				throw new IllegalArgumentException("Javadoc tag cannot be written: " + tags[i]); //$NON-NLS-1$
			}
		}
		String comment = member.getComment();
		StringBuffer javadoc = new StringBuffer();
		int end = comment == null ? -1 : comment.lastIndexOf("*/"); //$NON-NLS-1$
		if (end >= 0 && comment.lastIndexOf("/**", end) >= 0) { //$NON-NLS-1$
			String body = comment.substring(0, end);
			int last = body.length();
			while (last > 0 && (Character.isWhitespace(body.charAt(last - 1)) || body.charAt(last - 1) == '*')
				&& last > body.lastIndexOf("/**") + 3) { //$NON-NLS-1$
				last--;
			}
			javadoc.append(body.substring(0, last));
		} else {
			if (comment != null && comment.length() > 0) {
				javadoc.append(comment);
				if (!comment.endsWith("\n") && !comment.endsWith("\r")) { //$NON-NLS-1$ //$NON-NLS-2$
					javadoc.append(NL);
				}
			}
			javadoc.append("/**"); //$NON-NLS-1$
		}
		for (int i = 0; i < tags.length; i++) {
			javadoc.append(NL).append(" * ").append(tags[i]); //$NON-NLS-1$
		}
		javadoc.append(NL).append(" */").append(NL); //$NON-NLS-1$
		member.setComment(javadoc.toString());
	}

	/**
	 * @param member
	 *            a member
	 * @return whether its Javadoc marks it generated
	 */
	static boolean isGenerated(IDOMMember member) {
		String comment = member.getComment();
		return comment != null && comment.indexOf(GENERATED) >= 0;
	}
}

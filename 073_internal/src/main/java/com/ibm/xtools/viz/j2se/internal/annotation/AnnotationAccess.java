package com.ibm.xtools.viz.j2se.internal.annotation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.corext.textmanipulation.TextBuffer;
import org.eclipse.jdt.internal.corext.textmanipulation.TextRegion;
import org.eclipse.jdt.internal.corext.util.CodeFormatterUtil;
import org.eclipse.jdt.internal.corext.util.Strings;
import org.eclipse.core.runtime.Assert;

/**
 * Class for all read/write access to the Java Doc for a member of a PSM type.
 */
public class AnnotationAccess {
	private static final String COMMENT_START = "/*"; //$NON-NLS-1$

	private static final String JAVADOC_START = "/**"; //$NON-NLS-1$

	private static final String COMMENT_SEPARATOR = " *"; //$NON-NLS-1$

	private static final String COMMENT_END = " */"; //$NON-NLS-1$

	private static final String TAG_INDENT = " "; //$NON-NLS-1$

	private static final String ENTRY_INDENT = "    "; //$NON-NLS-1$

	/**
	 * This string indicates that a Java Doc line is a JavaTag line.
	 */
	private static final String TAG_FLAG = "@"; //$NON-NLS-1$

	/**
	 * The part of a field entry in the Java Doc which is a replace variable
	 * for the field name.
	 */
	private static final String FIELD_ANNOTATIONS_TAG_VAR = "%FIELDNAME"; //$NON-NLS-1$

	/**
	 * The tag for field entries in the Java Doc.
	 */
	private static final String FIELD_ANNOTATIONS_TAG = "@uml.annotations for <code>" + FIELD_ANNOTATIONS_TAG_VAR + "</code>"; //$NON-NLS-1$//$NON-NLS-2$

	/**
	 * The tag for type entries in the Java doc;
	 */
	private static final String TYPE_ANNOTATIONS_TAG = "@uml.annotations"; //$NON-NLS-1$

	/**
	 * Pattern used to find and extract information out of entries in the Java
	 * Doc comment section of the type.
	 */
	private static final Pattern valuePattern = Pattern.compile("(\\w+)=\"(.*)\""); //$NON-NLS-1$

	private TextBuffer buffer;

	private String lineDelim;

	private int javaDocStart = -1;

	private int javaDocEnd = -1;

	public AnnotationAccess(TextBuffer buffer) {
		this.buffer = buffer;
		lineDelim = buffer.getLineDelimiter();
	}

	boolean hasJavaDoc() {
		if (javaDocStart != -1 && javaDocEnd != -1) {
			return true;
		}
		return false;
	}

	void readEntries(String tag, Map annotations) {
		boolean processValues = false;
		// Scans from the opening line up to, but not including, the closing line.
		for (int i = javaDocStart; i < javaDocEnd; i++) {
			String s = buffer.getLineContent(i);
			if (processValues == false) { // search for tag
				if (s.indexOf(tag) != -1) {
					processValues = true;
				}
			} else { // search for values
				// Any later line containing "@" ends the tag's block, even if that "@" occurs
				// inside a value.
				if (s.indexOf(TAG_FLAG) != -1) {
					return; // extracted all relevant values from entries
				}

				// Each line supplies at most one key/value pair.
				parseEntry(s, annotations);
			}
		}
	}

	/**
	 * Parses a single line of a Java Doc entry to find key-value pairs of
	 * annotations. These will be added into the given
	 * <code>annotations</code> <code>Map</code> if not present.
	 * 
	 * @param s the line of the entry
	 * @param annotations the Map to add the annotations to
	 */
	void parseEntry(String s, Map annotations) {
		Matcher m = valuePattern.matcher(s);
		// The greedy ".*" reaches to the last quote on the line, so for a="x" b="y" the key is "a"
		// and the value is x" b="y.
		if (!m.find()) {
			return; // no more values found
		}

		String[] values = (String[]) annotations.get(m.group(1));
		String[] newValues = null;

		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				// A value already stored for this key is not added twice; new values are appended
				// after the existing ones.
				if (values[i].equals(m.group(2))) {
					return;
				}
			}
			newValues = new String[values.length + 1];
			System.arraycopy(values, 0, newValues, 0, values.length);
			newValues[values.length] = m.group(2);
		} else {
			newValues = new String[] { m.group(2)};
		}
		annotations.put(m.group(1), newValues);
	}

	/**
	 * Parse the java doc which is closest to the given line.
	 * 
	 * @param line the line to find the java doc for.
	 */
	void findJavaDoc(int line) {
		// Line 0 has no lines above it, so no comment can precede it.
		if (line < 1) {
			return;
		}

		// Scan to end of JavaDoc
		for (int lastLine = line - 1; lastLine >= 0; lastLine--) {
			String s = buffer.getLineContent(lastLine);
			if (s == null) {
				return;
			}
			s = s.trim();
			if (s.equals(COMMENT_END.trim())) {
				// Scan to start of JavaDoc
				for (int firstLine = lastLine - 1; firstLine >= 0; firstLine--) {
					String s1 = buffer.getLineContent(firstLine);
					if (s1 == null) {
						return;
					}
					if (s1.indexOf(COMMENT_START) != -1) {
						if (s1.indexOf(JAVADOC_START) != -1) {
							javaDocStart = firstLine;
							javaDocEnd = lastLine;
						}
						return;
					}
				}
			}

			// Any non-blank line between the given line and the comment means the comment does not
			// belong to it, so the search stops.
			if (s.length() != 0) {
				return;
			}
		}
	}

	/**
	 * Get the annotation tag for a given member.
	 * 
	 * @param javaElement member
	 * @return the annotation tag
	 */
	public String getAnnotationTag(IMember javaElement) {
		if (javaElement instanceof IField) {
			return getFieldAnnotationTag((IField) javaElement);
		}
		if (javaElement instanceof IType) {
			return getTypeAnnotationTag();
		}
		// Only fields and types have annotation tags.
		Assert.isTrue(false);
		return null;
	}

	/**
	 * Return the annotation tag for a PSM type.
	 * 
	 * @return tag
	 */
	public static String getTypeAnnotationTag() {
		return TYPE_ANNOTATIONS_TAG;
	}

	/**
	 * Return the annotation tag for a field.
	 * 
	 * @param field the field to get the tag for
	 * @return tag
	 */
	public static String getFieldAnnotationTag(IField field) {
		// replaceFirst reads its first argument as a regular expression and its second as a
		// replacement string, so "$" or "\" in a field name is treated specially.
		return FIELD_ANNOTATIONS_TAG.replaceFirst(FIELD_ANNOTATIONS_TAG_VAR,
				field.getElementName());
	}

	void insertEmptyJavaDoc(int line) {
		String indentString = getIndentString(line);
		StringBuffer buf = new StringBuffer();
		buf.append(indentString);
		buf.append(JAVADOC_START);
		buf.append(lineDelim);
		buf.append(indentString);
		buf.append(COMMENT_END);
		buf.append(lineDelim);

		int insertPoint = buffer.getLineInformation(line).getOffset();
		try {
			buffer.replace(insertPoint, 0, buf.toString());
		} catch (CoreException e) {
			e.printStackTrace();
			javaDocStart = -1;
			javaDocEnd = -1;
		}

		javaDocStart = line;
		javaDocEnd = line + 1;
	}

	/**
	 * Removes all lines from the given tag if the regular expression
	 * <code>valuePattern</code> applies. Basic access to the buffer is done
	 * in here.
	 * 
	 * @param tag the tag to remove entries for
	 * @throws CoreException
	 */
	void removeEntries(String tag) throws CoreException {
		boolean processValues = false;
		for (int i = javaDocStart; i < javaDocEnd; i++) {
			String s = buffer.getLineContent(i);
			if (processValues == false) {
				if (s.indexOf(tag) != -1) {
					processValues = true;
				}
			} else {
				if (s.indexOf(TAG_FLAG) != -1) {
					return; // removed all entries
				}
				Matcher m = valuePattern.matcher(s);
				if (m.find()) {
					TextRegion lineRegion = buffer.getLineInformation(i);
					buffer.replace(lineRegion.getOffset(),
							lineRegion.getLength() + lineDelim.length(), ""); //$NON-NLS-1$
					// Removing a line moves the following lines up, so the end bound shrinks and
					// the same index is examined again.
					javaDocEnd--;
					i--;
				}
			}
		}
	}

	int findTag(String tag) {
		for (int i = javaDocStart; i < javaDocEnd; i++) {
			String s = buffer.getLineContent(i);
			if (s.indexOf(tag) != -1) {
				return i;
			}
		}
		return -1;
	}

	int insertTag(String tag) throws CoreException {
		String indentString = getIndentString(javaDocEnd);

		// In a comment with content, a blank " *" separator line is added before the new tag
		// unless one is already there.
		if (javaDocEnd - 1 != javaDocStart) {
			if (!buffer.getLineContent(javaDocEnd - 1).trim().equals(COMMENT_SEPARATOR.trim())) {
				buffer.replace(buffer.getLineInformation(javaDocEnd).getOffset(),
						0,
						indentString + COMMENT_SEPARATOR + lineDelim);
				javaDocEnd++;
			}
		}

		int tagLine = javaDocEnd;
		
		StringBuffer buf = new StringBuffer();
		buf.append(indentString);
		buf.append(COMMENT_SEPARATOR);
		buf.append(TAG_INDENT);
		buf.append(tag);
		buf.append(lineDelim);

		buffer.replace(buffer.getLineInformation(tagLine).getOffset(), 0, buf
				.toString());
		javaDocEnd++;
		return tagLine;
	}

	void writeEntries(int tagLine, Map annotations) throws CoreException {
		String indentString = getIndentString(tagLine);
		for (Iterator it = annotations.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			String[] values = (String[]) annotations.get(name);
			Set addedValues = new HashSet(values.length);
			// Each entry is inserted directly under the tag line, so writing values last to first
			// leaves them in their original order; duplicates are written once.
			for (int i = values.length - 1; i >= 0; i--) {
				String value = values[i];
				if (!addedValues.contains(value)) {
					addedValues.add(value);
					StringBuffer buf = new StringBuffer();
					buf.append(indentString);
					buf.append(COMMENT_SEPARATOR);
					buf.append(ENTRY_INDENT);

					buf.append(getText(name, value));
					buf.append(lineDelim);
					buffer.replace(buffer.getLineInformation(tagLine + 1)
							.getOffset(), 0, buf.toString());
					javaDocEnd++;
				}
			}
		}
	}

	/**
	 * Get java doc string for a particular name/value pair.
	 * 
	 * @param name name
	 * @param value value
	 * @return name="value"
	 */
	public static String getText(String name, String value) {
		StringBuffer buf = new StringBuffer();
		buf.append(name);
		buf.append("=\""); //$NON-NLS-1$
		buf.append(value);
		buf.append("\""); //$NON-NLS-1$
		return buf.toString();
	}

	private String getIndentString(int line) {
		int tabWidth = CodeFormatterUtil.getTabWidth((org.eclipse.jdt.core.IJavaProject) null);
		String s = buffer.getLineContent(line);
		return Strings.getIndentString(s, tabWidth, tabWidth);
	}

	void removeTag(String tag) throws CoreException {
		for (int i = javaDocStart; i < javaDocEnd; i++) {
			String s = buffer.getLineContent(i);
			if (s.indexOf(tag) != -1) {
				TextRegion lineRegion = buffer.getLineInformation(i);
				buffer.replace(lineRegion.getOffset(), lineRegion.getLength()
						+ lineDelim.length(), ""); //$NON-NLS-1$
				javaDocEnd--;
				return;
			}
		}
	}

	void removeJavaDocIfEmpty() throws CoreException {
		// The comment counts as empty if every line between the start and end is blank or just
		// "*".
		for (int i = javaDocStart + 1; i < javaDocEnd; i++) {
			String s = buffer.getLineContent(i).trim();
			if (s.length() != 0 && !s.equals(COMMENT_SEPARATOR.trim())) {
				return;
			}
		}
		// Lines are removed from the bottom up so that the line numbers still to be removed stay
		// valid.
		for (int i = javaDocEnd; i >= javaDocStart; i--) {
			TextRegion lineRegion = buffer.getLineInformation(i);
			buffer.replace(lineRegion.getOffset(), lineRegion.getLength()
					+ lineDelim.length(), ""); //$NON-NLS-1$
		}
		javaDocStart = -1;
		javaDocEnd = -1;
	}
}

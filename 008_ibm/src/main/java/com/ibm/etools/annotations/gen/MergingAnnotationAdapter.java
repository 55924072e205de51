package com.ibm.etools.annotations.gen;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.ISourceReference;

/**
 * Writes an annotation into an element's Javadoc comment, merging it into a tag of the same
 * name that has the same value of the key attribute: the attributes of the new annotation
 * replace those of the existing tag, the others are kept. Without such a tag, it adds one.
 */
public class MergingAnnotationAdapter extends AnnotationAdapterImpl {

	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w.-]+)\\s*=\\s*\"([^\"]*)\""); //$NON-NLS-1$

	private final String keyAttributeName;

	/**
	 * @param sourceReference the element whose comment gets the tag
	 * @param workingCopy the working copy holding the element
	 * @param annotation the annotation to write
	 * @param keyAttributeName the attribute that tells which existing tag is the same one
	 */
	public MergingAnnotationAdapter(ISourceReference sourceReference, ICompilationUnit workingCopy, Annotation annotation, String keyAttributeName) {
		super(sourceReference, workingCopy, annotation);
		this.keyAttributeName = keyAttributeName;
	}

	protected String updateComment(String comment, String indent) {
		String key = annotation.getAttribute(keyAttributeName);
		// The name must be followed by white space; the tag text runs to the next tag line or the
		// comment end, across lines, and may not hold '@'.
		Pattern tag = Pattern.compile("@" + Pattern.quote(annotation.getName()) + "(?=\\s)([^@]*?)(?=\\n\\s*\\*\\s*@|\\s*\\*/)", Pattern.DOTALL); //$NON-NLS-1$ //$NON-NLS-2$
		Matcher matcher = tag.matcher(comment);
		while (matcher.find()) {
			// Rebuilt from the comment; only attributes in the quoted name="value" form survive
			// the merge.
			Annotation existing = new Annotation(annotation.getName(), 0);
			Matcher attribute = ATTRIBUTE.matcher(matcher.group(1));
			while (attribute.find())
				existing.setAttribute(attribute.group(1), attribute.group(2));
			// With no key on the new annotation, the first tag of the same name is merged.
			if (key == null || key.equals(existing.getAttribute(keyAttributeName))) {
				for (Iterator it = annotation.getAttributes().entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					existing.setAttribute((String) entry.getKey(), (String) entry.getValue());
				}
				// Only the matched tag text is replaced; existing attributes keep their order and
				// new ones follow.
				return comment.substring(0, matcher.start()) + existing + comment.substring(matcher.end());
			}
		}
		// No tag matched, so a new tag line is added as the base class does.
		return super.updateComment(comment, indent);
	}
}

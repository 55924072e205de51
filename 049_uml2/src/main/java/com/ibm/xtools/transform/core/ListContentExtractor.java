package com.ibm.xtools.transform.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Extracts the elements of a list source (a selection), or the source
 * itself when it is not a collection.
 */
public class ListContentExtractor
	extends AbstractContentExtractor {

	/**
	 * @param id
	 *            the extractor id
	 * @param transform
	 *            the transformation run on each element
	 */
	public ListContentExtractor(String id, AbstractTransform transform) {
		super(id, transform);
	}

	/**
	 * @param context
	 *            the context
	 * @return the elements of the source collection, or the source alone
	 */
	public Collection execute(ITransformContext context) {
		Object source = context.getSource();
		if (source instanceof Collection) {
			// Copied so the result does not follow later changes to the source. Nested collections
			// are not flattened.
			return new ArrayList((Collection) source);
		}
		// A null source gives an empty list rather than a list holding null.
		return source == null ? Collections.EMPTY_LIST : Collections.singletonList(source);
	}
}

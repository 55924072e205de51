package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Offers a transform source to the nested extractors, either as one element or as a list of
 * selected elements.
 */
public class CPPListExtractor extends AbstractContentExtractor {

	public CPPListExtractor() {
		super();
	}

	/**
	 * Checks if the source object list can be offered to the contained extractors during a
	 * transform
	 * 
	 * @param context
	 *            the active transform context
	 * @return <code>true</code> if the source element can be accepted, <code>false</code>
	 *         otherwise
	 */
	public boolean canAccept(ITransformContext context) {
		Object source = context.getSource();

		if (!(source instanceof List) && !CPPTransform.canAcceptOne(source)) {
			return false;
		}
		return true;
	}

	/**
	 * Extracts elements from the source object(s)
	 * 
	 * @param context
	 *            the active transform context
	 * @return the list containing one or more transform source objects
	 */
	public Collection execute(ITransformContext context) {

		List ret = new ArrayList();
		Object source = context.getSource();
		Object sourceObject;
		if (source instanceof List) {
			List sourceList = (List) source;

			// Keeps the list order; a nested source that substitutes to an element already taken
			// is added only once.
			for (int i = 0; i < sourceList.size(); i++) {
				sourceObject = sourceList.get(i);
				sourceObject = CPPTransform.substituteNestedSource(sourceObject);
				// Prevent duplicates
				if (!ret.contains(sourceObject)) {
					ret.add(sourceObject);
				}
			}
		} else {
			// A single source yields a list of exactly one element, so callers always get a
			// collection.
			ret.add(CPPTransform.substituteNestedSource(source));
		}
		return ret;
	}
}

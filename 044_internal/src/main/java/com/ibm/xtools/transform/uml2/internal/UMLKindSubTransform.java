package com.ibm.xtools.transform.uml2.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The part of a transformation dispatching on element kind that handles one
 * kind: its elements run on the source, then an extractor passes on the
 * source's contents.
 */
public class UMLKindSubTransform
	extends Transform {

	private AbstractContentExtractor extractAll;

	/**
	 * @param id
	 *            the transformation id
	 */
	public UMLKindSubTransform(String id) {
		super(id);
	}

	/**
	 * @param extractor
	 *            the extractor run after the elements, or <code>null</code>
	 */
	public void setExtractAll(AbstractContentExtractor extractor) {
		this.extractAll = extractor;
	}

	/**
	 * @return the elements, then the extractor of the contents
	 */
	protected Collection getElements(ITransformContext context) {
		// The list is copied so that the extractor is never added to the transform's own elements.
		// The extractor goes last, so it runs after them.
		List elements = new ArrayList(getElements());
		if (extractAll != null) {
			elements.add(extractAll);
		}
		return elements;
	}
}

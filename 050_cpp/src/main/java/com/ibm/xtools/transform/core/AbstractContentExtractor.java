package com.ibm.xtools.transform.core;

import com.ibm.xtools.emf.query.conditions.Condition;

import java.util.Collection;

/**
 * A transformation element that extracts elements from the source of a
 * context. The transformation holding it runs the extractor's
 * transformation on each extracted element, in a context of its own whose
 * parent is the extracting context.
 */
public abstract class AbstractContentExtractor
	extends AbstractTransformElement {

	/**
	 * Until a transformation is set, the holding Transform skips this extractor without calling
	 * execute.
	 */
	private AbstractTransform transform;

	/**
	 * Kept apart from the accept condition: the accept condition decides whether the extractor
	 * runs for a context, while this one is for the elements it extracts.
	 */
	private Condition filterCondition;

	/**
	 * Creates an extractor without id and transformation (see
	 * {@link #setTransform(AbstractTransform)}).
	 */
	protected AbstractContentExtractor() {
		super();
	}

	/**
	 * @param id
	 *            the extractor id
	 * @param transform
	 *            the transformation run on each extracted element
	 */
	protected AbstractContentExtractor(String id, AbstractTransform transform) {
		super(id);
		// Stored as given; a null transformation makes the holding Transform skip this extractor.
		this.transform = transform;
	}

	/**
	 * Extracts the elements to transform.
	 * 
	 * @param context
	 *            the context of the source to extract from
	 * @return the extracted elements, or <code>null</code> for none
	 * @throws Exception
	 *             when the extraction fails
	 */
	public abstract Collection execute(ITransformContext context)
		throws Exception;

	/**
	 * @return the transformation run on each extracted element
	 */
	public AbstractTransform getTransform() {
		return transform;
	}

	/**
	 * @param transform
	 *            the transformation to run on each extracted element
	 */
	public void setTransform(AbstractTransform transform) {
		this.transform = transform;
	}

	/**
	 * @return the condition an element must satisfy to be extracted, or
	 *         <code>null</code>
	 */
	public Condition getFilterCondition() {
		return filterCondition;
	}

	/**
	 * @param condition
	 *            the condition an element must satisfy to be extracted
	 *            (applied by the extractors that filter), or
	 *            <code>null</code>
	 */
	public void setFilterCondition(Condition condition) {
		this.filterCondition = condition;
	}
}

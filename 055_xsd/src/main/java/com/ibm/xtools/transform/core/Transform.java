package com.ibm.xtools.transform.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * A transformation made of an ordered list of elements: rules, content
 * extractors and sub-transformations. A run offers the context to each
 * element in turn, skipping those that do not accept it:
 * <ul>
 * <li>a rule runs in the context itself and creates its target; when it
 * consumes the source, the elements after it do not run;</li>
 * <li>a content extractor extracts elements from the source; its
 * transformation runs on each in a child context whose source is the
 * element;</li>
 * <li>a sub-transformation runs on the same source in a child context.</li>
 * </ul>
 */
public class Transform
	extends AbstractTransform {

	private final List elements = new ArrayList();

	private final Map registeredTransforms = new HashMap();

	/**
	 * Creates an empty transformation without id and name.
	 */
	public Transform() {
		super();
	}

	/**
	 * @param id
	 *            the transformation id, also its name
	 */
	public Transform(String id) {
		super(id);
	}

	/**
	 * @param descriptor
	 *            the descriptor declaring the transformation
	 */
	public Transform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * Appends an element.
	 * 
	 * @param element
	 *            a rule, content extractor or transformation
	 */
	public void add(AbstractTransformElement element) {
		if (element == null) {
			// Rejected when added, so the run loop never meets a null element.
			throw new IllegalArgumentException("null element in " + getId()); //$NON-NLS-1$
		}
		elements.add(element);
	}

	/**
	 * Adds an element first or last.
	 * 
	 * @param element
	 *            a rule, content extractor or transformation
	 * @param first
	 *            whether it runs before the other elements
	 */
	void insert(AbstractTransformElement element, boolean first) {
		// Goes through add for the null check, then moves the element to the front: [a, b] with
		// insert(c, true) gives [c, a, b].
		add(element);
		if (first) {
			elements.remove(elements.size() - 1);
			elements.add(0, element);
		}
	}

	/**
	 * @return the elements, in their order
	 */
	public Collection getElements() {
		return Collections.unmodifiableList(elements);
	}

	/**
	 * Registers a transformation that this one runs in a way of its own
	 * (not as one of its elements), so that it is found by its id among the
	 * parts of this transformation.
	 * 
	 * @param transform
	 *            the transformation
	 */
	protected void registerTransform(AbstractTransform transform) {
		// Keyed by id, so a later transformation with the same id replaces the earlier one.
		registeredTransforms.put(transform.getId(), transform);
	}

	/**
	 * Finds a transformation by id among this one and its parts: its
	 * elements, the transformations of its extractors and the registered
	 * transformations, at any depth.
	 * 
	 * @param id
	 *            the transformation id
	 * @return the transformation, or <code>null</code>
	 */
	AbstractTransform findTransform(String id) {
		return findTransform(id, new ArrayList());
	}

	private AbstractTransform findTransform(String id, List visited) {
		// Shared or cyclic parts would otherwise be searched again without end. contains uses
		// equals, which is identity unless overridden.
		if (visited.contains(this)) {
			return null;
		}
		visited.add(this);
		if (id.equals(getId())) {
			return this;
		}
		// Elements are searched before registered transformations, and the first match in that
		// order wins.
		List parts = new ArrayList(elements);
		parts.addAll(registeredTransforms.values());
		for (Iterator i = parts.iterator(); i.hasNext();) {
			Object part = i.next();
			// An extractor is searched through its transformation.
			if (part instanceof AbstractContentExtractor) {
				part = ((AbstractContentExtractor) part).getTransform();
			}
			if (part instanceof Transform) {
				AbstractTransform found = ((Transform) part).findTransform(id, visited);
				if (found != null) {
					return found;
				}
			} else if (part instanceof AbstractTransform && id.equals(((AbstractTransform) part).getId())) {
				return (AbstractTransform) part;
			}
		}
		return null;
	}

	/**
	 * @param context
	 *            the context of a run
	 * @return the elements the run offers the context to; all elements here
	 */
	protected Collection getElements(ITransformContext context) {
		return getElements();
	}

	/**
	 * Runs the elements on the context (see the class comment). A failure
	 * goes to {@link #handle(Exception, ITransformContext)}.
	 * 
	 * @param context
	 *            the context of the run
	 * @throws Exception
	 *             when the run fails
	 */
	public void execute(ITransformContext context)
		throws Exception {
		try {
			// A subclass can pick the elements per context by overriding
			// getElements(ITransformContext).
			for (Iterator i = getElements(context).iterator(); i.hasNext();) {
				Object element = i.next();
				// Checked between elements, so a cancel takes effect before the next element, not
				// inside a running one.
				if (getProgressMonitor(context).isCanceled()) {
					throw new OperationCanceledException();
				}
				if (element instanceof AbstractRule) {
					AbstractRule rule = (AbstractRule) element;
					// Rules are tested and run on this context itself; no child context is made.
					if (rule.canAccept(context)) {
						rule.execute(context);
						if (rule.isSourceConsumed(context)) {
							// Skips every remaining element, extractors and sub-transformations
							// included, for this context only.
							break;
						}
					}
				} else if (element instanceof AbstractContentExtractor) {
					executeExtractor((AbstractContentExtractor) element, context);
				} else if (element instanceof AbstractTransform) {
					AbstractTransform transform = (AbstractTransform) element;
					// The child is made before the accept test, so the condition sees the child
					// context, whose source is the parent's through lookup. A rejected child is
					// dropped.
					ITransformContext childContext = transform.createContext(context);
					if (transform.canAccept(childContext)) {
						transform.execute(childContext);
					}
				}
			}
		} catch (Exception e) {
			// handle always throws, so a failure never lets the run end normally.
			handle(e, context);
		}
	}

	/**
	 * Runs an extractor's transformation on each element it extracts.
	 */
	private void executeExtractor(AbstractContentExtractor extractor, ITransformContext context)
		throws Exception {
		AbstractTransform transform = extractor.getTransform();
		// Without a transformation the extractor is skipped before it extracts anything.
		if (transform == null || !extractor.canAccept(context)) {
			return;
		}
		Collection extracted = extractor.execute(context);
		if (extracted == null) {
			return;
		}
		// Copied once, so later changes to the returned collection do not affect this loop.
		Object[] sources = extracted.toArray();
		for (int i = 0; i < sources.length; i++) {
			// A fresh context per element, so properties set while one element runs do not reach
			// the next.
			ITransformContext childContext = transform.createContext(context);
			// Setting the source also makes the child's target start empty, while its target
			// container becomes the parent's target.
			childContext.setPropertyValue(TransformContext.SOURCE, sources[i]);
			// Tested per element after the source is set. An element listed twice runs twice.
			if (transform.canAccept(childContext)) {
				transform.execute(childContext);
			}
		}
	}
}

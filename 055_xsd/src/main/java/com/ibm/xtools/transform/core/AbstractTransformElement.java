package com.ibm.xtools.transform.core;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * An element of a transformation: a rule, a content extractor or a
 * (sub-)transformation. It has an id, a name and an accept condition that
 * decides whether it runs for a context.
 */
public abstract class AbstractTransformElement {

	private String id;

	private String name;

	private Condition acceptCondition;

	/**
	 * Creates an element without id and name.
	 */
	protected AbstractTransformElement() {
		super();
	}

	/**
	 * @param id
	 *            the element id, also its name
	 */
	protected AbstractTransformElement(String id) {
		// The name defaults to the id.
		this(id, id);
	}

	/**
	 * @param id
	 *            the element id
	 * @param name
	 *            the element's display name
	 */
	protected AbstractTransformElement(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * @return the element id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the element id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the display name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the display name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the accept condition, or <code>null</code> (accepts all)
	 */
	public Condition getAcceptCondition() {
		return acceptCondition;
	}

	/**
	 * @param condition
	 *            the accept condition, or <code>null</code> to accept all
	 */
	public void setAcceptCondition(Condition condition) {
		this.acceptCondition = condition;
	}

	/**
	 * Decides whether this element runs for a context. By default the
	 * accept condition decides: a {@link TransformCondition} tests the
	 * context, any other condition tests the context's source.
	 * 
	 * @param context
	 *            the context
	 * @return whether this element runs for the context
	 */
	public boolean canAccept(ITransformContext context) {
		return isSatisfied(acceptCondition, context);
	}

	/**
	 * @param context
	 *            a context
	 * @return the progress monitor of the run (property
	 *         <code>CONTEXT_PROGRESS_MONITOR</code>), or a monitor that
	 *         does nothing
	 */
	protected IProgressMonitor getProgressMonitor(ITransformContext context) {
		Object monitor = context.getPropertyValue(TransformContext.PROGRESS_MONITOR);
		// Looked up through the parent contexts, so a monitor set on the top context reaches every
		// nested step. Without one, a new monitor that never reports cancel is returned on each
		// call.
		return monitor instanceof IProgressMonitor ? (IProgressMonitor) monitor : new NullProgressMonitor();
	}

	/**
	 * @param condition
	 *            a condition, or <code>null</code>
	 * @param context
	 *            a context
	 * @return whether the context (a {@link TransformCondition}) or its source
	 *         satisfies the condition; <code>true</code> for no condition
	 */
	static boolean isSatisfied(Condition condition, ITransformContext context) {
		// No accept condition means the element runs for every context.
		if (condition == null) {
			return true;
		}
		// A TransformCondition gets the whole context (its target, container and properties),
		// while other conditions get only the source.
		if (condition instanceof TransformCondition) {
			return condition.isSatisfied(context);
		}
		// The source may be null when none is set anywhere up the chain; the condition then
		// receives null.
		return condition.isSatisfied(context.getSource());
	}

	public String toString() {
		return getClass().getName() + "[" + id + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}

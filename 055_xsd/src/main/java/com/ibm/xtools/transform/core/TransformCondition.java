package com.ibm.xtools.transform.core;

import com.ibm.xtools.emf.query.conditions.Condition;

/**
 * A condition on a whole transformation context rather than on its source
 * alone.
 */
public abstract class TransformCondition
	extends Condition {

	/**
	 * @param object
	 *            the object to test
	 * @return whether the object is a context that satisfies
	 *         {@link #isContextSatisfied(ITransformContext)}
	 */
	public boolean isSatisfied(Object object) {
		// Any object that is not a transformation context, null included, fails the condition
		// without ever reaching isContextSatisfied.
		return object instanceof ITransformContext && isContextSatisfied((ITransformContext) object);
	}

	/**
	 * @param context
	 *            the context to test
	 * @return whether the context satisfies this condition
	 */
	protected abstract boolean isContextSatisfied(ITransformContext context);
}

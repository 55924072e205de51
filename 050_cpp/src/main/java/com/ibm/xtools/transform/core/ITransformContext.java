package com.ibm.xtools.transform.core;

/**
 * The context of one transformation step: the source element, the target
 * container, the target created so far and named property values. A context
 * made for a sub-transformation has the context it came from as parent; the
 * property values (the source among them) not set on a context are looked up
 * through its parents.
 */
public interface ITransformContext {

	/**
	 * @return the source element (property <code>CONTEXT_SOURCE</code>)
	 */
	Object getSource();

	/**
	 * @return the container the targets of this context go into (property
	 *         <code>CONTEXT_TARGET_CONTAINER</code>); when it is not set on
	 *         this context: the target of the parent context, or when that
	 *         has none, the parent's target container
	 */
	Object getTargetContainer();

	/**
	 * @return the target created in this context (property
	 *         <code>CONTEXT_TARGET</code>); a context on its parent's source
	 *         (a sub-transformation's) has the parent's target until it
	 *         creates its own
	 */
	Object getTarget();

	/**
	 * @return the context this one was made from, or <code>null</code> for
	 *         the context of a top-level run
	 */
	ITransformContext getParentContext();

	/**
	 * @return the transformation that made this context
	 */
	AbstractTransform getTransform();

	/**
	 * @param propertyId
	 *            the property id
	 * @return the value set on this context, else the value found through the
	 *         parent contexts, else the top-level transformation's default
	 *         for it, else <code>null</code>
	 */
	Object getPropertyValue(String propertyId);

	/**
	 * Sets a value on this context (a <code>null</code> value hides the
	 * parents' value).
	 * 
	 * @param propertyId
	 *            the property id
	 * @param value
	 *            the value
	 * @return whether the value differs from the one this context held
	 */
	boolean setPropertyValue(String propertyId, Object value);
}

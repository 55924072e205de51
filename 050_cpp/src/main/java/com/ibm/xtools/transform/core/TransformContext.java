package com.ibm.xtools.transform.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The context made by {@link AbstractTransform#createContext(ITransformContext)}.
 */
class TransformContext
	implements ITransformContext {

	/** Property id of the source element. */
	static final String SOURCE = "CONTEXT_SOURCE"; //$NON-NLS-1$

	/** Property id of the target container. */
	static final String TARGET_CONTAINER = "CONTEXT_TARGET_CONTAINER"; //$NON-NLS-1$

	/** Property id of the target. */
	static final String TARGET = "CONTEXT_TARGET"; //$NON-NLS-1$

	/** Property id of the progress monitor. */
	static final String PROGRESS_MONITOR = "CONTEXT_PROGRESS_MONITOR"; //$NON-NLS-1$

	private final ITransformContext parent;

	private final AbstractTransform transform;

	private final Map properties = new HashMap();

	/**
	 * @param parent
	 *            the parent context, or <code>null</code>
	 * @param transform
	 *            the transformation making the context
	 */
	TransformContext(ITransformContext parent, AbstractTransform transform) {
		this.parent = parent;
		this.transform = transform;
	}

	public Object getSource() {
		return getPropertyValue(SOURCE);
	}

	public Object getTargetContainer() {
		// A value set here, even null, wins. A root context with nothing set returns null.
		if (properties.containsKey(TARGET_CONTAINER) || parent == null) {
			return properties.get(TARGET_CONTAINER);
		}
		// Child targets go inside what the parent created. If the parent created nothing yet, they
		// go into the parent's own container, and so on up the chain.
		Object parentTarget = parent.getTarget();
		return parentTarget != null ? parentTarget : parent.getTargetContainer();
	}

	public Object getTarget() {
		// A context whose own source was set (an extracted element's) starts with no target
		// instead of the parent's, since its source differs. A sub-transformation context shares
		// the parent's source and so sees the parent's target.
		if (properties.containsKey(TARGET) || properties.containsKey(SOURCE) || parent == null) {
			return properties.get(TARGET);
		}
		return parent.getTarget();
	}

	public ITransformContext getParentContext() {
		return parent;
	}

	public AbstractTransform getTransform() {
		return transform;
	}

	public Object getPropertyValue(String propertyId) {
		// containsKey rather than a null test, so a property set to null hides the parents' value.
		if (properties.containsKey(propertyId)) {
			return properties.get(propertyId);
		}
		if (parent != null) {
			return parent.getPropertyValue(propertyId);
		}
		// Only the root context reaches the descriptor defaults, and only a
		// TransformationDescriptor supplies them.
		ITransformationDescriptor descriptor = transform == null ? null : transform.getTransformationDescriptor();
		if (descriptor instanceof TransformationDescriptor) {
			return ((TransformationDescriptor) descriptor).getDefaultValue(propertyId);
		}
		return null;
	}

	public boolean setPropertyValue(String propertyId, Object value) {
		// A new key counts as a change even when the value is null. Setting (x, null) on an empty
		// context returns true, and setting it again returns false.
		boolean held = properties.containsKey(propertyId);
		Object old = properties.put(propertyId, value);
		return !held || (old == null ? value != null : !old.equals(value));
	}

	public String toString() {
		return "TransformContext[" + (transform == null ? null : transform.getId()) //$NON-NLS-1$
			+ ", source=" + getSource() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}

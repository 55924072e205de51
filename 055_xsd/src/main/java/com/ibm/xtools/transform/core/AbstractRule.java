package com.ibm.xtools.transform.core;

/**
 * A transformation element that creates a target for the source of a
 * context. The target a rule creates becomes the context's target, so the
 * rules after it in the same context and the contexts of the elements
 * extracted after it (their target container) find it.
 */
public abstract class AbstractRule
	extends AbstractTransformElement {

	/**
	 * Creates a rule without id and name.
	 */
	protected AbstractRule() {
		super();
	}

	/**
	 * @param id
	 *            the rule id, also its name
	 */
	protected AbstractRule(String id) {
		super(id);
	}

	/**
	 * @param id
	 *            the rule id
	 * @param name
	 *            the rule's display name
	 */
	protected AbstractRule(String id, String name) {
		super(id, name);
	}

	/**
	 * Runs the rule: creates the target and, when there is one, makes it the
	 * context's target.
	 * 
	 * @param context
	 *            the context
	 * @return the target created, or <code>null</code>
	 * @throws Exception
	 *             when the rule fails
	 */
	public Object execute(ITransformContext context)
		throws Exception {
		Object target = createTarget(context);
		// A null target leaves the context's current target, possibly the parent's seen through
		// lookup, as it was.
		if (target != null) {
			// Set on this context only, so the parent's target is untouched. Later rules, and the
			// target container of child contexts, see it.
			context.setPropertyValue(TransformContext.TARGET, target);
		}
		return target;
	}

	/**
	 * @param context
	 *            the context
	 * @return whether the context's source is used up by this rule, so that
	 *         the elements after it in the transformation do not run for it;
	 *         <code>false</code> here
	 */
	public boolean isSourceConsumed(ITransformContext context) {
		// Returning true makes Transform stop its element loop for this context only.
		return false;
	}

	/**
	 * Creates the target for the context's source.
	 * 
	 * @param context
	 *            the context
	 * @return the target, or <code>null</code> when the rule creates none
	 * @throws Exception
	 *             when the rule fails
	 */
	protected abstract Object createTarget(ITransformContext context)
		throws Exception;
}

package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.emf.query.handlers.PruneHandler;

/**
 * A condition on model elements; an object that is no element does not
 * satisfy it.
 */
public abstract class EObjectCondition
	extends Condition {

	private final PruneHandler pruneHandler;

	/**
	 * Creates a condition that never prunes a query.
	 */
	protected EObjectCondition() {
		this(PruneHandler.NEVER);
	}

	/**
	 * Creates a condition.
	 * 
	 * @param pruneHandler decides which elements' contents a query using this
	 *            condition leaves out
	 */
	protected EObjectCondition(PruneHandler pruneHandler) {
		super();
		// null stands for NEVER, so getPruneHandler never returns null.
		this.pruneHandler = pruneHandler == null ? PruneHandler.NEVER : pruneHandler;
	}

	/**
	 * @return the handler that decides which elements' contents a query using
	 *         this condition leaves out
	 */
	public PruneHandler getPruneHandler() {
		return pruneHandler;
	}

	/**
	 * @param eObject an element
	 * @return whether the element satisfies this condition
	 */
	public abstract boolean isSatisfied(EObject eObject);

	public boolean isSatisfied(Object object) {
		// Anything that is not an EObject, null included, fails without reaching the abstract
		// method.
		return object instanceof EObject && isSatisfied((EObject) object);
	}

	/**
	 * @param condition another condition on elements
	 * @return the condition that both this one and the other are satisfied
	 */
	public EObjectCondition AND(final EObjectCondition condition) {
		// Checks condition only when this one holds. The result prunes with NEVER, not with either
		// operand's handler.
		final EObjectCondition first = this;
		return new EObjectCondition() {

			public boolean isSatisfied(EObject eObject) {
				return first.isSatisfied(eObject) && condition.isSatisfied(eObject);
			}
		};
	}

	/**
	 * @param condition another condition on elements
	 * @return the condition that this one or the other is satisfied
	 */
	public EObjectCondition OR(final EObjectCondition condition) {
		// Checks condition only when this one fails. The result prunes with NEVER, not with either
		// operand's handler.
		final EObjectCondition first = this;
		return new EObjectCondition() {

			public boolean isSatisfied(EObject eObject) {
				return first.isSatisfied(eObject) || condition.isSatisfied(eObject);
			}
		};
	}
}

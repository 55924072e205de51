package com.ibm.xtools.emf.query.conditions;

/**
 * A test on an object. Conditions combine into new conditions with
 * {@link #AND(Condition)}, {@link #OR(Condition)} and {@link #XOR(Condition)}.
 */
public abstract class Condition {

	/** The condition every object satisfies. */
	public static final Condition TRUE = new Condition() {
		public boolean isSatisfied(Object object) {
			return true;
		}
	};

	/**
	 * Tests an object.
	 * 
	 * @param object
	 *            the object to test
	 * @return whether the object satisfies this condition
	 */
	public abstract boolean isSatisfied(Object object);

	/**
	 * @param condition
	 *            the other condition
	 * @return a condition satisfied when both this and the other one are;
	 *         the other one is not tested when this one fails
	 */
	public Condition AND(final Condition condition) {
		// Captured because inside the anonymous class this means the new condition. Neither
		// operand is changed; each call builds a new condition.
		final Condition self = this;
		return new Condition() {
			public boolean isSatisfied(Object object) {
				// A null other condition only throws when it is reached, that is once this one
				// holds.
				return self.isSatisfied(object) && condition.isSatisfied(object);
			}
		};
	}

	/**
	 * @param condition
	 *            the other condition
	 * @return a condition satisfied when this or the other one is; the other
	 *         one is not tested when this one holds
	 */
	public Condition OR(final Condition condition) {
		final Condition self = this;
		return new Condition() {
			public boolean isSatisfied(Object object) {
				// A null other condition only throws when this one fails.
				return self.isSatisfied(object) || condition.isSatisfied(object);
			}
		};
	}

	/**
	 * @param condition
	 *            the other condition
	 * @return a condition satisfied when exactly one of this and the other
	 *         one is
	 */
	public Condition XOR(final Condition condition) {
		final Condition self = this;
		return new Condition() {
			public boolean isSatisfied(Object object) {
				// No shortcut: both conditions are always tested.
				return self.isSatisfied(object) != condition.isSatisfied(object);
			}
		};
	}
}

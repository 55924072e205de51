package com.ibm.xtools.emf.validation.internal.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;

import com.ibm.xtools.emf.query.ocl.conditions.OclConstraintCondition;
import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.model.IModelConstraint;
import com.ibm.xtools.emf.validation.internal.service.AbstractConstraintDescriptor;
import com.ibm.xtools.emf.validation.internal.service.IConstraintDescriptor;
import com.ibm.xtools.emf.validation.internal.xml.IXmlConstraintDescriptor;

/**
 * Makes runnable constraints of descriptors. A constraint in Java
 * (<code>lang="Java"</code>) is an instance of the class its
 * <code>class</code> attribute names: an {@link AbstractModelConstraint} or an
 * {@link IConstraintWithExtractions}. A constraint in OCL
 * (<code>lang="OCL"</code>) is the boolean expression of its body, evaluated
 * on the target. A constraint that cannot be made (other languages, classes
 * that do not load) marks its descriptor as an error and always succeeds.
 */
public final class ConstraintFactory {

	private static final ConstraintFactory INSTANCE = new ConstraintFactory();

	private ConstraintFactory() {
		super();
	}

	/**
	 * @return the factory
	 */
	public static ConstraintFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * @param descriptor the descriptor of a constraint
	 * @return the constraint
	 */
	public IModelConstraint newConstraint(IConstraintDescriptor descriptor) {
		Object implementation = null;
		Throwable failure = null;
		// Only XML descriptors carry an element. Any other descriptor gets no implementation and,
		// if it can be marked, is marked as an error.
		IConfigurationElement config = descriptor instanceof IXmlConstraintDescriptor
			? ((IXmlConstraintDescriptor) descriptor).getConfig() : null;
		// lang is compared ignoring case. A missing or other lang matches neither branch and leads
		// to the error path below.
		if (config != null && "Java".equalsIgnoreCase(config.getAttribute("lang"))) { //$NON-NLS-1$ //$NON-NLS-2$
			try {
				// Any load or instantiation failure is kept so the descriptor records the real
				// cause.
				implementation = config.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				failure = e;
			}
		} else if (config != null && "OCL".equalsIgnoreCase(config.getAttribute("lang")) //$NON-NLS-1$ //$NON-NLS-2$
			&& config.getValue() != null) {
			// An OCL constraint with no body text gets no implementation.
			implementation = new OclConstraint(config.getValue());
		}
		// Anything else, including a class that loads but has another type, is dropped here.
		if (!(implementation instanceof AbstractModelConstraint)
			&& !(implementation instanceof IConstraintWithExtractions)) {
			implementation = null;
			// A descriptor that is not an AbstractConstraintDescriptor cannot be marked, yet still
			// gets a constraint that always succeeds.
			if (descriptor instanceof AbstractConstraintDescriptor) {
				((AbstractConstraintDescriptor) descriptor).setError(failure != null ? failure
					: new UnsupportedOperationException("No Java constraint for " + descriptor.getId())); //$NON-NLS-1$
			}
		}
		// Never null: a constraint without an implementation is still returned.
		return new JavaConstraint(descriptor, implementation);
	}

	/** A constraint run by its Java implementation. */
	private static final class JavaConstraint
		implements IModelConstraint {

		private final IConstraintDescriptor descriptor;

		private final Object implementation;

		JavaConstraint(IConstraintDescriptor descriptor, Object implementation) {
			this.descriptor = descriptor;
			this.implementation = implementation;
		}

		public IConstraintDescriptor getDescriptor() {
			return descriptor;
		}

		/**
		 * A failing constraint with extractions gives them, in the order it
		 * put them, as the arguments of its message.
		 */
		public IStatus validate(IValidationContext ctx) {
			if (implementation instanceof AbstractModelConstraint) {
				return ((AbstractModelConstraint) implementation).validate(ctx);
			}
			// No implementation means success, so a constraint that could not be made never
			// reports a violation.
			if (implementation == null) {
				return ctx.createSuccessStatus();
			}
			// Insertion order fixes the message arguments. For example, putting "name" then "size"
			// makes {0} the name and {1} the size. Putting a key again keeps its first position.
			Map extractions = new LinkedHashMap();
			return ((IConstraintWithExtractions) implementation).validate(ctx, extractions) ? ctx
				.createSuccessStatus() : ctx.createFailureStatus(extractions.values().toArray());
		}
	}

	/**
	 * A constraint whose body is a boolean OCL expression on the target: it
	 * fails where the expression is not true (or does not parse on the
	 * target's class).
	 */
	private static final class OclConstraint
		extends AbstractModelConstraint {

		private final OclConstraintCondition condition;

		OclConstraint(String body) {
			// The condition is built once per constraint and reused for every target.
			this.condition = new OclConstraintCondition(body, null, null);
		}

		public IStatus validate(IValidationContext ctx) {
			// The only message argument of a failure is the expression text.
			return condition.isSatisfied(ctx.getTarget()) ? ctx.createSuccessStatus() : ctx
				.createFailureStatus(new Object[] {condition.getExpression()});
		}
	}
}

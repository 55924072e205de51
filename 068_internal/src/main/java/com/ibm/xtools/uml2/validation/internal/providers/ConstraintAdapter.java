package com.ibm.xtools.uml2.validation.internal.providers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.model.IModelConstraint;
import com.ibm.xtools.emf.validation.internal.service.IConstraintDescriptor;
import com.ibm.xtools.emf.validation.internal.util.ConstraintFactory;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationDebugOptions;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationPlugin;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.ValueSpecification;

/**
 * A model constraint adapting a {@link org.eclipse.uml2.Constraint}.
 */
class ConstraintAdapter
		implements IModelConstraint, Adapter {

	/**
	 * Factory method creates a {@link ConstraintAdapter}, installing
	 * listeners where necessary for life-cycle maintenance and returns the
	 * adapter.
	 * 
	 * @param umlConstraint
	 *            the constraint to adapt
	 * @param stereotype
	 *            optional stereotype, on which a constraint is defined. May be
	 *            <code>null</code>
	 * @return the adapter
	 */
	public static IModelConstraint adapt(Constraint umlConstraint, Stereotype stereotype) {
		// One instance listens to the container, the constraint and its specification, so a move,
		// an edit of the constraint or an edit of its expression all reach notifyChanged. The
		// container must be adapted because a move is reported by the old owner, not by the
		// constraint.
		ConstraintAdapter result = new ConstraintAdapter(umlConstraint, stereotype);

		if (umlConstraint.eContainer() != null) {
			umlConstraint.eContainer().eAdapters().add(result);
		}
		umlConstraint.eAdapters().add(result);
		if (umlConstraint.getSpecification() != null) {
			umlConstraint.getSpecification().eAdapters().add(result);
		}

		return result;
	}

	/**
	 * Constructor
	 * 
	 * @param umlConstraint
	 *            the UML constraint that I adapt
	 */
	private ConstraintAdapter(Constraint umlConstraint, Stereotype stereotype) {
		// The descriptor is built first from the strong argument, because the weak reference is
		// not set yet and getUmlConstraint would fail here.
		initDescriptor(umlConstraint);

		// Held weakly so that this adapter, stored in the model's own adapter lists, does not keep
		// a removed constraint alive.
		this.umlConstraintRef = new WeakReference(umlConstraint);

		this.stereotype = stereotype;
		// Captured once; a later move to a different feature is detected by handleContainment
		// through this reference.
		this.containmentReference = umlConstraint.eContainmentFeature();
	}

	/**
	 * The delegate is the object that does the actual constraint validation. We
	 * instantiate this object lazily when validation is first requested.
	 * However, failed validation will cause the constraint to be retired, so
	 * this can happen any number of times during the life of this adapter.
	 * 
	 */
	private IModelConstraint getDelegate() {
		IModelConstraint result = delegate;

		if (result == null) {
			// The category set-up runs even when creation failed, so that clearDelegate can tear
			// it down symmetrically.
			result = ConstraintFactory.getInstance().newConstraint(getAdapterDescriptor());
			delegate = result;
			ProfileConstraintCategoryManager.setUp(getAdapterDescriptor());

			// if the delegate could not be created, then this descriptor should
			// be retired as we cannot continue to validate with it
			if (result.getDescriptor().isError()) {
				// The failed delegate is still returned to this caller, but the next call starts
				// again with a fresh descriptor because delegate is null.
				clearDelegate();
				// This throws a NullPointerException if the constraint has been collected, since
				// initDescriptor dereferences its argument.
				initDescriptor(getUmlConstraint()); // recreate so that we try
				// again in the future
			}
		}

		return result;
	}

	/**
	 * Clears the {@link #getDelegate() delegate} validation constraint so that
	 * it will be recreated, if possible, later.
	 */
	void clearDelegate() {
		if (delegate != null) {
			ProfileConstraintCategoryManager.tearDown(getAdapterDescriptor());
			delegate = null;
			getAdapterDescriptor().clearConfig();
		}
	}

	/**
	 * Gets my descriptor in my capacity as an adapter, as opposed to the
	 * descriptor of my delegate.
	 * 
	 * @return the adapter descriptor
	 */
	private AdapterDescriptor getAdapterDescriptor() {
		return descriptor;
	}

	/**
	 * Get my constraint descriptor.
	 * 
	 * @return my descriptor
	 */
	public IConstraintDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Obtains the stereotype on which my constraint is defined, if any.
	 * 
	 * @return my owning stereotype, or <code>null</code> if not known
	 * 
	 * @see #stereotype
	 */
	final Stereotype getOwningStereotype() {
		return stereotype;
	}

	/**
	 * Validates the target of the validation context. For stereotyped
	 * elements, the context is wrapped so that its target is the element merged
	 * with its stereotypes. If the context's event type is not
	 * {@link com.ibm.xtools.emf.validation.IValidationContext#getEventType() null}
	 * (meaning that it is a result of incremental validation), then the
	 * currently executing constraint is skipped for the target element and its
	 * applied stereotypes annotation.
	 */
	public IStatus validate(IValidationContext ctx) {
		EObject target = ctx.getTarget();

		// resolve the UML element from an applied stereotypes annotation or
		// from an applied stereotype object
		if (!(target instanceof Element)) {

			// A stereotype application is two levels below the element (element, annotation,
			// application), while the annotation is one level below.
			if (UmlConstraintProvider.isAppliedStereotypesAnnotation(target)) {
				target = target.eContainer();
			} else if (UmlConstraintProvider.isAppliedStereotypeObject(target)) {
				target = target.eContainer().eContainer();
			}
		}

		Set appliedStereotypes = (target instanceof Element) ? ((Element) target).getAppliedStereotypes() : Collections.EMPTY_SET;
		// A constraint owned by a stereotype always takes the stereotyped path, even when no
		// stereotype is currently applied to the target.
		boolean hasStereotype = getOwningStereotype() != null || !appliedStereotypes.isEmpty();

		// if this is a stereotyped element, wrap the context so that it will
		// return the merged UML element containing the stereotype as the target
		if (hasStereotype) {
			EObject stereoTarget;
			
			if (getOwningStereotype() != null) {
				stereoTarget = StereotypeUtil.merge(target, getOwningStereotype());
			} else {
				stereoTarget = StereotypeUtil.merge(target, appliedStereotypes);
			}

			// From here ctx is the shared wrapper, so the finally block releases the merged
			// element that was returned as the wrapper's target.
			ctx = wrapContext(ctx, stereoTarget);
		}

		try {
			// Any Throwable retires the delegate. RuntimeException and ThreadDeath are rethrown
			// unchanged, and other errors and checked exceptions are wrapped so that callers see
			// only unchecked exceptions.
			return getDelegate().validate(ctx);
		} catch (Throwable t) {
			// any exception is a failure to validate. We have to retire this
			// constraint
			clearDelegate();
			// Same retirement as in getDelegate: a fresh descriptor so that the next validation
			// tries again.
			initDescriptor(getUmlConstraint()); // recreate so that we try again
			// in the future

			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}

			if (t instanceof ThreadDeath) {
				throw (ThreadDeath) t;
			}

			RuntimeException re = new RuntimeException(t.getLocalizedMessage(), t);
			Trace.throwing(Uml2ValidationPlugin.getDefault(), Uml2ValidationDebugOptions.EXCEPTIONS_THROWING, getClass(), "validate(IValidationContext)", re); //$NON-NLS-1$

			throw re;
		} finally {
			// Runs on success and on failure, so a merged stereotyped element is never left
			// unreleased.
			if (hasStereotype) {
				StereotypeUtil.releaseStereotypedElement(ctx.getTarget());
			}

			// in incremental validation, don't run this constraint again on
			// the same element or its applied stereotypes annotation
			if (!ctx.getEventType().isNull()) {
				// target is the resolved UML element, not the raw annotation, so both the element
				// and its annotation are marked as done for this constraint.
				ctx.skipCurrentConstraintFor(target);

				EAnnotation annotation = UmlConstraintProvider.getAppliedStereotypesAnnotation(target);

				if (annotation != null) {
					ctx.skipCurrentConstraintFor(annotation);
				}
			}
		}
	}

	/**
	 * Wraps a validation context so that its target appears as the given
	 * <code>stereotypedTarget</code>. The <code>ctx</code> is the original context.
	 * The resulting wrapper context will reflect the same parameters as the
	 * original context, as if the <code>stereotypedTarget</code> were actually
	 * the cause of validation.
	 * 
	 * @param ctx
	 *            a validation context
	 * @param stereotypedTarget
	 *            the stereotyped version of the context's target element
	 * @return the wrapper validation context
	 */
	private IValidationContext wrapContext(IValidationContext ctx, EObject stereotypedTarget) {
		// One wrapper is reused for every call and rebound each time, so this adapter cannot serve
		// concurrent or nested validations.
		if (contextWrapper == null) {
			contextWrapper = new ValidationContextWrapper();
		}

		contextWrapper.setWrappedContext(ctx);
		contextWrapper.setTarget(stereotypedTarget);

		return contextWrapper;
	}

	/**
	 * Obtains my {@link org.eclipse.uml2.Constraint}.
	 * 
	 * @return my UML constraint, or <code>null</code> if it has been garbage
	 *         collected
	 */
	private Constraint getUmlConstraint() {
		return (Constraint) umlConstraintRef.get();
	}

	/**
	 * Initializes my descriptor.
	 * 
	 * @param umlConstraint
	 *            the UML constraint represented by this adapter
	 */
	private void initDescriptor(Constraint umlConstraint) {
		descriptor = new AdapterDescriptor(umlConstraint);
		descriptor.setBody(umlConstraint.getSpecification());
		descriptor.setContext(umlConstraint.getContext());
	}

	/**
	 * Receives notification of state changes of the UML constraint that I
	 * adapt.
	 * 
	 * @param notification
	 *            a change notification
	 */
	public void notifyChanged(Notification notification) {
		Object notifier = notification.getNotifier();

		// If the adapted Constraint is moved we should remove the adapter
		// so we can create a new one later if needed
		if (notification.getFeature() == containmentReference) {
			handleContainment(notification);
		} else if (notifier instanceof Constraint) {
			handleConstraint(notification);
		} else if (notifier instanceof OpaqueExpression) {
			handleSpecification(notification);
		}
	}

	/**
	 * Handles notification received from an adapted
	 * {@link org.eclipse.uml2.Constraint}.
	 * 
	 * @param notification
	 *            a change notification
	 */
	private void handleConstraint(Notification notification) {
		switch (notification.getFeatureID(Constraint.class))
		{
			// 14 and 16 are feature IDs of Constraint; a change in the metamodel's feature
			// numbering would silently break these cases.
			case 14: // the constraint's context namespace
				// erase the cached descriptors and re-initialize
				switch (notification.getEventType()) {
					case Notification.SET:
					case Notification.UNSET:
						// update the descriptor context
						getAdapterDescriptor().setContext((Namespace) notification.getNewValue());
						clearDelegate();
						break;
					default:
						break;
				}
				break;

			case 16: // the constraint's specification
				// erase the cached descriptors and re-initialize
				switch (notification.getEventType()) {
					case Notification.SET:
					case Notification.UNSET:
						// stop listening to the old expression
						ValueSpecification s = (ValueSpecification) notification.getOldValue();

						if (s instanceof OpaqueExpression) {
							// Only OpaqueExpression specifications are listened to, which matches
							// the OpaqueExpression-only dispatch in notifyChanged.
							s.eAdapters().remove(this);
						}

						// update the descriptor body
						s = (ValueSpecification) notification.getNewValue();
						getAdapterDescriptor().setBody(s);

						// and listen to the new expression
						if (s instanceof OpaqueExpression) {
							s.eAdapters().add(this);
						}

						clearDelegate();
						break;
					default:
						break;
				}
				break;

			default:
				break;

		}
	}

	/**
	 * Handles notification received from an adapted
	 * {@link org.eclipse.uml2.OpaqueExpression}.
	 * 
	 * @param notification
	 *            a change notification
	 */
	private void handleSpecification(Notification notification) {
		OpaqueExpression expr = (OpaqueExpression) notification.getNotifier();
		switch (notification.getFeatureID(OpaqueExpression.class))
		{

			// Both feature IDs are treated alike: the whole expression is passed to the descriptor
			// again so that it re-reads its current state.
			case 14:
				// erase the cached descriptors and re-initialize
				switch (notification.getEventType()) {
					case Notification.SET:
					case Notification.UNSET:
						getAdapterDescriptor().setBody(expr);
						clearDelegate();
						break;
					default:
						break;
				}
				break;

			case 15:
				// erase the cached descriptors and re-initialize
				switch (notification.getEventType()) {
					case Notification.SET:
					case Notification.UNSET:
						getAdapterDescriptor().setBody(expr);
						clearDelegate();
						break;
					default:
						break;
				}
				break;

			default:
				break;

		}
	}

	/**
	 * Handles notification received when an adapted UML element that can
	 * contain a constraint is moved, in which case we discard ourselves.
	 * 
	 * @param notification
	 *            the change notification
	 */
	private void handleContainment(Notification notification) {
		EObject notifier = (EObject) notification.getNotifier();
		Constraint umlConstraint = getUmlConstraint();
		boolean stillContained;

		if (umlConstraint == null) {
			stillContained = false;
		} else if (containmentReference.isMany()) {
			// The container may still hold the constraint after an unrelated change to the same
			// feature, such as a sibling being added, in which case the adapter is kept.
			stillContained = ((Collection) notifier.eGet(containmentReference)).contains(umlConstraint);
		} else {
			stillContained = notifier.eGet(containmentReference) == umlConstraint;
		}

		if (!stillContained) {
			// Removing the adapter from every object it was added to ends all notifications, and
			// after that nothing refers to this adapter from the model.
			clearDelegate();
			notifier.eAdapters().remove(this);

			if (umlConstraint != null) {
				umlConstraint.eAdapters().remove(this);

				if (umlConstraint.getSpecification() != null) {
					umlConstraint.getSpecification().eAdapters().remove(this);
				}
			}
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#getTarget()
	 */
	public Notifier getTarget() {
		// Returns null because one instance is attached to several notifiers at once, so no single
		// target applies.
		return null;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#setTarget(org.eclipse.emf.common.notify.Notifier)
	 */
	public void setTarget(Notifier newTarget) {
		// do nothing
	}

	/**
	 * Am I an adapter for the specified type?
	 * 
	 * @param type
	 *            my type
	 * @return <code>true</code> if the type is a model constraint; <code>false</code>,
	 *         otherwise
	 */
	public boolean isAdapterForType(Object type) {
		if (type == IModelConstraint.class) {
			return true;
		}
		return false;
	}

	/** My descriptor. */
	private AdapterDescriptor descriptor;

	/**
	 * My delegate constraint: the one installed in the EMF validation service.
	 */
	private IModelConstraint delegate;

	/** The feature that contains my UML constraint. */
	private final EReference containmentReference;

	/** I am concerned with a specific stereotype defining a constraint. */
	private final Stereotype stereotype;

	/** The {@link org.eclipse.uml2.Constraint} for which I am the adapter. */
	private final WeakReference umlConstraintRef;

	/** A wrapper for the validation context of my extended constrained element. */
	private ValidationContextWrapper contextWrapper;
}

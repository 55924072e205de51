package com.ibm.xtools.uml2.validation.internal.providers;

import com.ibm.xtools.emf.validation.EMFEventType;
import com.ibm.xtools.emf.validation.IValidationContext;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A special implementation of validation contexts for use with my
 * validation rules that implements the wrapper/delegation pattern.
 */
class ValidationContextWrapper
    implements IValidationContext {

    /** The wrapped context, to delegate all operations to. */
    private IValidationContext wrapped;
    
    /** The target on which validation is being performed. */
    private EObject target;

    /**
     * Initialize me.
     */
    ValidationContextWrapper() {
        super();
    }

    /**
     * Specifies the context that is wrapped by me.
     * @param context the wrapped context
     */
    void setWrappedContext(IValidationContext context) {
        wrapped = context;
    }

    /**
     * Specifies the target of validation to present to constraints.
     * @param target the target of evaluation
     */
    void setTarget(EObject target) {
        this.target = target;
    }

    /*
     * The returned target is the context's notion of the target, not
     * that of the delegate.
     */
    public EObject getTarget() {
        return target;
    }
    
    /*
     * The result is added to the delegate; if it is this context's target,
     * the delegate's target is added in its place.
     */
    public void addResult(EObject resultObject) {
        // The delegate's target stands in for this target, so results point to the object the
        // delegate validates and not to the wrapper's presented target.
        if (resultObject == getTarget()) {
            wrapped.addResult(wrapped.getTarget());
        } else {
            wrapped.addResult(resultObject);
        }
    }
    
    /*
     * The results are added to the delegate; if they include this context's
     * target, the delegate's target is added in its place.
     */
    public void addResults(Collection resultObjects) {
        // A copy is made so the caller's collection is not changed; the HashSet also drops
        // duplicates.
        if (resultObjects.contains(getTarget())) {
            Collection alt = new HashSet(resultObjects);
            alt.remove(getTarget());
            alt.add(wrapped.getTarget());
            wrapped.addResults(alt);
        } else {
            wrapped.addResults(resultObjects);
        }
    }
    
    /*
     * The feature of the context's target type that has the same name as the
     * delegate's feature, or <code>null</code> if the delegate has none.
     */
    public EStructuralFeature getFeature() {
        EStructuralFeature result = null;
        EStructuralFeature wrappedFeature = wrapped.getFeature();
        
        if (wrappedFeature != null) {
            // The feature is matched by name on the target's class, so a name missing there gives
            // null. A null target would throw here.
            result = target.eClass().getEStructuralFeature(wrappedFeature.getName());
        }
        
        return result;
    }
    
    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#disableCurrentConstraint
     */
    public void disableCurrentConstraint(Throwable exception) {
        // Disabling goes to the delegate, so it applies to the constraint the delegate is running
        // at the time.
        wrapped.disableCurrentConstraint(exception);
    }
    
    /**
     * Delegates to the wrapped context.
     */
    public boolean equals(Object obj) {
        // Equality and hashing defer to the delegate, so a wrapper is not equal to itself. It
        // compares equal to whatever the wrapped context compares equal to, and it hashes the same
        // as that context.
        return wrapped.equals(obj);
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#getCurrentConstraintData
     */
    public Object getCurrentConstraintData() {
        return wrapped.getCurrentConstraintData();
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#getCurrentConstraintId
     */
    public String getCurrentConstraintId() {
        return wrapped.getCurrentConstraintId();
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#getEventType
     */
    public EMFEventType getEventType() {
        return wrapped.getEventType();
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#getFeatureNewValue
     */
    public Object getFeatureNewValue() {
        return wrapped.getFeatureNewValue();
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#getResultLocus
     */
    public Set getResultLocus() {
        return wrapped.getResultLocus();
    }

    /**
     * Delegates to the wrapped context.
     */
    public int hashCode() {
        return wrapped.hashCode();
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#skipCurrentConstraintFor
     */
    public void skipCurrentConstraintFor(EObject eObject) {
        wrapped.skipCurrentConstraintFor(eObject);
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#skipCurrentConstraintForAll
     */
    public void skipCurrentConstraintForAll(Collection eObjects) {
        wrapped.skipCurrentConstraintForAll(eObjects);
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#putCurrentConstraintData
     */
    public Object putCurrentConstraintData(Object newData) {
        return wrapped.putCurrentConstraintData(newData);
    }

    /**
     * Delegates to the wrapped context.
     */
    public String toString() {
        return wrapped.toString();
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#createSuccessStatus()
     */
    public IStatus createSuccessStatus() {
        return wrapped.createSuccessStatus();
    }

    /**
     * @see com.ibm.xtools.emf.validation.IValidationContext#createFailureStatus(
     *         java.lang.Object[])
     */
    public IStatus createFailureStatus(Object[] messageArguments) {
        return wrapped.createFailureStatus(messageArguments);
    }
}

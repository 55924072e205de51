/*
 * Keeps a UML2 exception handler in step with an external model through one VizElementImpl
 * delegate per instance. Each getter calls synchronizeFeature for its feature, with a null object,
 * which forwards to the delegate, and then returns the superclass value. Comments are created
 * through VizUML2FactoryImpl.createOwnedElement, and activation, dirty tracking, eIsSet and
 * eAllContents all go through the same delegate.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.UML2Package;

/**
 * An implementation of the model object '<em><b>Exception Handler</b></em>'.
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.uml2.impl.ExceptionHandlerImpl#getExceptionTypes <em>Exception Types</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ExceptionHandlerImpl#getHandlerBody <em>Handler Body</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ExceptionHandlerImpl#getProtectedNode <em>Protected Node</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ExceptionHandlerImpl#getExceptionInput <em>Exception Input</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ElementImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ElementImpl#getOwnedComments <em>Owned Comments</em>}</li>
 * </ul>
 */
public class VizExceptionHandlerImpl
        extends org.eclipse.uml2.impl.ExceptionHandlerImpl
        implements IVizElement, InternalVizElement {

    /**
	 * Each delegate contains a copy of the vizref and keeps the referenced model
	 * element synchronized.
	 */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
     * Protected, so only subclasses or this package create instances; fVDelegate is set only after
     * super() returns.
     */
    protected VizExceptionHandlerImpl() {
        super();
    }

    /**
     * The annotations feature comes from EcorePackage, and it is synchronized before the
     * superclass list is returned.
     */
    public EList getEAnnotations() {
        synchronizeFeature(
            EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    public EList getOwnedComments() {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
            null);
        return super.getOwnedComments();
    }

    public org.eclipse.uml2.Comment createOwnedComment(EClass eClass) {
        // Uses super.getOwnedComments() so no synchronization runs while the factory adds the
        // comment, and passes the integer 3.
        return (org.eclipse.uml2.Comment) VizUML2FactoryImpl
            .createOwnedElement(
                this,
                super.getOwnedComments(),
                eClass,
                3);
    }

    /**
     * Protected node, handler body and exception input are single references, each synchronized
     * only by its own getter.
     */
    public org.eclipse.uml2.ExecutableNode getProtectedNode() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getExceptionHandler_ProtectedNode(), null);
        return super.getProtectedNode();
    }

    public org.eclipse.uml2.ExecutableNode getHandlerBody() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getExceptionHandler_HandlerBody(), null);
        return super.getHandlerBody();
    }

    public org.eclipse.uml2.ObjectNode getExceptionInput() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getExceptionHandler_ExceptionInput(), null);
        return super.getExceptionInput();
    }

    /**
     * The exception types list is synchronized on every read before the superclass list is
     * returned.
     */
    public EList getExceptionTypes() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getExceptionHandler_ExceptionType(), null);
        return super.getExceptionTypes();
    }

    /* This is an internalViz element.  Calls on the following methods are delegated */

    public void activate(IVizAdapter adapter, VizRef vizRef) {
        // Activation state is held by the delegate, which getVizAdapter, getVizRef and isActivated
        // read back.
        fVDelegate.activate(adapter, vizRef);
    }

    public IVizAdapter getVizAdapter() {
        return fVDelegate.getVizAdapter();
    }

    public VizRef getVizRef() {
        return fVDelegate.getVizRef();
    }

    public boolean isActivated() {
        return fVDelegate.isActivated();
    }

    /**
     * Dirty and clean marks are per feature and are stored by the delegate.
     */
    public void setDirty(EStructuralFeature structuralFeature, Object newValue) {
        fVDelegate.setDirty(structuralFeature, newValue);
    }

    public void setClean(EStructuralFeature structuralFeature) {
        fVDelegate.setClean(structuralFeature);
    }

    public void enableSynchronization(boolean enable) {
        fVDelegate.enableSynchronization(enable);
    }

    public void synchronizeFeature(EStructuralFeature structuralFeature,
            Object synchronizedObject) {
        // Every getter in this class goes through this method to reach the delegate.
        fVDelegate.synchronizeFeature(structuralFeature, synchronizedObject);
    }

    public void deactivate() {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
        return fVDelegate;
    }

    public void setVizDelegate(VizElementImpl vizDelegate) {
        // Replaces the delegate without a null check; null makes later forwarding calls throw
        // NullPointerException.
        this.fVDelegate = vizDelegate;
    }

    /**
	 * A feature the delegate reports as set counts as set; otherwise the
	 * superclass decides.
	 */
    public boolean eIsSet(EStructuralFeature feature) {
        // Delegate true wins outright; only delegate false lets the superclass decide.
        if (!fVDelegate.eIsSet(feature))
            return super.eIsSet(feature);
        return true;
    }

    public org.eclipse.emf.common.util.TreeIterator eAllContents() {
        // Only a null from the delegate falls back to the superclass iterator.
        org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate
            .eAllContents();
        if (retVal != null)
            return retVal;
        return super.eAllContents();
    }

}

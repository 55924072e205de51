/*
 * Keeps a UML2 event occurrence, an interaction fragment and message end, in step with an external
 * model through one VizElementImpl delegate per instance. Each overridden getter calls
 * synchronizeFeature for its own EcorePackage or UML2Package feature, with a null object, before
 * returning the value held by the superclass. Owned children such as comments, template bindings,
 * the name expression and general orderings are created by VizUML2FactoryImpl.createOwnedElement,
 * which receives this element, either a superclass list or a feature, the EClass and a fixed
 * integer. Activation, dirty tracking, eIsSet and eAllContents all consult the same delegate,
 * which setVizDelegate can replace.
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
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * An implementation of the model object '<em><b>Event Occurrence</b></em>'.
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.uml2.impl.EventOccurrenceImpl#getStartExecs <em>Start Execs</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.EventOccurrenceImpl#getFinishExecs <em>Finish Execs</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.EventOccurrenceImpl#getToAfters <em>To Afters</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.EventOccurrenceImpl#getToBefores <em>To Befores</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.InteractionFragmentImpl#getEnclosingOperand <em>Enclosing Operand</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.InteractionFragmentImpl#getCovereds <em>Covereds</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.InteractionFragmentImpl#getEnclosingInteraction <em>Enclosing Interaction</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.InteractionFragmentImpl#getGeneralOrderings <em>General Orderings</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.MessageEndImpl#getReceiveMessage <em>Receive Message</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.MessageEndImpl#getSendMessage <em>Send Message</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ElementImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ElementImpl#getOwnedComments <em>Owned Comments</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.TemplateableElementImpl#getTemplateBindings <em>Template Bindings</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.TemplateableElementImpl#getOwnedTemplateSignature <em>Owned Template Signature</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.NamedElementImpl#getName <em>Name</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.NamedElementImpl#getVisibility <em>Visibility</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.NamedElementImpl#getNameExpression <em>Name Expression</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.NamedElementImpl#getClientDependencies <em>Client Dependencies</em>}</li>
 * </ul>
 */
public class VizEventOccurrenceImpl
        extends org.eclipse.uml2.impl.EventOccurrenceImpl
        implements IVizElement, InternalVizElement {

    /**
	 * Each delegate contains a copy of the vizref and keeps the referenced model
	 * element synchronized.
	 */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
     * Protected, so instances come from subclasses or other code in this package.
     */
    protected VizEventOccurrenceImpl() {
        // fVDelegate is initialized only after this super() call returns.
        super();
    }

    /**
     * Synchronizes the EModelElement annotations feature, taken from EcorePackage, before handing
     * back the superclass's list.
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

    /**
     * super.getOwnedComments() is used here instead of the overriding getter, so creating a
     * comment does not trigger synchronization of the comments list; 3 is passed as given.
     */
    public org.eclipse.uml2.Comment createOwnedComment(EClass eClass) {
        return (org.eclipse.uml2.Comment) VizUML2FactoryImpl
            .createOwnedElement(
                this,
                super.getOwnedComments(),
                eClass,
                3);
    }

    public EList getTemplateBindings() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),
            null);
        return super.getTemplateBindings();
    }

    public org.eclipse.uml2.TemplateBinding createTemplateBinding(
            EClass eClass) {
        // Reads the bindings list through super, skipping synchronization, and passes 4 to the
        // factory.
        return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl
            .createOwnedElement(
                this,
                super.getTemplateBindings(),
                eClass,
                4);
    }

    public TemplateSignature getOwnedTemplateSignature() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
            null);
        return super.getOwnedTemplateSignature();
    }

    public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
        // Single-valued containment: the factory is given the feature object and 5 rather than a
        // list.
        return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
            UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
            eClass,
            5);
    }

    /**
     * Synchronization must come before the superclass read, or the returned name would predate the
     * delegate's work.
     */
    public java.lang.String getName() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
        return super.getName();
    }

    public VisibilityKind getVisibility() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
        return super.getVisibility();
    }

    public EList getClientDependencies() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
        return super.getClientDependencies();
    }

    public org.eclipse.uml2.StringExpression getNameExpression() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
        return super.getNameExpression();
    }

    public org.eclipse.uml2.StringExpression createNameExpression(
            EClass eClass) {
        // The name expression is created by feature, like the template signature, with the integer
        // 10.
        return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl
            .createOwnedElement(
                this,
                UML2Package.eINSTANCE.getNamedElement_NameExpression(),
                eClass,
                10);
    }

    /**
     * The covered lifelines list is synchronized on every read; callers get the superclass list
     * itself, not a copy made here.
     */
    public EList getCovereds() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getInteractionFragment_Covered(), null);
        return super.getCovereds();
    }

    public EList getGeneralOrderings() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(),
            null);
        return super.getGeneralOrderings();
    }

    public org.eclipse.uml2.GeneralOrdering createGeneralOrdering(
            EClass eClass) {
        // Adds a general ordering to the unsynchronized superclass list with the integer 12.
        return (org.eclipse.uml2.GeneralOrdering) VizUML2FactoryImpl
            .createOwnedElement(
                this,
                super.getGeneralOrderings(),
                eClass,
                12);
    }

    /**
     * Enclosing interaction and enclosing operand are separate features, each synchronized only by
     * its own getter.
     */
    public org.eclipse.uml2.Interaction getEnclosingInteraction() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(),
            null);
        return super.getEnclosingInteraction();
    }

    public org.eclipse.uml2.InteractionOperand getEnclosingOperand() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(),
            null);
        return super.getEnclosingOperand();
    }

    /**
     * Receive and send message are synchronized independently, so reading one end leaves the other
     * feature untouched.
     */
    public org.eclipse.uml2.Message getReceiveMessage() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getMessageEnd_ReceiveMessage(), null);
        return super.getReceiveMessage();
    }

    public org.eclipse.uml2.Message getSendMessage() {
        synchronizeFeature(UML2Package.eINSTANCE.getMessageEnd_SendMessage(),
            null);
        return super.getSendMessage();
    }

    /**
     * Start and finish executions are two list features, each synchronized only in its own getter.
     */
    public EList getStartExecs() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getEventOccurrence_StartExec(), null);
        return super.getStartExecs();
    }

    public EList getFinishExecs() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getEventOccurrence_FinishExec(), null);
        return super.getFinishExecs();
    }

    /**
     * getToAfters and getToBefores each synchronize their own ordering feature before the
     * superclass read.
     */
    public EList getToAfters() {
        synchronizeFeature(UML2Package.eINSTANCE.getEventOccurrence_ToAfter(),
            null);
        return super.getToAfters();
    }

    public EList getToBefores() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getEventOccurrence_ToBefore(), null);
        return super.getToBefores();
    }

    /* This is an internalViz element.  Calls on the following methods are delegated */

    public void activate(IVizAdapter adapter, VizRef vizRef) {
        // Activation state lives only in the delegate; getVizAdapter, getVizRef and isActivated
        // return what it holds.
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
     * Dirty and clean marks are per feature and are kept by the delegate, not by this class.
     */
    public void setDirty(EStructuralFeature structuralFeature, Object newValue) {
        fVDelegate.setDirty(structuralFeature, newValue);
    }

    public void setClean(EStructuralFeature structuralFeature) {
        fVDelegate.setClean(structuralFeature);
    }

    /**
     * Passes the flag through unchanged; the delegate decides what later synchronizeFeature calls
     * do.
     */
    public void enableSynchronization(boolean enable) {
        fVDelegate.enableSynchronization(enable);
    }

    public void synchronizeFeature(EStructuralFeature structuralFeature,
            Object synchronizedObject) {
        // The getters above funnel through here, so swapping the delegate changes which object
        // synchronizes every feature.
        fVDelegate.synchronizeFeature(structuralFeature, synchronizedObject);
    }

    public void deactivate() {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
        // Returns the delegate in use now, the one from setVizDelegate if that has been called.
        return fVDelegate;
    }

    public void setVizDelegate(VizElementImpl vizDelegate) {
        // No null check: a null delegate makes all later forwarding calls and getters throw
        // NullPointerException.
        this.fVDelegate = vizDelegate;
    }

    /**
	 * A feature the delegate reports as set counts as set; otherwise the
	 * superclass decides.
	 */
    public boolean eIsSet(EStructuralFeature feature) {
        // A true from the delegate short-circuits the check; only a false lets the superclass
        // answer.
        if (!fVDelegate.eIsSet(feature))
            return super.eIsSet(feature);
        return true;
    }

    public org.eclipse.emf.common.util.TreeIterator eAllContents() {
        // A non-null iterator from the delegate is returned as is; a null falls back to the
        // superclass traversal.
        org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate
            .eAllContents();
        if (retVal != null)
            return retVal;
        return super.eAllContents();
    }

}

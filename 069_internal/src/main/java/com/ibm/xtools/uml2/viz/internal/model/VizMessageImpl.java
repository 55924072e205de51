/*
 * Gives the UML2 message a visualization layer by holding one VizElementImpl delegate and routing
 * reads and viz lifecycle calls through it. Each overridden getter calls synchronizeFeature with
 * its feature and a null value before it returns the inherited value, and this includes the
 * message's sort, send and receive events, connector, interaction, signature and arguments. The
 * create methods pass either the raw superclass list or a single-valued feature to
 * VizUML2FactoryImpl.createOwnedElement. The other members delegate directly. eIsSet and
 * eAllContents fall back to the superclass only when the delegate reports nothing.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.MessageImpl;

public class VizMessageImpl extends MessageImpl implements IVizElement, InternalVizElement {
    /**
     * The one delegate that holds this message's visualization state; it is created in the
     * constructor and can be swapped only through setVizDelegate.
     */
    private VizElementImpl fVDelegate;

    /**
     * The delegate is bound to this instance right after the superclass constructor runs, so it
     * exists before any overridden getter can be called.
     */
    protected VizMessageImpl() {
        super();
        fVDelegate = new VizElementImpl(this);
    }

    /**
     * Synchronizing before the read means the returned list reflects whatever the delegate did for
     * this feature.
     */
    public EList getEAnnotations() {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    public EList getOwnedComments() {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
        return super.getOwnedComments();
    }

    /**
     * The super getter avoids a synchronize round-trip while the new comment is being created.
     */
    public Comment createOwnedComment(EClass eClass) {
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
                eClass, 3);
    }

    public EList getTemplateBindings() {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
        return super.getTemplateBindings();
    }

    public TemplateBinding createTemplateBinding(EClass eClass) {
        return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
                super.getTemplateBindings(), eClass, 4);
    }

    public TemplateSignature getOwnedTemplateSignature() {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
        return super.getOwnedTemplateSignature();
    }

    /**
     * The template signature holds a single value, so the factory gets the feature itself and no
     * collection.
     */
    public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
        return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
                UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
    }

    public String getName() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
        return super.getName();
    }

    public VisibilityKind getVisibility() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
        return super.getVisibility();
    }

    public EList getClientDependencies() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
        return super.getClientDependencies();
    }

    public StringExpression getNameExpression() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
        return super.getNameExpression();
    }

    public StringExpression createNameExpression(EClass eClass) {
        return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
                UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
    }

    /**
     * The message-specific getters below use the same pattern as the inherited ones: they
     * synchronize that one feature, then return the stored value.
     */
    public MessageSort getMessageSort() {
        synchronizeFeature(UML2Package.eINSTANCE.getMessage_MessageSort(), null);
        return super.getMessageSort();
    }

    public MessageEnd getReceiveEvent() {
        synchronizeFeature(UML2Package.eINSTANCE.getMessage_ReceiveEvent(), null);
        return super.getReceiveEvent();
    }

    public MessageEnd getSendEvent() {
        synchronizeFeature(UML2Package.eINSTANCE.getMessage_SendEvent(), null);
        return super.getSendEvent();
    }

    public Connector getConnector() {
        synchronizeFeature(UML2Package.eINSTANCE.getMessage_Connector(), null);
        return super.getConnector();
    }

    public Interaction getInteraction() {
        synchronizeFeature(UML2Package.eINSTANCE.getMessage_Interaction(), null);
        return super.getInteraction();
    }

    public NamedElement getSignature() {
        synchronizeFeature(UML2Package.eINSTANCE.getMessage_Signature(), null);
        return super.getSignature();
    }

    /**
     * Arguments are synchronized as a whole list before it is returned; callers then get the
     * superclass list directly.
     */
    public EList getArguments() {
        synchronizeFeature(UML2Package.eINSTANCE.getMessage_Argument(), null);
        return super.getArguments();
    }

    /**
     * The new argument goes into the raw superclass argument list, so getArguments' synchronize
     * step is not triggered here.
     */
    public ValueSpecification createArgument(EClass eClass) {
        return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, super.getArguments(),
                eClass, 18);
    }

    /**
     * The lifecycle and state methods are thin forwards; activation and deactivation rules live
     * entirely in the delegate.
     */
    public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
        fVDelegate.activate(vizAdapter, vizRef);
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

    public void setDirty(EStructuralFeature feature, Object value) {
        fVDelegate.setDirty(feature, value);
    }

    public void setClean(EStructuralFeature feature) {
        fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean enable) {
        fVDelegate.enableSynchronization(enable);
    }

    /**
     * This is the hook that every getter in the class calls with a null value.
     */
    public void synchronizeFeature(EStructuralFeature feature, Object value) {
        fVDelegate.synchronizeFeature(feature, value);
    }

    public void deactivate() {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
        return fVDelegate;
    }

    /**
     * After a swap, every forward and every synchronize goes to the given delegate; passing null
     * makes later getters fail with NullPointerException.
     */
    public void setVizDelegate(VizElementImpl delegate) {
        fVDelegate = delegate;
    }

    /**
     * The delegate's answer takes priority: true from it returns true without asking the
     * superclass.
     */
    public boolean eIsSet(EStructuralFeature feature) {
        if (!fVDelegate.eIsSet(feature)) {
            return super.eIsSet(feature);
        }
        return true;
    }

    /**
     * The delegate can supply its own traversal; when it returns null, the standard containment
     * iteration is used.
     */
    public org.eclipse.emf.common.util.TreeIterator eAllContents() {
        TreeIterator retVal = fVDelegate.eAllContents();
        if (retVal != null) {
            return retVal;
        }
        return super.eAllContents();
    }

}

/*
 * Keeps a UML2 enumeration literal in step with an external model through one VizElementImpl
 * delegate per instance. Each overridden getter first calls synchronizeFeature with the matching
 * EcorePackage or UML2Package feature and a null object, which forwards to the delegate, and only
 * then returns the superclass value. The create methods hand construction of owned children to
 * VizUML2FactoryImpl.createOwnedElement, passing either the superclass list or the structural
 * feature, plus a fixed integer. Lifecycle and dirty-state calls go straight to the same delegate,
 * and eIsSet and eAllContents ask it first before falling back to the superclass.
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
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;

/**
 * An implementation of the model object '<em><b>Enumeration Literal</b></em>'.
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.uml2.impl.PackageableElementImpl#getTemplateParameter <em>Template Parameter</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.PackageableElementImpl#getOwningParameter <em>Owning Parameter</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.PackageableElementImpl#getPackageableElement_visibility <em>Packageable Element visibility</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ElementImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.ElementImpl#getOwnedComments <em>Owned Comments</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.TemplateableElementImpl#getTemplateBindings <em>Template Bindings</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.TemplateableElementImpl#getOwnedTemplateSignature <em>Owned Template Signature</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.NamedElementImpl#getName <em>Name</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.NamedElementImpl#getVisibility <em>Visibility</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.NamedElementImpl#getNameExpression <em>Name Expression</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.NamedElementImpl#getClientDependencies <em>Client Dependencies</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.InstanceSpecificationImpl#getSpecification <em>Specification</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.InstanceSpecificationImpl#getSlots <em>Slots</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.InstanceSpecificationImpl#getClassifiers <em>Classifiers</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.DeploymentTargetImpl#getDeployments <em>Deployments</em>}</li>
 *   <li>{@link org.eclipse.uml2.impl.EnumerationLiteralImpl#getEnumeration <em>Enumeration</em>}</li>
 * </ul>
 */
public class VizEnumerationLiteralImpl
        extends org.eclipse.uml2.impl.EnumerationLiteralImpl
        implements IVizElement, InternalVizElement {

    /**
	 * Each delegate contains a copy of the vizref and keeps the referenced model
	 * element synchronized.
	 */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
     * Protected, so only subclasses or code in this package can create instances directly.
     */
    protected VizEnumerationLiteralImpl() {
        // The fVDelegate initializer runs only after this call returns, so the overrides that
        // forward to the delegate can be used once construction finishes.
        super();
    }

    /**
     * The annotations feature comes from EcorePackage rather than UML2Package, and the delegate is
     * asked to synchronize it before the superclass list is returned.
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
     * Gets the list with super.getOwnedComments() rather than this.getOwnedComments(), so no
     * synchronizeFeature call runs while the factory adds the comment; the integer 3 is passed
     * through unchanged.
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

    /**
     * Like createOwnedComment, reads the bindings list through super so the synchronization in
     * getTemplateBindings is skipped, and passes 4 to the factory.
     */
    public org.eclipse.uml2.TemplateBinding createTemplateBinding(
            EClass eClass) {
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

    /**
     * The owned template signature holds a single element, so the factory receives the structural
     * feature itself and the integer 5 instead of a list.
     */
    public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
        return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
            UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
            eClass,
            5);
    }

    /**
     * The name is read from the superclass only after synchronization; swapping the two steps
     * would return the value from before the delegate ran.
     */
    public java.lang.String getName() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
        return super.getName();
    }

    /**
     * getVisibility and getPackageableElement_visibility synchronize two different features, so
     * reading one does not synchronize the other.
     */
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
        return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl
            .createOwnedElement(
                this,
                UML2Package.eINSTANCE.getNamedElement_NameExpression(),
                eClass,
                10);
    }

    /**
     * Template parameter and owning parameter are separate features, each synchronized only when
     * its own getter runs.
     */
    public org.eclipse.uml2.TemplateParameter getTemplateParameter() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(),
            null);
        return super.getTemplateParameter();
    }

    public org.eclipse.uml2.TemplateParameter getOwningParameter() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getParameterableElement_OwningParameter(),
            null);
        return super.getOwningParameter();
    }

    public VisibilityKind getPackageableElement_visibility() {
        synchronizeFeature(
            UML2Package.eINSTANCE
                .getPackageableElement_PackageableElement_visibility(),
            null);
        return super.getPackageableElement_visibility();
    }

    public EList getDeployments() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getDeploymentTarget_Deployment(), null);
        return super.getDeployments();
    }

    /**
     * Adds a deployment through the factory using the superclass list, which bypasses
     * synchronization, and the integer 11.
     */
    public org.eclipse.uml2.Deployment createDeployment(EClass eClass) {
        return (org.eclipse.uml2.Deployment) VizUML2FactoryImpl
            .createOwnedElement(
                this,
                super.getDeployments(),
                eClass,
                11);
    }

    public EList getSlots() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getInstanceSpecification_Slot(), null);
        return super.getSlots();
    }

    /**
     * Same pattern as createDeployment, with the slots list and the integer 16.
     */
    public org.eclipse.uml2.Slot createSlot(EClass eClass) {
        return (org.eclipse.uml2.Slot) VizUML2FactoryImpl
            .createOwnedElement(
                this,
                super.getSlots(),
                eClass,
                16);
    }

    public EList getClassifiers() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getInstanceSpecification_Classifier(), null);
        return super.getClassifiers();
    }

    public ValueSpecification getSpecification() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getInstanceSpecification_Specification(),
            null);
        return super.getSpecification();
    }

    /**
     * The specification is single-valued, so, as with the name expression, the factory gets the
     * feature and the integer 18.
     */
    public ValueSpecification createSpecification(EClass eClass) {
        return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
            UML2Package.eINSTANCE.getInstanceSpecification_Specification(),
            eClass,
            18);
    }

    /**
     * A null from the superclass is returned unchanged; nothing here handles a missing owner.
     */
    public org.eclipse.uml2.Enumeration getEnumeration() {
        synchronizeFeature(
            UML2Package.eINSTANCE.getEnumerationLiteral_Enumeration(), null);
        return super.getEnumeration();
    }

    /* This is an internalViz element.  Calls on the following methods are delegated */

    public void activate(IVizAdapter adapter, VizRef vizRef) {
        // Hands the adapter and vizRef to the delegate; getVizAdapter, getVizRef and isActivated
        // below report whatever state the delegate holds.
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
     * setDirty and setClean pass the feature, and for setDirty its new value, straight to the
     * delegate, and this class keeps no dirty state of its own.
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
        // Every getter above goes through this method, so a delegate installed by setVizDelegate
        // takes over synchronization of all features.
        fVDelegate.synchronizeFeature(structuralFeature, synchronizedObject);
    }

    public void deactivate() {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
        return fVDelegate;
    }

    public void setVizDelegate(VizElementImpl vizDelegate) {
        // Replaces the delegate without a null check; passing null makes every later forwarding
        // call and getter throw NullPointerException.
        this.fVDelegate = vizDelegate;
    }

    /**
	 * A feature the delegate reports as set counts as set; otherwise the
	 * superclass decides.
	 */
    public boolean eIsSet(EStructuralFeature feature) {
        // If the delegate returns true, that is the result and the superclass is not asked; if
        // both return false, the result is false.
        if (!fVDelegate.eIsSet(feature))
            return super.eIsSet(feature);
        return true;
    }

    public org.eclipse.emf.common.util.TreeIterator eAllContents() {
        // The delegate's iterator, when non-null, replaces the superclass traversal entirely; only
        // a null sends the call to super.eAllContents().
        org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate
            .eAllContents();
        if (retVal != null)
            return retVal;
        return super.eAllContents();
    }

}

/*
 * Decorates the UML2 reception so that a VizElementImpl delegate is consulted for every feature
 * read, across the element, namespace, redefinable, feature and behavioral-feature levels. Each
 * getter calls synchronizeFeature with its feature and a null value, then returns the superclass
 * value. Each create method passes either the superclass list or the feature to
 * VizUML2FactoryImpl.createOwnedElement. The viz interface methods forward to the single delegate
 * field, and eIsSet and eAllContents ask that delegate before the superclass.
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
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.ReceptionImpl;

/**
 * VIZ-decorated BehavioralFeature: Reception
 */
public class VizReceptionImpl
    extends ReceptionImpl
    implements IVizElement, InternalVizElement {

    /**
     * Handles synchronization, dirty tracking and activation for this element. It is given this
     * object at construction, and every getter dereferences it, so it must not become null.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    protected VizReceptionImpl()
    {
        super();
    }

    /**
     * Every getter below does the same two steps in order: first synchronize the feature through
     * the delegate, then read from the superclass. Reversing them would hand back a value read
     * before the delegate acted.
     */
    public EList getEAnnotations()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    public EList getOwnedComments()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
        return super.getOwnedComments();
    }

    /**
     * Hands the superclass list, not the overriding getter's result, to the factory, so creation
     * does not trigger a synchronization of owned comments. The cast assumes the factory returns a
     * Comment.
     */
    public org.eclipse.uml2.Comment createOwnedComment(EClass eClass)
    {
        return (org.eclipse.uml2.Comment) VizUML2FactoryImpl.createOwnedElement(this, super
            .getOwnedComments(), eClass, 3);
    }

    public EList getTemplateBindings()
    {
        synchronizeFeature(
            UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
        return super.getTemplateBindings();
    }

    public org.eclipse.uml2.TemplateBinding createTemplateBinding(EClass eClass)
    {
        return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
            this, super.getTemplateBindings(), eClass,
            4);
    }

    public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature()
    {
        synchronizeFeature(UML2Package.eINSTANCE
            .getTemplateableElement_OwnedTemplateSignature(), null);
        return super.getOwnedTemplateSignature();
    }

    /**
     * For single-valued containments such as the template signature, the feature itself is passed
     * instead of a list, because there is no collection to append to.
     */
    public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(EClass eClass)
    {
        return (org.eclipse.uml2.TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
            this,
            UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
            eClass, 5);
    }

    public String getName()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
        return super.getName();
    }

    public org.eclipse.uml2.VisibilityKind getVisibility()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
        return super.getVisibility();
    }

    public EList getClientDependencies()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
        return super.getClientDependencies();
    }

    public org.eclipse.uml2.StringExpression getNameExpression()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
        return super.getNameExpression();
    }

    public org.eclipse.uml2.StringExpression createNameExpression(EClass eClass)
    {
        return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl.createOwnedElement(
            this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
            10);
    }

    /**
     * The namespace features (owned rules, element imports, package imports) each pair a
     * synchronizing getter with a create method that uses the superclass list, as owned comments
     * do.
     */
    public EList getOwnedRules()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
        return super.getOwnedRules();
    }

    public org.eclipse.uml2.Constraint createOwnedRule(EClass eClass)
    {
        return (org.eclipse.uml2.Constraint) VizUML2FactoryImpl.createOwnedElement(this,
            super.getOwnedRules(), eClass, 12);
    }

    public EList getElementImports()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
        return super.getElementImports();
    }

    public org.eclipse.uml2.ElementImport createElementImport(EClass eClass)
    {
        return (org.eclipse.uml2.ElementImport) VizUML2FactoryImpl.createOwnedElement(
            this, super.getElementImports(), eClass,
            14);
    }

    public EList getPackageImports()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
        return super.getPackageImports();
    }

    public org.eclipse.uml2.PackageImport createPackageImport(EClass eClass)
    {
        return (org.eclipse.uml2.PackageImport) VizUML2FactoryImpl.createOwnedElement(
            this, super.getPackageImports(), eClass,
            15);
    }

    public boolean isLeaf()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
        return super.isLeaf();
    }

    public boolean isStatic()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getFeature_IsStatic(), null);
        return super.isStatic();
    }

    /**
     * Formal parameters and return results both create Parameter elements, each into its own
     * superclass list, so the list chosen decides where a new parameter ends up.
     */
    public EList getFormalParameters()
    {
        synchronizeFeature(
            UML2Package.eINSTANCE.getBehavioralFeature_FormalParameter(), null);
        return super.getFormalParameters();
    }

    public org.eclipse.uml2.Parameter createFormalParameter(EClass eClass)
    {
        return (org.eclipse.uml2.Parameter) VizUML2FactoryImpl.createOwnedElement(this,
            super.getFormalParameters(), eClass,
            21);
    }

    public EList getReturnResults()
    {
        synchronizeFeature(UML2Package.eINSTANCE
            .getBehavioralFeature_ReturnResult(), null);
        return super.getReturnResults();
    }

    public org.eclipse.uml2.Parameter createReturnResult(EClass eClass)
    {
        return (org.eclipse.uml2.Parameter) VizUML2FactoryImpl.createOwnedElement(this,
            super.getReturnResults(), eClass, 22);
    }

    /**
     * Raised exceptions and methods are only read and synchronized here; this class defines no
     * create method for either.
     */
    public EList getRaisedExceptions()
    {
        synchronizeFeature(UML2Package.eINSTANCE
            .getBehavioralFeature_RaisedException(), null);
        return super.getRaisedExceptions();
    }

    public boolean isAbstract()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_IsAbstract(), null);
        return super.isAbstract();
    }

    public EList getMethods()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_Method(), null);
        return super.getMethods();
    }

    public org.eclipse.uml2.CallConcurrencyKind getConcurrency()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_Concurrency(), null);
        return super.getConcurrency();
    }

    public org.eclipse.uml2.Signal getSignal()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getReception_Signal(), null);
        return super.getSignal();
    }

    /**
     * These methods forward to fVDelegate with no added logic, so activation state, the adapter
     * and the reference are all held by the delegate.
     */
    public void activate(IVizAdapter vizAdapter, VizRef vizRef)
    {
        fVDelegate.activate(vizAdapter, vizRef);
    }

    public IVizAdapter getVizAdapter()
    {
        return fVDelegate.getVizAdapter();
    }

    public VizRef getVizRef()
    {
        return fVDelegate.getVizRef();
    }

    public boolean isActivated()
    {
        return fVDelegate.isActivated();
    }

    public void setDirty(EStructuralFeature feat, Object value)
    {
        fVDelegate.setDirty(feat, value);
    }

    public void setClean(EStructuralFeature feat)
    {
        fVDelegate.setClean(feat);
    }

    public void enableSynchronization(boolean doIt)
    {
        fVDelegate.enableSynchronization(doIt);
    }

    /**
     * The getters route through this method rather than through the field, so overriding it
     * changes the synchronizing step for every one of them.
     */
    public void synchronizeFeature(EStructuralFeature feat, Object value)
    {
        fVDelegate.synchronizeFeature(feat, value);
    }

    public void deactivate()
    {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate()
    {
        return fVDelegate;
    }

    /**
     * Replaces the delegate without deactivating the previous one. A null argument would make
     * every later getter and forwarding call throw NullPointerException.
     */
    public void setVizDelegate(VizElementImpl delegate)
    {
        fVDelegate = delegate;
    }

    /**
     * A feature counts as set when the delegate reports it set; otherwise the
     * superclass decides.
     */
    public boolean eIsSet(EStructuralFeature eStructuralFeature)
    {
        // Example: if the delegate reports false and the superclass holds a value, the result is
        // true; if the delegate reports true, the superclass is never asked.
        if (!fVDelegate.eIsSet(eStructuralFeature))
            return super.eIsSet(eStructuralFeature);
        return true;
    }

    /**
     * Uses the delegate's iterator when it supplies one, else the superclass's.
     */
    public TreeIterator eAllContents()
    {
        TreeIterator retVal = fVDelegate.eAllContents();
        // Only a null from the delegate falls back. A non-null iterator, even one with no
        // elements, fully replaces the superclass traversal.
        if (retVal != null)
            return retVal;
        return super.eAllContents();
    }

}

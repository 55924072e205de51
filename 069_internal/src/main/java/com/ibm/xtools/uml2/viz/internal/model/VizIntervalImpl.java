/*
 * Interval model element whose reads go through a VizElementImpl delegate held in one field. Each
 * overridden getter first calls synchronizeFeature with its own Ecore or UML2 feature, then
 * returns the inherited value. Each create method passes either the owning list or the feature to
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty and clean marking, eIsSet and
 * eAllContents also forward to the same delegate, so swapping it with setVizDelegate changes how
 * all of them behave.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.IntervalImpl;

/**
 * Interval whose features are synchronized through a viz delegate before
 * they are read.
 */
public class VizIntervalImpl extends IntervalImpl implements IVizElement,
	InternalVizElement {

    /**
     * Receives this element at construction, so it is non-null from the start; no method below
     * checks it for null before forwarding.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    protected VizIntervalImpl() {
	super();
    }

    @Override
	public EList getEAnnotations() {
	// Synchronization runs before the inherited read so the superclass returns the value after the
	// delegate has acted on it; every getter here passes null as the visual ID.
	synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
		null);
	return super.getEAnnotations();
    }

    @Override
	public EList getOwnedComments() {
	synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
		null);
	return super.getOwnedComments();
    }    

    @Override
	public Comment createOwnedComment(EClass eClass) {
	// The list comes from super.getOwnedComments(), which bypasses the synchronizing override
	// above, so creating a comment does not synchronize the comment list first.
	return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
		.getOwnedComments(), eClass,
		3);
    }    

    @Override
	public EList getTemplateBindings() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getTemplateableElement_TemplateBinding(), null);
	return super.getTemplateBindings();
    }    

    @Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
	return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
		super.getTemplateBindings(), eClass,
		4);
    }    

    @Override
	public TemplateSignature getOwnedTemplateSignature() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getTemplateableElement_OwnedTemplateSignature(), null);
	return super.getOwnedTemplateSignature();
    }    

    @Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
	// Passes the feature instead of a list, because the owned template signature is a single
	// reference rather than a collection.
	return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE
		.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
    }    

    @Override
	public String getName() {
	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
	return super.getName();
    }

    @Override
	public VisibilityKind getVisibility() {
	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
		null);
	return super.getVisibility();
    }    

    @Override
	public EList getClientDependencies() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getNamedElement_ClientDependency(), null);
	return super.getClientDependencies();
    }    

    @Override
	public StringExpression getNameExpression() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getNamedElement_NameExpression(), null);
	return super.getNameExpression();
    }    

    @Override
	public StringExpression createNameExpression(EClass eClass) {
	return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
		UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
    }    

    @Override
	public Type getType() {
	synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
	return super.getType();
    }

    @Override
	public TemplateParameter getTemplateParameter() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getParameterableElement_TemplateParameter(), null);
	return super.getTemplateParameter();
    }

    @Override
	public TemplateParameter getOwningParameter() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getParameterableElement_OwningParameter(), null);
	return super.getOwningParameter();
    }    

    @Override
	public EList getMins() {
	// Min and max are synchronized as separate features, so reading both bounds makes two delegate
	// calls.
	synchronizeFeature(UML2Package.eINSTANCE.getInterval_Min(), null);
	return super.getMins();
    }    

    @Override
	public EList getMaxes() {
	synchronizeFeature(UML2Package.eINSTANCE.getInterval_Max(), null);
	return super.getMaxes();
    }

    public void activate(IVizAdapter adapter, VizRef vizRef) {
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
     * Dirty and clean marks are recorded through the delegate; this class adds no field of its own
     * besides it.
     */
    public void setDirty(EStructuralFeature feature, Object newVal) {
	fVDelegate.setDirty(feature, newVal);
    }

    public void setClean(EStructuralFeature feature) {
	fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean enabled) {
	fVDelegate.enableSynchronization(enabled);
    }

    /**
     * All synchronizing getters above funnel through this method, so overriding it changes every
     * one of them at once.
     */
    public void synchronizeFeature(EStructuralFeature feature, Object visualID) {
	fVDelegate.synchronizeFeature(feature, visualID);
    }

    public void deactivate() {
	fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
	return fVDelegate;
    }

    /**
     * Every later call goes to the replacement, which must not be null since the forwarding
     * methods dereference it unchecked.
     */
    public void setVizDelegate(VizElementImpl vDelegate) {
	fVDelegate = vDelegate;
    }

    @Override
	public boolean eIsSet(EStructuralFeature feature) {
	// A true from the delegate wins; only false falls through to the inherited check. For example,
	// a name the delegate reports as set counts as set even if the stored name is the default.
	boolean retVal = fVDelegate.eIsSet(feature);
	return retVal ? true : super.eIsSet(feature);
    }

    @Override
	public TreeIterator eAllContents() {
	// A null from the delegate means it supplies no iterator, and the inherited containment
	// traversal is used instead.
	TreeIterator retVal = fVDelegate.eAllContents();
	return retVal != null ? retVal : super.eAllContents();
    }
}

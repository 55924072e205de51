/*
 * Wraps the UML2 time trigger implementation so that each overridden getter first asks a delegate
 * to synchronize the feature being read, then returns the superclass value. The delegate is
 * created around this instance and holds the visualization state: adapter, reference, activation,
 * per-feature dirty and clean marks, and the synchronization switch. The interface methods forward
 * to it directly. Create methods add children through VizUML2FactoryImpl.createOwnedElement,
 * passing the superclass list for multi-valued features and the feature for single-valued ones.
 * eIsSet and eAllContents ask the delegate first and fall back to inherited behaviour.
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
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.TimeTriggerImpl;

public class VizTimeTriggerImpl extends TimeTriggerImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Initialized with this instance before the constructor body. All synchronization and
	 * activation calls read this field, so setVizDelegate changes where they go.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only this package or subclasses can construct instances.
	 */
	protected VizTimeTriggerImpl() {
		
	}
	
	public EList getEAnnotations() {
		// The synchronize call comes first so the delegate can update the stored annotations
		// before they are returned. A null impact scope is passed, as in every getter here.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();		
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();		
	}

	public Comment createOwnedComment(EClass eClass) {
		// Uses the superclass list directly, so creating a comment does not synchronize the
		// owned-comment feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();		
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();		
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public EList getPorts() {
		// Ports are synchronized as a list before reading, the same way as the other multi-valued
		// features.
		synchronizeFeature(UML2Package.eINSTANCE.getTrigger_Port(), null);
		return super.getPorts();		
	}

	public boolean isRelative() {
		// The relative flag goes through the same synchronize-then-read order as the
		// reference-valued getters.
		synchronizeFeature(UML2Package.eINSTANCE.getTimeTrigger_IsRelative(), null);
		return super.isRelative();		
	}

	public ValueSpecification getWhen() {
		synchronizeFeature(UML2Package.eINSTANCE.getTimeTrigger_When(), null);
		return super.getWhen();		
	}

	public ValueSpecification createWhen(EClass eClass) {
		// When is single-valued, so the feature is passed instead of a list and the new value
		// specification takes that slot.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTimeTrigger_When(), eClass, 13);
	}

	public void activate(IVizAdapter adapter, VizRef ref) {
		// Only forwards to the delegate; no activation state is kept in this class.
		fVDelegate.activate(adapter, ref);		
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

	public void setDirty(EStructuralFeature feature, Object impactScope) {
		fVDelegate.setDirty(feature, impactScope);		
	}
	
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);		
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);		
	}

	public void synchronizeFeature(EStructuralFeature feature, Object impactScope) {
		fVDelegate.synchronizeFeature(feature, impactScope);		
	}

	public void deactivate() {
		fVDelegate.deactivate();		
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Swaps the delegate without deactivating the old one; callers must call deactivate first
		// if that matters.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// True from the delegate is final. Otherwise the inherited check decides whether the
		// feature is set.
		if(fVDelegate.eIsSet(feature)) {
			return true;
		} else {
			return super.eIsSet(feature);
		}
	}

	public TreeIterator eAllContents() {
		// When the delegate returns null, the inherited traversal of contained objects is used
		// instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal!=null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

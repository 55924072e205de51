/*
 * Wraps the UML2 call-trigger implementation so that each read of a modelled feature first passes
 * through a per-instance VizElementImpl. Each overridden getter hands the feature's metadata
 * object from the Ecore or UML2 package to synchronizeFeature, with a null value, and only then
 * returns the inherited result. The create methods send construction of owned children to
 * VizUML2FactoryImpl.createOwnedElement rather than the inherited path. The remaining viz
 * interface methods forward to the delegate, which is also consulted first in eIsSet and
 * eAllContents.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.impl.CallTriggerImpl;

public class VizCallTriggerImpl extends CallTriggerImpl implements IVizElement,
		InternalVizElement {

	/**
	 * One delegate per element, built with this element as its argument during field
	 * initialisation, before the constructor body runs. Every forwarding method reads this field
	 * at call time, so setVizDelegate changes where all later calls go.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizCallTriggerImpl() {
		super();
	}

	/**
	 * Annotations come from the Ecore package rather than the UML2 package because EAnnotations is
	 * declared on EModelElement. The null value tells synchronizeFeature that this is a read, not
	 * a new value.
	 */
	public org.eclipse.emf.common.util.EList getEAnnotations() {
		synchronizeFeature(
				org.eclipse.emf.ecore.EcorePackage.eINSTANCE
						.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public org.eclipse.emf.common.util.EList getOwnedComments() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * The owner list is taken from super.getOwnedComments(), which skips the synchronizeFeature
	 * call the overridden getter would make. The integer passed to the factory differs per create
	 * method: 3, 4, 5 and 10 in this class.
	 */
	public org.eclipse.uml2.Comment createOwnedComment(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.Comment) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public org.eclipse.emf.common.util.EList getTemplateBindings() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public org.eclipse.uml2.TemplateBinding createTemplateBinding(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.TemplateBinding) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(this, super.getTemplateBindings(), eClass,
						4);
	}

	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * A single-valued containment is passed to the factory as its feature, not as a list, because
	 * the inherited getter returns one TemplateSignature rather than an EList.
	 */
	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.TemplateSignature) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(
						this,
						org.eclipse.uml2.UML2Package.eINSTANCE
								.getTemplateableElement_OwnedTemplateSignature(),
						eClass, 5);
	}

	public java.lang.String getName() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE.getNamedElement_Name(),
				null);
		return super.getName();
	}

	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public org.eclipse.emf.common.util.EList getClientDependencies() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public org.eclipse.uml2.StringExpression createNameExpression(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.StringExpression) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(
						this,
						org.eclipse.uml2.UML2Package.eINSTANCE
								.getNamedElement_NameExpression(), eClass, 10);
	}

	/**
	 * Ports are a Trigger feature, so the metadata comes from getTrigger_Port even though this
	 * class is a call trigger.
	 */
	public org.eclipse.emf.common.util.EList getPorts() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE.getTrigger_Port(), null);
		return super.getPorts();
	}

	/**
	 * Same read-through pattern for the one feature declared on CallTrigger itself. The result is
	 * whatever the inherited field holds after synchronizeFeature returns.
	 */
	public org.eclipse.uml2.Operation getOperation() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getCallTrigger_Operation(), null);
		return super.getOperation();
	}

	/**
	 * Activation state lives entirely in the delegate. isActivated, getVizAdapter and getVizRef
	 * report only what this call recorded there, and deactivate is likewise handled there.
	 */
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set when either the delegate or the inherited EMF state says so. A true
	 * from the delegate short-circuits the inherited check.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (fVDelegate.eIsSet(feature)) {
			return true;
		}
		return super.eIsSet(feature);
	}

	/**
	 * A non-null iterator from the delegate replaces the inherited containment walk entirely. Only
	 * a null return falls back to EMF's own tree iterator.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

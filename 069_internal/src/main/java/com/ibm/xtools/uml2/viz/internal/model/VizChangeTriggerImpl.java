/*
 * Adds a delegate-driven read-through layer to the UML2 change-trigger implementation. Before each
 * inherited getter returns, synchronizeFeature receives that feature's Ecore or UML2 metadata
 * object and a null value, giving the VizElementImpl a chance to act first. Owned children such as
 * comments, template bindings, signatures, name expressions and the change expression are built by
 * VizUML2FactoryImpl.createOwnedElement. Lifecycle, dirty tracking, eIsSet and eAllContents go to
 * the same delegate held in one field.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.impl.ChangeTriggerImpl;

public class VizChangeTriggerImpl extends ChangeTriggerImpl implements
		IVizElement, InternalVizElement {

	/**
	 * A delegate exists from construction onward, built with this trigger as its argument before
	 * the constructor body runs. All forwarding methods read the field when called, so
	 * setVizDelegate redirects them.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizChangeTriggerImpl() {
		super();
	}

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
	 * Uses super.getOwnedComments() as the owner list, which bypasses the synchronizeFeature step
	 * that the overridden getter would add. The factory receives the integer 3 here.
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
	 * The owned template signature is single-valued, so the factory is given its feature rather
	 * than a list to add to.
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
	 * Ports belong to Trigger, so this getter synchronises the Trigger_Port feature even though
	 * the object is a change trigger.
	 */
	public org.eclipse.emf.common.util.EList getPorts() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE.getTrigger_Port(), null);
		return super.getPorts();
	}

	/**
	 * The change expression is a containment declared on ChangeTrigger. The same
	 * synchronise-then-read step applies before the inherited value is returned.
	 */
	public org.eclipse.uml2.ValueSpecification getChangeExpression() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getChangeTrigger_ChangeExpression(), null);
		return super.getChangeExpression();
	}

	/**
	 * Single-valued containment, so the feature is passed to the factory. The integer is 12 here,
	 * against 3, 4, 5 and 10 for the creators declared on supertypes.
	 */
	public org.eclipse.uml2.ValueSpecification createChangeExpression(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.ValueSpecification) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(
						this,
						org.eclipse.uml2.UML2Package.eINSTANCE
								.getChangeTrigger_ChangeExpression(), eClass,
						12);
	}

	/**
	 * Activation data is held only by the delegate. isActivated, getVizAdapter and getVizRef
	 * report what this call stored there.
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

	/**
	 * Marks a feature dirty with the supplied value inside the delegate. setClean clears the mark,
	 * and neither touches the inherited EMF field.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Toggles synchronisation in the delegate. The getters still call synchronizeFeature either
	 * way, and the delegate decides what that call does while disabled.
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Public so the getters above, and outside callers, reach the delegate through one method. The
	 * value argument is null on every call made from this class.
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
	 * Replaces the delegate in place. Calls already made through the previous delegate are
	 * unaffected, and later calls go only to the new one.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * True when the delegate or the inherited EMF state reports the feature set. The delegate is
	 * checked first and its true returns immediately.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (fVDelegate.eIsSet(feature)) {
			return true;
		}
		return super.eIsSet(feature);
	}

	/**
	 * A non-null iterator from the delegate takes over the containment walk. Null falls back to
	 * EMF's inherited tree iterator.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

/*
 * Extends the UML2 AnyTrigger implementation so that each overridden feature getter first asks a
 * VizElementImpl delegate to synchronize that feature and then returns the inherited value. Owned
 * children are created through VizUML2FactoryImpl.createOwnedElement. Lifecycle and dirty-state
 * calls go straight to the delegate, and eIsSet and eAllContents let the delegate answer before
 * the superclass.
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
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.AnyTriggerImpl;

public class VizAnyTriggerImpl extends AnyTriggerImpl implements IVizElement, InternalVizElement {

	/**
	 * The target of every forwarded call in this class; it is replaced only through
	 * setVizDelegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizAnyTriggerImpl() {
		super();
	}

	/**
	 * Each getter synchronizes its own feature with a null kind, then reads through super; reading
	 * through this would recurse.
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
	 * Passes the inherited list directly, so creating a comment does not run the synchronization
	 * in getOwnedComments.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass, 3);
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
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * The feature object is passed instead of a list because a template signature is a
	 * single-valued child.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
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
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
			10);
	}

	/**
	 * This is the one feature added at the trigger level; the getters above it come from the
	 * element and named-element levels.
	 */
	public EList getPorts() {
		synchronizeFeature(UML2Package.eINSTANCE.getTrigger_Port(), null);
		return super.getPorts();
	}

	/**
	 * Pure forwarding to fVDelegate, like the other lifecycle and dirty-state methods after it.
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

	public void setDirty(EStructuralFeature feature, Object kind) {
		fVDelegate.setDirty(feature, kind);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object kind) {
		fVDelegate.synchronizeFeature(feature, kind);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Later calls all use the new delegate. Passing null makes every getter fail with
	 * NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl vizElementImpl) {
		fVDelegate = vizElementImpl;
	}

	/**
	 * The delegate's true wins outright; only its false lets super decide.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if(!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * Uses the delegate's iterator when it returns one, otherwise the normal EMF traversal.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

} //VizAnyTriggerImpl

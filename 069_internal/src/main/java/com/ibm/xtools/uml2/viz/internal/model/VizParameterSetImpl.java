/*
 * Wraps a UML ParameterSet so that reading its features first notifies a VizElementImpl belonging
 * to this instance. Each getter calls synchronizeFeature(feature, null) and then returns the
 * inherited value. Each create method builds the child through
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty tracking and synchronization toggling
 * are forwarded to the same delegate, which also answers eIsSet and eAllContents before the
 * superclass does.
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
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ParameterSetImpl;

/**
 * An instrumented wrapper for a UML <b>ParameterSet</b>.
 *  
 */
public class VizParameterSetImpl extends ParameterSetImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Each wrapper gets its own delegate, bound to this wrapper. Every method below dereferences
	 * it, so it must never be null.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizParameterSetImpl() {
		super();
	}

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Reads the comments list via super, so creating a comment does not trigger synchronization of
	 * the owned-comment feature.
	 */
	public Comment createOwnedComment(EClass eClass) {
		Comment newOwnedComment = (Comment)VizUML2FactoryImpl.createOwnedElement(
			this,
			(EList)super.getOwnedComments(),
			eClass,
			3);
		return newOwnedComment;
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		TemplateBinding newTemplateBinding = (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(
			this,
			(EList)super.getTemplateBindings(),
			eClass,
			4);
		return newTemplateBinding;
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Single-valued containment: the feature metaobject is passed instead of a list.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		TemplateSignature newOwnedTemplateSignature = (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			eClass,
			5);
		return newOwnedTemplateSignature;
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
		StringExpression newNameExpression = (StringExpression)VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			eClass,
			10);
		return newNameExpression;
	}

	/**
	 * Synchronizes the parameter-membership feature before returning the inherited list.
	 */
	public EList getParameters() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterSet_Parameter(), null);
		return super.getParameters();
	}

	public EList getConditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterSet_Condition(), null);
		return super.getConditions();
	}

	/**
	 * A many-valued containment, so the raw inherited conditions list goes to the factory. The
	 * getConditions override is bypassed, so no synchronizeFeature call occurs.
	 */
	public Constraint createCondition(EClass eClass) {
		Constraint newCondition = (Constraint)VizUML2FactoryImpl.createOwnedElement(
			this,
			(EList)super.getConditions(),
			eClass,
			12);
		return newCondition;
	}

	// IVizElement implementation

	public void activate(IVizAdapter adapter, VizRef ref) {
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

	/**
	 * Forwarded as is; this class stores no per-feature dirty state.
	 */
	public void setDirty(EStructuralFeature sf, Object value) {
		fVDelegate.setDirty(sf, value);
	}

	public void setClean(EStructuralFeature sf) {
		fVDelegate.setClean(sf);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature sf, Object value) {
		fVDelegate.synchronizeFeature(sf, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	// InternalVizElement implementation

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Later calls use the new delegate. The previous one is not deactivated here.
	 */
	public void setVizDelegate(VizElementImpl impl) {
		fVDelegate = impl;
	}

	/**
	 * True if the delegate reports the feature set; otherwise the inherited check decides.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		boolean retVal = fVDelegate.eIsSet(eFeature);
		if (!retVal) return super.eIsSet(eFeature);
		else return true;
	}

	/**
	 * The delegate's iterator, when non-null, replaces the inherited traversal. Null falls back to
	 * super.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) return retVal;
		else return super.eAllContents();
	}
}

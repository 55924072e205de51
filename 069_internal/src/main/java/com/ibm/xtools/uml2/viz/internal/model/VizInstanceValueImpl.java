/*
 * Wraps the UML2 instance value, a value specification that refers to an instance, so that its
 * features are read through a VizElementImpl delegate. Each overridden getter, from annotations
 * and names through type, template parameter and the referenced instance, first calls
 * synchronizeFeature for that feature with a null project and then returns the inherited value.
 * Owned comments, template bindings, the owned template signature and the name expression are
 * created through VizUML2FactoryImpl.createOwnedElement. The remaining methods forward lifecycle
 * and dirty-state calls to the delegate or let it answer eIsSet and eAllContents first.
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
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.InstanceValueImpl;

public class VizInstanceValueImpl
	extends InstanceValueImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Every delegating method, eIsSet and eAllContents dereference this field, so it must not be
	 * null.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizInstanceValueImpl() {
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

	public Comment createOwnedComment(EClass eClass) {
		// Uses the inherited list rather than getOwnedComments(), so creating the comment causes
		// no synchronization of that feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
			this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The single-valued signature is identified to the factory by its metamodel feature, not
		// by a list.
		return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(
				this,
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public Type getType() {
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public InstanceSpecification getInstance() {
		// Only this value's instance reference is synchronized here; reads on the returned
		// specification go through that object's own getters.
		synchronizeFeature(UML2Package.eINSTANCE.getInstanceValue_Instance(), null);
		return super.getInstance();
	}

	/**
	 * activate
	 * @param vz 
	 * @param ref 
	 */
	public void activate(IVizAdapter vz, VizRef ref) {
		// All activation state stays in the delegate; this class only forwards the arguments.
		fVDelegate.activate(vz, ref);
	}

	/**
	 * get the VizAdapter
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * get the VizRef
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * is activated?
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * setDirty
	 * @param feature
	 * @param project
	 */
	public void setDirty(EStructuralFeature feature, Object project) {
		fVDelegate.setDirty(feature, project);
	}

	/**
	 * setClean
	 * @param feature
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * enableSynchronization
	 * @param b
	 */
	public void enableSynchronization(boolean b) {
		// The flag is stored by the delegate, not here, so it affects only the synchronizeFeature
		// calls the delegate handles.
		fVDelegate.enableSynchronization(b);
	}

	/**
	 * synchronizeFeature
	 * @param feature
	 * @param project
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object project) {
		fVDelegate.synchronizeFeature(feature, project);
	}

	public void deactivate() {
		// The delegate object itself is kept, so getDelegate still returns it after deactivation.
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// The previous delegate is dropped without being deactivated by this class.
		fVDelegate = delegate;
	}

	// a feature counts as set if either the delegate or the base model says so
	public boolean eIsSet(EStructuralFeature f) {
		// Example: if the delegate says unset and the inherited state says set, the result is
		// true; only when both say unset is it false.
		if (!fVDelegate.eIsSet(f))
			return super.eIsSet(f);
		else
			return true;
	}

	// the delegate may supply the contents; otherwise fall back to the default
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// Any non-null iterator from the delegate is returned as is; null falls back to the
		// inherited traversal.
		return retVal != null ? retVal : super.eAllContents();
	}

}

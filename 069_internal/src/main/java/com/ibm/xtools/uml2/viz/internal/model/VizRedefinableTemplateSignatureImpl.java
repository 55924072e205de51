/*
 * Extends the UML2 redefinable template signature so that each overridden getter calls
 * synchronizeFeature for its feature before returning the inherited value. That call, like every
 * IVizElement and InternalVizElement method, goes to the single VizElementImpl kept in fVDelegate.
 * Child elements are built by VizUML2FactoryImpl.createOwnedElement from either an inherited list
 * or a structural feature. eIsSet and eAllContents let the delegate answer first and use the
 * inherited code otherwise.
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
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.RedefinableTemplateSignatureImpl;

/**
 * An implementation of the model object '<em><b>Redefinable Template Signature</b></em>'.
 *
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getOwnedComments <em>Owned Comment</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getTemplateBindings <em>Template Binding</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getOwnedTemplateSignature <em>Owned Template Signature</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getVisibility <em>Visibility</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getClientDependencies <em>Client Dependency</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getNameExpression <em>Name Expression</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#isLeaf <em>Is Leaf</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getParameters <em>Parameter</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getOwnedParameters <em>Owned Parameter</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getNestedSignatures <em>Nested Signature</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getNestingSignature <em>Nesting Signature</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRedefinableTemplateSignatureImpl#getTemplate <em>Template</em>}</li>
 * </ul>
 */
public class VizRedefinableTemplateSignatureImpl extends RedefinableTemplateSignatureImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Created together with the object and owned by it. Every forwarding method reads this field
	 * on each call, so setVizDelegate affects all of them from the next call on.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizRedefinableTemplateSignatureImpl() {
		super();
	}

	/**
	 * Synchronization of the EAnnotations feature, with a null value, happens before the inherited
	 * list is fetched.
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
	 * Reading the list through super avoids a synchronizeFeature call during creation. The factory
	 * receives that list, the EClass and the literal 3.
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
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * A single-valued containment, so the factory receives the feature itself plus the literal 5
	 * instead of a list.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass, 10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * Parameters and owned parameters are synchronized separately, each under its own
	 * TemplateSignature feature, before their inherited lists are returned.
	 */
	public EList getParameters() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateSignature_Parameter(), null);
		return super.getParameters();
	}

	public EList getOwnedParameters() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateSignature_OwnedParameter(), null);
		return super.getOwnedParameters();
	}

	/**
	 * Unlike the other create methods, which pass a fixed literal, this one computes the last
	 * argument at run time. It is the ID that this object's EClass gives to the
	 * TemplateSignature_OwnedParameter feature.
	 */
	public TemplateParameter createOwnedParameter(EClass eClass) {
		return (TemplateParameter) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedParameters(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getTemplateSignature_OwnedParameter()));
	}

	public EList getNestedSignatures() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateSignature_NestedSignature(), null);
		return super.getNestedSignatures();
	}

	/**
	 * The nesting signature and template references each call synchronizeFeature for their own
	 * feature before the inherited reference is returned.
	 */
	public TemplateSignature getNestingSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateSignature_NestingSignature(), null);
		return super.getNestingSignature();
	}

	public TemplateableElement getTemplate() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateSignature_Template(), null);
		return super.getTemplate();
	}

	/**
	 * Activation state lives only in the delegate. isActivated, getVizAdapter and getVizRef report
	 * whatever the delegate currently in the field holds.
	 */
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

	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean value) {
		fVDelegate.enableSynchronization(value);
	}

	/**
	 * All overridden getters above pass their feature here with a null value. Switching
	 * synchronization off through enableSynchronization acts on the same delegate these calls
	 * reach.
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
	 * The old delegate's state is not carried over to the replacement, and the argument is not
	 * checked for null.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;

	}

	/**
	 * Returns true whenever the delegate reports the feature as set, whatever the inherited state
	 * holds. Only a false from the delegate hands the question to super.eIsSet.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	/**
	 * The delegate's iterator wins when it is non-null. Otherwise the inherited containment
	 * traversal is returned.
	 */
	public org.eclipse.emf.common.util.TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}
}

/*
 * Wraps a UML Parameter so that reading its features first notifies a VizElementImpl belonging to
 * this instance. This covers naming, templating, multiplicity, typing and parameter-specific
 * features. Every getter follows the same order: synchronizeFeature(feature, null), then the
 * inherited getter, so the delegate hears of the read before the stored value is fetched. Each
 * create method hands construction to VizUML2FactoryImpl.createOwnedElement. For many-valued
 * containments it passes the raw inherited list; for single-valued ones it passes the feature
 * metaobject. Lifecycle calls go to the delegate, which eIsSet and eAllContents also consult
 * before the superclass.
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
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.ParameterEffectKind;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ParameterImpl;

/**
 * An instrumented wrapper for a UML <b>Parameter</b>.
 *  
 */
public class VizParameterImpl extends ParameterImpl implements IVizElement, InternalVizElement {

	/**
	 * Each instance gets its own delegate, bound to this wrapper. All the getters, create paths
	 * and IVizElement methods route through it, so replacing it with null would make each of them
	 * throw.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizParameterImpl() {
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
		Comment newOwnedComment = (Comment)VizUML2FactoryImpl.createOwnedElement(
			this,
			(EList)super.getOwnedComments(),
			eClass,
			3);
		return newOwnedComment;
	}

	/**
	 * The synchronization call happens on every read. This class caches nothing, so repeated calls
	 * notify the delegate repeatedly.
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * Reads the bindings through super, not the override above, so creating a binding does not
	 * call synchronizeFeature for this feature.
	 */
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
	 * A single-valued containment: the factory gets the feature metaobject instead of a list,
	 * unlike createTemplateBinding.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		TemplateSignature newOwnedTemplateSignature = (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			eClass,
			5);
		return newOwnedTemplateSignature;
	}

	/**
	 * Plain attributes such as the name go through the same synchronize-then-read order as
	 * references.
	 */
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

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	/**
	 * Reads the owning template parameter, as opposed to getTemplateParameter above. Each one
	 * synchronizes only its own feature.
	 */
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public EList getEnds() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnectableElement_End(), null);
		return super.getEnds();
	}

	public Type getType() {
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	/**
	 * Boolean multiplicity flags are synchronized too. The null value argument marks the call as
	 * coming from a read.
	 */
	public boolean isOrdered() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsOrdered(), null);
		return super.isOrdered();
	}

	public boolean isUnique() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsUnique(), null);
		return super.isUnique();
	}

	public ValueSpecification getUpperValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), null);
		return super.getUpperValue();
	}

	/**
	 * Same single-valued pattern as createOwnedTemplateSignature, with the upper-value feature as
	 * the target.
	 */
	public ValueSpecification createUpperValue(EClass eClass) {
		ValueSpecification newUpperValue = (ValueSpecification)VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(),
			eClass,
			8);
		return newUpperValue;
	}

	public ValueSpecification getLowerValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	public ValueSpecification createLowerValue(EClass eClass) {
		ValueSpecification newLowerValue = (ValueSpecification)VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(),
			eClass,
			9);
		return newLowerValue;
	}

	/**
	 * Even the reference to the owning operation is routed through the delegate before it is
	 * returned.
	 */
	public Operation getOperation() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameter_Operation(), null);
		return super.getOperation();
	}

	public ParameterDirectionKind getDirection() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameter_Direction(), null);
		return super.getDirection();
	}

	public ValueSpecification getDefaultValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameter_DefaultValue(), null);
		return super.getDefaultValue();
	}

	/**
	 * A single-valued containment again; the integer goes to the factory without interpretation.
	 */
	public ValueSpecification createDefaultValue(EClass eClass) {
		ValueSpecification newDefaultValue = (ValueSpecification)VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getParameter_DefaultValue(),
			eClass,
			24);
		return newDefaultValue;
	}

	public boolean isException() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameter_IsException(), null);
		return super.isException();
	}

	public boolean isStream() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameter_IsStream(), null);
		return super.isStream();
	}

	public ParameterEffectKind getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameter_Effect(), null);
		return super.getEffect();
	}

	/**
	 * The inherited list is returned after synchronization, for the caller to read or modify.
	 */
	public EList getParameterSets() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameter_ParameterSet(), null);
		return super.getParameterSets();
	}

	// IVizElement implementation
	
	public void activate(IVizAdapter adapter, VizRef ref) {
		// Only forwards; this class keeps no activation state of its own, so isActivated reflects
		// the delegate alone.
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
	 * The feature and value pass through unchanged; dirty tracking lives entirely in the delegate.
	 */
	public void setDirty(EStructuralFeature sf, Object value) {
		fVDelegate.setDirty(sf, value);
	}

	public void setClean(EStructuralFeature sf) {
		fVDelegate.setClean(sf);
	}

	/**
	 * Whether the synchronizeFeature calls in the getters do anything after this toggle is decided
	 * by the delegate, not here.
	 */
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
	 * Replaces the delegate for all later calls without deactivating the previous one.
	 */
	public void setVizDelegate(VizElementImpl impl) {
		fVDelegate = impl;
	}
	
	/**
	 * Set if the delegate reports it set; otherwise the inherited check decides. The delegate can
	 * only widen the set features.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		boolean retVal = fVDelegate.eIsSet(eFeature);
		if (!retVal) return super.eIsSet(eFeature);
		else return true;
	}
	
	/**
	 * A non-null delegate iterator wins outright; only null falls back to the inherited
	 * containment traversal.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) return retVal;
		else return super.eAllContents();
	}
}

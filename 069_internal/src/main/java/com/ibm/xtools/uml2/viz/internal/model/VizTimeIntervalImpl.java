/*
 * Wraps the UML2 time interval implementation so that each overridden getter first asks a delegate
 * to synchronize the feature being read, then returns whatever the superclass holds. The delegate
 * is built around this instance and carries the visualization state: adapter, reference,
 * activation, per-feature dirty and clean marks, and a switch for synchronization. The interface
 * methods forward to it unchanged. Factory-style create methods hand either the live owning list
 * or the containment feature to VizUML2FactoryImpl.createOwnedElement. eIsSet and eAllContents ask
 * the delegate first and fall back to the inherited behaviour.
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
import org.eclipse.uml2.impl.TimeIntervalImpl;

public class VizTimeIntervalImpl extends TimeIntervalImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Created with this instance during field initialization, before the constructor body runs.
	 * Every forwarding method reads this field, so replacing it through setVizDelegate redirects
	 * all later synchronization and activation calls.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only this package or subclasses can construct instances.
	 */
	protected VizTimeIntervalImpl() {
		
	}
	
	public EList getEAnnotations() {
		// The synchronize call must come before the super read so the returned list reflects any
		// refresh the delegate performs. Every getter in this class passes a null impact scope.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();		
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();		
	}

	public Comment createOwnedComment(EClass eClass) {
		// The list comes from super.getOwnedComments() rather than the overriding getter, so
		// creating a comment does not first synchronize the owned-comment feature.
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
		// For a single-valued containment, the feature itself is passed instead of a list, because
		// there is no collection to append the new signature to.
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

	public EList getMins() {
		// Min and max are list-valued here, and each list is synchronized separately, so reading
		// one bound list does not refresh the other.
		synchronizeFeature(UML2Package.eINSTANCE.getInterval_Min(), null);
		return super.getMins();		
	}

	public EList getMaxes() {
		synchronizeFeature(UML2Package.eINSTANCE.getInterval_Max(), null);
		return super.getMaxes();		
	}

	public void activate(IVizAdapter adapter, VizRef ref) {
		// Only forwards to the delegate; this class keeps no activation state of its own.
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
		// Replaces the delegate outright. The old one is not deactivated here, so callers must do
		// that first if they need it.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set whenever the delegate reports it set, even if the inherited
		// storage is unset. Only a false answer from the delegate lets the superclass decide.
		if(fVDelegate.eIsSet(feature)) {
			return true;
		} else {
			return super.eIsSet(feature);
		}
	}

	public TreeIterator eAllContents() {
		// A null result from the delegate makes the method fall back to the inherited traversal of
		// contained objects.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal!=null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

/*
 * Gives the UML2 duration interval implementation visualization behaviour by holding one
 * VizElementImpl in fVDelegate. Each overridden getter, including the min and max lists, first
 * calls synchronizeFeature for its feature with null as the value and then returns the inherited
 * value, so the delegate gets a chance to update a feature before it is read. Owned elements are
 * created through VizUML2FactoryImpl.createOwnedElement. The visualization interface methods pass
 * straight to the delegate, and eIsSet and eAllContents prefer the delegate's result over the
 * superclass's.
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
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.DurationIntervalImpl;

/**
 * Implements a DurationIntervalImpl with Visualization capability
 */
public class VizDurationIntervalImpl
		extends DurationIntervalImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Delegate Implementation Object
	 */
	private VizElementImpl fVDelegate;

	/**
	 * Constructor
	 */
	protected VizDurationIntervalImpl() {
		// Until super() completes, fVDelegate is null. The delegate is created afterwards and
		// bound to this element.
		super();
		fVDelegate = new VizElementImpl(this);
		
	}

	/*
	 * @see org.eclipse.emf.ecore.impl.EModelElementImpl#getEAnnotations()
	 */
	public EList getEAnnotations() {
		// The order matters: the synchronize call runs first so that the inherited getter returns
		// the annotations after any update by the delegate.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/*
	 * @see org.eclipse.uml2.impl.ElementImpl#getOwnedComments()
	 */
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/*
	 * @see org.eclipse.uml2.impl.ElementImpl#createOwnedComment(EClass)
	 */
	public org.eclipse.uml2.Comment createOwnedComment(EClass eClass) {
		// The inherited owned-comments list is passed via super, which bypasses the synchronizing
		// override above; the created element is cast to Comment.
		return (org.eclipse.uml2.Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass, 3);
	}

	/*
	 * @see org.eclipse.uml2.impl.TemplateableElementImpl#getTemplateBindings()
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/*
	 * @see org.eclipse.uml2.impl.TemplateableElementImpl#createTemplateBinding(EClass)
	 */
	public org.eclipse.uml2.TemplateBinding createTemplateBinding(EClass eClass) {
		// The template bindings list is likewise fetched through super, so creating a binding
		// triggers no synchronization.
		return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
			this, super.getTemplateBindings(), eClass,
			4);
	}

	/*
	 * @see org.eclipse.uml2.impl.TemplateableElementImpl#getOwnedTemplateSignature()
	 */
	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/*
	 * @see org.eclipse.uml2.impl.TemplateableElementImpl#createOwnedTemplateSignature(EClass)
	 */
	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Because the owned template signature is a single value, the factory gets the feature
		// object rather than a list.
		return (org.eclipse.uml2.TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			eClass, 5);
	}

	/*
	 * @see org.eclipse.uml2.impl.NamedElementImpl#getName()
	 */
	public java.lang.String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/*
	 * @see org.eclipse.uml2.impl.NamedElementImpl#getVisibility()
	 */
	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	/*
	 * @see org.eclipse.uml2.impl.NamedElementImpl#getClientDependencies()
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/*
	 * @see org.eclipse.uml2.impl.NamedElementImpl#getNameExpression()
	 */
	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/*
	 * @see org.eclipse.uml2.impl.NamedElementImpl#createNameExpression(EClass)
	 */
	public org.eclipse.uml2.StringExpression createNameExpression(EClass eClass) {
		// The name expression also uses the feature-based form of the factory call, since only one
		// expression is held.
		return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), eClass,
				10);
	}

	/*
	 * @see org.eclipse.uml2.impl.TypedElementImpl#getType()
	 */
	public org.eclipse.uml2.Type getType() {
		// The type is synchronized before it is returned, the same as every other getter here.
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	/*
	 * @see org.eclipse.uml2.impl.ParameterableElementImpl#getTemplateParameter()
	 */
	public org.eclipse.uml2.TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	/*
	 * @see org.eclipse.uml2.impl.ParameterableElementImpl#getOwningParameter()
	 */
	public org.eclipse.uml2.TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/*
	 * @see org.eclipse.uml2.impl.DurationIntervalImpl#getMins()
	 */
	public EList getMins() {
		// The min list is synchronized under the Interval min feature identifier and then returned
		// from the superclass.
		synchronizeFeature(UML2Package.eINSTANCE.getInterval_Min(), null);
		return super.getMins();
	}

	/*
	 * @see org.eclipse.uml2.impl.DurationIntervalImpl#getMaxes()
	 */
	public EList getMaxes() {
		// The max list is handled the same way as getMins, under the Interval max feature
		// identifier.
		synchronizeFeature(UML2Package.eINSTANCE.getInterval_Max(), null);
		return super.getMaxes();
	}

	/*
	 * 
	 * IVIZ Adapter implementation.  Calls delegate implementation to fulfill.
	 * 
	 */

	/**
	 * @see InternalVizElement#activate(IVizAdapter, VizRef)
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// Both arguments are handed to the delegate. The adapter and reference getters below read
		// them back from the delegate, since this class stores neither.
		fVDelegate.activate(vizAdapter, vizRef);
	}

	/**
	 * @see IVizElement#getVizAdapter()
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see IVizElement#getVizRef()
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see IVizElement#isActivated()
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see InternalVizElement#setDirty(EStructuralFeature, Object)
	 */
	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	/**
	 * @see InternalVizElement#setClean(EStructuralFeature)
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see InternalVizElement#enableSynchronization(boolean)
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * @see InternalVizElement#synchronizeFeature(EStructuralFeature, Object)
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		// Each getter override funnels through here, so replacing the delegate changes how all
		// subsequent reads are synchronized.
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	/**
	 * @see IVizElement#deactivate()
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * @see InternalVizElement#getDelegate()
	 */
	public VizElementImpl getDelegate() {
		// Returns the live delegate instance, so callers act on the same object this element
		// forwards to.
		return fVDelegate;
	}

	/**
	 * @see InternalVizElement#setVizDelegate(VizElementImpl)
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		// A null here would make the next forwarding call or getter throw NullPointerException,
		// since all of them dereference fVDelegate.
		fVDelegate = vizDelegate;
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// The result is true if the delegate reports the feature set; otherwise it is whatever the
		// superclass says. For example, delegate false and super false gives false.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * Returns the delegate's contents iterator when it provides one,
	 * otherwise the default contents iterator.
	 *
	 *@see org.eclipse.emf.ecore.EObject#eAllContents()
	 */
	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate replaces the default traversal entirely; null
		// falls back to the standard EMF iterator over the contained objects.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

	
}

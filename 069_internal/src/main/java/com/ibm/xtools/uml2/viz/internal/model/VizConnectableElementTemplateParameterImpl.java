/*
 * Extends the UML2 connectable-element template parameter so that each getter asks a per-instance
 * delegate to synchronize its feature before returning the inherited value. The three create
 * methods hand their work to VizUML2FactoryImpl.createOwnedElement. The comment list is passed
 * directly, while the owned parametered element and owned default are passed as feature objects
 * because they are single references. eIsSet and eAllContents consult the delegate first, and the
 * InternalVizElement methods forward to it unchanged.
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
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl;

/**
 * The model object implementation for 'Connectable Element Template Parameter' that synchronizes
 * its features through a viz-delegate before they are read.
 * 
 * @see ConnectableElementTemplateParameterImpl
 */
public class VizConnectableElementTemplateParameterImpl extends ConnectableElementTemplateParameterImpl implements
		IVizElement, InternalVizElement {

	/**
	 * The viz-delegate to use for this element
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Create a 'Connectable Element Template Parameter'
	 */
	protected VizConnectableElementTemplateParameterImpl() {
		// The delegate field is initialized after this super() call completes, and from then on it
		// is bound to this instance.
		super();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// This returns true if the delegate reports the feature as set; otherwise the inherited
		// answer decides.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#eAllContents()
	 */
	public TreeIterator eAllContents() {
		// Any non-null delegate iterator wins; null falls through to the superclass walk.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (null != retVal)
			return retVal;

		return super.eAllContents();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#getEAnnotations()
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#getOwnedComments()
	 */
	public EList getOwnedComments() {
		// Synchronizing first means any change the delegate makes to the comment list is visible
		// when super returns it.
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#createOwnedComment(EClass)
	 */
	public Comment createOwnedComment(EClass eClass) {
		// The raw inherited list is passed, so creating a comment does not trigger a
		// synchronization through getOwnedComments.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#getSignature()
	 */
	public TemplateSignature getSignature() {
		// The owning signature is synchronized before it is read and may be null.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_Signature(), null);
		return super.getSignature();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#getParameteredElement()
	 */
	public ParameterableElement getParameteredElement() {
		// The parametered element and the owned parametered element are synchronized separately,
		// each against its own feature.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_ParameteredElement(), null);
		return super.getParameteredElement();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#getOwnedParameteredElement()
	 */
	public ParameterableElement getOwnedParameteredElement() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateParameter_OwnedParameteredElement(), null);
		return super.getOwnedParameteredElement();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#createOwnedParameteredElement(EClass)
	 */
	public ParameterableElement createOwnedParameteredElement(EClass eClass) {
		// Because this is a single containment reference, the factory gets the feature object
		// instead of a list.
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateParameter_OwnedParameteredElement(), eClass, 6);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#getDefault()
	 */
	public ParameterableElement getDefault() {
		// Default and owned default use distinct features, so reading one does not synchronize the
		// other.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_Default(), null);
		return super.getDefault();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#getOwnedDefault()
	 */
	public ParameterableElement getOwnedDefault() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_OwnedDefault(), null);
		return super.getOwnedDefault();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectableElementTemplateParameterImpl#createOwnedDefault(EClass)
	 */
	public ParameterableElement createOwnedDefault(EClass eClass) {
		// The same feature-object form is used as in createOwnedParameteredElement.
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateParameter_OwnedDefault(), eClass, 8);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter,
	 *      com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// Activation state goes into the delegate, where isActivated, getVizAdapter and getVizRef
		// read it back.
		fVDelegate.activate(vizAdapter, vizRef);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getVizAdapter()
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getVizRef()
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#isActivated()
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		// Marks are kept per feature in the delegate; setClean clears a single feature.
		fVDelegate.setDirty(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 */
	public void enableSynchronization(boolean enable) {
		// The switch is stored in the delegate that every getter's synchronizeFeature call
		// reaches.
		fVDelegate.enableSynchronization(enable);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void synchronizeFeature(EStructuralFeature f, Object value) {
		// All getters here call this with a null value, which is passed on unchanged.
		fVDelegate.synchronizeFeature(f, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#deactivate()
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * Return the viz-delegate to use for this element.
	 */
	public VizElementImpl getDelegate() {
		// This returns the shared delegate reference itself, not a copy.
		return fVDelegate;
	}
	
	/**
	 * Replace the viz-delegate to use for this element.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		// Subsequent forwarding uses the new delegate; a null argument would make every getter and
		// forwarding method throw NullPointerException.
		fVDelegate = delegate;
	}
}

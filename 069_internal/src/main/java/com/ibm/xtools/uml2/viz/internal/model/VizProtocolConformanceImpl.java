package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.ProtocolConformanceImpl;

/**
 * An implementation of an UML protocol conformance that is associated with
 *         a viz model
 * @generated
 */
public class VizProtocolConformanceImpl extends ProtocolConformanceImpl
		implements IVizElement, InternalVizElement {
	/**
	 * This element's viz delegate
	 * @generated
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * 
	 * @generated
	 */
	protected VizProtocolConformanceImpl() {
		super();
	}

	/**
	 * @generated
	 */
	public EList getEAnnotations() {
		synchronizeFeature(
				EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * @generated
	 */
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * @generated
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
	}

	/**
	 * @generated
	 */
	public ProtocolStateMachine getSpecificMachine() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getProtocolConformance_SpecificMachine(), null);
		return super.getSpecificMachine();
	}

	/**
	 * @generated
	 */
	public ProtocolStateMachine getGeneralMachine() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getProtocolConformance_GeneralMachine(), null);
		return super.getGeneralMachine();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter,
	 *      com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 * @generated
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter, ref);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizAdapter()
	 * @generated
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizRef()
	 * @generated
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#isActivated()
	 * @generated
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 * @generated
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 * @generated
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 * @generated
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * This is the delegated method that ensures a feature is properly
	 * synchronized from viz, prior to being accessed in the model.
	 * 
	 * @see fVDelegate
	 * @generated
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#deactivate()
	 * @generated
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
	 * @generated NOT
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
	 * @generated NOT
	 */
	public void setVizDelegate(VizElementImpl pDelegate) {
		fVDelegate = pDelegate;
	}


	/** 
	 * This method checks if a feature is set.
	 * 
	 * <p> This special form is used on operations or attributes which do not
	 * require synchronization, but should not return true.
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}
	
	/**
	 * @generated NOT
	 */

	public org.eclipse.emf.common.util.TreeIterator eAllContents() {
		org.eclipse.emf.common.util.TreeIterator retVal = (fVDelegate.eAllContents());
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

}

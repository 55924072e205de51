/*
 * Wraps a UML PackageMerge so that reading any of its features first notifies a VizElementImpl
 * belonging to this instance. Each overridden getter calls synchronizeFeature with the feature's
 * metaobject and a null value, then returns whatever the inherited implementation holds. Lifecycle
 * calls are forwarded to the same delegate, and eIsSet and eAllContents ask the delegate before
 * falling back to the superclass.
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
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.PackageMergeImpl;

/**
 * An instrumented wrapper for a UML <b>PackageMerge</b>.
 *  
 */
public class VizPackageMergeImpl extends PackageMergeImpl implements IVizElement, InternalVizElement {

	/**
	 * Each instance gets its own delegate, bound to this wrapper. Every IVizElement method and
	 * both eIsSet and eAllContents dereference it, so it must stay non-null.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizPackageMergeImpl() {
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
	 * Uses super.getOwnedComments() rather than this class's override, so creating a comment does
	 * not call synchronizeFeature for the owned-comment feature. The integer goes to the factory
	 * unchanged.
	 */
	public Comment createOwnedComment(EClass eClass) {
		Comment newOwnedComment = (Comment)VizUML2FactoryImpl.createOwnedElement(
			this,
			(EList)super.getOwnedComments(),
			eClass,
			3);
		return newOwnedComment;
	}

	public org.eclipse.uml2.Package getMergingPackage() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageMerge_MergingPackage(), null);
		return super.getMergingPackage();
	}

	public org.eclipse.uml2.Package getMergedPackage() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageMerge_MergedPackage(), null);
		return super.getMergedPackage();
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
	 * Later calls go to the new delegate. The old one is not deactivated here.
	 */
	public void setVizDelegate(VizElementImpl impl) {
		fVDelegate = impl;
	}
	
	/**
	 * A feature counts as set if the delegate says so; otherwise the inherited answer decides. The
	 * delegate can add features to the set ones but cannot hide any that the superclass reports as
	 * set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		boolean retVal = fVDelegate.eIsSet(eFeature);
		if (!retVal) return super.eIsSet(eFeature);
		else return true;
	}
	
	/**
	 * A non-null iterator from the delegate replaces the inherited traversal entirely. Only a null
	 * result falls back to super.eAllContents().
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) return retVal;
		else return super.eAllContents();
	}
}

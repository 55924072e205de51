/*
 * Wraps a UML2 link-end-data element so that reads of its annotations, owned comments, value, end
 * and qualifiers first call synchronizeFeature with that feature and null, then return the
 * inherited value. The viz interface methods all forward to one VizElementImpl delegate. The
 * delegate is also consulted first in eIsSet and eAllContents, with the inherited behaviour used
 * only when it reports nothing.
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
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.QualifierValue;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.LinkEndDataImpl;

public class VizLinkEndDataImpl
	extends LinkEndDataImpl
	implements IVizElement, InternalVizElement
{

	/**
	 * Built at construction with this element as its owner; every viz call and every synchronizing
	 * getter goes through whatever delegate this field holds.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizLinkEndDataImpl() {
	}
	
	public EList getEAnnotations(){
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}
	public EList getOwnedComments(){
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
		
	
public Comment createOwnedComment(EClass eClass){ 
		// Passes the inherited list rather than getOwnedComments(), so creating a comment does not
		// trigger synchronization of that feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass,3);
	}
public InputPin getValue(){
		synchronizeFeature(UML2Package.eINSTANCE.getLinkEndData_Value(), null);
		return super.getValue();
	}
	

	
public Property getEnd(){
		synchronizeFeature(UML2Package.eINSTANCE.getLinkEndData_End(), null);
		return super.getEnd();
	}
	
public EList getQualifiers(){
		synchronizeFeature(UML2Package.eINSTANCE.getLinkEndData_Qualifier(), null);
		return super.getQualifiers();
	}
		
	
public QualifierValue createQualifier(EClass eClass){ 
		// Same pattern as createOwnedComment: the raw qualifier list is used, so
		// synchronizeFeature is not called here.
		return (QualifierValue) VizUML2FactoryImpl.createOwnedElement(this, super.getQualifiers(), eClass,6);
	}
	


	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter,ref);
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
	
	public void setDirty(EStructuralFeature feature, Object fvValue) {
		fVDelegate.setDirty(feature, fvValue);
	}
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean on) {
		fVDelegate.enableSynchronization(on);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object fvValue) {
		fVDelegate.synchronizeFeature(feature, fvValue);
	}
	
	public void deactivate() {
		fVDelegate.deactivate();
	}


	public VizElementImpl getDelegate() {
		return fVDelegate;
	}


	/**
	 * Replaces the delegate for all later calls; the one made at construction is no longer
	 * consulted.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
		
	}


	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set if either the delegate or the inherited check says so; the
		// inherited check runs only when the delegate answers false.
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}


	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate replaces the inherited containment walk; null
		// falls through to the superclass iterator.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

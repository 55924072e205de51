/*
 * Gives a UML2 slot the same delegate-backed reads. Its owning instance, values, defining feature,
 * annotations and comments are each passed to the delegate's synchronizeFeature before the
 * inherited getter runs. New values and comments are built through VizUML2FactoryImpl against the
 * raw inherited lists. The visualization-state methods, eIsSet and eAllContents forward to the
 * delegate.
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
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.impl.SlotImpl;

public class VizSlotImpl
		extends SlotImpl
		implements IVizElement,
			InternalVizElement {

	/**
	 * Bound to this slot when the slot is constructed. All forwarded calls read this field, so a
	 * delegate swapped in with setVizDelegate takes effect for every later call.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizSlotImpl() {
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
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public InstanceSpecification getOwningInstance() {
		// The owning instance refers back to the container, yet it is synchronized like the
		// contained features before the inherited value is read.
		synchronizeFeature(UML2Package.eINSTANCE.getSlot_OwningInstance(), null);
		return super.getOwningInstance();
	}

	public EList getValues() {
		synchronizeFeature(UML2Package.eINSTANCE.getSlot_Value(), null);
		return super.getValues();
	}

	public ValueSpecification createValue(EClass eClass) {
		// Uses super.getValues(), so adding a new value does not first synchronize the values list
		// the way a call to getValues() would.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, super.getValues(), eClass, 5);
	}

	public StructuralFeature getDefiningFeature() {
		synchronizeFeature(UML2Package.eINSTANCE.getSlot_DefiningFeature(), null);
		return super.getDefiningFeature();
	}

	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		fVDelegate.activate(vizAdapter, vizRef);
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
  
	public void setDirty(EStructuralFeature feature, Object flags) {
		fVDelegate.setDirty(feature, flags);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}
  
	public void synchronizeFeature(EStructuralFeature feature, Object sync) {
		fVDelegate.synchronizeFeature(feature, sync);
	}
  
	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	public void setVizDelegate(VizElementImpl delegate) {
		// Takes the delegate as given; a null here causes NullPointerException on the next
		// forwarded call or getter.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// Reports true when the delegate says the feature is set. Otherwise the inherited eIsSet
		// answers, so a feature can count as set through either source.
		return !fVDelegate.eIsSet(eStructuralFeature) ? super.eIsSet(eStructuralFeature) : true;
	}

	public TreeIterator eAllContents() {
		TreeIterator treeIterator = fVDelegate.eAllContents();
		// Falls back to the inherited traversal only when the delegate returns null.
		return treeIterator != null ? treeIterator : super.eAllContents();
	}

}

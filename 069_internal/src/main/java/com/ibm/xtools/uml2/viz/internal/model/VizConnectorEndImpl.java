/*
 * Extends the UML2 connector end implementation so that reads of its features first pass through a
 * visualization delegate. Each overridden getter calls synchronizeFeature with the feature's
 * metaobject and a null value, then returns what the superclass holds. Create methods build owned
 * children through VizUML2FactoryImpl. The lifecycle, dirty/clean and synchronization calls
 * forward to the same delegate, and eIsSet and eAllContents ask that delegate before falling back
 * to the superclass.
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
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.impl.ConnectorEndImpl;

/**
 * VizConnectorEnd Implementation
 * 
 */
public class VizConnectorEndImpl extends ConnectorEndImpl implements IVizElement,
		InternalVizElement {

	protected VizConnectorEndImpl() {
		super();
	}

	/**
	 * Field initializers run only after the superclass constructor returns, so this is null for
	 * any code inside that constructor. Every forwarding method below reads it, and setVizDelegate
	 * can replace it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	public EList getEAnnotations() {
		// Synchronization comes before the superclass read, so the caller gets the list in
		// whatever state the delegate leaves it.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than the overridden getter, so creating a comment
		// does not trigger another synchronizeFeature call on the owned-comment feature. The
		// trailing integer goes to the factory unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
				eClass, 3);
	}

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

	public ValueSpecification createUpperValue(EClass eClass) {
		// The upper value holds a single child rather than a list, so the factory receives the
		// structural feature itself together with a fixed integer.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), eClass,
				8);
	}

	public ValueSpecification getLowerValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	public ValueSpecification createLowerValue(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), eClass,
				9);
	}

	public ConnectableElement getRole() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnectorEnd_Role(), null);
		return super.getRole();
	}

	public Property getPartWithPort() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnectorEnd_PartWithPort(), null);
		return super.getPartWithPort();
	}

	public void activate(IVizAdapter vizAdapter, VizRef ref) {
		fVDelegate.activate(vizAdapter, ref);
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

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
	 * All later forwarded calls go to the new delegate. The previous delegate is not deactivated
	 * here.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set if either the delegate or the inherited EMF state says so. The
		// superclass is asked only when the delegate answers false.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	public TreeIterator eAllContents() {
		// A null from the delegate means it supplies no traversal of its own, so the ordinary EMF
		// containment iterator is returned instead.
		org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}
}

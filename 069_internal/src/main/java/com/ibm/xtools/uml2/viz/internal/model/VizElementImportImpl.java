/*
 * Extends the UML2 element import so that its visibility, alias, imported element, importing
 * namespace, annotations and owned comments are synchronized through the VizElementImpl delegate
 * in fVDelegate before the superclass value is returned. The viz lifecycle methods, dirty/clean
 * marking and synchronizeFeature itself forward to that delegate, and eIsSet and eAllContents
 * consult it before falling back to EMF.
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
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ElementImportImpl;

/**
 * ElementImportImpl that synchronizes its features through a
 * VizElementImpl delegate before they are read.
 */
public class VizElementImportImpl extends ElementImportImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Delegate bound to this import at construction; setVizDelegate can swap it, after which all
	 * forwarding below uses the new object.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizElementImportImpl() {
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
	 * Reads the comment list via super so no synchronization runs before creation; the integer 3
	 * is passed through unchanged to the factory.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	public VisibilityKind getVisibility() {
		// Keyed on the ElementImport visibility feature, which is distinct from the NamedElement
		// visibility that the other classes here synchronize in getVisibility.
		synchronizeFeature(UML2Package.eINSTANCE.getElementImport_Visibility(), null);
		return super.getVisibility();
	}

	public String getAlias() {
		synchronizeFeature(UML2Package.eINSTANCE.getElementImport_Alias(), null);
		return super.getAlias();
	}

	public PackageableElement getImportedElement() {
		synchronizeFeature(UML2Package.eINSTANCE.getElementImport_ImportedElement(), null);
		return super.getImportedElement();
	}

	public Namespace getImportingNamespace() {
		synchronizeFeature(UML2Package.eINSTANCE.getElementImport_ImportingNamespace(), null);
		return super.getImportingNamespace();
	}

	public void activate(IVizAdapter adapter, VizRef vizRef) {
		fVDelegate.activate(adapter, vizRef);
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

	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// True if the delegate reports the feature as set; otherwise EMF's default eIsSet decides.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// The delegate's iterator wins when non-null; null falls back to standard EMF containment
		// traversal.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} //VizElementImportImpl

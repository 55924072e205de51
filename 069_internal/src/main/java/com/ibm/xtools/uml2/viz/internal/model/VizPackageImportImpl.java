/*
 * Extends the UML2 package import so that reads of its features first go through a VizElementImpl
 * delegate. Each getter passes its feature and a null value to synchronizeFeature and then returns
 * the inherited value. Owned comments are created through VizUML2FactoryImpl.createOwnedElement.
 * Activation, dirty state, eIsSet and eAllContents are forwarded to the single delegate field.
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
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.PackageImportImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Package Import</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link org.eclipse.uml2.impl.PackageImportImpl#getOwnedComments
 * <em>Owned Comment</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImportImpl#getVisibility
 * <em>Visibility</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImportImpl#getImportedPackage
 * <em>Imported Package</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImportImpl#getImportingNamespace
 * <em>Importing Namespace</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class VizPackageImportImpl extends PackageImportImpl implements IVizElement, InternalVizElement {

	/**
	 * Shared by all synchronizing getters and viz methods, and read at each call, so
	 * setVizDelegate redirects them all together.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizPackageImportImpl() {
		super();
	}

	@SuppressWarnings("unchecked")
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@SuppressWarnings("unchecked")
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass ecEClass) {
		// Passes the inherited comment list, so no synchronizeFeature call is made while creating.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), ecEClass, 3);
	}

	public VisibilityKind getVisibility() {
		// Visibility is synchronized under the PackageImport feature, not the NamedElement one
		// used by the package and pin classes.
		synchronizeFeature(UML2Package.eINSTANCE.getPackageImport_Visibility(), null);
		return super.getVisibility();
	}

	public org.eclipse.uml2.Package getImportedPackage() {
		// The imported package and importing namespace are separate features, each synchronized
		// before its own inherited read.
		synchronizeFeature(UML2Package.eINSTANCE.getPackageImport_ImportedPackage(), null);
		return super.getImportedPackage();
	}

	public Namespace getImportingNamespace() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageImport_ImportingNamespace(), null);
		return super.getImportingNamespace();
	}

	public void activate(IVizAdapter ta, VizRef vr) {
		fVDelegate.activate(ta, vr);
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
	
	public void enableSynchronization (boolean enable) {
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
	public void setVizDelegate(VizElementImpl delegate)
	{
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// The delegate's true answer wins. Otherwise the inherited eIsSet decides.
		if (fVDelegate.eIsSet(eStructuralFeature)) {
			return true;
		}
		return super.eIsSet(eStructuralFeature);
	}

	public TreeIterator eAllContents() {
		// The delegate's iterator is used when it is non-null. Otherwise the inherited traversal
		// is returned.
		TreeIterator retVal = fVDelegate.eAllContents();
		return (retVal!=null)?retVal:super.eAllContents();
	}
	
}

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
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ProfileApplicationImpl;

/**
 * @generated NOT
 */
public class VizProfileApplicationImpl extends ProfileApplicationImpl implements IVizElement,
		InternalVizElement {

	/**
	 * @generated NOT
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizProfileApplicationImpl() {
		super();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * @generated not
	 */
	@Override
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getOwnedComments(), eClass,
				3);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageImport_Visibility(), null);
		return super.getVisibility();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public org.eclipse.uml2.Package getImportedPackage() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageImport_ImportedPackage(), null);
		return super.getImportedPackage();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Namespace getImportingNamespace() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageImport_ImportingNamespace(), null);
		return super.getImportingNamespace();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Profile getImportedProfile() {
		synchronizeFeature(UML2Package.eINSTANCE.getProfileApplication_ImportedProfile(), null);
		return super.getImportedProfile();
	}

	public void activate(IVizAdapter vadapter, VizRef vizRef) {
		fVDelegate.activate(vadapter, vizRef);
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

	public void setDirty(EStructuralFeature feature, Object nativeReference) {
		fVDelegate.setDirty(feature, nativeReference);
	}

	/**
	 * @generated NOT
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object nativeReference) {
		fVDelegate.synchronizeFeature(feature, nativeReference);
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

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}

	@Override
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}

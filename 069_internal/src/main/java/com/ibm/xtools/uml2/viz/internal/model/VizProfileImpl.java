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
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.PackageMerge;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ProfileImpl;

/**
 * @generated NOT
 */
public class VizProfileImpl extends ProfileImpl implements IVizElement, InternalVizElement {

	/**
	 * @generated NOT
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizProfileImpl() {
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
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * @generated not
	 */
	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getTemplateBindings(), eClass,
				4);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * @generated not
	 */
	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * @generated not
	 */
	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * @generated not
	 */
	@Override
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getOwnedRules(), eClass,
				12);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	/**
	 * @generated not
	 */
	@Override
	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getElementImports(), eClass,
				14);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	/**
	 * @generated not
	 */
	@Override
	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getPackageImports(), eClass,
				15);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getOwnedMembers() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_OwnedMember(), null);
		return super.getOwnedMembers();
	}

	/**
	 * @generated not
	 */
	@Override
	public PackageableElement createOwnedMember(EClass eClass) {
		return (PackageableElement) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getOwnedMembers(), eClass,
				22);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getPackageMerges() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_PackageMerge(), null);
		return super.getPackageMerges();
	}

	/**
	 * @generated not
	 */
	@Override
	public PackageMerge createPackageMerge(EClass eClass) {
		return (PackageMerge) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getPackageMerges(), eClass,
				23);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getAppliedProfiles() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_AppliedProfile(), null);
		return super.getAppliedProfiles();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getPackageExtensions() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_PackageExtension(), null);
		return super.getPackageExtensions();
	}

	/**
	 * @generated not
	 */
	@Override
	public PackageMerge createPackageExtension(EClass eClass) {
		return (PackageMerge) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getPackageExtensions(), eClass,
				25);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getMetaclassReferences() {
		synchronizeFeature(UML2Package.eINSTANCE.getProfile_MetaclassReference(), null);
		return super.getMetaclassReferences();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getMetamodelReferences() {
		synchronizeFeature(UML2Package.eINSTANCE.getProfile_MetamodelReference(), null);
		return super.getMetamodelReferences();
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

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
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.PrimitiveTypeImpl;

/**
 * @generated NOT
 */
public class VizPrimitiveTypeImpl extends PrimitiveTypeImpl implements IVizElement, InternalVizElement {

	/**
	 * @generated NOT
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizPrimitiveTypeImpl() {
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
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	/**
	 * @generated not
	 */
	@Override
	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getGeneralizations(), eClass,
				26);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	/**
	 * @generated not
	 */
	@Override
	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getSubstitutions(), eClass,
				29);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	/**
	 * @generated not
	 */
	@Override
	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedUseCases(), eClass, 31);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	/**
	 * @generated not
	 */
	@Override
	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getOccurrences(), eClass,
				34);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE.getDataType_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	/**
	 * @generated not
	 */
	@Override
	public Property createOwnedAttribute(EClass eClass) {
		return (Property) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getOwnedAttributes(), eClass,
				35);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE.getDataType_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	/**
	 * @generated not
	 */
	@Override
	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
			.createOwnedElement(this, super.getOwnedOperations(), eClass,
				36);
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

	/**
	 * @generated NOT
	 */
	@Override
	public EList getUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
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

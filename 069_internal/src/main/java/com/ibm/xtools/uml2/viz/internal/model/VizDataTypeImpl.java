/*
 * Applies the same delegate pattern to the UML2 data type class, covering the namespace,
 * classifier, parameterable-element and packageable-element features it inherits as well as its
 * own attributes and operations. Each overridden getter asks the delegate to synchronize the
 * matching feature with a null parameter before returning the inherited value. Each create method
 * sends the new child through VizUML2FactoryImpl.createOwnedElement. The IVizElement and
 * InternalVizElement methods forward to the delegate held in a single replaceable field.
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
import org.eclipse.uml2.impl.DataTypeImpl;

/**
 * Viz-capable model implementation class for UML2 DataType.
 */
public class VizDataTypeImpl
	extends DataTypeImpl
	implements IVizElement, InternalVizElement {

	/**
	 * The delegate receives this data type at construction, so it is ready before the first
	 * overridden getter calls synchronizeFeature. A later setVizDelegate replaces it for every
	 * forwarding method at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Constructor hidden by default factory method.
	 */
	protected VizDataTypeImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// Order matters: the delegate acts on the feature first, so the super call returns the
		// value as it stands after synchronization, not before.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@Override
	public EList getOwnedComments() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	@Override
	public Comment createOwnedComment(EClass eClass) {
		// Uses super.getOwnedComments(), so the live list is fetched without going through the
		// override, which would otherwise run synchronizeFeature for owned comments while creating
		// one. The integer is forwarded to the factory unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass, 3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Owned template signature and name expression are single-valued, so the factory gets the
		// feature itself instead of a list. Every other create method in this class passes a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	@Override
	public String getName() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@Override
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	@Override
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	@Override
	public Constraint createOwnedRule(EClass eClass) {
		// Like the other list-valued creators, this hands the factory the list returned by the
		// inherited getter, so no synchronizeFeature call for owned rules happens on this path.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedRules(), eClass, 12);
	}

	@Override
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	@Override
	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getElementImports(), eClass, 14);
	}

	@Override
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	@Override
	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getPackageImports(), eClass, 15);
	}

	@Override
	public TemplateParameter getTemplateParameter() {
		// Template parameter and owning parameter are separate features. Each getter passes only
		// its own EStructuralFeature to synchronizeFeature.
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	@Override
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	@Override
	public VisibilityKind getPackageableElement_visibility() {
		// Packageable-element visibility is a different feature from the named-element visibility
		// that getVisibility synchronizes, so the two getters pass different features to the
		// delegate.
		synchronizeFeature(UML2Package.eINSTANCE
			.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	@Override
	public boolean isLeaf() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	@Override
	public boolean isAbstract() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	@Override
	public EList getGeneralizations() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	@Override
	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralizations(), eClass, 26);
	}

	@Override
	public EList getRedefinedClassifiers() {
		// Redefined classifiers, powertype extents and the use cases that getUseCases reads are
		// only synchronized and read here. This class overrides no create method for them.
		synchronizeFeature(UML2Package.eINSTANCE
			.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	@Override
	public EList getSubstitutions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	@Override
	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this,
			super.getSubstitutions(), eClass, 29);
	}

	@Override
	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	@Override
	public EList getOwnedUseCases() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	@Override
	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedUseCases(), eClass, 31);
	}

	@Override
	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	@Override
	public EList getOccurrences() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	@Override
	public CollaborationOccurrence createOccurrence(EClass eClass) {
		// The factory result is cast to CollaborationOccurrence, so a result of another type for
		// the given EClass throws ClassCastException. The list handed over is the occurrences
		// list, not the representation feature, even though both hold that type.
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOccurrences(), eClass, 34);
	}

	@Override
	public EList getOwnedAttributes() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getDataType_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	@Override
	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedAttributes(), eClass, 35);
	}

	@Override
	public EList getOwnedOperations() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getDataType_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	@Override
	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedOperations(), eClass, 36);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter,
	 *          com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {

		// Activation state lives only in the delegate. isActivated, getVizAdapter and getVizRef
		// all read back through it, so they reflect whichever delegate is stored when they are
		// called.
		fVDelegate.activate(vizAdapter, vizRef);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizAdapter()
	 */
	public IVizAdapter getVizAdapter() {

		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizRef()
	 */
	public VizRef getVizRef() {

		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#isActivated()
	 */
	public boolean isActivated() {

		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *          java.lang.Object)
	 */
	public void setDirty(EStructuralFeature feature, Object value) {

		fVDelegate.setDirty(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void setClean(EStructuralFeature feature) {

		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 */
	public void enableSynchronization(boolean flag) {

		fVDelegate.enableSynchronization(flag);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature,
	 *          java.lang.Object)
	 */
	public void synchronizeFeature(EStructuralFeature feature,
			Object paramObj) {

		// Every overridden getter calls this, always with paramObj null. It only forwards, so what
		// happens when enableSynchronization has switched synchronization off is decided by the
		// delegate.
		fVDelegate.synchronizeFeature(feature, paramObj);
	}

	@Override
	public EList getUseCases() {
		// Placed apart from the other classifier getters but follows the same
		// synchronize-then-read order for the use case reference list.
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#deactivate()
	 */
	public void deactivate() {

		fVDelegate.deactivate();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
	 */
	public VizElementImpl getDelegate() {

		return fVDelegate;
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#
	 *      setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
	 */
	public void setVizDelegate(VizElementImpl delegate) {

		// The previous delegate is dropped as is. Nothing here deactivates it or carries its dirty
		// or activation state across to the new one.
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set if the delegate reports it set; otherwise the
	 * model's own state decides.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate is asked first and wins when it reports the feature set; the inherited EMF
		// check runs only when it reports unset. For example, an owned attributes list that the
		// delegate reports as set still gives true even if the list itself is empty.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * Uses the delegate's contents iterator when it provides one.
	 */
	public TreeIterator eAllContents() {

		// A null return is the signal to fall back to the inherited tree walk. Any non-null
		// iterator from the delegate is returned as is and replaces the EMF walk entirely.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

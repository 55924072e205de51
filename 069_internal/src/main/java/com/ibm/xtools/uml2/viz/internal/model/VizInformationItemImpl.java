/*
 * Extends the UML2 information item so that model reads first go through a per-instance
 * VizElementImpl delegate. Each overridden model getter passes its feature, with a null value, to
 * synchronizeFeature and then returns whatever the inherited EMF code holds. The create methods
 * give VizUML2FactoryImpl.createOwnedElement an integer plus the inherited list, or the feature
 * itself for single-valued features, and skip that synchronizing step. Lifecycle and dirty-state
 * calls go straight to the delegate. eIsSet and eAllContents let the delegate answer first and
 * fall back to EMF.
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
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.InformationItemImpl;

public class VizInformationItemImpl extends InformationItemImpl implements
		IVizElement, InternalVizElement {

	/**
	 * One delegate per instance, built with a reference to this object. Every IVizElement method
	 * and every synchronizing getter routes through it, so swapping it with setVizDelegate
	 * redirects all of them at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Java runs the field initializer only after super() returns, so any overridden method reached
	 * from the superclass constructor would still see fVDelegate as null.
	 */
	protected VizInformationItemImpl() {
		super();
	}

	public EList getEAnnotations() {
		// The delegate is called before the inherited value is read; this two-step order, always
		// with null as the value, repeats in every model getter below.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Uses super.getOwnedComments() instead of this class's getter, so creating a comment does
		// not call synchronizeFeature; the trailing integer goes to the factory unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(),
				eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(),
				eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The template signature is a single owned value, so the feature is passed instead of a
		// list; createNameExpression uses the same form.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
	}

	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		// Like the other list-based create methods, this hands the raw inherited list to the
		// factory and bypasses the synchronizing getter.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedRules(),
				eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this,
				super.getElementImports(),
				eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
				super.getPackageImports(),
				eClass, 15);
	}

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
return super.getOwningParameter();
	}

	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
return super.getPackageableElement_visibility();
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
return super.isLeaf();
	}

	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
return super.isAbstract();
	}

	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
return super.getGeneralizations();
	}

	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
				super.getGeneralizations(),
				eClass, 26);
	}

	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
return super.getRedefinedClassifiers();
	}

	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this,
				super.getSubstitutions(),
				eClass, 29);
	}

	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedUseCases(),
				eClass, 31);
	}

	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
return super.getRepresentation();
	}

	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOccurrences(),
				eClass, 34);
	}

	public EList getRepresenteds() {
		synchronizeFeature(UML2Package.eINSTANCE.getInformationItem_Represented(), null);
return super.getRepresenteds();
	}

	/**
	 * Stores nothing locally; getVizAdapter, getVizRef and isActivated all query the same
	 * delegate, so their answers follow whatever this call gave it.
	 */
	public void activate(IVizAdapter glue, VizRef self) {
		fVDelegate.activate(glue, self);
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

	/**
	 * The single entry point that the model getters in this class use; they never pass a value
	 * other than null.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public EList getUseCases() {
		// The same read-through order applies here, with the classifier's use-case feature.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
return super.getUseCases();
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * All later calls use the new delegate. The old one is not deactivated here, and a null
	 * argument would make the next getter or IVizElement call throw a NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {

		// A true from the delegate wins even when EMF still holds the default. Only a false falls
		// back to super.eIsSet; for example, delegate false and EMF true gives true, and both
		// false gives false.
		if(!fVDelegate.eIsSet(feature)){
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	public TreeIterator eAllContents() {
		// the delegate may supply its own iterator; otherwise use the EMF one
		TreeIterator retVal = null;
		// A non-null iterator from the delegate is returned as is, with nothing merged from EMF's
		// own containment walk.
		retVal = fVDelegate.eAllContents();
		if(retVal != null){
			return retVal;
		}
		return super.eAllContents();
	}
}

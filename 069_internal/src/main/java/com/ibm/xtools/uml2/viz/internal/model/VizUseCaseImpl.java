/*
 * Makes a UML2 use case that keeps its model reads in step through a VizElementImpl delegate. Each
 * overridden UML2 or Ecore accessor first calls synchronizeFeature with its own feature and a null
 * old value, and only then returns the inherited value. Each create method passes the child's
 * EClass, the containing list or single-valued feature, and an integer to
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty and clean marking, and switching
 * synchronization on or off go unchanged to the same delegate. eIsSet and eAllContents ask that
 * delegate first and use the inherited EMF behaviour only when it does not answer.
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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.ExtensionPoint;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Include;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.UseCaseImpl;

/**
 * Holds no visualization state of its own: every IVizElement and InternalVizElement method here
 * forwards to fVDelegate.
 */
public class VizUseCaseImpl extends UseCaseImpl implements IVizElement,
        InternalVizElement {
    
    /**
     * Every part of the class uses this one object: the getters synchronize through it, the
     * interface methods forward to it, and eIsSet and eAllContents consult it. No method checks it
     * for null. setVizDelegate is the only place that reassigns it.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
	 * Constructor
	 */
	protected VizUseCaseImpl() {
		// Protected, so only code in this package or a subclass can create an instance. The
		// delegate field is assigned only after this super() call returns.
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.EModelElement#getEAnnotations()
	 * 
	 */
	public EList getEAnnotations() {
		// Annotations belong to Ecore's EModelElement, so this uses the EcorePackage feature
		// rather than a UML2 one. The delegate synchronizes before the inherited list is read.
		// Swapping the two steps would return the list as it was before synchronization.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * @see org.eclipse.uml2.Element#getOwnedComments()
	 * 
	 */
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * @see org.eclipse.uml2.Element#createOwnedComment(EClass)
	 * 
	 */
	public Comment createOwnedComment(EClass eClass) {

		// Passes super.getOwnedComments() rather than this class's override, so creating a comment
		// does not first trigger synchronizeFeature for the owned-comment feature.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}
	/**
	 * @see org.eclipse.uml2.TemplateableElement#getTemplateBindings()
	 * 
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * @see org.eclipse.uml2.TemplateableElement#createTemplateBinding(EClass)
	 * 
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {

		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}
	/**
	 * @see org.eclipse.uml2.TemplateableElement#getOwnedTemplateSignature()
	 * 
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * @see org.eclipse.uml2.TemplateableElement#createOwnedTemplateSignature(EClass)
	 * 
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {

		// The owned template signature is a single value rather than a list, so the feature itself
		// is passed where the list-valued create methods pass a list.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}
	/**
	 * @see org.eclipse.uml2.NamedElement#getName()
	 * 
	 */
	public String getName() {
		// For example, reading the name first runs
		// fVDelegate.synchronizeFeature(NamedElement_Name, null) and then returns UseCaseImpl's
		// stored name. Every model getter in this class follows this two-step order.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/**
	 * @see org.eclipse.uml2.NamedElement#getVisibility()
	 * 
	 */
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	/**
	 * @see org.eclipse.uml2.NamedElement#getClientDependencies()
	 * 
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/**
	 * @see org.eclipse.uml2.NamedElement#getNameExpression()
	 * 
	 */
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * @see org.eclipse.uml2.NamedElement#createNameExpression(EClass)
	 * 
	 */
	public StringExpression createNameExpression(EClass eClass) {

		// Like createOwnedTemplateSignature, this passes the single-valued feature instead of a
		// list.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}
	/**
	 * @see org.eclipse.uml2.Namespace#getOwnedRules()
	 * 
	 */
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * @see org.eclipse.uml2.Namespace#createOwnedRule(EClass)
	 * 
	 */
	public Constraint createOwnedRule(EClass eClass) {

		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), eClass, 12);
	}
	/**
	 * @see org.eclipse.uml2.Namespace#getElementImports()
	 * 
	 */
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	/**
	 * @see org.eclipse.uml2.Namespace#createElementImport(EClass)
	 * 
	 */
	public ElementImport createElementImport(EClass eClass) {

		return (ElementImport)VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(), eClass, 14);
	}
	/**
	 * @see org.eclipse.uml2.Namespace#getPackageImports()
	 * 
	 */
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	/**
	 * @see org.eclipse.uml2.Namespace#createPackageImport(EClass)
	 * 
	 */
	public PackageImport createPackageImport(EClass eClass) {

		return (PackageImport)VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(), eClass, 15);
	}
	/**
	 * @see org.eclipse.uml2.ParameterableElement#getTemplateParameter()
	 * 
	 */
	public TemplateParameter getTemplateParameter() {
		// This getter and getOwningParameter each synchronize only their own feature. Reading one
		// therefore does not synchronize the other.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	/**
	 * @see org.eclipse.uml2.ParameterableElement#getOwningParameter()
	 * 
	 */
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * @see org.eclipse.uml2.PackageableElement#getPackageableElement_visibility()
	 * 
	 */
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	/**
	 * @see org.eclipse.uml2.RedefinableElement#isLeaf()
	 * 
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#isAbstract()
	 * 
	 */
	public boolean isAbstract() {
		// Boolean attributes such as isAbstract and isLeaf follow the same rule as references: the
		// delegate synchronizes before the flag is read.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#getGeneralizations()
	 * 
	 */
	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#createGeneralization(EClass)
	 * 
	 */
	public Generalization createGeneralization(EClass eClass) {

		return (Generalization)VizUML2FactoryImpl.createOwnedElement(this, super.getGeneralizations(), eClass, 26);
	}
	/**
	 * @see org.eclipse.uml2.Classifier#getRedefinedClassifiers()
	 * 
	 */
	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#getSubstitutions()
	 * 
	 */
	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#createSubstitution(EClass)
	 * 
	 */
	public Substitution createSubstitution(EClass eClass) {

		return (Substitution)VizUML2FactoryImpl.createOwnedElement(this, super.getSubstitutions(), eClass, 29);
	}
	/**
	 * @see org.eclipse.uml2.Classifier#getPowertypeExtents()
	 * 
	 */
	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#getOwnedUseCases()
	 * 
	 */
	public EList getOwnedUseCases() {
		// Synchronizes the owned-use-case containment. getUseCases further down synchronizes a
		// separate Classifier feature.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#createOwnedUseCase(EClass)
	 * 
	 */
	public UseCase createOwnedUseCase(EClass eClass) {

		return (UseCase)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedUseCases(), eClass, 31);
	}
	/**
	 * @see org.eclipse.uml2.Classifier#getRepresentation()
	 * 
	 */
	public CollaborationOccurrence getRepresentation() {
		// Representation has no matching create method in this class. It is only synchronized and
		// read.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#getOccurrences()
	 * 
	 */
	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	/**
	 * @see org.eclipse.uml2.Classifier#createOccurrence(EClass)
	 * 
	 */
	public CollaborationOccurrence createOccurrence(EClass eClass) {

		return (CollaborationOccurrence)VizUML2FactoryImpl.createOwnedElement(this, super.getOccurrences(), eClass, 34);
	}
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier#getOwnedBehaviors()
	 * 
	 */
	public EList getOwnedBehaviors() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	/**
	 * @see org.eclipse.uml2.BehavioredClassifier#createOwnedBehavior(EClass)
	 * 
	 */
	public Behavior createOwnedBehavior(EClass eClass) {

		return (Behavior)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedBehaviors(), eClass, 35);
	}
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier#getClassifierBehavior()
	 * 
	 */
	public Behavior getClassifierBehavior() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), null);
		return super.getClassifierBehavior();
	}

	/**
	 * @see org.eclipse.uml2.BehavioredClassifier#getImplementations()
	 * 
	 */
	public EList getImplementations() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(), null);
		return super.getImplementations();
	}

	/**
	 * @see org.eclipse.uml2.BehavioredClassifier#createImplementation(EClass)
	 * 
	 */
	public Implementation createImplementation(EClass eClass) {

		return (Implementation)VizUML2FactoryImpl.createOwnedElement(this, super.getImplementations(), eClass, 37);
	}
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier#getOwnedStateMachines()
	 * 
	 */
	public EList getOwnedStateMachines() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	/**
	 * @see org.eclipse.uml2.BehavioredClassifier#createOwnedStateMachine(EClass)
	 * 
	 */
	public StateMachine createOwnedStateMachine(EClass eClass) {

		return (StateMachine)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedStateMachines(), eClass, 39);
	}
	/**
	 * @see org.eclipse.uml2.UseCase#getIncludes()
	 * 
	 */
	public EList getIncludes() {
		synchronizeFeature(UML2Package.eINSTANCE.getUseCase_Include(), null);
		return super.getIncludes();
	}

	/**
	 * @see org.eclipse.uml2.UseCase#createInclude(EClass)
	 * 
	 */
	public Include createInclude(EClass eClass) {

		return (Include)VizUML2FactoryImpl.createOwnedElement(this, super.getIncludes(), eClass, 40);
	}
	/**
	 * @see org.eclipse.uml2.UseCase#getExtends()
	 * 
	 */
	public EList getExtends() {
		synchronizeFeature(UML2Package.eINSTANCE.getUseCase_Extend(), null);
		return super.getExtends();
	}

	/**
	 * @see org.eclipse.uml2.UseCase#createExtend(EClass)
	 * 
	 */
	public Extend createExtend(EClass eClass) {

		return (Extend)VizUML2FactoryImpl.createOwnedElement(this, super.getExtends(), eClass, 41);
	}
	/**
	 * @see org.eclipse.uml2.UseCase#getExtensionPoints()
	 * 
	 */
	public EList getExtensionPoints() {
		synchronizeFeature(UML2Package.eINSTANCE.getUseCase_ExtensionPoint(), null);
		return super.getExtensionPoints();
	}

	/**
	 * @see org.eclipse.uml2.UseCase#createExtensionPoint(EClass)
	 * 
	 */
	public ExtensionPoint createExtensionPoint(EClass eClass) {

		return (ExtensionPoint)VizUML2FactoryImpl.createOwnedElement(this, super.getExtensionPoints(), eClass, 42);
	}
	/**
	 * @see org.eclipse.uml2.UseCase#getSubjects()
	 * 
	 */
	public EList getSubjects() {
		// Subjects are only synchronized and read. This class has no create method for them.
		synchronizeFeature(UML2Package.eINSTANCE.getUseCase_Subject(), null);
		return super.getSubjects();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#activate(IVizAdapter, VizRef)
	 * 
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		// Stores nothing locally. getVizAdapter, getVizRef and isActivated read these values back
		// from the delegate, so after setVizDelegate they reflect the new delegate and not this
		// call.
		fVDelegate.activate(adapter, ref);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizAdapter()
	 * 
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizRef()
	 * 
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#isActivated()
	 * 
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#setDirty(EStructuralFeature, Object)
	 * 
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		// Callers of setDirty supply the feature's previous value, whereas the getters always pass
		// null to synchronizeFeature.
		fVDelegate.setDirty(feature, oldValue);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#setClean(EStructuralFeature)
	 * 
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#enableSynchronization(boolean)
	 * 
	 */
	public void enableSynchronization(boolean enableSynchronization) {
		// Forwarded as is. Whether later synchronizeFeature calls have any effect is decided
		// inside the delegate.
		fVDelegate.enableSynchronization(enableSynchronization);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(EStructuralFeature, Object)
	 * 
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		// Every model getter in this class calls this with a null old value. Overriding it changes
		// the behaviour of all of those getters at once.
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	/**
	 * Synchronizes Classifier_UseCase, a separate feature from the Classifier_OwnedUseCase used by
	 * getOwnedUseCases.
	 */
	public EList getUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public EList getOwnedTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	public Trigger createOwnedTrigger(EClass eClass) {
		// Hands the inherited trigger list to the factory, bypassing getOwnedTriggers'
		// synchronization, as the other list-valued create methods do.
		return (Trigger)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedTriggers(), eClass, 38);		
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#deactivate()
	 */
	public void deactivate() {
		// Counterpart of activate. It goes to whichever delegate is current at the time of the
		// call.
		fVDelegate.deactivate();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
	 */
	public VizElementImpl getDelegate() {
		// Returns the field itself, so the caller and this element share the same delegate object.
		return fVDelegate;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		// Replaces the delegate for all later calls, and nothing is carried over from the old one.
		// A null here makes every later getter throw NullPointerException, because fVDelegate is
		// used without a check.
		fVDelegate = vizDelegate;
	}
	
	/**
	 * The delegate can only turn the answer to true. If it reports the feature set, the result is
	 * true whatever value is stored. Only a false answer falls through to EMF's own check. For
	 * example, a feature still holding its default value but reported set by the delegate yields
	 * true.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if(!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * A null from the delegate means it offers no iterator, and the inherited EMF containment walk
	 * is returned instead.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

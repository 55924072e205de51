package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.UML2Package;

/**
 * This class extends FinalStateImpl and implements InternalVizElement
 */
public class VizFinalStateImpl extends org.eclipse.uml2.impl.FinalStateImpl implements
		com.ibm.xtools.viz.core.internal.IVizElement,
		com.ibm.xtools.viz.core.internal.InternalVizElement {

	/**
	 * Viz Delegate.
	 * 
	 */
	private com.ibm.xtools.viz.core.internal.VizElementImpl fVDelegate = 
			new com.ibm.xtools.viz.core.internal.VizElementImpl(this);

	/**
	 * Constructor.
	 */
	protected VizFinalStateImpl() {
		// fVDelegate is assigned by its field initializer only after this call returns, so no code
		// reached from the superclass constructor may use the delegate.
		super();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getEAnnotations() {
		// Synchronizing before reading lets the delegate update the feature first, so the
		// superclass returns the synchronized value. Every getter in this class keeps this order
		// and passes a null old value, because nothing is being changed.
		synchronizeFeature(EcorePackage.eINSTANCE
				.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.Comment createOwnedComment(org.eclipse.emf.ecore.EClass eClass) {
		// The list comes from super.getOwnedComments() rather than this class's getter, so
		// creating a comment does not itself run synchronizeFeature on owned comments.
		return (org.eclipse.uml2.Comment) VizUML2FactoryImpl.createOwnedElement(this, super
				.getOwnedComments(), eClass, 3);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.TemplateBinding createTemplateBinding(org.eclipse.emf.ecore.EClass eClass) {
		// As with comments, the superclass list is used so that creating a binding triggers no
		// synchronization of template bindings.
		return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
				.getTemplateBindings(), eClass, 4);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(org.eclipse.emf.ecore.EClass eClass) {
		// The getter returns a single TemplateSignature, so the factory gets the structural
		// feature itself instead of a list to add to.
		return (org.eclipse.uml2.TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public java.lang.String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
				null);
		return super.getVisibility();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.StringExpression createNameExpression(org.eclipse.emf.ecore.EClass eClass) {
		// The name expression is single-valued, so it is passed as a feature, like the signature
		// above.
		return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl.createOwnedElement(
				this, UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
				null);
		return super.isLeaf();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.Region getContainer() {
		synchronizeFeature(UML2Package.eINSTANCE.getVertex_Container(), null);
		return super.getContainer();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getVertex_Outgoing(), null);
		return super.getOutgoings();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getVertex_Incoming(), null);
		return super.getIncomings();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.StateMachine getSubmachine() {
		synchronizeFeature(UML2Package.eINSTANCE.getState_Submachine(), null);
		return super.getSubmachine();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getConnections() {
		synchronizeFeature(UML2Package.eINSTANCE.getState_Connection(), null);
		return super.getConnections();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.ConnectionPointReference createConnection(org.eclipse.emf.ecore.EClass eClass) {
		// Connections are a list, so the superclass list is passed directly and no synchronization
		// runs while creating.
		return (org.eclipse.uml2.ConnectionPointReference) VizUML2FactoryImpl.createOwnedElement(
				this, super.getConnections(), eClass, 26);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.State getRedefinedState() {
		synchronizeFeature(UML2Package.eINSTANCE.getState_RedefinedState(),
				null);
		return super.getRedefinedState();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getDeferrableTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getState_DeferrableTrigger(), null);
		return super.getDeferrableTriggers();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getState_Region(), null);
		return super.getRegions();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.Region createRegion(org.eclipse.emf.ecore.EClass eClass) {
		// Same pattern as connections: the superclass list is used, not the synchronizing getter.
		return (org.eclipse.uml2.Region) VizUML2FactoryImpl.createOwnedElement(this, super
				.getRegions(), eClass, 29);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.Activity getEntry() {
		synchronizeFeature(UML2Package.eINSTANCE.getState_Entry(), null);
		return super.getEntry();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.Activity createEntry(org.eclipse.emf.ecore.EClass eClass) {
		// Entry, exit, do-activity and state invariant each hold one element, so these create
		// methods pass the feature rather than a list.
		return (org.eclipse.uml2.Activity) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getState_Entry(), eClass, 30);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.Activity getExit() {
		synchronizeFeature(UML2Package.eINSTANCE.getState_Exit(), null);
		return super.getExit();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.Activity createExit(org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.Activity) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getState_Exit(), eClass, 31);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.Activity getDoActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getState_DoActivity(), null);
		return super.getDoActivity();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.Activity createDoActivity(org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.Activity) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getState_DoActivity(), eClass, 32);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.Constraint getStateInvariant() {
		synchronizeFeature(UML2Package.eINSTANCE.getState_StateInvariant(),
				null);
		return super.getStateInvariant();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.Constraint createStateInvariant(org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getState_StateInvariant(), eClass, 33);
	}

	// IVizElement & InternalVizElement Implementation
	// Begin //

	/**
	 * 
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter, com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 * 
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// All viz state lives in fVDelegate; this class only forwards to it.
		fVDelegate.activate(vizAdapter, vizRef);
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
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 * 
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 * 
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 * 
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 * 
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}
	
	
	/**
	 * Same synchronize-then-read order as the documented getters above.
	 */
	public org.eclipse.emf.common.util.EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}
	
	public org.eclipse.uml2.Constraint createOwnedRule(org.eclipse.emf.ecore.EClass eClass){
		// The superclass list is passed so that creating a rule does not synchronize owned rules.
		return (org.eclipse.uml2.Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), eClass, 12);
	}
	
	public org.eclipse.emf.common.util.EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}
	
	public org.eclipse.uml2.ElementImport createElementImport(org.eclipse.emf.ecore.EClass eClass){
		// The superclass list is passed so that creating an import does not synchronize element
		// imports.
		return (org.eclipse.uml2.ElementImport)VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(), eClass, 14);
	}


	public org.eclipse.emf.common.util.EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}
	
	public org.eclipse.uml2.PackageImport createPackageImport(org.eclipse.emf.ecore.EClass eClass){
		// The superclass list is passed so that creating an import does not synchronize package
		// imports.
		return (org.eclipse.uml2.PackageImport)VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(), eClass, 15);
	}

	
	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#deactivate()
	 * 
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * @see InternalVizElement#getDelegate()
	 * 
	 */
    public VizElementImpl getDelegate() {
        return fVDelegate;
    }
	
    /**
     * @see InternalVizElement#setVizDelegate()
     * @param delegate
     * 
     */
    public void setVizDelegate(VizElementImpl delegate) {
        // Replaces the delegate made by the field initializer. Every later viz call and the
        // synchronization in every getter go to the new one, so it must not be null.
        this.fVDelegate = delegate;
    }

    
    /*
     * Reports the feature as set if the delegate does, otherwise defers to
     * the superclass.
     */
    public boolean eIsSet(EStructuralFeature feature){
    	// The delegate is asked first. When it reports the feature set, the superclass is never
    	// consulted, so a feature counts as set if either side says so.
    	boolean retVal = fVDelegate.eIsSet(feature);
    	if (!retVal){
    		return super.eIsSet(feature);
    	}
    	return true;
    }
    
    /*
     * Returns the delegate's content iterator if it has one, otherwise the
     * superclass's.
     */
    public org.eclipse.emf.common.util.TreeIterator eAllContents(){
    	// A null iterator from the delegate is the signal to fall back to the superclass's
    	// traversal of contents.
    	org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate.eAllContents();
    	if(retVal != null){
    		return retVal;
    	}else{
    		return super.eAllContents();
    	}    
    }
	// IVizElement & InternalVizElement Implementation //
	// End //
} //VizFinalStateImpl

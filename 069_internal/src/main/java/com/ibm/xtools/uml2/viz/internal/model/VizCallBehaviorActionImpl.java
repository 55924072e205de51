/*
 * Wraps the UML2 call-behavior action so that feature reads and element creation pass through a
 * visualization delegate held in fVDelegate. Each overridden getter first calls synchronizeFeature
 * for its own feature, with a null old value, and only then returns the inherited value. The
 * create methods pass construction to VizUML2FactoryImpl, along with either the inherited list or
 * the feature of a single-valued containment. The IVizElement and InternalVizElement methods
 * forward to the delegate, and eIsSet and eAllContents ask it first before falling back to the
 * inherited behavior.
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
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.CallBehaviorActionImpl;

/**
 * Visualization CallBehaviorAction. 
 */
public class VizCallBehaviorActionImpl
 extends CallBehaviorActionImpl
 implements IVizElement, InternalVizElement {
	
	/**
	 * State shared by every forwarding method. Each method reads this field at call time, so a
	 * delegate installed through setVizDelegate takes over all later calls, including the
	 * synchronizeFeature calls made by the getters.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
 	/**
 	 * Creates a new VizCallBehaviorActionImpl instance.
 	 */
 	protected VizCallBehaviorActionImpl() {
		// Only the inherited initialization runs here. Java runs the fVDelegate field initializer
		// after this super call returns, so the delegate exists by the time the constructor
		// finishes.
		super();
	}
 

	//===============================================================
	// {@link org.eclipse.emf.ecore.EModelElement} specialization
	//---------------------------------------------------------------
 
	public EList getEAnnotations() {
		// The annotations feature comes from the Ecore package, not UML2Package, because
		// annotations are declared on EModelElement. The list returned is whatever the superclass
		// getter returns.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}	

	//===============================================================
	// {@link org.eclipse.uml2.Element} specialization
	//---------------------------------------------------------------
	
	public EList getOwnedComments() {
		// Synchronization must come before the super read. If the two lines were swapped, the
		// caller would get the list as it stood before the delegate handled the feature.
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}	

	public Comment createOwnedComment(EClass eclass) {
		// Passes super.getOwnedComments() instead of this class's getter, so creating a comment
		// does not trigger another synchronizeFeature call. The cast throws ClassCastException if
		// the factory returns something other than a Comment for the given eclass.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eclass, 3);
	}

	//===============================================================
	// {@link org.eclipse.uml2.TemplateableElement} specialization
	//---------------------------------------------------------------
	
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}	

	public TemplateBinding createTemplateBinding(EClass eclass) {
		// Follows the same pattern as createOwnedComment: the new binding goes to the factory
		// together with the inherited binding list, without synchronizing first.
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eclass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		// The same synchronize-then-read order applies to single-valued references, which may
		// return null when no signature is held.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}	

	public TemplateSignature createOwnedTemplateSignature(EClass eclass) {
		// Unlike the list-valued create methods, this single-valued containment is passed to the
		// factory as its structural feature, because there is no inherited list to add the new
		// element to.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eclass, 5);
	}

	//===============================================================
	// {@link org.eclipse.uml2.NamedElement} specialization
	//---------------------------------------------------------------
	
	public String getName() {
		// Every getter passes null as the old value, since a read carries no previous value.
		// setDirty is the only method here that forwards a caller-supplied old value.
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

	public StringExpression createNameExpression(EClass eclass) {
		// Like createOwnedTemplateSignature, this passes the single-valued feature rather than a
		// list.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eclass, 10);
	}

	//===============================================================
	// {@link org.eclipse.uml2.RedefinableElement} specialization
	//---------------------------------------------------------------
	
	public boolean isLeaf() {
		// Primitive attributes are synchronized the same way as references, so even a boolean read
		// goes through the delegate first.
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}	

	//===============================================================
	// {@link org.eclipse.uml2.ActivityNode} specialization
	//---------------------------------------------------------------
	
	public EList getOutgoings() {
		// Each ActivityNode getter synchronizes only its own feature, so reading outgoing edges
		// does not synchronize incoming edges, partitions or any other feature.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}	

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}	

	public Activity getActivity() {
		// The owning activity is also routed through the delegate before the inherited value is
		// returned.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}	

	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}	

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}	

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}	

	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}	

	//===============================================================
	// {@link org.eclipse.uml2.ExecutableNode} specialization
	//---------------------------------------------------------------
	
	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}	

	public ExceptionHandler createHandler(EClass eclass) {
		// Exception handlers are added through the inherited handler list, bypassing the
		// synchronizing getHandlers above.
		return (ExceptionHandler)VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(), eclass, 21);
	}

	//===============================================================
	// {@link org.eclipse.uml2.Action} specialization
	//---------------------------------------------------------------
	
	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}	

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}	

	public Constraint createLocalPrecondition(EClass eclass) {
		// Preconditions and postconditions have separate inherited lists, and the matching getter
		// for each synchronizes its own feature.
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eclass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}	

	public Constraint createLocalPostcondition(EClass eclass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eclass, 27);
	}

	//===============================================================
	// {@link org.eclipse.uml2.InvocationAction} specialization
	//---------------------------------------------------------------
	
	public EList getArguments() {
		synchronizeFeature(UML2Package.eINSTANCE.getInvocationAction_Argument(), null);
		return super.getArguments();
	}	

	public InputPin createArgument(EClass eclass) {
		// The new input pin is added through the inherited argument list, so getArguments is not
		// called and no synchronization happens on creation.
		return (InputPin)VizUML2FactoryImpl.createOwnedElement(this, super.getArguments(), eclass, 28);
	}

	public Port getOnPort() {
		// No create method is overridden for the port, so only reads of this reference go through
		// the delegate.
		synchronizeFeature(UML2Package.eINSTANCE.getInvocationAction_OnPort(), null);
		return super.getOnPort();
	}	

	//===============================================================
	// {@link org.eclipse.uml2.CallAction} specialization
	//---------------------------------------------------------------
	
	public boolean isSynchronous() {
		synchronizeFeature(UML2Package.eINSTANCE.getCallAction_IsSynchronous(), null);
		return super.isSynchronous();
	}	

	public EList getResults() {
		synchronizeFeature(UML2Package.eINSTANCE.getCallAction_Result(), null);
		return super.getResults();
	}	

	public OutputPin createResult(EClass eclass) {
		// Result pins follow the same list-based creation as arguments, with the result cast to
		// OutputPin.
		return (OutputPin)VizUML2FactoryImpl.createOwnedElement(this, super.getResults(), eclass, 31);
	}

	//===============================================================
	// {@link org.eclipse.uml2.CallBehaviorAction} specialization
	//---------------------------------------------------------------
	
	public Behavior getBehavior() {
		// The called behavior is overridden only for reading; this class offers no create method
		// for it.
		synchronizeFeature(UML2Package.eINSTANCE.getCallBehaviorAction_Behavior(), null);
		return super.getBehavior();
	}	

	
	// IVizElement
	
	/* M CREATION (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter, com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// Hands both the adapter and the reference to the delegate. getVizAdapter and getVizRef
		// then return whatever the delegate holds.
		fVDelegate.activate(vizAdapter, vizRef);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizAdapter()
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizRef()
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#isActivated()
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		// This is the only forwarding method that passes a real old value through, together with
		// the feature it belongs to.
		fVDelegate.setDirty(feature, oldValue);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		// Every getter above routes through this method, so overriding it changes the read path of
		// all of them at once.
		fVDelegate.synchronizeFeature(feature, oldValue);
	}
	
	/* M CREATION (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#deactivate()
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/* M ACCESSING (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
	 */
	public VizElementImpl getDelegate() {
		// Returns the current field, which may be a delegate installed by setVizDelegate instead
		// of the one created at construction.
		return fVDelegate;
	}

	/* M ACCESSING (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}
	
	/* M QUERYING */
	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set when either side says so. For example, delegate true returns
		// true without asking the superclass, and delegate false with superclass true also gives
		// true.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		
		return true;
	}

	/* M ACCESSING (non-Javadoc)
	 * @see org.eclipse.emf.ecore.InternalEObject#eAllContents()
	 */
	public TreeIterator eAllContents() {
		// A null iterator from the delegate means the inherited containment traversal is used. Any
		// non-null iterator replaces that traversal entirely.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		
		return super.eAllContents();
	}
 }

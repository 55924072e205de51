/*
 * Wraps the UML2 call-operation action so that each read of a feature first passes through a
 * visualization delegate stored in fVDelegate. The getters synchronize their own feature with a
 * null old value and then return the inherited value. Creating owned elements is left to
 * VizUML2FactoryImpl, which receives either an inherited list or a single-valued containment
 * feature. The visualization interface methods forward to the delegate, while eIsSet and
 * eAllContents prefer the delegate's answer and fall back to the inherited one.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.CallOperationActionImpl;

/**
 * Visualization CallOperationAction. 
 */
public class VizCallOperationActionImpl
 extends CallOperationActionImpl
 implements IVizElement, InternalVizElement {
 
	/**
	 * Every delegating method reads this field when it runs, so replacing it with setVizDelegate
	 * redirects all later getters and interface calls to the new delegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
 	/**
 	 * Creates a new VizCallOperationActionImpl instance.
 	 */
 	protected VizCallOperationActionImpl() {
		// Only the superclass constructor runs here. The fVDelegate initializer executes after
		// this call returns, before the constructor ends.
		super();
	}
 

	//===============================================================
	// {@link org.eclipse.emf.ecore.EModelElement} specialization
	//---------------------------------------------------------------
 
	public EList getEAnnotations() {
		// Annotations are declared on EModelElement, so the feature is taken from EcorePackage
		// rather than UML2Package.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}	

	//===============================================================
	// {@link org.eclipse.uml2.Element} specialization
	//---------------------------------------------------------------
	
	public EList getOwnedComments() {
		// The delegate is asked to synchronize before the inherited list is read. Reversing the
		// order would return the list without the delegate's handling of the feature.
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}	

	public Comment createOwnedComment(EClass eclass) {
		// Uses the inherited list directly, so creating a comment does not go through the
		// synchronizing getter. A factory result of another type fails the Comment cast with
		// ClassCastException.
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
		// Template bindings are created the same way, through the inherited list rather than
		// getTemplateBindings.
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eclass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		// Single-valued references keep the same order; the result is null when no signature is
		// owned.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}	

	public TemplateSignature createOwnedTemplateSignature(EClass eclass) {
		// A single-valued containment has no list to add to, so the factory receives the
		// structural feature instead.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eclass, 5);
	}

	//===============================================================
	// {@link org.eclipse.uml2.NamedElement} specialization
	//---------------------------------------------------------------
	
	public String getName() {
		// Reads pass null as the old value; setDirty is where a caller supplies a real one.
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
		// The name expression is single-valued, so it is created by feature, like the template
		// signature.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eclass, 10);
	}

	//===============================================================
	// {@link org.eclipse.uml2.RedefinableElement} specialization
	//---------------------------------------------------------------
	
	public boolean isLeaf() {
		// Primitive flags are routed through the delegate just like references before the
		// inherited value is returned.
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}	

	//===============================================================
	// {@link org.eclipse.uml2.ActivityNode} specialization
	//---------------------------------------------------------------
	
	public EList getOutgoings() {
		// Each ActivityNode getter synchronizes only the feature it reads; reading outgoing edges
		// leaves incoming edges, partitions and regions untouched.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}	

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}	

	public Activity getActivity() {
		// The owning activity is synchronized before the inherited getter returns it.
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
		// New handlers are added through the inherited list, so no synchronization happens during
		// creation.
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
		// Preconditions and postconditions use separate inherited lists, with a separate
		// synchronizing getter for each.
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
		// Argument pins are added through the inherited list and cast to InputPin.
		return (InputPin)VizUML2FactoryImpl.createOwnedElement(this, super.getArguments(), eclass, 28);
	}

	public Port getOnPort() {
		// For the port reference, only reads are overridden; there is no create method for it.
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
		// Result pins follow the same list-based creation as arguments but are cast to OutputPin.
		return (OutputPin)VizUML2FactoryImpl.createOwnedElement(this, super.getResults(), eclass, 31);
	}

	//===============================================================
	// {@link org.eclipse.uml2.CallOperationAction} specialization
	//---------------------------------------------------------------
	
	public Operation getOperation() {
		// The called operation goes through the delegate on reads only; no creation method exists
		// for it here.
		synchronizeFeature(UML2Package.eINSTANCE.getCallOperationAction_Operation(), null);
		return super.getOperation();
	}	

	public InputPin getTarget() {
		// The target pin is a single input pin rather than a list, so this getter can return null
		// when no target is set.
		synchronizeFeature(UML2Package.eINSTANCE.getCallOperationAction_Target(), null);
		return super.getTarget();
	}	

	public InputPin createTarget(EClass eclass) {
		// Although this creates an InputPin like createArgument, the target is single-valued, so
		// the factory receives the target feature rather than a list.
		return (InputPin)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getCallOperationAction_Target(), eclass, 33);
	}

	
	// IVizElement
	
	/* M CREATION (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter, com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// Passes the adapter and reference to the delegate; getVizAdapter and getVizRef later read
		// them back from it.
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
		// Unlike the getters, this forwards the caller's old value together with the feature.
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
		// All getters in this class call this method, so changing it alters every synchronized
		// read at once.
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
		// May return a delegate set through setVizDelegate rather than the one made when the
		// instance was built.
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
		// The delegate can force a feature to count as set. For example, delegate true gives true
		// without asking the superclass, while delegate false leaves the decision to the inherited
		// check.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		
		return true;
	}

	/* M ACCESSING (non-Javadoc)
	 * @see org.eclipse.emf.ecore.InternalEObject#eAllContents()
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A non-null delegate iterator fully replaces the inherited traversal; only a null result
		// falls back to it.
		if (retVal != null)
			return retVal;
		
		return super.eAllContents();
	}
 }

/*
 * Extends the UML2 reclassify-object action so that each overridden feature getter first calls
 * synchronizeFeature for its own feature and only then returns what the inherited getter yields.
 * The only state the class adds is one VizElementImpl in fVDelegate, and every IVizElement and
 * InternalVizElement method forwards to it. Activation, dirty and clean marking, the
 * synchronization switch and the per-getter synchronization calls therefore all reach the same
 * object. The create methods build children through VizUML2FactoryImpl.createOwnedElement. eIsSet
 * and eAllContents ask the delegate first and fall back to the inherited behaviour.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ReclassifyObjectActionImpl;

/**
 * An implementation of the model object '<em><b>Reclassify Object Action</b></em>'.
 *
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getOwnedComments <em>Owned Comment</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getTemplateBindings <em>Template Binding</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getOwnedTemplateSignature <em>Owned Template Signature</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getVisibility <em>Visibility</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getClientDependencies <em>Client Dependency</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getNameExpression <em>Name Expression</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#isLeaf <em>Is Leaf</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getOutgoings <em>Outgoing</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getIncomings <em>Incoming</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getActivity <em>Activity</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getRedefinedElements <em>Redefined Element</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getInStructuredNode <em>In Structured Node</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getInPartitions <em>In Partition</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getInInterruptibleRegions <em>In Interruptible Region</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getHandlers <em>Handler</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getEffect <em>Effect</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getLocalPreconditions <em>Local Precondition</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getLocalPostconditions <em>Local Postcondition</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#isReplaceAll <em>Is Replace All</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getOldClassifiers <em>Old Classifier</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getNewClassifiers <em>New Classifier</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizReclassifyObjectActionImpl#getObject <em>Object</em>}</li>
 * </ul>
 */
public class VizReclassifyObjectActionImpl extends ReclassifyObjectActionImpl implements IVizElement,
		InternalVizElement {

	/**
	 * The delegate is built with this element as its owner when the object is created.
	 * setVizDelegate can swap it later. Each forwarding method reads the field at call time, so a
	 * swap takes effect on the very next getter, activate or eIsSet call.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only this package and subclasses can instantiate the class directly.
	 */
	protected VizReclassifyObjectActionImpl() {
		super();
	}

	/**
	 * The order matters: synchronizeFeature runs with the EAnnotations feature and a null value
	 * before the inherited list is read. Whatever the delegate does for that feature happens
	 * before the caller sees the list.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * The list comes from super.getOwnedComments() rather than this class's getter, so creating a
	 * comment triggers no synchronizeFeature call. The factory gets the list, the requested EClass
	 * and the literal 3. If the factory returns something that is not a Comment, the cast throws
	 * ClassCastException.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * The owned template signature holds a single value, so the factory is handed the structural
	 * feature from UML2Package instead of a list, together with the literal 5.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	/**
	 * Example: getName() calls synchronizeFeature(NamedElement_Name, null), which forwards to
	 * fVDelegate.synchronizeFeature, and only after that returns super.getName().
	 */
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass, 10);
	}

	/**
	 * Attribute getters follow the same order as reference getters: synchronizeFeature runs first,
	 * then the inherited boolean is returned.
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	/**
	 * The container reference is also passed through synchronizeFeature before the inherited value
	 * is read.
	 */
	public Activity getActivity() {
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

	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	/**
	 * The handler list is read with super.getHandlers(), which skips synchronization, and is
	 * passed to the factory with the literal 21.
	 */
	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(),
			eClass, 21);
	}

	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	/**
	 * Preconditions and postconditions are built the same way, each from its own inherited list
	 * read through super: the literal 26 here and 27 in createLocalPostcondition.
	 */
	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
			.getLocalPreconditions(), eClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
			.getLocalPostconditions(), eClass, 27);
	}

	/**
	 * Example: isReplaceAll() calls synchronizeFeature(ReclassifyObjectAction_IsReplaceAll, null)
	 * before it reads the inherited flag.
	 */
	public boolean isReplaceAll() {
		synchronizeFeature(UML2Package.eINSTANCE.getReclassifyObjectAction_IsReplaceAll(), null);
		return super.isReplaceAll();
	}

	public EList getOldClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getReclassifyObjectAction_OldClassifier(), null);
		return super.getOldClassifiers();
	}

	public EList getNewClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getReclassifyObjectAction_NewClassifier(), null);
		return super.getNewClassifiers();
	}

	public InputPin getObject() {
		synchronizeFeature(UML2Package.eINSTANCE.getReclassifyObjectAction_Object(), null);
		return super.getObject();
	}

	/**
	 * The object pin is single-valued, so the factory gets the ReclassifyObjectAction_Object
	 * feature and the literal 31 rather than a list.
	 */
	public InputPin createObject(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getReclassifyObjectAction_Object(), eClass, 31);
	}

	/**
	 * The adapter and reference go to the current delegate. getVizAdapter, getVizRef and
	 * isActivated read them back from whichever delegate is in the field when they are called.
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter, ref);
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

	/**
	 * Dirty and clean marking is tracked only by the delegate. This class keeps no per-feature
	 * state of its own.
	 */
	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean value) {
		fVDelegate.enableSynchronization(value);
	}

	/**
	 * Every overridden getter in this class passes its feature here with a null value. Replacing
	 * the delegate or toggling enableSynchronization therefore changes the behaviour of all of
	 * them at once.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Nothing is copied from the old delegate, so anything it held stays behind with it. A null
	 * argument is not checked, and each forwarding method then dereferences the field.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;

	}

	/**
	 * The delegate answers first. Example: if it reports the Name feature as set, true is returned
	 * even when the inherited state holds no name. Only when the delegate says false does
	 * super.eIsSet decide.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	/**
	 * A non-null iterator from the delegate replaces the inherited traversal entirely. A null
	 * return means the inherited eAllContents is used.
	 */
	public org.eclipse.emf.common.util.TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}
}

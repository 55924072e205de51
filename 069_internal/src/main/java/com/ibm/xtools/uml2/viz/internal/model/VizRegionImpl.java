/*
 * Extends the UML2 state-machine region so that each overridden getter, including the Namespace
 * rule and import getters, calls synchronizeFeature for its feature before returning the inherited
 * value. All IVizElement and InternalVizElement calls go to the single VizElementImpl in
 * fVDelegate, so synchronization, activation and dirty tracking share one object. The create
 * methods build subvertices, transitions, rules, imports and other children through
 * VizUML2FactoryImpl.createOwnedElement. eIsSet and eAllContents defer to the delegate before the
 * inherited code.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Vertex;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.RegionImpl;

/**
 * An implementation of the model object '<em><b>Region</b></em>'.
 *
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getOwnedComments <em>Owned Comment</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getTemplateBindings <em>Template Binding</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getOwnedTemplateSignature <em>Owned Template Signature</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getVisibility <em>Visibility</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getClientDependencies <em>Client Dependency</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getNameExpression <em>Name Expression</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#isLeaf <em>Is Leaf</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getSubvertices <em>Subvertex</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getTransitions <em>Transition</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getExtendedRegion <em>Extended Region</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getOwnedRules <em>Owned Rule</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getElementImports <em>Element Import</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getPackageImports <em>Package Import</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getStateMachine <em>State Machine</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizRegionImpl#getState <em>State</em>}</li>
 * </ul>
 */
public class VizRegionImpl extends RegionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Created with this region as its owner and replaceable through setVizDelegate. Each
	 * forwarding method reads the field at call time.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so the class cannot be instantiated from outside its package or subclasses.
	 */
	protected VizRegionImpl() {
		super();
	}

	/**
	 * The feature is synchronized with a null value first, and only then is the inherited
	 * annotation list fetched.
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
	 * The inherited list is read through super, so building a comment does not trigger
	 * synchronization. The literal 3 goes to the factory with the list and EClass.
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
	 * A single-valued containment, so the factory is handed the feature rather than a list, along
	 * with the literal 5.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass, 10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * Example: getSubvertices() calls synchronizeFeature(Region_Subvertex, null), which forwards
	 * to the delegate, and then returns super.getSubvertices().
	 */
	public EList getSubvertices() {
		synchronizeFeature(UML2Package.eINSTANCE.getRegion_Subvertex(), null);
		return super.getSubvertices();
	}

	/**
	 * The vertex kind comes from eClass. The subvertex list is read through super and passed with
	 * the literal 18. A non-Vertex result from the factory would make the cast throw.
	 */
	public Vertex createSubvertex(EClass eClass) {
		return (Vertex) VizUML2FactoryImpl.createOwnedElement(this, super.getSubvertices(), eClass,
			18);
	}

	public EList getTransitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getRegion_Transition(), null);
		return super.getTransitions();
	}

	/**
	 * Works like createSubvertex but uses the transition list and the literal 19.
	 */
	public Transition createTransition(EClass eClass) {
		return (Transition) VizUML2FactoryImpl.createOwnedElement(this, super.getTransitions(),
			eClass, 19);
	}

	/**
	 * Single-valued references are synchronized in the same order as lists: the feature first,
	 * then the inherited value.
	 */
	public Region getExtendedRegion() {
		synchronizeFeature(UML2Package.eINSTANCE.getRegion_ExtendedRegion(), null);
		return super.getExtendedRegion();
	}

	/**
	 * Only the delegate holds the adapter and reference. The region keeps no copy of them.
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
	 * Every overridden getter in this class reaches the delegate through this method with a null
	 * value. A delegate swap or a change to enableSynchronization therefore applies to all of them
	 * together.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * The Namespace features are overridden just like the Region ones: each getter synchronizes
	 * its own feature before returning the inherited list.
	 */
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * Rules, element imports and package imports are each built from their inherited list, read
	 * through super, with the literals 12, 14 and 15 respectively.
	 */
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(),
			eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(),
			eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(),
			eClass, 15);
	}

	/**
	 * The two container references, state machine and state, each trigger synchronization of their
	 * own feature before the inherited value is returned.
	 */
	public StateMachine getStateMachine() {
		synchronizeFeature(UML2Package.eINSTANCE.getRegion_StateMachine(), null);
		return super.getStateMachine();
	}

	public State getState() {
		synchronizeFeature(UML2Package.eINSTANCE.getRegion_State(), null);
		return super.getState();
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * The previous delegate's state is not transferred, and the argument is not checked for null
	 * before later calls dereference it.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;

	}

	/**
	 * Example: if the delegate reports Region_Subvertex as set, the result is true even with no
	 * inherited subvertices. A false from the delegate leaves the answer to super.eIsSet.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	/**
	 * The delegate's traversal is used whenever it returns a non-null iterator. A null return
	 * falls back to the inherited containment walk.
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

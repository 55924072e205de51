/*
 * Wraps the EMF UML2 Clause implementation so that reads pass through a visualization delegate.
 * Each overridden getter synchronizes its feature, with a null old value, before returning the
 * inherited list or pin. The only create method builds owned comments through
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty marking and the synchronization switch
 * all forward to fVDelegate, which also decides eIsSet and eAllContents first.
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
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.ClauseImpl;

public class VizClauseImpl extends ClauseImpl implements IVizElement,
		InternalVizElement {

	/**
	 * The single delegate behind every visualization call on this clause; setVizDelegate can
	 * replace it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	protected VizClauseImpl() {
		super();
	}

	public EList getEAnnotations() {
		this.synchronizeFeature(EcorePackage.eINSTANCE
				.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}	
	
	public EList getOwnedComments() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * Reads the comment list through super so that the creation itself does not trigger
	 * synchronization.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedComments(), eClass,
				3);
	}
	
	public EList getTests() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getClause_Test(), null);
		return super.getTests();
	}

	public EList getBodies() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getClause_Body(), null);
		return super.getBodies();
	}

	/**
	 * Predecessor and successor clauses are distinct features, so each getter synchronizes only
	 * the side it returns.
	 */
	public EList getPredecessorClauses() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClause_PredecessorClause(), null);
		return super.getPredecessorClauses();
	}

	public EList getSuccessorClauses() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClause_SuccessorClause(), null);
		return super.getSuccessorClauses();
	}

	/**
	 * The decider is a single output pin, not a list, but it is synchronized the same way as the
	 * list features.
	 */
	public OutputPin getDecider() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getClause_Decider(),
				null);
		return super.getDecider();
	}

	public EList getBodyOutputs() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getClause_BodyOutput(),
				null);
		return super.getBodyOutputs();
	}

	public void activate(IVizAdapter adapter, VizRef vref) {
		fVDelegate.activate(adapter, vref);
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

	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl vizDelegate) {
		fVDelegate = vizDelegate;
	}

	/**
	 * Returns true as soon as the delegate reports the feature set. Otherwise the inherited Clause
	 * check decides, so both must answer false for the result to be false.
	 */
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		if (!fVDelegate.eIsSet(eStructuralFeature))
			return super.eIsSet(eStructuralFeature);
		else
			return true;
	}

	/**
	 * Uses the delegate's content iterator when it provides one, otherwise
	 * the default one.
	 */
	@Override
	public TreeIterator eAllContents() {
		// A null from the delegate sends control to the standard EMF containment iterator below.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal!=null){
			return retVal;
		}
		return super.eAllContents();
	}
}

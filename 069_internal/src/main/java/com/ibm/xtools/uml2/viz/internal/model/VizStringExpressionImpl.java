/*
 * Extends the UML2 string expression with a visualization delegate. Each overridden getter first
 * asks the delegate to synchronize the matching feature, passing null as the new value, and only
 * then returns what the inherited implementation holds. The create methods build owned children
 * through VizUML2FactoryImpl. The IVizElement and InternalVizElement methods all forward to the
 * same delegate, which eIsSet and eAllContents also consult before the superclass.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.StringExpressionImpl;

public class VizStringExpressionImpl extends StringExpressionImpl implements
		IVizElement, InternalVizElement {

	/**
	 * Created with this element as its argument. Field initializers run only after super()
	 * returns, so the delegate is still null while the superclass constructor runs. It can later
	 * be replaced through setVizDelegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizStringExpressionImpl() {
		super();
	}

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
	
	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than the overriding getter, so creating a comment
		// does not itself trigger a synchronize call; the trailing 3 is forwarded as given.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}
	
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
	
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}
	
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature is single-valued, so the factory receives the feature
		// itself instead of a list, unlike the list-based create methods.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}
	
	public EList getSubExpressions() {
		synchronizeFeature(UML2Package.eINSTANCE.getStringExpression_SubExpression(), null);
		return super.getSubExpressions();
	}
	
	public StringExpression createSubExpression(EClass eClass) {
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, super.getSubExpressions(), eClass, 6);
	}
	
	public StringExpression getOwningExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getStringExpression_OwningExpression(), null);
		return super.getOwningExpression();
	}
	
	public void activate(IVizAdapter adapter, VizRef vizRef) {
		fVDelegate.activate(adapter, vizRef);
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

	/**
	 * Every overriding getter funnels through here, so a null delegate set through setVizDelegate
	 * makes them all throw NullPointerException.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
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

	/**
	 * A feature counts as set whenever the delegate says so, even if the inherited state is unset;
	 * only a false from the delegate falls through to the superclass check.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * When the delegate returns null, the ordinary containment walk from the superclass is used
	 * instead.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
}

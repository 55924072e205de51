/*
 * Adapts the EMF UML2 time expression so that each overridden getter first asks a VizElementImpl
 * delegate to synchronize that feature, passing a null value, and then returns the superclass's
 * stored value. Owned comments, template bindings, template signatures and name expressions are
 * built through VizUML2FactoryImpl.createOwnedElement. The visualization interface methods, eIsSet
 * and eAllContents all consult the same delegate before, or instead of, the EMF superclass.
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
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.TimeExpressionImpl;

public class VizTimeExpressionImpl extends TimeExpressionImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Created with this element as its owner; setVizDelegate may replace it, and every forwarding
	 * method uses the current field value.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizTimeExpressionImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@Override
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	@Override
	public Comment createOwnedComment(EClass eClass) {
		// Fetches the list via super, so creating a comment makes no synchronizeFeature call for
		// the comment feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass,
			3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),
			null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(),
			eClass,
			4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The feature itself is passed because the signature is single-valued, with integer 5.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
	}

	@Override
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@Override
	public EList getClientDependencies() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(),
			null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass,
				10);
	}

	@Override
	public Type getType() {
		// The type reference is synchronized before it is read, like the other features.
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	@Override
	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(),
			null);
		return super.getTemplateParameter();
	}

	@Override
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getParameterableElement_OwningParameter(),
			null);
		return super.getOwningParameter();
	}

	@Override
	public boolean isFirstTime() {
		// A boolean attribute, synchronized the same way as the references before its value is
		// returned.
		synchronizeFeature(
			UML2Package.eINSTANCE.getTimeExpression_FirstTime(),
			null);
		return super.isFirstTime();
	}

	@Override
	public NamedElement getEvent() {
		// The event reference has no creator in this class; it is only synchronized and read.
		synchronizeFeature(
			UML2Package.eINSTANCE.getTimeExpression_Event(),
			null);
		return super.getEvent();
	}

	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// Stores the adapter and reference in the delegate, which getVizAdapter, getVizRef and
		// isActivated then report.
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Swaps the delegate; later getters and queries use the new instance.
		fVDelegate = delegate;
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate's true answer stands; only when it answers false does the EMF superclass
		// decide.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	@Override
	public TreeIterator eAllContents() {
		// A null from the delegate means the standard EMF traversal is used instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

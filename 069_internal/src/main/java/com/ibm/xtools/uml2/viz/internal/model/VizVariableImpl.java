/*
 * Adapts a UML2 Variable so its modelled features are brought in line with an external source
 * before they are read. Each feature getter first calls synchronizeFeature with that feature's
 * metaobject and a null value, then returns the value the inherited VariableImpl holds. Each
 * create method builds its owned child through VizUML2FactoryImpl.createOwnedElement, passing
 * either the containing list or the containment feature together with an integer argument.
 * Activation, dirty and clean marking, and synchronization are all forwarded to a VizElementImpl
 * delegate. eIsSet and eAllContents ask that delegate first and use the inherited behaviour only
 * as a fallback.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.VariableImpl;

public class VizVariableImpl extends VariableImpl implements IVizElement, InternalVizElement
{
	/**
	 * Holds all viz state for this element and is built with this element as its owner. It can be
	 * swapped later through setVizDelegate, so code that caches the result of getDelegate may end
	 * up holding a delegate this element no longer uses.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizVariableImpl()
	{
	}

	public EList getEAnnotations()
	{
		// Synchronizing before calling super lets the delegate update the stored annotations
		// first, so the list returned reflects the synchronized state.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass)
	{
		// Passes the list from super.getOwnedComments() rather than calling the overriding getter,
		// so creating a comment does not trigger a synchronization of the owned comments first.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
				eClass, 3);
	}

	public EList getTemplateBindings()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass)
	{
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
				.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass)
	{
		// A single-valued containment is passed as its feature metaobject rather than as a list,
		// unlike the owned comments and template bindings above.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	public String getName()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass)
	{
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), eClass, 10);
	}

	public TemplateParameter getTemplateParameter()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public EList getEnds()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getConnectableElement_End(), null);
		return super.getEnds();
	}

	public Type getType()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	public StructuredActivityNode getScope()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getVariable_Scope(), null);
		return super.getScope();
	}

	/**
	 * Only forwards the adapter and reference to the delegate; isActivated, getVizAdapter and
	 * getVizRef report whatever the delegate then stores.
	 */
	public void activate(IVizAdapter adapter, VizRef ref)
	{
		fVDelegate.activate(adapter, ref);
	}

	public IVizAdapter getVizAdapter()
	{
		return fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef()
	{
		return fVDelegate.getVizRef();
	}

	public boolean isActivated()
	{
		return fVDelegate.isActivated();
	}

	public void setDirty(EStructuralFeature feature, Object value)
	{
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature)
	{
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable)
	{
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every overriding getter in this class goes through this method, so replacing the delegate
	 * changes how all of them synchronize.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value)
	{
		fVDelegate.synchronizeFeature(feature, value);
	}

	public boolean isOrdered()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsOrdered(), null);
		return super.isOrdered();
	}

	public boolean isUnique()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsUnique(), null);
		return super.isUnique();
	}

	public ValueSpecification getUpperValue()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), null);
		return super.getUpperValue();
	}

	public ValueSpecification createUpperValue(EClass eClass)
	{
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getMultiplicityElement_UpperValue(), eClass, 8);
	}

	public ValueSpecification getLowerValue()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	public ValueSpecification createLowerValue(EClass eClass)
	{
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getMultiplicityElement_LowerValue(), eClass, 9);
	}

	public void deactivate()
	{
		fVDelegate.deactivate();
	}
	
	public VizElementImpl getDelegate()
	{
		return fVDelegate;
	}
	
	/**
	 * After a swap, every forwarded call uses the new delegate, including activation state, the
	 * dirty and clean flags and the synchronizeFeature calls made by the getters.
	 */
	public void setVizDelegate(VizElementImpl delegate)
	{
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature)
	{
		// A feature counts as set when the delegate reports it set. The inherited check runs only
		// when the delegate says no, so the delegate can mark a feature set even while the local
		// value is still the default.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		else
			return true;
	}
	
	public org.eclipse.emf.common.util.TreeIterator eAllContents()
	{
		// The delegate's tree iterator takes priority, and a null result from the delegate means
		// the element's own containment tree is walked instead.
		org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		else
			return super.eAllContents();
	}
}

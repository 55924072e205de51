/*
 * Extends the UML2 operation implementation so that every getter overridden here reports its EMF
 * feature, with a null value, to synchronizeFeature before returning the inherited value. The
 * getters cover the operation's names, namespace contents, behavioral-feature lists, multiplicity,
 * template links and operation-specific features. Activation, dirty and clean tracking and
 * synchronization are held by one VizElementImpl delegate, to which the interface methods forward
 * unchanged. Create methods route through VizUML2FactoryImpl.createOwnedElement, and eIsSet and
 * eAllContents consult the delegate before the superclass.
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
import org.eclipse.uml2.CallConcurrencyKind;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.OperationImpl;

public class VizOperationImpl extends OperationImpl implements IVizElement, InternalVizElement
{
	/**
	 * Created with this operation as its argument when the object is built. Every synchronizing
	 * getter and forwarding method reaches the delegate through this field, so setVizDelegate
	 * redirects all of them together.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizOperationImpl()
	{
		super();
	}

	public EList getEAnnotations()
	{
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		// Synchronization runs before the superclass read so the returned list reflects any work
		// the delegate does for this feature. Reordering these two lines would return the earlier
		// value.
		return super.getEAnnotations();
	}

	public EList getOwnedComments()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass)
	{
		// Uses super.getOwnedComments() instead of the overriding getter, so building a comment
		// does not fire a synchronizeFeature call for the comment list. The integer is forwarded
		// unchanged and belongs with this feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass)
	{
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass)
	{
		// Owned template signature holds a single value, so the factory receives the feature
		// object instead of a list, unlike the list-based create methods around it.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public EList getOwnedRules()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass)
	{
		// Like the other list-based creators, this passes the raw superclass list, so no
		// synchronization happens for owned rules during creation. The integer passed here differs
		// from the one in each other create method and must move with its feature.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), eClass, 12);
	}

	public EList getElementImports()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass)
	{
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(), eClass, 14);
	}

	public EList getPackageImports()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass)
	{
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(), eClass, 15);
	}

	public boolean isLeaf()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		// Primitive flags are handled the same way as references and lists: the feature is
		// synchronized first, then the inherited boolean is returned.
		return super.isLeaf();
	}

	public boolean isStatic()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getFeature_IsStatic(), null);
		return super.isStatic();
	}

	public EList getFormalParameters()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_FormalParameter(), null);
		return super.getFormalParameters();
	}

	public Parameter createFormalParameter(EClass eClass)
	{
		// Formal parameters and return results each get their own list and their own integer
		// argument. A copy-paste between createFormalParameter and createReturnResult must change
		// both the list and the number.
		return (Parameter) VizUML2FactoryImpl.createOwnedElement(this, super.getFormalParameters(), eClass, 21);
	}

	public EList getReturnResults()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_ReturnResult(), null);
		return super.getReturnResults();
	}

	public Parameter createReturnResult(EClass eClass)
	{
		return (Parameter) VizUML2FactoryImpl.createOwnedElement(this, super.getReturnResults(), eClass, 22);
	}

	public EList getRaisedExceptions()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_RaisedException(), null);
		return super.getRaisedExceptions();
	}

	public boolean isAbstract()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_IsAbstract(), null);
		return super.isAbstract();
	}

	public EList getMethods()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_Method(), null);
		return super.getMethods();
	}

	public CallConcurrencyKind getConcurrency()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioralFeature_Concurrency(), null);
		return super.getConcurrency();
	}

	public Type getType()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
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
		// Upper and lower values are single-valued, so their create methods pass the feature
		// object rather than a list, just as the owned template signature and name expression do.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), eClass, 8);
	}

	public ValueSpecification getLowerValue()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	public ValueSpecification createLowerValue(EClass eClass)
	{
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), eClass, 9);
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

	public EList getOwnedParameters()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOperation_OwnedParameter(), null);
		return super.getOwnedParameters();
	}

	public Parameter createOwnedParameter(EClass eClass)
	{
		// Owned parameters are created into the list from super.getOwnedParameters(), skipping the
		// synchronizing getter just above.
		return (Parameter) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedParameters(), eClass, 36);
	}

	public org.eclipse.uml2.Class getClass_()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOperation_Class_(), null);
		// The owning class is synchronized like any other feature. A subclass that overrides this
		// getter and skips the synchronize call would read the inherited value without the
		// delegate's prior step.
		return super.getClass_();
	}

	public boolean isQuery()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOperation_IsQuery(), null);
		return super.isQuery();
	}

	public DataType getDatatype()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOperation_Datatype(), null);
		return super.getDatatype();
	}

	public EList getPreconditions()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOperation_Precondition(), null);
		return super.getPreconditions();
	}

	public EList getPostconditions()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOperation_Postcondition(), null);
		return super.getPostconditions();
	}

	public EList getRedefinedOperations()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOperation_RedefinedOperation(), null);
		return super.getRedefinedOperations();
	}

	public Constraint getBodyCondition()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOperation_BodyCondition(), null);
		return super.getBodyCondition();
	}

	public void activate(IVizAdapter adapter, VizRef vizRef)
	{
		fVDelegate.activate(adapter, vizRef);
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

	public void synchronizeFeature(EStructuralFeature feature, Object value)
	{
		// Every getter in this class calls this with a null value. Any other caller can pass a
		// real value, which is forwarded unchanged to the delegate.
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate()
	{
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate()
	{
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate)
	{
		// Replaces the delegate with no further step. State queries such as isActivated and
		// getVizRef then answer from the new delegate.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature)
	{
		// Reports set when the delegate says so. Otherwise the superclass decides, so a feature
		// the delegate does not track still answers by normal EMF rules.
		if(!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	public TreeIterator eAllContents()
	{
		// A non-null iterator from the delegate wins. Null falls through to the superclass's
		// standard containment traversal.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null)
			return retVal;
		else
			return super.eAllContents();
	}

}

/*
 * Extends the UML2 loop node implementation so that reads of its model features first go through a
 * VizElementImpl delegate. Each overridden getter calls synchronizeFeature for the matching UML2
 * or Ecore feature, then returns the superclass value. Each create method hands construction to
 * VizUML2FactoryImpl.createOwnedElement. The IVizElement and InternalVizElement methods forward to
 * the one delegate in fVDelegate, which eIsSet and eAllContents also consult before falling back
 * to inherited behaviour.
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
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.LoopNodeImpl;

public class VizLoopNodeImpl
    extends LoopNodeImpl
    implements IVizElement, InternalVizElement
{

    /**
     * The one delegate behind every forwarding method and every synchronizeFeature call. It is
     * created in the constructor and can be swapped through setVizDelegate, after which all later
     * calls reach the new instance.
     */
    private VizElementImpl fVDelegate;

    protected VizLoopNodeImpl()
    {
        // Assigned here so that fVDelegate is non-null before any overridden getter runs on this
        // object, since each getter dereferences it through synchronizeFeature. The delegate is
        // handed this element.
        fVDelegate = new VizElementImpl(this);
    }

    public EList getEAnnotations()
    {
        // Synchronize first, then read: calling super first would return the value held before the
        // delegate acted on this feature. A read carries no notification object, so null is passed
        // here and in every other getter.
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
        // Uses super.getOwnedComments() instead of the overridden getter, so fetching the target
        // list does not itself trigger a synchronize of the owned-comment feature. The integer and
        // the requested EClass are forwarded unchanged, and the result is cast to Comment.
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
            super.getOwnedComments(), eClass, 3);
    }

    public EList getTemplateBindings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
        return super.getTemplateBindings();
    }

    public TemplateBinding createTemplateBinding(EClass eClass)
    {
        return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
            super.getTemplateBindings(), eClass, 4);
    }

    public TemplateSignature getOwnedTemplateSignature()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
            null);
        return super.getOwnedTemplateSignature();
    }

    public TemplateSignature createOwnedTemplateSignature(EClass eClass)
    {
        // For a single-valued containment the feature object itself is passed instead of a list,
        // unlike the list-valued create methods such as createOwnedComment and
        // createTemplateBinding.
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
        // Same single-valued form as createOwnedTemplateSignature: the name-expression feature is
        // passed, not a list, and the factory result is cast to StringExpression.
        return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
    }

    public boolean isLeaf()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
        // Boolean attributes follow the same order, so the flag returned reflects whatever the
        // delegate did during synchronization of isLeaf.
        return super.isLeaf();
    }

    public EList getOutgoings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
        return super.getOutgoings();
    }

    public EList getIncomings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
        return super.getIncomings();
    }

    public Activity getActivity()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
        return super.getActivity();
    }

    public EList getRedefinedElements()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
        return super.getRedefinedElements();
    }

    public StructuredActivityNode getInStructuredNode()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
        return super.getInStructuredNode();
    }

    public EList getInPartitions()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
        return super.getInPartitions();
    }

    public EList getInInterruptibleRegions()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
        return super.getInInterruptibleRegions();
    }

    public EList getHandlers()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
        return super.getHandlers();
    }

    public ExceptionHandler createHandler(EClass eClass)
    {
        // The handler list comes from super.getHandlers(), so creating a handler does not
        // synchronize the handler feature first; a caller that needs synchronized contents should
        // read getHandlers() afterwards.
        return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this,
            super.getHandlers(), eClass, 21);
    }

    public String getEffect()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
        return super.getEffect();
    }

    public EList getLocalPreconditions()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
        return super.getLocalPreconditions();
    }

    public Constraint createLocalPrecondition(EClass eClass)
    {
        return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eClass, 26);
    }

    public EList getLocalPostconditions()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
        return super.getLocalPostconditions();
    }

    public Constraint createLocalPostcondition(EClass eClass)
    {
        return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eClass, 27);
    }

    public EList getOwnedRules()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
        return super.getOwnedRules();
    }

    public Constraint createOwnedRule(EClass eClass)
    {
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

    public Activity getActivityGroup_activity()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), null);
        return super.getActivityGroup_activity();
    }

    public EList getVariables()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_Variable(), null);
        return super.getVariables();
    }

    public Variable createVariable(EClass eClass)
    {
        return (Variable) VizUML2FactoryImpl.createOwnedElement(this, super.getVariables(), eClass, 35);
    }

    public EList getContainedNodes()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_ContainedNode(), null);
        return super.getContainedNodes();
    }

    public ActivityNode createContainedNode(EClass eClass)
    {
        // The factory receives the raw contained-node list, and the result is cast to
        // ActivityNode; whether the requested EClass yields an ActivityNode is left to the
        // factory.
        return (ActivityNode) VizUML2FactoryImpl.createOwnedElement(this, super.getContainedNodes(), eClass, 36);
    }

    public EList getContainedEdges()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_ContainedEdge(), null);
        return super.getContainedEdges();
    }

    public ActivityEdge createContainedEdge(EClass eClass)
    {
        return (ActivityEdge) VizUML2FactoryImpl.createOwnedElement(this, super.getContainedEdges(), eClass, 37);
    }

    public boolean isMustIsolate()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_MustIsolate(), null);
        return super.isMustIsolate();
    }

    public boolean isTestedFirst()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_IsTestedFirst(), null);
        // The delegate is synchronized for the LoopNode isTestedFirst attribute before the stored
        // flag is read.
        return super.isTestedFirst();
    }

    public EList getBodyParts()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_BodyPart(), null);
        return super.getBodyParts();
    }

    public EList getSetupParts()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_SetupPart(), null);
        return super.getSetupParts();
    }

    public OutputPin getDecider()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_Decider(), null);
        // Single-valued reference: the same synchronize-then-read order applies, and the returned
        // pin may be null when no decider is held by the superclass.
        return super.getDecider();
    }

    public EList getTests()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_Test(), null);
        return super.getTests();
    }

    public EList getResults()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_Result(), null);
        return super.getResults();
    }

    public OutputPin createResult(EClass eClass)
    {
        // Result pins are created through the unsynchronized result list; the cast to OutputPin
        // assumes the factory returns that type for the given EClass.
        return (OutputPin) VizUML2FactoryImpl.createOwnedElement(this, super.getResults(), eClass, 44);
    }

    public EList getLoopVariables()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_LoopVariable(), null);
        return super.getLoopVariables();
    }

    public OutputPin createLoopVariable(EClass eClass)
    {
        return (OutputPin) VizUML2FactoryImpl.createOwnedElement(this, super.getLoopVariables(), eClass, 45);
    }

    public EList getBodyOutputs()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_BodyOutput(), null);
        return super.getBodyOutputs();
    }

    public EList getLoopVariableInputs()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getLoopNode_LoopVariableInput(), null);
        return super.getLoopVariableInputs();
    }

    public InputPin createLoopVariableInput(EClass eClass)
    {
        // Input pins for loop variables use the same pattern with the loop-variable-input list,
        // cast to InputPin.
        return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, super.getLoopVariableInputs(), eClass, 47);
    }

    public void activate(IVizAdapter adapter, VizRef ref)
    {
        // This class keeps no activation state of its own; the adapter and reference are handed to
        // the delegate, and getVizAdapter, getVizRef and isActivated ask the delegate for them.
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

    public void setDirty(EStructuralFeature feature, Object notification)
    {
        // Dirty marks are passed per feature, together with the notification, straight to the
        // delegate; setClean likewise forwards only the feature.
        fVDelegate.setDirty(feature, notification);
    }

    public void setClean(EStructuralFeature feature)
    {
        fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean isModeOnLoad)
    {
        fVDelegate.enableSynchronization(isModeOnLoad);
    }

    public void synchronizeFeature(EStructuralFeature eFeature, Object notification)
    {
        // Entry point used by every overridden getter; after setVizDelegate, getters synchronize
        // through the new delegate.
        fVDelegate.synchronizeFeature(eFeature, notification);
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
        // Replaces the delegate without calling anything on the old one; forwarding methods,
        // eIsSet and eAllContents then use the new instance.
        fVDelegate = delegate;
    }

    public boolean eIsSet(EStructuralFeature feature)
    {
        // The delegate is asked first and super.eIsSet runs only when it answers false. Example:
        // delegate false and super true gives true; delegate true returns true without consulting
        // super.
        if(!fVDelegate.eIsSet(feature))
            return super.eIsSet(feature);
        return true;
    }

    public TreeIterator eAllContents()
    {
        // A non-null iterator from the delegate replaces the inherited containment traversal
        // outright; only a null result falls back to super.eAllContents().
        TreeIterator retVal = fVDelegate.eAllContents();
        if(retVal != null)
            return retVal;
        
        return super.eAllContents();
    }
}

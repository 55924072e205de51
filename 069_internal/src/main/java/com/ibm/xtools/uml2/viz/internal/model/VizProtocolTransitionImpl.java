/*
 * Makes a UML2 protocol transition lazy-sync aware: before any overridden getter returns the
 * inherited value, it passes that feature to synchronizeFeature with a null old value. Creation of
 * owned parts such as comments, guards, effects and postconditions goes through VizUML2FactoryImpl
 * instead of the plain UML2 factory. All IVizElement and InternalVizElement calls are forwarded to
 * the single VizElementImpl in fVDelegate. That delegate also gets the first answer in eIsSet and
 * eAllContents before the inherited EMF behaviour applies.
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
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.TransitionKind;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Vertex;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ProtocolTransitionImpl;

public class VizProtocolTransitionImpl
    extends ProtocolTransitionImpl
    implements IVizElement, InternalVizElement
{
    /**
     * Every override in this class reads this delegate without a null check. The constructor fills
     * it with a delegate bound to this element, and setVizDelegate can swap it, so it must never
     * be set to null.
     */
    private VizElementImpl fVDelegate;

    protected VizProtocolTransitionImpl()
    {
        // The delegate is built before the element can be used, because every getter below calls
        // synchronizeFeature, which dereferences it at once.
        fVDelegate = new VizElementImpl(this);
    }

    public EList getEAnnotations()
    {
        // The synchronize call must come before the super call, so the list handed back is read
        // only after the delegate has dealt with the annotations feature.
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
        // The inherited list is passed rather than getOwnedComments(). This means creating a
        // comment does not itself trigger a synchronization of the owned-comment feature. The cast
        // assumes eClass describes a Comment type.
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
                eClass, 3);
    }

    //
    // TemplateableElement related methods
    //

    public EList getTemplateBindings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);

        return super.getTemplateBindings();
    }

    public TemplateBinding createTemplateBinding(EClass eClass)
    {
        // This follows the same list-based route as comments: the raw inherited template-binding
        // list goes to the factory, and synchronization is skipped.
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
        // The owned template signature holds a single value, so its feature descriptor is passed
        // instead of a list.
        return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
                .getTemplateableElement_OwnedTemplateSignature(), eClass,
                5);
    }

    //
    // NamedElement related methods
    //

    public String getName()
    {
        // The name string is taken from the inherited field only after the delegate has been asked
        // to synchronize the name feature.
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
                .getNamedElement_NameExpression(), eClass,
                10);
    }

    //
    // RedefinableElement related methods
    //

    public boolean isLeaf()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);

        return super.isLeaf();
    }

    //
    // Transition related methods
    //
    public TransitionKind getKind()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTransition_Kind(), null);

        return super.getKind();
    }

    public Region getContainer()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTransition_Container(), null);

        return super.getContainer();
    }

    public Vertex getSource()
    {
        // Source and target are synchronized as separate features, so reading both ends of the
        // transition makes two synchronizeFeature calls.
        synchronizeFeature(UML2Package.eINSTANCE.getTransition_Source(), null);

        return super.getSource();
    }

    public Vertex getTarget()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTransition_Target(), null);

        return super.getTarget();
    }

    public Transition getRedefinedTransition()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTransition_RedefinedTransition(), null);

        return super.getRedefinedTransition();
    }

    public EList getTriggers()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTransition_Trigger(), null);

        return super.getTriggers();
    }

    public Constraint getGuard()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTransition_Guard(), null);

        return super.getGuard();
    }

    public Constraint createGuard(EClass eClass)
    {
        // Guard, effect and postcondition each hold a single contained element, so their create
        // methods pass the feature descriptor, as the name-expression method does.
        return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
                .getTransition_Guard(), eClass,
                19);
    }

    public Activity getEffect()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTransition_Effect(), null);

        return super.getEffect();
    }

    public Activity createEffect(EClass eClass)
    {
        return (Activity) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
                .getTransition_Effect(), eClass, 20);
    }

    //
    // Protocol Transition related methods
    //

    public Constraint getPostCondition()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getProtocolTransition_PostCondition(), null);

        return super.getPostCondition();
    }

    public Constraint createPostCondition(EClass eClass)
    {
        return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
                .getProtocolTransition_PostCondition(), eClass,
                21);
    }

    public Constraint getPreCondition()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getProtocolTransition_PreCondition(), null);

        return super.getPreCondition();
    }

    //
    // IVizElement methods
    //

    public void activate(IVizAdapter adapter, VizRef ref)
    {
        // Activation state is kept only in the delegate; this class holds no copy of the adapter
        // or reference.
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

    public void setDirty(EStructuralFeature feature, Object oldValue)
    {
        fVDelegate.setDirty(feature, oldValue);
    }

    public void setClean(EStructuralFeature feature)
    {
        fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean enabled)
    {
        fVDelegate.enableSynchronization(enabled);
    }

    public void synchronizeFeature(EStructuralFeature feature, Object oldValue)
    {
        fVDelegate.synchronizeFeature(feature, oldValue);
    }

    public void deactivate()
    {
        fVDelegate.deactivate();
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
     */
    public VizElementImpl getDelegate()
    {
        return fVDelegate;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
     */
    public void setVizDelegate(VizElementImpl delegate)
    {
        // Every later call (getters, activation, eIsSet, eAllContents) goes to the new delegate at
        // once. The old delegate is simply dropped.
        fVDelegate = delegate;
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        // The delegate can only add to what counts as set. If it says false, the inherited EMF
        // check decides, so a feature is set when either side reports it.
        if (!fVDelegate.eIsSet(eFeature))
            return super.eIsSet(eFeature);

        return true;
    }

    public TreeIterator eAllContents()
    {
        // A null from the delegate means it offers no iterator of its own. Only then is the
        // inherited containment traversal used.
        TreeIterator retVal = fVDelegate.eAllContents();
        if (retVal != null)
            return retVal;

        return super.eAllContents();
    }

}

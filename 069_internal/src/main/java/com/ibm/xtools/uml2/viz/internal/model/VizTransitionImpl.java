/*
 * Extends the UML2 transition implementation so that each overridden getter first asks a
 * VizElementImpl delegate to synchronize the feature it is about to read, then returns the
 * inherited value. The create methods pass element creation to
 * VizUML2FactoryImpl.createOwnedElement, giving it either the inherited list or the feature
 * object, plus a fixed integer. Activation, dirty and clean marking, synchronization toggling and
 * deactivation are all forwarded unchanged to the delegate. eIsSet and eAllContents consult the
 * delegate first and fall back to the normal EMF behaviour.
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
import org.eclipse.uml2.impl.TransitionImpl;

public class VizTransitionImpl
    extends TransitionImpl
	implements IVizElement, InternalVizElement {

	/**
	 * The delegate holds the visualization state and is built with this element so its calls can
	 * refer back to it. Every forwarding method reads this field at call time, so a delegate
	 * installed through setVizDelegate receives all later calls.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl( this );
	
	protected VizTransitionImpl() {
		
	}
	/**
	 * Each getter keeps the same order: it calls synchronizeFeature with the feature's metadata
	 * object and a null value, and only then calls the inherited getter, so the value is read
	 * after the delegate has had its chance to update it.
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
	 * Passes super.getOwnedComments() rather than getOwnedComments(), so the list is taken without
	 * the synchronizeFeature call the override would make; the integer is forwarded unchanged.
	 */
	public Comment createOwnedComment(EClass eClass) {
	    return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	
	}
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
	/**
	 * Like createOwnedComment, this hands over the inherited multi-valued list directly and skips
	 * the synchronizing getter.
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
	    return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	
	}
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	/**
	 * This is a single-valued feature, so the feature object is passed instead of a list;
	 * createNameExpression, createGuard and createEffect follow the same form.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
	    return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	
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
	    return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	
	}
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}
	public TransitionKind getKind() {
		synchronizeFeature(UML2Package.eINSTANCE.getTransition_Kind(), null);
		return super.getKind();
	}
	public Region getContainer() {
		synchronizeFeature(UML2Package.eINSTANCE.getTransition_Container(), null);
		return super.getContainer();
	}
	public Vertex getSource() {
		synchronizeFeature(UML2Package.eINSTANCE.getTransition_Source(), null);
		return super.getSource();
	}
	public Vertex getTarget() {
		synchronizeFeature(UML2Package.eINSTANCE.getTransition_Target(), null);
		return super.getTarget();
	}
	public Transition getRedefinedTransition() {
		synchronizeFeature(UML2Package.eINSTANCE.getTransition_RedefinedTransition(), null);
		return super.getRedefinedTransition();
	}
	public EList getTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE.getTransition_Trigger(), null);
		return super.getTriggers();
	}
	public Constraint getGuard() {
		synchronizeFeature(UML2Package.eINSTANCE.getTransition_Guard(), null);
		return super.getGuard();
	}
	public Constraint createGuard(EClass eClass) {
	    return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTransition_Guard(), eClass, 19);
	
	}
	public Activity getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getTransition_Effect(), null);
		return super.getEffect();
	}
	public Activity createEffect(EClass eClass) {
	    return (Activity) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTransition_Effect(), eClass, 20);
	
	}
	
	/**
	 * The delegate stores the adapter and reference; getVizAdapter, getVizRef and isActivated then
	 * report whatever the delegate holds.
	 */
	public void activate( IVizAdapter adapter, VizRef ref ) {
		fVDelegate.activate( adapter, ref );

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

	public void setDirty(EStructuralFeature feature, Object object) {
		fVDelegate.setDirty( feature, object );

	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean( feature );

	}

	/**
	 * This only forwards the flag; whether later synchronizeFeature calls act while
	 * synchronization is off is decided by the delegate.
	 */
	public void enableSynchronization(boolean b) {
		fVDelegate.enableSynchronization( b );

	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value );
	}

    public void deactivate() {
		fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
        return fVDelegate;
    }

    /**
     * The old delegate is replaced without being deactivated and without its state being copied to
     * the new one.
     */
    public void setVizDelegate(VizElementImpl delegate) {
        fVDelegate = delegate;
    }
    
    /**
     * A feature counts as set whenever the delegate reports it as set. The inherited EMF check
     * runs only when the delegate says no, so the delegate can make a feature look set even while
     * its stored value is still the default.
     */
    public boolean eIsSet(EStructuralFeature aFeature) {
    	if ( !fVDelegate.eIsSet(aFeature))
    		return super.eIsSet(aFeature);
    	else
    	    return true;
    }
    
    /**
     * A non-null iterator from the delegate replaces the default containment traversal, and null
     * falls back to the inherited eAllContents.
     */
    public TreeIterator eAllContents() {
    	TreeIterator retVal = fVDelegate.eAllContents();
    	if ( retVal != null )
    		return retVal;
    	return super.eAllContents();
    }
}

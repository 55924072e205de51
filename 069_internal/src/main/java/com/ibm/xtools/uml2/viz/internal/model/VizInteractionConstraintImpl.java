/*
 * Wraps the UML2 interaction-constraint implementation so that reading a model feature first asks
 * a visualization delegate to synchronize that feature, then returns the value the superclass
 * stores. Each getter calls synchronizeFeature with its own UML2 or Ecore feature before calling
 * super, and each create method hands construction of a contained child to
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty and clean marking, synchronization
 * switching and deactivation are all forwarded to one VizElementImpl held in a field. That
 * delegate is also consulted first by eIsSet and eAllContents.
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
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.InteractionConstraintImpl;

/**
 * An implementation of the model object '<em><b>Interaction Constraint</b></em>'.
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizInteractionConstraintImpl#getMinint <em>Minint</em>}</li>
 *   <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizInteractionConstraintImpl#getMaxint <em>Maxint</em>}</li>
 * </ul>
 * </p>
 */
public class VizInteractionConstraintImpl extends InteractionConstraintImpl implements IVizElement, InternalVizElement {

    /**
     * Holds the visualization state for this element and is built with a back reference to this
     * object, after the superclass constructor has returned; every synchronizing getter reaches it
     * through synchronizeFeature.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);
    
    protected VizInteractionConstraintImpl() {
        super();
    }

    /**
     * Synchronizes the annotation list before returning it, so callers see whatever the delegate
     * has brought into that feature; every getter in this class passes null as the second
     * argument.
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
     * The comment list is fetched through super rather than through getOwnedComments, so building
     * the child does not itself synchronize the comment feature again; the trailing integer goes
     * unchanged to the factory.
     */
    public Comment createOwnedComment(EClass eClass) {
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
    }

    public EList getTemplateBindings() {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
        return super.getTemplateBindings();
    }

    /**
     * Same list-based pattern as comments: the raw binding list from super is the container the
     * factory adds to.
     */
    public TemplateBinding createTemplateBinding(EClass eClass) {
        return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
    }

    public TemplateSignature getOwnedTemplateSignature() {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
        return super.getOwnedTemplateSignature();
    }

    /**
     * Single-valued containments such as the template signature hand the factory the feature
     * object instead of a list, unlike the list-valued create methods above.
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

    public TemplateParameter getTemplateParameter() {
        synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
        return super.getTemplateParameter();
    }

    public TemplateParameter getOwningParameter() {
        synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
        return super.getOwningParameter();
    }

    public VisibilityKind getPackageableElement_visibility() {
        synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
        return super.getPackageableElement_visibility();
    }

    /**
     * The namespace is synchronized under the Constraint feature rather than a NamedElement one,
     * matching the feature the superclass getter reads.
     */
    public Namespace getNamespace() {
        synchronizeFeature(UML2Package.eINSTANCE.getConstraint_Namespace(), null);
        return super.getNamespace();
    }

    public ValueSpecification getSpecification() {
        synchronizeFeature(UML2Package.eINSTANCE.getConstraint_Specification(), null);
        return super.getSpecification();
    }

    public ValueSpecification createSpecification(EClass eClass) {
        return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getConstraint_Specification(), eClass, 16);
    }

    public EList getConstrainedElements() {
        synchronizeFeature(UML2Package.eINSTANCE.getConstraint_ConstrainedElement(), null);
        return super.getConstrainedElements();
    }

    /**
     * Both interaction bounds, minint here and maxint below, follow the same
     * synchronize-then-super read path and feature-based create path as the specification.
     */
    public ValueSpecification getMinint() {
        synchronizeFeature(UML2Package.eINSTANCE.getInteractionConstraint_Minint(), null);
        return super.getMinint();
    }

    public ValueSpecification createMinint(EClass eClass) {
        return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getInteractionConstraint_Minint(), eClass, 18);
    }

    public ValueSpecification getMaxint() {
        synchronizeFeature(UML2Package.eINSTANCE.getInteractionConstraint_Maxint(), null);
        return super.getMaxint();
    }

    public ValueSpecification createMaxint(EClass eClass) {
        return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getInteractionConstraint_Maxint(), eClass, 19);
    }

    /**
     * Forwards to the delegate, which answers getVizAdapter, getVizRef and isActivated below; this
     * object keeps no copy of the adapter or reference.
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
	 * Dirty and clean marks are passed per feature to the delegate; this class keeps no record of
	 * them.
	 */
	public void setDirty(EStructuralFeature feature, Object obj) {
		fVDelegate.setDirty(feature, obj);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Forwarded as is, so whether the getters above synchronize at all is up to the delegate.
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every synchronizing getter above goes through here, so replacing the delegate changes how
	 * all of them behave.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object object) {
		fVDelegate.synchronizeFeature(feature,object);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Swaps in another delegate; every later forwarded call, including synchronization in the
	 * getters, goes to the new object, and this method carries nothing over from the old one.
	 */
	public void setVizDelegate(VizElementImpl fVDelegate) {
		this.fVDelegate = fVDelegate;
	}
	
	// A feature counts as set if either the delegate or the model says so.
	public boolean eIsSet(EStructuralFeature feature) {
	    // When the delegate reports true, the superclass is never asked; a feature the delegate
	    // reports as set therefore counts as set even if the stored model value is unset.
	    if (!fVDelegate.eIsSet(feature)) {
	        return super.eIsSet(feature);
	    }
	    return true;
	}
	
	// Prefer the delegate's iterator; fall back to the model's own contents.
	public TreeIterator eAllContents() {
		TreeIterator retVal  = fVDelegate.eAllContents();
		// Only a null iterator from the delegate leads to the fallback; a non-null one is returned
		// as is, even if it yields nothing.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}

/*
 * Wraps the UML2 primitive function implementation so that each overridden model-feature getter
 * first asks a VizElementImpl delegate to synchronize that feature and then returns the inherited
 * value. Creation of owned comments, template bindings, template signatures and name expressions
 * goes through VizUML2FactoryImpl rather than the inherited creation path. Activation, dirty and
 * clean marking, and switching synchronization on or off are forwarded to the delegate, which
 * holds that state for this element. eIsSet and eAllContents ask the delegate first and fall back
 * to the inherited behaviour.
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
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.PrimitiveFunctionImpl;

/**
 * A supporting implementation class for viz-decorated UML2 PrimitiveFunction  
 *
 */
// CSON: AvoidFinalLocals
public class VizPrimitiveFunctionImpl extends PrimitiveFunctionImpl implements
        IVizElement, InternalVizElement {

    /**
     * It's own delegate
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
     * Required default constructor
     */
    protected VizPrimitiveFunctionImpl() {
        // Java runs field initializers after this super() call returns, so fVDelegate exists only
        // once the inherited constructor has finished.
        super();
    }

    
    /*
     * Virtual EAnnotations feature get accessor
     */
    public EList getEAnnotations() {
        // Synchronizing before the inherited read means the value returned reflects whatever the
        // delegate has applied; every getter in this class follows this order and passes null as
        // the old value.
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    
    /*
     * Virtual OwnedComments feature get accessor
     */
    public EList getOwnedComments() {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
        return super.getOwnedComments();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public Comment createOwnedComment(EClass eClass) {
        // Passes the inherited list directly rather than this class's getter, so creating a
        // comment does not itself trigger a synchronization of owned comments; the trailing number
        // is handed to the factory unchanged.
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
    }

    
    /*
     * Virtual Body feature get accessor
     */
    public String getBody() {
        // Body and language are the function-specific features, synchronized the same way as the
        // inherited ones.
        synchronizeFeature(UML2Package.eINSTANCE.getPrimitiveFunction_Body(), null);
        return super.getBody();
    }

    
    /*
     * Virtual Language feature get accessor
     */
    public String getLanguage() {
        synchronizeFeature(UML2Package.eINSTANCE.getPrimitiveFunction_Language(), null);
        return super.getLanguage();
    }
 
    /**
     * From here on, the viz bookkeeping methods forward to fVDelegate without adding behaviour, so
     * their state lives in the delegate rather than in this object.
     */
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

    public void setClean(EStructuralFeature sf) {
        fVDelegate.setClean(sf);
    }
    
    public void enableSynchronization(boolean enable) {
        fVDelegate.enableSynchronization(enable);
    };
    
    public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
        fVDelegate.synchronizeFeature(feature, oldValue);
    }

    
    /*
     * Virtual TemplateBindings feature get accessor
     */
    public EList getTemplateBindings() {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
        return super.getTemplateBindings();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public TemplateBinding createTemplateBinding(EClass eClass) {
        // Like createOwnedComment, this hands the factory the raw inherited list, which skips the
        // synchronization that getTemplateBindings would do.
        return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
    }

    
    /*
     * Virtual OwnedTemplateSignature feature get accessor
     */
    public TemplateSignature getOwnedTemplateSignature() {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
        return super.getOwnedTemplateSignature();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
        // A single-valued feature has no list to add to, so the factory receives the feature
        // object instead; createNameExpression below does the same.
        return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
    }

    
    /*
     * Virtual Name feature get accessor
     */
    public String getName() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
        return super.getName();
    }

    
    /*
     * Virtual Visibility feature get accessor
     */
    public VisibilityKind getVisibility() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
        return super.getVisibility();
    }

    
    /*
     * Virtual ClientDependencies feature get accessor
     */
    public EList getClientDependencies() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
        return super.getClientDependencies();
    }

    
    /*
     * Virtual NameExpression feature get accessor
     */
    public StringExpression getNameExpression() {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
        return super.getNameExpression();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public StringExpression createNameExpression(EClass eClass) {
        return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
    }

    
    /*
     * Virtual TemplateParameter feature get accessor
     */
    public TemplateParameter getTemplateParameter() {
        synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
        return super.getTemplateParameter();
    }

    
    /*
     * Virtual OwningParameter feature get accessor
     */
    public TemplateParameter getOwningParameter() {
        synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
        return super.getOwningParameter();
    }

    
    /*
     * Virtual PackageableElement_visibility feature get accessor
     */
    public VisibilityKind getPackageableElement_visibility() {
        // Synchronizes the packageable-element visibility feature, which is separate from the
        // named-element visibility read by getVisibility.
        synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
        return super.getPackageableElement_visibility();
    }
 
    public void deactivate() {
        fVDelegate.deactivate();
    }
    
    /**
     * Returns the field itself, so callers share the same delegate instance that this element
     * forwards to.
     */
    public VizElementImpl getDelegate() {
        return fVDelegate;
    };

    /**
     * Replacing the delegate sends all later synchronization, eIsSet and eAllContents calls to the
     * new one, and the delegate built in the field initializer is no longer consulted. The
     * argument must be non-null, since every forwarded call dereferences it.
     */
    public void setVizDelegate(VizElementImpl delegate) {
        fVDelegate = delegate;
    }

    // The delegate is consulted first; the inherited behaviour is the fallback.
    
        public boolean eIsSet(EStructuralFeature eStructuralFeature) {
            // A feature counts as set if the delegate reports it set. For example, if the delegate
            // says false and the inherited check says true, the result is true; if the delegate
            // says true, the inherited check is never run.
            if(!fVDelegate.eIsSet(eStructuralFeature)) {
                return super.eIsSet(eStructuralFeature);
            }
            return true;
        }

        public TreeIterator eAllContents() {
            // If the delegate returns null, the inherited traversal of contained objects is
            // returned instead.
            TreeIterator retVal = fVDelegate.eAllContents();
            if( retVal != null ) {
                return retVal;
            }
            return super.eAllContents();
        }
}

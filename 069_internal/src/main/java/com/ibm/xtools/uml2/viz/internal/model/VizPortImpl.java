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
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.PortImpl;

/**
 * A supporting implementation class for viz-decorated UML2 Port  
 *
 */
// CSON: AvoidFinalLocals
public class VizPortImpl extends PortImpl implements IVizElement,
        InternalVizElement {

    /**
     * It's own delegate
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
     * Required default constructor
     */
    protected VizPortImpl() {
        super();
    }

    
    /*
     * Virtual EAnnotations feature get accessor
     */
    public EList getEAnnotations() {
        // Every virtual getter synchronizes its feature before reading the inherited value, so the
        // delegate can refresh it first. The old value is always null here because this is a read,
        // not a change.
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
        // The list comes from super.getOwnedComments() rather than this.getOwnedComments(), so
        // creating a comment does not first run synchronizeFeature on the owned comments.
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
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
        // The list comes from super.getTemplateBindings(), so no synchronization runs before the
        // new binding is added.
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
        // A single-valued containment has no list to add to, so the factory gets the feature
        // itself; the list-valued create accessors pass the list instead.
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
        // The name expression is single-valued, so the factory gets the feature descriptor rather
        // than a list.
        return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
    }

    
    /*
     * Virtual IsLeaf feature get accessor
     */
    public boolean isLeaf() {
        synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
        return super.isLeaf();
    }

    
    /*
     * Virtual IsStatic feature get accessor
     */
    public boolean isStatic() {
        synchronizeFeature(UML2Package.eINSTANCE.getFeature_IsStatic(), null);
        return super.isStatic();
    }

    
    /*
     * Virtual Type feature get accessor
     */
    public Type getType() {
        synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
        return super.getType();
    }

    
    /*
     * Virtual IsOrdered feature get accessor
     */
    public boolean isOrdered() {
        synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsOrdered(), null);
        return super.isOrdered();
    }

    
    /*
     * Virtual IsUnique feature get accessor
     */
    public boolean isUnique() {
        synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsUnique(), null);
        return super.isUnique();
    }

    
    /*
     * Virtual UpperValue feature get accessor
     */
    public ValueSpecification getUpperValue() {
        synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), null);
        return super.getUpperValue();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public ValueSpecification createUpperValue(EClass eClass) {
        // The upper value is single-valued and passed by feature. It is a separate create accessor
        // from createLowerValue.
        return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), eClass, 8);
    }

    
    /*
     * Virtual LowerValue feature get accessor
     */
    public ValueSpecification getLowerValue() {
        synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), null);
        return super.getLowerValue();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public ValueSpecification createLowerValue(EClass eClass) {
        return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), eClass, 9);
    }

    
    /*
     * Virtual IsReadOnly feature get accessor
     */
    public boolean isReadOnly() {
        synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeature_IsReadOnly(), null);
        return super.isReadOnly();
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
     * Virtual Ends feature get accessor
     */
    public EList getEnds() {
        synchronizeFeature(UML2Package.eINSTANCE.getConnectableElement_End(), null);
        return super.getEnds();
    }

    
    /*
     * Virtual Deployments feature get accessor
     */
    public EList getDeployments() {
        synchronizeFeature(UML2Package.eINSTANCE.getDeploymentTarget_Deployment(), null);
        return super.getDeployments();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public Deployment createDeployment(EClass eClass) {
        // The list comes from super.getDeployments(), which skips the synchronizing getter while
        // the new deployment is created.
        return (Deployment) VizUML2FactoryImpl.createOwnedElement(this, super.getDeployments(), eClass, 11);
    }

    
    /*
     * Virtual IsDerived feature get accessor
     */
    public boolean isDerived() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_IsDerived(), null);
        return super.isDerived();
    }

    
    /*
     * Virtual Class feature get accessor
     */
    public org.eclipse.uml2.Class getClass_() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_Class_(), null);
        return super.getClass_();
    }

    
    /*
     * Virtual IsDerivedUnion feature get accessor
     */
    public boolean isDerivedUnion() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_IsDerivedUnion(), null);
        return super.isDerivedUnion();
    }

    
    /*
     * Virtual OwningAssociation feature get accessor
     */
    public Association getOwningAssociation() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_OwningAssociation(), null);
        return super.getOwningAssociation();
    }

    
    /*
     * Virtual RedefinedProperties feature get accessor
     */
    public EList getRedefinedProperties() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_RedefinedProperty(), null);
        return super.getRedefinedProperties();
    }

    
    /*
     * Virtual SubsettedProperties feature get accessor
     */
    public EList getSubsettedProperties() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_SubsettedProperty(), null);
        return super.getSubsettedProperties();
    }

    
    /*
     * Virtual Datatype feature get accessor
     */
    public DataType getDatatype() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_Datatype(), null);
        return super.getDatatype();
    }

    
    /*
     * Virtual Association feature get accessor
     */
    public Association getAssociation() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_Association(), null);
        return super.getAssociation();
    }

    
    /*
     * Virtual Aggregation feature get accessor
     */
    public AggregationKind getAggregation() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_Aggregation(), null);
        return super.getAggregation();
    }

    
    /*
     * Virtual DefaultValue feature get accessor
     */
    public ValueSpecification getDefaultValue() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_DefaultValue(), null);
        return super.getDefaultValue();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public ValueSpecification createDefaultValue(EClass eClass) {
        // The default value is single-valued, so the factory gets the feature rather than a list.
        return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getProperty_DefaultValue(), eClass, 40);
    }

    
    /*
     * Virtual Qualifiers feature get accessor
     */
    public EList getQualifiers() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_Qualifier(), null);
        return super.getQualifiers();
    }
    
    /**
     * Custom create accessor delegating to the viz factory
     */
    public Property createQualifier(EClass eClass) {
        // Qualifiers are list-valued, so the list itself is passed. super is used so that
        // getQualifiers does not synchronize during creation.
        return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getQualifiers(), eClass, 41);
    }

    
    /*
     * Virtual AssociationEnd feature get accessor
     */
    public Property getAssociationEnd() {
        synchronizeFeature(UML2Package.eINSTANCE.getProperty_AssociationEnd(), null);
        return super.getAssociationEnd();
    }

    
    /*
     * Virtual IsBehavior feature get accessor
     */
    public boolean isBehavior() {
        synchronizeFeature(UML2Package.eINSTANCE.getPort_IsBehavior(), null);
        return super.isBehavior();
    }

    
    /*
     * Virtual IsService feature get accessor
     */
    public boolean isService() {
        synchronizeFeature(UML2Package.eINSTANCE.getPort_IsService(), null);
        return super.isService();
    }

    
    /*
     * Virtual RedefinedPorts feature get accessor
     */
    public EList getRedefinedPorts() {
        synchronizeFeature(UML2Package.eINSTANCE.getPort_RedefinedPort(), null);
        return super.getRedefinedPorts();
    }

    
    /*
     * Virtual Protocol feature get accessor
     */
    public ProtocolStateMachine getProtocol() {
        synchronizeFeature(UML2Package.eINSTANCE.getPort_Protocol(), null);
        return super.getProtocol();
    }
 
    /**
     * Activation, the dirty and clean tracking, synchronization and deactivation are all forwarded
     * to the current delegate. Replacing the delegate through setVizDelegate redirects every one
     * of these calls.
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

    /**
     * The feature and its previous value go to the delegate unchanged.
     */
    public void setDirty(EStructuralFeature feature, Object oldValue) {
        fVDelegate.setDirty(feature, oldValue);
    }

    public void setClean(EStructuralFeature sf) {
        fVDelegate.setClean(sf);
    }
    
    /**
     * When this is switched off, the synchronizeFeature calls made by the getters still go to the
     * delegate, which decides what disabling means.
     */
    public void enableSynchronization(boolean enable) {
        fVDelegate.enableSynchronization(enable);
    };
    
    public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
        fVDelegate.synchronizeFeature(feature, oldValue);
    }

    public void deactivate() {
        fVDelegate.deactivate();
    }
    
    public VizElementImpl getDelegate() {
        return fVDelegate;
    };

    /**
     * Later calls use the new delegate. The old delegate is not deactivated here.
     */
    public void setVizDelegate(VizElementImpl delegate) {
        fVDelegate = delegate;
    }

    // The delegate is consulted first; the inherited behaviour is the fallback.
    
        public boolean eIsSet(EStructuralFeature eStructuralFeature) {
            // A feature counts as set when the delegate reports it set, even if the inherited
            // field still holds its default; only when the delegate says no is the stored EMF
            // state checked.
            if(!fVDelegate.eIsSet(eStructuralFeature)) {
                return super.eIsSet(eStructuralFeature);
            }
            return true;
        }

        public TreeIterator eAllContents() {
            // A null iterator from the delegate means it offers no contents of its own; any
            // non-null iterator fully replaces the inherited traversal.
            TreeIterator retVal = fVDelegate.eAllContents();
            if( retVal != null ) {
                return retVal;
            }
            return super.eAllContents();
        }
}

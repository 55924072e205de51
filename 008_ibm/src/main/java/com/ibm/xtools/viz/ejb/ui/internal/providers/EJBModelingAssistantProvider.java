package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.operation.SingleBeanSelectionDataModelForRelationship;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ejb.ui.internal.wizard.BeanSelectionWizard;
import com.ibm.xtools.viz.ui.internal.providers.VizModelingAssistantProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;

/**
 * A modeling assistant provider for EJB. It provides to the palette
 * the types of relationships that are allowed.
 */
public class EJBModelingAssistantProvider 
    extends VizModelingAssistantProvider
{

    /**
     * Given an element return a list of relationship types that are supported as
     * on outgoing relationships for that element.
     * 
     * @param source The element to find relationships from
     */
    public List getRelTypesOnSource(IAdaptable source)
    {
        EObject sourceEObject = getElement(source);
        EClass sourceEClass = getEClass(sourceEObject);

        List result = new ArrayList();
        
        // Comparison is by identity with the UML Component EClass; a null EClass from a missing
        // element yields an empty list.
        if (sourceEClass == UML2Package.eINSTANCE.getComponent()) {
        	// Any Component reaching here is assumed to be an IVizElement; otherwise the cast
        	// fails.
        	VizRef vizRef =  ((IVizElement) sourceEObject).getVizRef();
			Object psmSourceEObject = UMLEJBVisualizationProvider.getInstance()
				.resolveToPSMElement(vizRef);
            // Any enterprise bean may start a generalization or either kind of reference.
            if(psmSourceEObject instanceof EnterpriseBean) {
            	result.add(EJBDesignType.EJB_GENERALIZATION);
            	result.add(EJBDesignType.EJB_REMOTE_REFERENCE);
            	result.add(EJBDesignType.EJB_LOCAL_REFERENCE);
            }
        }

        return result;
    }

    /**
     * Given an element return a list of relationship types that are supported as
     * on incoming relationships for that element.
     * 
     * @param target The element to find relationships
     */
    public List getRelTypesOnTarget(IAdaptable target)
    {
        EObject targetEObject = getElement(target);
        EClass targetEClass = getEClass(targetEObject);

        List result = new ArrayList();
        
        if (targetEClass == UML2Package.eINSTANCE.getComponent()) {
            VizRef vizRef = ((IVizElement) targetEObject).getVizRef();
            Object targetPSMEObject = UMLEJBVisualizationProvider.getInstance()
				.resolveToPSMElement(vizRef);
            
            // As a target, a bean accepts a reference only for the client views it has: remote
            // references need a remote client, local references a local client.
            if(targetPSMEObject instanceof EnterpriseBean) {
                result.add(EJBDesignType.EJB_GENERALIZATION);
                if (((EnterpriseBean) targetPSMEObject).hasRemoteClient())
                	result.add(EJBDesignType.EJB_REMOTE_REFERENCE);
                if (((EnterpriseBean) targetPSMEObject).hasLocalClient())
                	result.add(EJBDesignType.EJB_LOCAL_REFERENCE);
            }
        }

        return result;
    }
    
    /**
     * Given two elements return a list of relationship types supported between those
     * two elements.
     * 
     * @param source One end of the relationships
     * @param target The other end of the relationships
     */
    public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target)
    {
        EObject targetEObject = getElement(target);
        EClass targetEClass = getEClass(targetEObject);
        
        EObject sourceEObject = getElement(source);
        EClass sourceEClass = getEClass(sourceEObject);

        List result = new ArrayList();
		Object targetPSMEObject;
		Object sourcePSMEObject;
		
        if (sourceEClass == UML2Package.eINSTANCE.getComponent()
				&& targetEClass == UML2Package.eINSTANCE.getComponent()) {
        	
            VizRef targetVizRef = ((IVizElement) targetEObject).getVizRef();
            VizRef sourceVizRef = ((IVizElement) sourceEObject).getVizRef();
            
            targetPSMEObject = UMLEJBVisualizationProvider.getInstance()
				.resolveToPSMElement(targetVizRef);
            sourcePSMEObject = UMLEJBVisualizationProvider.getInstance()
				.resolveToPSMElement(sourceVizRef);
	            
			if(targetPSMEObject instanceof EnterpriseBean
				&& sourcePSMEObject instanceof EnterpriseBean) {
	
				EnterpriseBean targetBean = (EnterpriseBean) targetPSMEObject;
				EnterpriseBean sourceBean = (EnterpriseBean) sourcePSMEObject;
				
				// No relationship is offered from a bean to itself, so the later inequality test
				// always holds.
				if (targetBean.equals(sourceBean)) {
					return result;
				}
				
				// Reference types depend only on the target bean's client views, in the order
				// local then remote.
				if (targetBean.hasLocalClient())
					result.add(EJBDesignType.EJB_LOCAL_REFERENCE);
				if (targetBean.hasRemoteClient())
					result.add(EJBDesignType.EJB_REMOTE_REFERENCE);
				
				// Generalization needs beans of the same kind and a source that is not already a
				// subtype.
				if(EJBUtil.sameType(targetBean, sourceBean)
					&& !targetBean.equals(sourceBean)
					&& !EJBUtil.isSubType(sourceBean)) {					
					result.add(EJBDesignType.EJB_GENERALIZATION);
				}
			}
        }
 
        return result;
    }

    /**
     * Given the type of relationship to be created and the source of that relationship
     * return a list of interesting types to create at the target.
     * 
     * @param source The source of the relationship
     * @param relTypeId Identifier of the type of relationship to be created
     * @return A list of element types that can be created at the target
     */
    public List getTypesForSource(IAdaptable source, IElementType relTypeId)
    {
        EObject element = getElement(source);

        return getTypesForOtherEnd(element, relTypeId, true);
    }

    /**
     * Given the type of relationship to be created and the target of that relationship
     * return a list of interesting types to create at the source.
     * 
     * @param target The target of the relationship
     * @param relTypeId Identifier of the type of relationship to be created
     * @return A list of element types that can be created at the source
     */
    public List getTypesForTarget(IAdaptable target, IElementType relTypeId)
    {
        
		EObject element = getElement(target);
        return getTypesForOtherEnd(element, relTypeId, false);
    }

    /**
     * Given the type of relationship to be created and the target of that relationship,
     * lets the user pick an existing bean for the source.
     * 
     * @param target The target of the relationship
     * @param relTypeId Identifier of the type of relationship to be created
     * @return The selected element, or null if nothing was selected
     */
	public EObject selectExistingElementForSource(IAdaptable target, 
		IElementType relTypeId) {
		
		SingleBeanSelectionDataModelForRelationship dataModel = 
			new SingleBeanSelectionDataModelForRelationship();
		// The target is assumed to resolve to an IVizElement; otherwise the cast throws.
		EObject eObj = getElement(target);
		VizRef vizRef = ((IVizElement) eObj).getVizRef();
		
		Object targetElement = UMLEJBVisualizationProvider
			.getInstance().resolveToPSMElement(vizRef);
		// When the target is not an enterprise bean no wizard is shown and null is returned.
		if(targetElement instanceof EnterpriseBean) {
			EnterpriseBean targetBean = (EnterpriseBean) targetElement;
    	   // The source is left null so the wizard picks it within the target's EJB jar.
    	   dataModel.setProperty("SingleBeanSelectionDataModelForRelationship.EJB_JAR", 
			targetBean.getEjbJar());
   	       dataModel.setProperty("SingleBeanSelectionDataModelForRelationship.TARGET_ENTERPRISE_BEAN", 
			targetBean);
   	       dataModel.setProperty("SingleBeanSelectionDataModelForRelationship.SOURCE_ENTERPRISE_BEAN", 
			null);
   	       dataModel.setProperty("SingleBeanSelectionDataModelForRelationship.RELATIONSHIP_TO_CREATE", 
			relTypeId);
		
		BeanSelectionWizard wizard = 
			new BeanSelectionWizard(dataModel); 
		WizardDialog dialog = 
			new WizardDialog(EJBUIUtil.getShell(), wizard);
			dialog.create();
		
		// Cancelling the dialog returns null.
		if(dialog.open() == WizardDialog.OK) {
		
		EnterpriseBean selectedBean =
			(EnterpriseBean) dataModel.getProperty
			("SingleBeanSelectionDataModelForRelationship.SELECTED_ENTERPRISE_BEAN");
		
		// Picking the target itself reuses the existing diagram element; any other bean is adapted
		// to a UML Component.
		if(selectedBean.equals(targetBean)) {
			return eObj;
		} else {
			return UMLEJBVisualizationProvider.getInstance()
			.adapt(selectedBean, 
				UML2Package.eINSTANCE.getComponent());
		}
		} else {
			return null;
		}
	}
		return null;
}

	/**
	 * Given the type of relationship to be created and the source of that relationship,
	 * lets the user pick an existing bean for the target.
	 * 
	 * @param source The source of the relationship
	 * @param relTypeId Identifier of the type of relationship to be created
	 * @return The selected element, or null if nothing was selected
	 */
	public EObject selectExistingElementForTarget(IAdaptable source, 
		IElementType relTypeId) {

		SingleBeanSelectionDataModelForRelationship dataModel = 
			new SingleBeanSelectionDataModelForRelationship();
		EObject eObj = getElement(source);
		VizRef vizRef = ((IVizElement) eObj).getVizRef();
		
		Object sourceElement = UMLEJBVisualizationProvider.getInstance()
			.resolveToPSMElement(vizRef);

		if(sourceElement instanceof EnterpriseBean) {
			EnterpriseBean sourceBean = (EnterpriseBean) sourceElement;
	    	   // Mirror of the source case: the target is left null for the wizard to choose
	    	   // within the source's jar.
	    	   dataModel.setProperty("SingleBeanSelectionDataModelForRelationship.EJB_JAR", 
			sourceBean.getEjbJar());
	   	       dataModel.setProperty("SingleBeanSelectionDataModelForRelationship.TARGET_ENTERPRISE_BEAN", 
			null);
	   	       dataModel.setProperty("SingleBeanSelectionDataModelForRelationship.SOURCE_ENTERPRISE_BEAN", 
			sourceBean);
	   	       dataModel.setProperty("SingleBeanSelectionDataModelForRelationship.RELATIONSHIP_TO_CREATE", 
			relTypeId);
	   	 
	   	       BeanSelectionWizard wizard = 
			new BeanSelectionWizard(dataModel); 
   	WizardDialog dialog = 
			new WizardDialog(EJBUIUtil.getShell(), wizard);
   		dialog.create();
	   	
   	if(dialog.open() == WizardDialog.OK) {
   		EnterpriseBean selectedBean = (EnterpriseBean)dataModel.getProperty
   		("SingleBeanSelectionDataModelForRelationship.SELECTED_ENTERPRISE_BEAN");
   		// Choosing the source bean again returns the existing element instead of adapting a new
   		// one.
   		if(selectedBean.equals(sourceBean)) {
   			return eObj;
   		}
   		else {
   			return UMLEJBVisualizationProvider.getInstance()
   			.adapt(selectedBean, 
   				UML2Package.eINSTANCE.getComponent());
   		}
	
   	} else {
   		return null;
   	}
}
		return null;
	}
	
	/**
	 * Returns the bean types that can be created at the other end of a
	 * relationship of the given type.
	 * 
	 * @param eObj The element at the known end
	 * @param relTypeId Identifier of the type of relationship to be created
	 * @param forSource Whether the known end is the source
	 * @return A list of element types
	 */
	private List getTypesForOtherEnd(EObject eObj, 
			IElementType relTypeId, final boolean forSource) {
		
		List result = new ArrayList();
		EnterpriseBean bean = null;
		// The cast runs before the Component check, so a non-viz element throws here even though
		// the check below would reject it.
		VizRef vizRef = ((IVizElement)eObj).getVizRef();
			
		if(eObj instanceof Component) {
			Object beanObj = UMLEJBVisualizationProvider.getInstance()
				.resolveToPSMElement(vizRef);
			 if(beanObj instanceof EnterpriseBean) {
				 bean = (EnterpriseBean)beanObj;
			 }
		}
		
		// Elements that do not resolve to an enterprise bean offer nothing to create.
		if(bean == null) {
			return result;
		}
		
		if(relTypeId == EJBDesignType.EJB_GENERALIZATION) {
			
			// A generalization partner must match the bean's own kind; a version ID of 20 or more
			// selects CMP 2.0, for example 20 gives EJB_CMP_20 and 11 gives EJB_CMP_11.
			if (bean.isContainerManagedEntity()) {
				if(((ContainerManagedEntity)bean).getVersionID() >= 20) {
					result.add(EJBDesignType.EJB_CMP_20);
				} else {
					result.add(EJBDesignType.EJB_CMP_11);
				}
			} else if(bean.isSession()) {
				result.add(EJBDesignType.EJB_SESSION);
			} else if(bean.isMessageDriven()) {
				result.add(EJBDesignType.EJB_MESSAGE);
			} else if(bean.isBeanManagedEntity()) {
				result.add(EJBDesignType.EJB_BMP);
			}
		} else if(relTypeId == EJBDesignType.EJB_REMOTE_REFERENCE
				|| relTypeId == EJBDesignType.EJB_LOCAL_REFERENCE) {
        	result.add(EJBDesignType.EJB_BMP);
        	result.add(EJBDesignType.EJB_SESSION);
        	// A message-driven bean is offered only at the target-of-known-source end, i.e. when
        	// the known element is the source.
        	if(forSource)
        		result.add(EJBDesignType.EJB_MESSAGE);
        	// The CMP version offered follows this bean's version ID, even when this bean is not a
        	// container-managed entity.
        	if(bean.getVersionID() >= 20) {
				result.add(EJBDesignType.EJB_CMP_20);
			} else {
				result.add(EJBDesignType.EJB_CMP_11);
			}
        } else if(relTypeId == EJBDesignType.EJB_CMP_RELATIONSHIPS
        		&& bean.isContainerManagedEntity()) {
            if(((ContainerManagedEntity)bean).getVersionID() >= 20) {
            	result.add(EJBDesignType.EJB_CMP_20);
			} else {
				result.add(EJBDesignType.EJB_CMP_11);
			}
        }
		
		return result;		
	}
	
	/**
	 * Resolves the semantic element behind the graphical edit part of the adapter.
	 * 
	 * @param adapter The adaptable to resolve
	 * @return The semantic element, or null
	 */
	private EObject getElement(IAdaptable adapter) {
		EObject result = null;
		// Returns null when the adaptable has no graphical edit part; callers then see a null
		// EClass.
		IGraphicalEditPart editPart = (IGraphicalEditPart) adapter
			.getAdapter(IGraphicalEditPart.class);

		if (editPart != null) {
			result = editPart.getView()
				.resolveSemanticElement();
		}

		return result;
	}

	/**
	 * Returns the EClass of the element, or null if there is no element.
	 * 
	 * @param eObject The element
	 * @return The EClass, or null
	 */
	private EClass getEClass(EObject eObject) {

		if(eObject != null) {
			return eObject.eClass();
		}
		
		return null;
	}
}

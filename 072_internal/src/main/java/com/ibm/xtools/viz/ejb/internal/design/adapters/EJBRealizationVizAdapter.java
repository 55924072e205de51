package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.ejb.provider.BeanClassProviderHelper;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.UMLV1Names;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.RealizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.UML2Package;

/**
 * Maps an enterprise bean to the UML2 Realization owned by the bean's component, stereotyped as an
 * EJB realize relation.
 */
public class EJBRealizationVizAdapter
	extends RealizationVizAdapter
	implements UMLV1Names
{

	/**
	 * One shared instance; callers obtain it through getInstance rather than constructing
	 * adapters.
	 */
	private static EJBRealizationVizAdapter INSTANCE = new EJBRealizationVizAdapter();
	public static final String VIZREF_HANDLER_ID_EJBREALIZATION = "ejbRealization"; //$NON-NLS-1$

	public static EJBRealizationVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBREALIZATION;
	}
	
	/**
	 * Every info name, including Name and QualifiedName, yields null.
	 */
	public Object getInfo(VizRef vizRef, String infoName) {
		if ("Name".equals(infoName)) { //$NON-NLS-1$
			return null;
		} else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
			return null;
		}
		return null;
	}

	protected EObject internalGetElement(Object inObject, EClass targetEClass) {
		switch (targetEClass.getClassifierID()) {
			// classifier id of the UML2 Realization
			case 54 :
				if (inObject instanceof EnterpriseBean) {
					return resolveToUML2Realization((EnterpriseBean)inObject);
				}
			// Without a matching bean the Realization case falls through to default and the method
			// returns null.
			default :
				break;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class targetElementType) {
		return null;
	}

	/**
	 * Instance factory method that creates the Realization of the given
	 * enterprise bean's component and applies the EJB realize stereotype.
	 * 
	 * @param inEnterpriseBean, the enterprise bean that is being adapted
	 * @return	a new Realization, or <code>null</code>
	 */
	protected Realization resolveToUML2Realization(
			EnterpriseBean inEnterpriseBean) {
		// Any failure while adapting the component, creating the element or applying the
		// stereotype is traced and turns into a null result.
		try {
			// Adapt some information and get the appropriate handler
			Component inSubType = (Component) EnterpriseBeanVizAdapter
					.getInstance(inEnterpriseBean).adapt(inEnterpriseBean,
							UML2Package.eINSTANCE.getComponent());
			// use the bean because it will be used by the subsequent 'adapt'
			VizRef vizRef = createVizRef(inEnterpriseBean, UML2Package.eINSTANCE.getRealization());
			// Create the realization
			Realization createdRealization = (Realization) createUMLElement(
					inSubType, UML2Package.eINSTANCE
							.getComponent_Realization(),
					UML2Package.eINSTANCE.getRealization(), null, vizRef);
			// Apply the stereotype to the realization
			EJBProfileUtil.setStereotype(createdRealization, "EJBDesignProfile", //$NON-NLS-1$
					"EJBRealizeBean"); //$NON-NLS-1$
			return createdRealization;
		} catch (Exception e) {
			// The traced method name here differs from this method's own name.
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUMLOperation", e); //$NON-NLS-1$
		}
		return null;
	}

	protected boolean internalSynchronizeFeature(Object sourceElement,
			EObject targetElement, EStructuralFeature feature, Object value) {
		// Only the realizing classifier feature gets custom handling, and only when the source is
		// a VizRef; every other feature reports success without changes.
		if (feature == UML2Package.eINSTANCE.getRealization_RealizingClassifier() && sourceElement instanceof VizRef) {
			return synchRealizationRealizingClassifier((Realization)targetElement, (VizRef)sourceElement); 
		}
        return true;
	}

	/**
	 * Custom sync method that sets the bean class as the realizing classifier.
	 * 
	 * @param targetElement
	 * @param vizRef
	 * @return
	 */
	protected boolean synchRealizationRealizingClassifier(
			Realization targetElement, VizRef vizRef) {
		// The VizRef must resolve to an EnterpriseBean, or the cast fails.
		EnterpriseBean bean = (EnterpriseBean) getEObject(vizRef);

		BeanClassProviderHelper bcph = new BeanClassProviderHelper(bean);
		// The realizing classifier is the UML class adapted from the bean class through a provider
		// helper.
		targetElement
				.setRealizingClassifier((org.eclipse.uml2.Class) J2EEJavaClassProviderHelperVizAdapter
						.getInstance().adapt(bcph,
								UML2Package.eINSTANCE.getClass_()));
		return true;
	}

	public boolean canSupport(Object source) {
        
        // A VizRef qualifies only if it is legal and carries this adapter's handler id; any other
        // source qualifies only as an EnterpriseBean.
        if(source instanceof VizRef){
            return this.isLegalVizRef((VizRef)source) &&
                    ((VizRef)source).getHandlerId().equals(VIZREF_HANDLER_ID_EJBREALIZATION);
        }
        
        return source instanceof EnterpriseBean;
        
    }

    /**
     * Resolves the supplied Viz v1 VizRef to an EJB Realization.
     * 
     * @param vizRef
     *            the Viz v1 VizRef
     */
    public EObject resolveUmlv1VizRef(VizRef vizRef) {

        // Now get the enterprise bean
        EnterpriseBean inEnterpriseBean = EnterpriseBeanVizAdapter
            .findBeanUsingUmlv1VizRef(vizRef.getSupportingVizRefs()[0]);
        // Supporting VizRef 0 identifies the bean and supporting VizRef 2 the classifier; a
        // missing bean or classifier yields null.
        if (inEnterpriseBean == null)
            return null;
        // Get the classifier from the third VizRef
        Classifier classifier = (Classifier)UMLVisualizationService.getInstance().resolve(
            vizRef.getSupportingVizRefs()[2]);
        if (classifier == null)
            return null;
        // Adapt some information and get the appropriate handler
        Realization inRealization = (Realization)adapt(inEnterpriseBean, 
            UML2Package.eINSTANCE.getRealization());
        // The realization is returned only when its realizing classifier equals the resolved
        // classifier; this throws if no realizing classifier is set.
        if (inRealization.getRealizingClassifier().equals(classifier)) {
            return inRealization;
        }
        return null;
    }

}

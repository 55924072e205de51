/*
 * Maps a workspace project to a UML Model and applies the EJB profiles to that model. One shared
 * instance serves all callers. adapt first consults the semantic cache; on a miss it builds the
 * model through internalGetElement, which delegates to the visualization service and then loads
 * the project's edit model. Reference creation, resolution and info lookups pass straight through
 * to the VizRef manager and the visualization service. Feature synchronization and verification do
 * nothing.
 */
package com.ibm.xtools.viz.ejb.internal.common.adapters;

import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.adapters.AbstractVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileConstants;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;

/**
 * Provides an adapter for mapping between EJBProjects and UML Model elements.
 */
public class EJBProjectVizAdapter
        extends AbstractVizAdapter {
    
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static EJBProjectVizAdapter INSTANCE = new EJBProjectVizAdapter();
    
    public static EJBProjectVizAdapter getInstance() {
        return INSTANCE;
    }
    

    public String getVizRefHandlerId() {
        // No handler is registered for IProject references
        return null;
    }
    
    
    public VizRef createVizRef(Object source) {
        return VizRefManager.createVizRef(source);
    }

    public EObject resolve(VizRef ref) {
        return UMLVisualizationService.getInstance().resolve(ref);
    }
    
    
    public boolean canSupport(Object source) {
        if (source instanceof VizRef) {
            // only project references (of the Java visualization's handler); the adapters listed
            // after this one take the others
            return isLegalVizRef((VizRef) source) && "project".equals(((VizRef) source).getHandlerId()); //$NON-NLS-1$
        }
        return (source instanceof IProject);
    }

    public Object getInfo(VizRef ref, String infoType) {
        return VizRefManager.getInfo(ref, infoType);
    }

    /**
     * The needed type is not passed on; the manager resolves the reference without it.
     */
    public Object resolveToPSMElement(VizRef ref, Class neededType) {
        return VizRefManager.resolveToPSMElement(ref);
    }
    

    public boolean canSupport(EClass eClass) {
        return eClass.equals(UML2Package.eINSTANCE.getModel());
    }
    
    public EObject adapt(Object source, EClass eClass) {
        if (eClass == null) {
            eClass = UML2Package.eINSTANCE.getModel();
        }  
       
        // The cache key is built from the source and eClass, so a model already produced for this
        // project is reused instead of being adapted again.
        Model model = (Model) SemanticCache.getCachedElement(new VizRefSemanticKey(createVizRef(source, eClass)));
        if(model == null){
        	model = (Model) internalGetElement(source, eClass);
        }
        
        // A null model reaches this point when the source is not an IProject or the eClass is not
        // Model, because internalGetElement then returns null; the assertion throws before any
        // profile work.
        Assert.isNotNull(model,"Model cannot be Null"); //$NON-NLS-1$
        try {
        	Profile ejbDesignProfile = EJBProfileUtil.getProfile(EJBProfileConstants.EJBDesignProfilePath);
			// The deployment profile is applied only together with the design profile, so a model
			// that already carries the design profile is left unchanged.
			if (!model.isApplied(ejbDesignProfile)) {
				model.apply(ejbDesignProfile);
				Profile ejbDeployProfile = EJBProfileUtil.getProfile(EJBProfileConstants.EJBDeploymentProfilePath);
				model.apply(ejbDeployProfile);
			}
		} catch (Exception e) {
			// Ignore failures to apply the profiles
		}
        return model;
    }

    public boolean synchronizeFeature(Object source, EObject targetElement, EStructuralFeature feature, Object eventInfo) {
        // Do nothing here
        return true;
    }

    public void verifyFeature(Object source, EObject targetElement, EStructuralFeature feature, Object eventInfo) {
        // Do nothing here
    }
    
    
    
    
       
    

    protected EObject internalGetElement(Object source, EClass eClass) {
        EObject umlElement = null;
        // Only the Model eClass with an IProject source yields an element; any other eClass or
        // source leaves the result null.
        switch (eClass.getClassifierID()) {
        case UML2Package.MODEL:
        	if (source instanceof IProject) {
                    umlElement = resolveToUMLModel(((IProject) source));
	        }
                break;
            default:
                // No default implementation
                break;
        }
        return umlElement;
    }
    
    protected EObject resolveToUMLModel(IProject project) {
    	// The service performs the actual project-to-model mapping. The edit model is loaded
    	// afterwards and its return value is not used, so the result is the service's element.
    	EObject modelElt = UMLVisualizationService.getInstance().adapt(project, UML2Package.eINSTANCE.getModel());
        
        // Load the edit model for the project
        EJBVizEditModelManager.getInstance().getEditModelForProject(project);

        return modelElt;
    }
    
    protected static boolean isLegalClass(Class legalType) {
        // The IProject class is loaded by name on the first call and kept in iProjectClass. The
        // check is true when legalType is IProject or one of its supertypes.
        return legalType.isAssignableFrom((iProjectClass == null) ? (iProjectClass = loadClass("org.eclipse.core.resources.IProject")) //$NON-NLS-1$
                : iProjectClass);
    }
    
    /*
     * Used on IProject class in isLegalClass method.
     */
    static Class iProjectClass;

    
    static Class loadClass(String str) {
    	try {
    		return Class.forName(str);
    	} catch (ClassNotFoundException e) {
    		// Wrapping the checked exception in an Error lets the lazy initializer call this
    		// inline, without a throws clause or try block.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
    
    
}

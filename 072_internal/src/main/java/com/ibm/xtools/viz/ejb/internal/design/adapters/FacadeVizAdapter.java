/*
 * Builds a UML2 Usage stereotyped "facade" that links a session bean to a CMP entity bean, placed
 * in the root package of the session's project. Because the Usage depends on two beans, it uses a
 * composite VizRef with the "facade" handler id. That VizRef holds the session's Component VizRef
 * at index 0 and the entity's at index 1, plus the adapted EClass. adapt(Session,
 * ContainerManagedEntity, EClass) first checks the SemanticCache under that VizRef and creates the
 * element only on a miss. resolve reads both beans back from the supporting VizRefs. The
 * single-object adapt and internalGetElement return null, so elements come only through the
 * two-bean path.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class FacadeVizAdapter
	extends UsageVizAdapter
{

	/**
	 * Created when the class loads and shared through getInstance.
	 */
	private static FacadeVizAdapter INSTANCE = new FacadeVizAdapter();
	/**
	 * Handler id of the composite VizRef; canSupport matches on it.
	 */
	public static final String VIZREF_HANDLER_ID_FACADE = "facade"; //$NON-NLS-1$

	public static FacadeVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_FACADE;
	}
	
	/**
	 * Every branch returns null, so no Name or QualifiedName info is given.
	 */
	public Object getInfo(VizRef vizRef, String infoName) {
		if ("Name".equals(infoName)) { //$NON-NLS-1$
			return null;
		} else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
			return null;
		}
		return null;
	}

	/**
	 * Instance factory method that creates the facade Usage between the given
	 * session bean and CMP entity bean.
	 * 
	 * @param inSession, the session bean acting as facade
	 * @param inCMPEntity, the CMP entity bean behind the facade
	 * @return	a new Usage, or <code>null</code>
	 */
	protected Usage resolveToUML2Usage(
			Session inSession, ContainerManagedEntity inCMPEntity) {
		try {
			// The resulting Usage will live in the same model as the
			// Session
			IProject project = ProjectUtilities.getProject(inSession);
			// The package is found from the session's project only. The entity bean plays no part
			// in where the Usage is placed.
			org.eclipse.uml2.Package uml2Package = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
					.getInstance().adapt(
							EJBNatureRuntime.getRuntime(project)
									.getSourceFolder(),
							UML2Package.eINSTANCE.getPackage());
			// A missing package makes the assertion throw; the catch below traces it and returns
			// null.
			Assert.isTrue(uml2Package != null);
			// Uses the createVizRef overload without a project, so the supporting VizRefs are
			// built without one.
			VizRef vizRef = createVizRef(inSession, inCMPEntity, UML2Package.eINSTANCE.getUsage());
			// Create the Usage
			Usage uml2Usage = (Usage) createUMLElement(
					uml2Package,
					UML2Package.eINSTANCE.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, vizRef);
			// Apply the facade stereotype to the new Usage
			EJBProfileUtil.setStereotype(uml2Usage, "EJBDesignProfile", "facade"); //$NON-NLS-1$ //$NON-NLS-2$
			return uml2Usage;
		} catch (Exception e) {
			// Any failure during creation is traced rather than thrown, and null is returned.
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUMLUsage", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Plain objects are never claimed, because a facade needs two beans. Only a legal VizRef with
	 * the "facade" handler id is accepted.
	 */
	public boolean canSupport(Object source) {
        
        if(source instanceof VizRef){
            return this.isLegalVizRef((VizRef)source) &&
                ((VizRef)source).getHandlerId().equals(VIZREF_HANDLER_ID_FACADE);
        }
        
        return false;
        
    }
    
	/**
	 * A null EClass defaults to Usage, which is also the only EClass the three-argument
	 * internalGetElement handles.
	 */
	public EObject adapt(Session inSession, ContainerManagedEntity inCMPEntity, EClass inEClass) {
        if(inEClass == null){
        	inEClass = UML2Package.eINSTANCE.getUsage();
        }
        
	    VizRef vizRef = createVizRef(
                inSession, inCMPEntity, inEClass);
        
        // The key is built from a VizRef made from the same two beans and EClass, so a Usage
        // already cached for that pair is returned instead of a new one.
        EObject umlObject = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
        if(umlObject != null){
            return umlObject;
        } else if(inSession != null && inCMPEntity != null){
        return internalGetElement(inSession, inCMPEntity, inEClass);
        }
        
        return null;
	}

	public VizRef createVizRef(Session inSession,
			ContainerManagedEntity inCMPEntity, EClass inEClass) {
		VizRef vizRef = new VizRef(VIZREF_HANDLER_ID_FACADE);
		// The order matters: resolve and synchUsageSupplier read index 0 as the session and index
		// 1 as the entity.
		vizRef.addSupportingVizRef(SessionBeanVizAdapter.getInstance().createVizRef(inSession, UML2Package.eINSTANCE.getComponent()));
		vizRef.addSupportingVizRef(EntityBeanVizAdapter.getInstance().createVizRef(inCMPEntity, UML2Package.eINSTANCE.getComponent()));
		// Stores the EClass so that resolve can pass it back to adapt through getAdaptedEClass.
		VizCoreUtil.setAdaptedEClass(vizRef, inEClass);
        return vizRef;
	}

	/**
	 * Same layout as the overload above, except each supporting VizRef is built with the given
	 * project.
	 */
	public VizRef createVizRef(Session inSession,
			ContainerManagedEntity inCMPEntity, IProject project, EClass inEClass) {
		VizRef vizRef = new VizRef(VIZREF_HANDLER_ID_FACADE);
		vizRef.addSupportingVizRef(SessionBeanVizAdapter.getInstance().createVizRef(inSession, UML2Package.eINSTANCE.getComponent(), project));
		vizRef.addSupportingVizRef(EntityBeanVizAdapter.getInstance().createVizRef(inCMPEntity, UML2Package.eINSTANCE.getComponent(), project));
		VizCoreUtil.setAdaptedEClass(vizRef, inEClass);
		return vizRef;
	}

	/**
	 * Single-object adaptation is turned off; callers must use the two-bean overload.
	 */
	public EObject adapt(Object inObject, EClass targetEClass) {
		return null;
	}

	public EObject resolve(VizRef inVizRef) {
		Session session = (Session)getEObject(inVizRef.getSupportingVizRefs()[0]);
		ContainerManagedEntity cmpEntity = (ContainerManagedEntity)getEObject(inVizRef.getSupportingVizRefs()[1]);
		// If either supporting VizRef no longer resolves to its bean, nothing is returned.
		if(cmpEntity != null && session != null){
        	EObject umlObject = SemanticCache.getCachedElement(new VizRefSemanticKey(inVizRef));
            if(umlObject != null){
                return umlObject;
            } else {
                // On a cache miss this rebuilds a VizRef from the two beans and the stored EClass,
                // then goes through the normal adapt path.
                return adapt(session, cmpEntity, VizCoreUtil.getAdaptedEClass(inVizRef));
            }
        }
        return null;
	}

	protected EObject internalGetElement(Object inObject1, Object inObject2,
			EClass targetEClass) {
		// Only a Session paired with a ContainerManagedEntity and the Usage EClass produces an
		// element; every other case returns null.
		switch (targetEClass.getClassifierID()) {
			// classifier id of the UML2 Usage
			case 52 :
				if (inObject1 instanceof Session && inObject2 instanceof ContainerManagedEntity) {
					return resolveToUML2Usage((Session)inObject1, (ContainerManagedEntity)inObject2);
				}
			default :
				break;
		}
		return null;
	}

	/**
	 * The single-object form is unused here, so it always returns null.
	 */
	protected EObject internalGetElement(Object inObject, EClass targetEClass) {
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class targetElementType) {
		return null;
	}

	protected boolean synchUsageSupplier(Usage targetElement, VizRef vizRef) {
		// Index 1 of the composite VizRef holds the CMP entity.
		ContainerManagedEntity cmpEntity = (ContainerManagedEntity)getEObject(vizRef.getSupportingVizRefs()[1]);
		// The supplier is the entity's Component from EntityBeanVizAdapter, the same adapter that
		// built the entity's supporting VizRef.
		EObject umlCmpEntity = EntityBeanVizAdapter.getInstance().adapt(cmpEntity, UML2Package.eINSTANCE.getComponent());
		targetElement.getSuppliers().add(umlCmpEntity);
		return true;
	}

}

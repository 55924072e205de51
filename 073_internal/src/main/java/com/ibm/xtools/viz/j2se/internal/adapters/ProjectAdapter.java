package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.uml2.msl.internal.util.UML2ResourceManager;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.update.UpdateSession;
import com.ibm.xtools.viz.core.internal.util.VizConstants;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.util.J2SEVizProfileUtil;
import com.ibm.xtools.viz.j2se.internal.util.Util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

/**
 * Visualization adapter and VizRef handler for workspace projects.
 */
public class ProjectAdapter extends AbstractProvider implements IUMLVisualizationProvider,
	IVizAdapter, IVizRefHandler, IResourceChangeListener {

	/**
	 * Source of the EAnnotation that carries the project name on a visualized model.
	 */
	private static String VIZ_PROJECT_ANNOTATION = "UML2DTVisualization"; //$NON-NLS-1$

	private static String PROJECT_NAME = "Project"; //$NON-NLS-1$
	
	/** Whether this adapter is registered as a resource change listener */
	private boolean listening = false; 
	
	/** The instance of this class */
	private static ProjectAdapter instance = null; 
	
	/** The VizRef handler id for projects. */
	public static String VIZREF_HANDLER_ID = "project"; //$NON-NLS-1$

	/** Property for a project id. */
	private static String PROJECT_ID_PROPERTY = "id"; //$NON-NLS-1$
	
	/**
	 * Instantiates a new project adapter.
	 */
	public ProjectAdapter() {
		// Each construction replaces the shared instance, so the last adapter built is the one
		// getInstance returns.
		instance = this;
	}
	
	/**
	 * Gets the instance.
	 * 
	 * @return the instance
	 */
	public static ProjectAdapter getInstance() {
		// If no adapter has been built yet, the constructor stores the new one as the instance, so
		// later calls return it.
		return instance != null ? instance : new ProjectAdapter();
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#resolve(VizRef)
	 */
	public EObject resolve(VizRef vr) {
		// A cached model is returned as is, so resolving the same project twice gives the same
		// element.
		EObject element = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (element != null)
			return element;
		
		// An unopened or missing project makes resolveToPSMElement return null, and adapt then
		// fails its canSupport check.
		return adapt(resolveToPSMElement(vr), UML2Package.eINSTANCE.getModel());
	}

	/**
	 * Finds the open workspace project with the given name.
	 * 
	 * @param projectName the project name
	 * @return the project, or null if no open project has that name
	 */
	public IProject getProject( String projectName){
		Assert.isNotNull(projectName);

		// Only open projects match, so a closed project with the same name resolves to null.
		IProject [] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

		// retrieve the project in the list that has the desired id and is open
		for (int i = 0; i < projects.length; i++)
			if (projects[i].isOpen() && projects[i].getName().equals(projectName)){
				return projects[i];
			}
		return null;
		
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizAdapter#adapt(java.lang.Object,
	 *      org.eclipse.emf.ecore.EClass)
	 */
	public EObject adapt(Object object, EClass elementKind) {
		// Both the element kind and the object must be supported; a null kind is accepted, and the
		// object must be an existing, open IProject.
		Assert.isLegal(canSupport(elementKind) && canSupport(object));

		// The cast holds because canSupport(Object) accepts a VizRef or an IProject, and adapt is
		// meant to be called with a project.
		return adapt(((IProject)object).getName());
	}

	/**
	 * Returns the cached model for the project, creating and caching it if needed.
	 * 
	 * @param projectName the project name
	 * @return the model
	 */
	private EObject adapt(String projectName) {
		VizRef vr = createVizRef(projectName);

		
		// The cache is keyed by the project VizRef, so one model exists per project name.
		EObject element = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (element != null)
			return element;
		
		// createVizModel returns null when a runtime exception is caught, and the cast on the next
		// line then fails.
		EObject umlModel = createVizModel(projectName);

		((IVizElement) umlModel).activate(getInstance(), vr);

		// The model is cached after activation so that the cache key is built from its VizRef.
		SemanticCache.cache(umlModel);
		
		return umlModel;
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizAdapter#synchronizeFeature(org.eclipse.emf.ecore.EObject,
	 *      EStructuralFeature, java.lang.Object)
	 */
	public boolean synchronizeFeature(EObject element, EStructuralFeature slotId, Object hint) {
		// Nothing can be synchronized here.
		return true;
	}

	/**
	 * Verify if we can support this kind of element
	 * 
	 * @param languageElementKind
	 *            - the element type to support
	 * 
	 * @return true if we can support it
	 */
	protected static boolean canSupport(EClass languageElementKind) {
		boolean canSupport = false;

		// A null kind means the caller did not ask for a specific kind, so it is always accepted.
		if (languageElementKind == null) {
			return true;
		}

		// Only a model or a package is adapted; any other kind is rejected.
		canSupport = languageElementKind == UML2Package.eINSTANCE.getModel()
			|| languageElementKind == UML2Package.eINSTANCE.getPackage();

		return canSupport;
	}
	

	protected static boolean canSupport(Object object) {
		if (object instanceof VizRef) {
			return ((VizRef)object).getHandlerId().equals(VIZREF_HANDLER_ID);
		} else if (object instanceof IProject) {	
			// Closed or deleted projects cannot be visualized.
			return (((IProject)object).exists() && ((IProject)object).isOpen());
		} 
		return false;
	}

	/**
	 * Creates the viz model.
	 * 
	 * @param projectName
	 *            the project name
	 * 
	 * @return the eObject
	 */
	protected EObject createVizModel(String projectName) {
		
		// The listener is registered once, when the first model is created, and is never removed
		// here.
		if (!listening) {
					
			listening = true;
			
			ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
					IResourceChangeEvent.POST_CHANGE);
		}

		try {
			URI resourceURI = VizConstants.VIZREF_URI;

			// Every project model goes into the same resource loaded from the VizRef URI.
			Resource emfModel = ResourceUtil.load(resourceURI.toString(), 1);
			Assert.isTrue(emfModel != null);

			Model umlModel = (Model) VizCoreUtil.create(UML2Package.eINSTANCE.getModel());
			emfModel.getContents().add(umlModel);
			umlModel.setName(projectName);
			
			// The profile must be attached before the required profiles are applied to the model.
			J2SEVizProfileUtil.attachProfile(umlModel);
			UML2ResourceManager.applyRequiredProfiles(umlModel);
			
			sterotypeVisualization(umlModel);

			return umlModel;
		} catch (RuntimeException e) {
			// Failures are traced and turned into a null result instead of being passed to the
			// caller.
			Trace.catching(UMLVizCorePlugin.getDefault(), UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING,
					ProjectAdapter.class, "createVizModel", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Records the project name in the visualization annotation of the model.
	 * 
	 * @param umlModel
	 *            the model to annotate
	 */
	protected void sterotypeVisualization(Model umlModel) {
		// Only visualization elements carry the project annotation.
		if(!(umlModel instanceof IVizElement)){
			return;
		}
		EModelElement umlModelElement =  umlModel;
		
		EAnnotation annotation = umlModelElement.getEAnnotation(VIZ_PROJECT_ANNOTATION);
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(VIZ_PROJECT_ANNOTATION);
			umlModelElement.getEAnnotations().add(annotation);
		}

		// An existing Project entry is removed first, so the details hold at most one entry for
		// that key.
		EMap details = annotation.getDetails();
		int indexOfKey = details.indexOfKey(PROJECT_NAME);
		if(indexOfKey != -1){
			details.remove(indexOfKey);
		}
		
		details.put(PROJECT_NAME, umlModel.getName());	

	}


	/**
	 * Creates the viz ref.
	 * 
	 * @param projectName
	 *            the project name
	 * 
	 * @return the viz ref
	 */
	protected static VizRef createVizRef(String projectName) {

		// The project name is the only identifying property, so two refs with the same name are
		// equal under equal().
		VizRef vr = new VizRef(VIZREF_HANDLER_ID);

		VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getModel());
		vr.setProperty(PROJECT_ID_PROPERTY, projectName);

		return vr;
	}

	protected static VizRef createVizRef(IProject project) {
		return createVizRef(project.getName());
	}

	
	/**
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#resolveToPSMElement(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public Object resolveToPSMElement(VizRef vr) {
		// A ref without the id property passes null to getProject, which fails its not-null
		// assertion.
		String projectName = vr.getProperty(PROJECT_ID_PROPERTY);
		return getProject(projectName);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#createVizRef(Object)
	 */
	public VizRef createVizRef(Object psmElement) {
		Assert.isTrue(psmElement instanceof IProject);
		return createVizRef((IProject)psmElement);
	}


	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// This provider accepts every operation.
		return true;
	}

	/**
	 * Resource changed.
	 * 
	 * @param event
	 *            the event
	 * 
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {

		if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
			IResourceDelta delta = event.getDelta();
			IResourceDelta projectDeltas[] = delta.getAffectedChildren();
			
			// A rename shows up as one REMOVED and one ADDED project delta in a single event.
			if(projectDeltas.length > 1){
				// there are more than one project affected.
				// this case can happen with a project rename.
				String oldName = null;
				String newName = null;
				
				for (int i = 0; i < projectDeltas.length; i ++) {
					
					if (projectDeltas [i].getKind() == IResourceDelta.REMOVED) {
						// A second removal or addition makes the event ambiguous, so rename
						// handling is abandoned and the generic loop below runs.
						if (oldName != null) {
							// more than one project removed at the same time.
							// don't handle this case, and hand it to the generic code below.
							oldName = null;
							break;
						}
						oldName = ((IProject)projectDeltas [i].getResource()).getName(); 
					}
					
					if (projectDeltas [i].getKind() == IResourceDelta.ADDED) {
						if (newName != null) {
							// more than one project added at the same time.
							// don't handle this case, and hand it to the generic code below.
							newName = null;
							break;
						}
						newName = ((IProject)projectDeltas [i].getResource()).getName(); 
					}	
				}
				// A rename is queued as an update so that stored VizRefs are retargeted; no cached
				// model is deleted in this case.
				if (oldName != null && newName != null) {
					UpdateSession.getInstance().addUpdate(
						new Update(oldName, newName));
					return;
				}
			}
			
			for (int i = 0; i < projectDeltas.length; i++) {
				
				int kind = projectDeltas[i].getKind();
				IResource resource = projectDeltas[i].getResource();
				if (resource instanceof IProject){
					
					IProject project = (IProject) resource;
				 
					// Closing a project is handled like removing it, because closed projects are
					// no longer supported.
					if (kind == IResourceDelta.REMOVED || !project.isOpen() ) {
						// remove models in the cache
						deleteModel(project);
					}
				}
			}

		}

	}
	
	private void deleteModel(IProject project){
		VizRef vr = createVizRef(project);
		// look up the cached model of the project
		final EObject model = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		
		if (model != null) {
			Resource emfResource = model.eResource();
			if (emfResource != null) {
				// The deletion runs synchronously on the UI thread, and the resource listener
				// waits until it finishes.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						Util.deleteVizModel((Model) model);
					}
				});
			}
		}		
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#equal(com.ibm.xtools.viz.core.internal.vizref.VizRef,
	 *      com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public boolean equal(VizRef vr1, VizRef vr2) {
		if (!vr1.getHandlerId().equals(VIZREF_HANDLER_ID)) {
			return false;
		}

		if (!vr2.getHandlerId().equals(VIZREF_HANDLER_ID)) {
			return false;
		}

		// Refs without the id property throw here, because equals is called on null.
		if (!vr1.getProperty(PROJECT_ID_PROPERTY).equals(vr2.getProperty(PROJECT_ID_PROPERTY))) {
			return false;
		}

		return true;
	}
	
	/**
	 * Checks whether the vr passed in is a project VizRef for the given project
	 * 
	 * @param vr - the vizref to be checked
	 * @param project - the project
	 * @return true for matching, false otherwise.
	 */
	public boolean isVizRefForProject(VizRef vr, IProject project){
		if (!vr.getHandlerId().equals(VIZREF_HANDLER_ID)) 
			return false;

		return project.getName().equals(vr.getProperty(PROJECT_ID_PROPERTY));
	}
	
	/**
	 * @param name - the new project name
	 * @param vr - the vizref to update
	 */
	public void setProjectName(String name, VizRef vr) {
		vr.setProperty(PROJECT_ID_PROPERTY, name);
	}
	
	static class Update implements IUpdate{
		String oldName;
		String newName;
		
		/**
		 * Creates the update
		 * 
		 * @param oldName
		 * @param newName
		 */
		Update(String oldName, String newName) {
			this.oldName = oldName;
			this.newName = newName;
		}
				
		/**
		 * @see com.ibm.xtools.viz.core.internal.update.IUpdate#isUpdateNeeded(com.ibm.xtools.viz.core.internal.vizref.VizRef)
		 */
		public boolean isUpdateNeeded(VizRef vr) {
			// A ref whose handler matches but has no id property throws on the equals call.
			if (vr.getHandlerId().equals(VIZREF_HANDLER_ID)
					&& vr.getProperty(PROJECT_ID_PROPERTY).equals(oldName)) {
				return true;
			}

			return false;
		}		

		/**
		 * @see com.ibm.xtools.viz.core.internal.update.IUpdate#update(com.ibm.xtools.viz.core.internal.vizref.VizRef)
		 */
		public void update(VizRef vr) {
			// set the new project name
			vr.setProperty(PROJECT_ID_PROPERTY, newName);
		}

		/**
		 * @see com.ibm.xtools.viz.core.internal.update.IUpdate#synchronize()
		 */
		public void synchronize() {
			// The update runs after the refs carry the new name, so the cached model is looked up
			// under that name.
			VizRef newVr = ProjectAdapter.createVizRef(newName);
			EObject eObj = SemanticCache.getCachedElement(new VizRefSemanticKey(newVr));
			if (eObj == null)
				return;
			
			// Renaming keeps the model name in step with the renamed project.
			EObjectUtil.setName(eObj, newName);
		}	
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizAdapter#canAdapt(java.lang.Object, org.eclipse.emf.ecore.EClass)
	 */
	public boolean canAdapt(Object object, EClass langKind) {
		
		return true;
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizAdapter#verifyFeatureContents(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void verifyFeatureContents(EObject eObj, EStructuralFeature sf, Object hint) {
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#canResolve(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public boolean canResolve(VizRef vr) {
		return true;
	}

	public Object getInfo(VizRef vr, String infoName) {
		// Only the name and the qualified name are available; both are the project name, because a
		// project has no enclosing scope.
		if (!"Name".equals(infoName) && !"QualifiedName".equals(infoName)) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		return vr.getProperty(PROJECT_ID_PROPERTY);
	}

}

package com.ibm.xtools.viz.core.internal.update;

import com.ibm.xtools.common.core.internal.util.PropertiesConfigurationManager;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.handlers.PruneHandler;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.QueryResultSet;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.emf.query.internal.util.IteratorKind;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.VizStructuralFeatureValueGetter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * <p>&nbsp;</p>
 * This is the model traversal engine used by the viz ref updates.
 * It walks the workspace model files and the loaded viz models and
 * hands each element to a Visitor.
 * <p>&nbsp;</p> 
 * Clients should not assume this engine is intended as a general
 * model traversal mechanism.
 */
public class ModelTraversalEngine {
	
        /**
         * These are bit flags, and ALL_MODELS is the two of them combined.
         */
        public static final int UML2_MODELS = 1;
        public static final int VIZ_MODELS = 2;
        public static final int ALL_MODELS = 3;
        
        public interface Visitor {
                boolean okToVisit(IFile modelFile);
                boolean visit(EObject eObject);
                boolean canUnload(IFile file);
        }

	private static class VisitorCondition extends EObjectCondition {
		
                private final Visitor visitor;
                
		public VisitorCondition(Visitor visitor) {
			super(PruneHandler.NEVER);
                        this.visitor = visitor;
		}
		
		public boolean isSatisfied(EObject eObject) {
                    // The visitor returns false to stop; that counts as a match here, which with a
                    // result limit of one ends the query.
                    return !visitor.visit(eObject);
		}
	}

	/*
	 * File extensions of the model files to traverse.
	 */
	private static final Set mslFileExtensions = new HashSet();
	static {
		// Extensions are compared after lowercasing, so these configured values are expected in
		// lowercase.
		mslFileExtensions.add(PropertiesConfigurationManager.getString("com.ibm.xtools.viz.ui", "TOPIC_EXT"));
		mslFileExtensions.add(PropertiesConfigurationManager.getString("com.ibm.xtools.viz.ui", "DIAGRAM_EXT"));
		mslFileExtensions.add(PropertiesConfigurationManager.getString("com.ibm.xtools.msl.core", "Model"));
	}

	/*
	 * List of all model files found in the workspace. Formatted as IFile.
	 */
	private final List allModelFiles = new ArrayList(4);

	/*
	 * List of models loaded by this traversal. Formatted as Resource.
	 */
	private final List unloadedModels = new ArrayList(4);
        
	private Visitor visitor;

        public ModelTraversalEngine() {
        }
        
    public void traverse(int flags, Visitor v, IProgressMonitor pm) {
            visitor = v;
            // The UML2 pass also calls beginTask, so a call with only the viz flag still reaches
            // done() without a matching beginTask.
            if((flags & UML2_MODELS) != 0) {
                traverseUml2Models(pm);
            }
            // Once cancelled, the viz pass is skipped and done() is not called.
            if (pm.isCanceled()) {
				return;
			}
			if((flags & VIZ_MODELS) != 0) {
				traverseVizModels();
			}
            pm.done();
    }
        
        public void traverse(IFile modelFile, Visitor v) {
            visitor = v;
            traverseModels(modelFile);
        }

	/**
	 * Unloads all models loaded by this traversal that are still loaded.
	 */
	public void unload() {
		for (Iterator it = unloadedModels.iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			if (resource.isLoaded()) {
				resource.unload();
			}
		}
		// Resources that are no longer loaded are dropped from the list as well.
		unloadedModels.clear();
	}

	/*
	 * Removes the given resource from the unloaded list and unloads the
	 * resource.
	 */
	private void unload(Resource resource) {
		// Only resources this engine loaded itself are unloaded; models the user had open stay
		// loaded.
		if (unloadedModels.remove(resource)) {
			if (resource.isLoaded()) {
				resource.unload();
			}
		}
	}

	/*
	 * First thing we do is build a list of all existing model files so that we
	 * know the size of the search and provide meaningful information to
	 * progress monitor. Then do the search. Generates a progress report on
	 * every model visited because load times can be lengthy.
	 */
	private void traverseUml2Models(IProgressMonitor pm) {
		collectModelFiles(ResourcesPlugin.getWorkspace().getRoot());
		// Each model file counts as one unit of work, so N files give N ticks.
		pm.beginTask("", allModelFiles.size());//$NON-NLS-1$
		for (Iterator it = allModelFiles.iterator(); it.hasNext()
				&& !pm.isCanceled();) {
			try {
			    IFile file = (IFile) it.next();
			    if(visitor.okToVisit(file)) {
			        traverseModels(file);
			    }
			} finally {
				// The tick is done in finally so progress still advances when a file fails to
				// load.
				pm.worked(1);
			}
		}
	}

        private void traverseModel(EObject eObject) {
            // at most one result: the query stops at the first element the visitor rejects
            SELECT select = new SELECT(
                    1,
                    new FROM(
                            eObject,
                            null, // extent filter - none
                            IteratorKind.HIERARCHICAL_LITERAL,
                            new VizStructuralFeatureValueGetter(false)),
                    new WHERE(
                            new VisitorCondition(visitor)));

            QueryResultSet qrs = select.execute();
			Exception exception = qrs.getException();
			// Runtime exceptions caught by the query are thrown again; other kinds are dropped.
			if (exception instanceof RuntimeException)
				throw (RuntimeException) exception;
        }

	/*
	 * Loads the selected resource and traverses its contents.
	 */
	private void traverseModels(IFile file) {
            boolean bCanBeUnloaded = false;
            Resource res = null;
		try {
			final String location = file.getLocation().toOSString();
            res = ResourceUtil.findResource(location);
	        // An already loaded resource is walked where it is and is never added to the unload
	        // list.
	        if(res == null || !res.isLoaded()) {
                // Loading runs silently so loading a model is not itself recorded as a change.
                res = (Resource) OperationUtil.runSilent(new Callable() {
    
                    public Object call() {
                        Resource res = ResourceUtil.getResource(location);
                        return res;
                    }
                    
                });
                if(res != null) {
                    unloadedModels.add(res);
                    bCanBeUnloaded = true;
                }
	        }
            if(res != null) {
                traverseModels(res);
            }
	        
	        if(bCanBeUnloaded && visitor.canUnload(file)) {
                unload(res);
	        }
		} catch (RuntimeException e) {
			Trace.catching(UMLVizCorePlugin.getDefault(),
					UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, ModelTraversalEngine.class,
					"loadModel", e); //$NON-NLS-1$
		}
	}
        
    private void traverseModels(Resource resource) {
        Iterator i = resource.getContents().iterator();
	    while(i.hasNext()) {
	        traverseModel((EObject) i.next());
	    }
    }

	/*
	 * Iterates over the workspace looking for model files.
	 */
	private void collectModelFiles(IResource resource) {
		if (resource instanceof IContainer) {
			if(resource instanceof IProject) {
				// Closed projects have no readable members, so they are skipped.
				if(!((IProject)resource).isOpen()) {
					return;
				}
			}
			
			try {
				IResource[] children = ((IContainer) resource).members();
				for (int i = 0; i < children.length; i++) {
					collectModelFiles(children[i]);
				}
			} catch (CoreException e) {
				Trace.catching(UMLVizCorePlugin.getDefault(),
						UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, ModelTraversalEngine.class,
						"collectModelFiles", e); //$NON-NLS-1$
				// On failure this container's subtree is dropped; the file check below does not
				// apply to containers.
				return;
			}
		}

		if (resource.getType() == IResource.FILE) {
			String ext = resource.getFileExtension();
			if (ext != null && mslFileExtensions.contains(ext.toLowerCase())) {
				allModelFiles.add(resource);
			}
		}
	}
        
        private void traverseVizModels() {
        	ResourceSet rset=ResourceUtil.getResourceSet();
        	List resources=rset.getResources();
        	for(java.util.Iterator itr=resources.iterator(); itr.hasNext();) {
        		Resource res=(Resource)itr.next();
        		if(!res.isLoaded()) {
        			continue;
        		}
        		// Only loaded resources with the vizref scheme are walked, and the files on disk
        		// are never loaded here.
        		if(!"vizref".equals(res.getURI().scheme())) { //$NON-NLS-1$
        			continue;
        		}
        		traverseModels(res);
        	}
        }
}

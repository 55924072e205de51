package com.ibm.xtools.viz.core.internal.update;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.util.OldFormatDiagramHelper;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractUpdateRunner {

    /*
     * Handles iterating over both single and multivalued references.
     */
    static Iterator valueIterator( EObject e, EReference reference ) {
        // Only changeable, non-containment references that are set are walked; for anything else
        // null is returned and callers must skip the reference.
        if( reference.isChangeable() && !reference.isContainment() && e.eIsSet( reference ) ) {
            List refs = null;
            Iterator iter = null;
            // Passing false keeps EMF from resolving proxies, so vizref proxies reach the caller
            // unresolved and no target model is loaded.
            Object value = e.eGet( reference, false );

            // A single-valued reference is wrapped so callers iterate both kinds the same way; its
            // one value may still be a non-proxy object.
            refs = reference.isMany()
                ? (List) value
                : Collections.singletonList( value );

            // The basic iterators of EMF lists skip proxy resolution, matching the unresolved eGet
            // above.
            if( refs instanceof EcoreEMap ) {
                iter = ((EcoreEMap) refs).basicIterator();
            } else if( refs instanceof EcoreEList ) {
                iter = ((EcoreEList) refs).basicIterator();
            } else {
                iter = refs.iterator();
            }
            return iter;
        }
        else {
            return null;
        }
    }
    
    /*
     * Returns the fragment identifier of a proxy that is a vizref URI.
     */
    static String vizFragment( URI uri ) {
        // Only proxies whose URI scheme is vizref carry a viz reference; a null URI or any other
        // scheme yields null and the target is ignored.
        return uri != null && "vizref".equals(uri.scheme())   //$NON-NLS-1$
            ? uri.fragment()
            : null;
    }

    /**
     * Gets the individual updates which compose this runner. An update is used
     * when a viz ref is out of date.
     * 
     * @return The updates of this runner
     */
    protected abstract IUpdate[] getUpdates();
    
    private class Searcher implements ModelTraversalEngine.Visitor {
		Searcher() {}
        
		public boolean okToVisit(IFile modelFile) {
			return okToVisitWhenSearching(modelFile);
		}

		public boolean visit(EObject e) {
			return visitWhenSearching(e);
		}

		public boolean canUnload(IFile file) {
			return true;
		}
    }
    
    /*
     * The model traversal engine used by this update.
     */
    protected final ModelTraversalEngine engine = new ModelTraversalEngine();

	/*
	 * The model file currently being traversed.
	 */
	protected IFile currentModel = null;

	/*
	 * The list of the files that are already dirty when the update begins.
	 */
	protected final List dirtyModels = new ArrayList(4);

	/*
	 * The list of files that need to be updated, as adapted by adapt().
	 */
	protected List updateModels = new ArrayList(4);

	/**
	 * Traverses the workspace models looking for references that need to be
	 * updated.
	 * 
	 * Returns true when updates are needed and false if no updates are needed.
	 * 
	 * @param pm
	 *            Progress monitor for reporting on the search progress.
	 */
	protected boolean search(IProgressMonitor pm) {
		// Only workspace model files are searched here; the loaded viz models are excluded by
		// masking the viz flag out of the UML2 flag.
		engine.traverse(
			ModelTraversalEngine.UML2_MODELS & ~ModelTraversalEngine.VIZ_MODELS,
			new Searcher(),
			pm);
		
		// The Searcher allows every file to be unloaded, so models it loaded are released once the
		// search is over.
		engine.unload();

		if(updateModels.size() != 0) {
			return true;
		}
		return false;
	}
	
	final boolean okToVisitWhenSearching(IFile modelFile) {
		// Kept in a field so visitWhenSearching can record the file being walked when it finds a
		// stale reference.
		currentModel = modelFile;
		trace("search visiting "+currentModel);//$NON-NLS-1$
		Resource res = ResourceUtil.findResource(modelFile.getLocation().toOSString());
		// A model that is already loaded and modified before the update is noted so save() will
		// not write out the user's unsaved changes.
		if (res != null && res.isLoaded() && res.isModified()) {
			dirtyModels.add(adapt(modelFile));
		}
		return true;
	}

	final boolean visitWhenSearching(EObject e) {
		e.eResource();
		for(Iterator refIter = e.eClass().getEAllReferences().iterator(); refIter.hasNext();) {
			
			Iterator valueIter = valueIterator(e, (EReference)refIter.next());
			if(valueIter == null) {
				continue;
			}
			
			while(valueIter.hasNext()) {
				EObject referenceTarget = (EObject)valueIter.next();
				VizRef vr;
				if (referenceTarget.eIsProxy()) {
					URI uri = ((InternalEObject)referenceTarget).eProxyURI();
					String fragment = vizFragment(uri);
					if (fragment == null) {
						continue;
					}
					vr = VizRefSerializer.getVizRef(fragment);
				} else if (referenceTarget instanceof IVizElement) {
					vr = ((IVizElement)referenceTarget).getVizRef();
				}
				else {
					continue;
				}
				if (vr == null) {
					continue;
				}
                // A viz reference can nest further references, and each one is tested against
                // every update.
                for(VizRef.VizRefIterator vrIter = new VizRef.VizRefIterator(vr); vrIter.hasNext();) {
				    VizRef vizref = vrIter.nextVizRef();
				    IUpdate[] updates = getUpdates();
				    for(int i=0; i<updates.length; ++i) {
					    if(updates[i].isUpdateNeeded(vizref)) {
						    trace("search: update required."); //$NON-NLS-1$
						    updateModels.add(adapt(currentModel));
						    // One stale reference is enough to mark the file; returning false ends
						    // the walk of this model at once.
						    return false;
					    }
				    }
                }
			}
		}
		return true;
	}

    /**
     * Check for an old-format UML1 Snapshot diagrams and remove them from the
     * updateModels list.
     */
    protected void handleOldFormatDiagrams() {
        List oldFormatDiagrams = new ArrayList(4);
        for (Iterator it = updateModels.iterator(); it.hasNext();) {
            IAdaptable adapter = (IAdaptable) it.next();
            IFile file = (IFile) adapter.getAdapter(IFile.class);
            Resource res = ResourceUtil.findResource(file.getLocation()
                .toOSString());
            // This assumes every file in updateModels is still loaded, since a null resource from
            // findResource would fail here.
            List contents = res.getContents();
            for (Iterator iter = contents.iterator(); iter.hasNext();) {
                EObject eObj = (EObject) iter.next();
                if (eObj instanceof EModelElement) {
                    if (OldFormatDiagramHelper
                        .isOldFormatDiagram((EModelElement) eObj)) {
                        if (!OldFormatDiagramHelper.okToUpdate(
                            (EModelElement) eObj, file.getName())) {
                            oldFormatDiagrams.add(adapter);
                        }
                    }
                }
            }
        }
        // Removal is done after the scan so updateModels is not changed while it is being
        // iterated.
        for (Iterator it = oldFormatDiagrams.iterator(); it.hasNext();) {
            IAdaptable adapter = (IAdaptable) it.next();
            updateModels.remove(adapter);
        }
    }

    /**
     * 
     * @return true if there are files in the workspace to update and are
     *         writable. Also returns true if there are no read-only files
     *         to update. False otherwise. May pop up ask should
     *         user edit dialog if files are read only.
     */
    protected boolean checkOut() {

        // Old-format diagrams that may not be updated are dropped first, so the user is never
        // asked to check them out.
        handleOldFormatDiagrams();

        List files = new ArrayList(updateModels.size());
        for (Iterator it = updateModels.iterator(); it.hasNext();) {
            IAdaptable adapter = (IAdaptable) it.next();
            IFile file = (IFile) adapter.getAdapter(IFile.class);
            if (file.isReadOnly()) {
                files.add(file);
            }
        }
        if(files.isEmpty()) {
            return true;
        }

        // The result of validateEdit is not used; each file's read-only state is checked again
        // afterwards instead.
        ResourcesPlugin.getWorkspace().validateEdit(
            (IFile[]) files.toArray(new IFile[files.size()]),
            Display.getCurrent().getActiveShell() );
        
        /*
         * Perform the updates only in the files that are writable
         * after the validate edit.
         */
        List writableFiles = new ArrayList(updateModels.size());
        for (Iterator it = updateModels.iterator(); it.hasNext();) {
            IAdaptable adapter = (IAdaptable) it.next();
            IFile file = (IFile) adapter.getAdapter(IFile.class);
            if(!file.isReadOnly()) {
                writableFiles.add(adapter);
            }
        }
        
        if(writableFiles.isEmpty()) {
            // False means none of the files to update can be written, so the caller should not run
            // the update.
            return false;
        }
        else {
            // Files still read-only after validateEdit are dropped from the update.
            updateModels = writableFiles;
            return true;
        }
    }

    /**
     * Traverses the repository looking for viz references that need to be
     * updated.
     * 
     * The recache will remove all references of the old vizref to the cache and
     * will update them to the new vizref.
     */
    protected final void update() {
        // References in model files are rewritten before viz elements are rekeyed; both steps use
        // the same update objects.
        updateReferences();
        updateVizElements();
    }
    
    /**
     * Traverses the models to update updating all viz references.
     */
	protected final void updateReferences() {
		final ModelTraversalEngine.Visitor updater=
			new ReferenceUpdater(getUpdates());
		for (Iterator files = updateModels.iterator(); files.hasNext();) {
			IAdaptable adapter = (IAdaptable) files.next();
			IFile modelFile = (IFile) adapter.getAdapter(IFile.class);
			trace("updateReferences visiting "+modelFile);//$NON-NLS-1$
			engine.traverse(modelFile, updater);
		}
	}
    
    private static class ReferenceUpdater implements ModelTraversalEngine.Visitor {
    	
    	private final IUpdate[] updates;
    	
    	ReferenceUpdater(IUpdate[] updates) {
			this.updates = updates;
		}

		public boolean okToVisit(IFile modelFile) {
			return true;
		}

		public boolean visit(EObject e) {
			Resource resource = e.eResource();
            
            /*
             * Mark the resource modified before its references are updated.
             */
            if(!resource.isModified()) {
                // Every visited resource is marked modified, even with no proxy changed, so save()
                // writes every file in the update list.
                resource.setModified(true);
            }
            
			for(Iterator itr =
					e.eClass().getEAllReferences().iterator();itr.hasNext();) {
				
				Iterator vitr =
					valueIterator(e, (EReference)itr.next());
				
				if(vitr == null) {
					continue;
				}
				
				while(vitr.hasNext()) {
					EObject target=(EObject)vitr.next();
					if(!target.eIsProxy()) {
						continue;
					}
					InternalEObject internal=(InternalEObject)target;
					URI uri=internal.eProxyURI();
				    String fragment = vizFragment(uri);
					if(fragment == null) {
						continue;
					}
					VizRef vr=VizRefSerializer.getVizRef(fragment);
					if(vr == null) {
						continue;
					}
					
					/*
					 * We must consider all updates that were given
					 * to the constructor because the updates are
					 * chained. For example, if vizref 1 is updated
					 * to vizref 2 and vizref 2 is subsequently
					 * merged into an existing vizref 3, then a proxy
					 * may need to be updated once by each of these
					 * two updates. 
					 */
					boolean updated=false;
					// Updates run in the order given, so a later update sees the reference an
					// earlier one rewrote, for example 1 to 2 and then 2 to 3.
					for(int i = 0; i < updates.length; ++i) {
						IUpdate update=updates[i];
						for(VizRef.VizRefIterator ritr =
							new VizRef.VizRefIterator(vr); ritr.hasNext();) {
							VizRef vizref = ritr.nextVizRef();
							if(update.isUpdateNeeded(vizref)) {
								update.update(vizref);
								updated=true;
							}
						}
					}
					
					/*
					 * Don't bother resetting the proxy URI if it
					 * hasn't been modified.
					 */
					if(updated) {					
						String newFragment =
							VizRefSerializer.getURIfragment(vr);
						// Only the fragment is replaced; the scheme and the rest of the proxy URI
						// stay as they were.
						URI newUri = uri.trimFragment()
							.appendFragment(newFragment);
						internal.eSetProxyURI(newUri);
						resource.setModified(true);
					}
				}
			}

			return true;
		}

		public boolean canUnload(IFile file) {
			// Updated models must stay loaded until save() writes them.
			return false;
		}
    }
    
    /**
     * Traverses the loaded viz models updating all viz elements.
     */
	protected final void updateVizElements() {
		trace("Updating Viz Models..."); //$NON-NLS-1$
		IUpdate[] updates = getUpdates();
		new VizElementUpdater(updates).execute(engine);
		new SynchronizeAction(updates).execute();
	}
    
    private static class VizElementUpdater implements ModelTraversalEngine.Visitor {
		
    	private final Collection affected=new HashSet();
    	private final IUpdate[] updates;
    	
		VizElementUpdater(IUpdate[] updates) {
			this.updates = updates;
		}

		void execute(ModelTraversalEngine engine) {
			
			/*
			 * Find all the viz elements that are not current...
			 */
			engine.traverse(ModelTraversalEngine.VIZ_MODELS, this, new NullProgressMonitor());
			
			if(affected.isEmpty()) {
				return;
			}
			
			// The elements are collected first and changed afterwards, so no viz reference is
			// updated while the models are still being walked.
			int count=affected.size();
			IVizElement[] elements=new IVizElement[count];
			VizRefSemanticKey[] oldKeys=new VizRefSemanticKey[count];
			affected.toArray(elements);
			
			/*
			 * Cache the current keys
			 */
			for(int i=0; i<count; ++i) {
				// Old keys must be taken before any update changes the references, since recaching
				// needs both the old and the new key.
				oldKeys[i]=new VizRefSemanticKey(elements[i].getVizRef());
			}
			
			/*
			 * Update all the viz elements...
			 */
			for(int i = 0; i < updates.length; ++i) {
				IUpdate update=updates[i];
				for(int j=0; j<count; ++j) {
					IVizElement vizElement=elements[j];
					VizRef vr=vizElement.getVizRef();
					for(VizRef.VizRefIterator ritr =
						new VizRef.VizRefIterator(vr); ritr.hasNext();) {
						VizRef vizRef = ritr.nextVizRef();
						if(update.isUpdateNeeded(vizRef)) {
							update.update(vizRef);
						}
					}
				}
			}
			
			/*
			 * Recache all the viz elements with their new keys...
			 */
			for(int i=0; i<count; ++i) {
				VizRef vr=elements[i].getVizRef();
				VizRefSemanticKey newKey=new VizRefSemanticKey(vr);
				// Every affected element needed at least one update, so its key is expected to
				// change.
				Assert.isTrue(!newKey.equals(oldKeys[i]));
				SemanticCache.recache(oldKeys[i], newKey);
			}
		}

		public boolean okToVisit(IFile modelFile) {
			return true;
		}
		
		public boolean visit(EObject e) {
			if(e instanceof IVizElement) {
				IVizElement vizEl=(IVizElement)e;
				VizRef vr=vizEl.getVizRef();
				if(vr != null) {
					for(VizRef.VizRefIterator ritr =
						new VizRef.VizRefIterator(vr); ritr.hasNext();) {
						VizRef vizref = ritr.nextVizRef();
						for(int i=0; i<updates.length; ++i) {
							IUpdate update=updates[i];
							if(update.isUpdateNeeded(vizref)) {
								affected.add(vizEl);
								// True here keeps the walk going; one needed update is enough to
								// add the element, and the rest of its references are not checked.
								return true;
							}
						}
					}
				}
			}
			return true;
		}

		public boolean canUnload(IFile file) {
			// Viz models come from the shared resource set and are never unloaded by this walk.
			return false;
		}
    }
    
    /**
     * Saves the updated models back to the workspace and refreshes the
     * file system state. Models that were already dirty are not saved.
     */
    protected void save() {
		save(false);
    }
    
    /**
     * Saves the updated models back to the workspace and refreshes the
     * file system state. Unless forced, models that were already dirty or
     * are not modified are not saved.
     */
    protected void save(boolean force) {
		for (Iterator it = updateModels.iterator(); it.hasNext();) {
			IAdaptable adapter = (IAdaptable) it.next();
			IFile updatedModel = (IFile) adapter.getAdapter(IFile.class);
			boolean isDirty = false;
			// When not forced, models that were dirty before the update are skipped.
			if (!force) { //if only saving dirty models
				for (Iterator iter = dirtyModels.iterator(); iter.hasNext();) {
					IAdaptable adap = (IAdaptable) iter.next();
					IFile dirtyModel = (IFile) adap.getAdapter(IFile.class);
					if (dirtyModel.equals(updatedModel)) {
						isDirty = true;
						break;
					}
				}
				if (isDirty) {
					continue; //don't save dirty models
				}
			}
				
			Resource res = ResourceUtil.findResource(updatedModel.getLocation().toOSString());
            // This assumes the resource is still loaded, since a null resource would fail here.
            if(!force && !res.isModified()) {
                continue;
            }
			try {
				res.save(null);
				// The workspace is refreshed so it picks up the file EMF just wrote outside it.
				updatedModel.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (IOException e) {
				// Save failures are only traced, so the remaining models are still saved.
				Trace.catching(UMLVizCorePlugin.getDefault(),
						UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING,getClass(),
						"save", e); //$NON-NLS-1$
			} catch (CoreException e) {
				Trace.catching(UMLVizCorePlugin.getDefault(),
						UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING,getClass(),
						"save", e); //$NON-NLS-1$
			}
		}
    }
    
    private static class SynchronizeAction implements Runnable {
    	
    	private final IUpdate[] updates;
    	
    	SynchronizeAction(IUpdate[] updates) {
			this.updates = updates;
		}

		public void run() {
            for(int i = 0; i < updates.length; ++i) {
    			updates[i].synchronize();
            }
		}

		void execute() {
			// The synchronize calls run as one unchecked operation.
			OperationUtil.runAsUnchecked(this);
		}
    }

	/**
	 * Adapts a model file to the form kept in the dirty and update model
	 * lists. Subclasses may override.
	 */
	protected IAdaptable adapt(IFile file) {
		// By default the file itself is used, so dirty and update entries are matched with
		// IFile.equals in save().
		return file;
	}
	
	protected void trace(String s) {
		UpdateSession.trace("UpdateRunner: " + s);//$NON-NLS-1$
	}
}

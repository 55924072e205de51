package com.ibm.xtools.comparemerge.msl.internal.controller;

import com.ibm.xtools.comparemerge.core.internal.controller.IMergeManagerCompareInput;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Provides a MSL-specific merge manager
 * 
 * 
 */
public class MSLMergeManager extends ModelMergeManager {
    /** The MSL-specific editing domain. */
    private final MEditingDomain editingDomain;

    /** Constructor */
    public MSLMergeManager() {
        super();
        
        // use the same resource set from the editing domain.
        editingDomain = MEditingDomain.createNewDomain();
        // Replaces the inherited resource set with the editing domain's own, so loaded models and
        // commands share one resource set; the domain must be created before this assignment.
        _resourceSet = editingDomain.getResourceSet();
    }

    /**
     * @return the resourceSet
     */
    public final ResourceSet getResourceSet() {
        return _resourceSet;
    }

    /**
     * @return the editingDomain
     */
    public final MEditingDomain getEditingDomain() {
        return editingDomain;
    }

    /**
     * Creates the compare input by comparing the two models associated with
     * this <code>MSLMergeManager</code>, running inside the editing domain.
     * 
     * @param monitor
     *      An instance of <code>IProgressMonitor</code>
     * @return
     *      An instance of <code>IMergeManagerCompareInput</code>
     */
    protected IMergeManagerCompareInput doCompare(final IProgressMonitor monitor) {

        // The base comparison runs inside the editing domain with option flags 12, and its result
        // is returned unchanged.
        IMergeManagerCompareInput compareInput = (IMergeManagerCompareInput) getEditingDomain()
            .runWithOptions(new MRunnable() {
            public Object run() {
                return MSLMergeManager.super.doCompare(monitor);
            }
        }, 12);
        
        return compareInput;
    }

    /**
     * Performs a merge of the models associated with this
     * <code>MSLMergeManager</code>, running inside the editing domain.
     * 
     * @param monitor
     *      An instance of <code>IProgressMonitor</code>
     * @return
     *      An instance of <code>IMergeManagerCompareInput</code>
     */
    protected IMergeManagerCompareInput doMerge(final IProgressMonitor monitor) {
        
        // Merging goes through the same editing domain and options as comparing, so both see one
        // consistent model state.
        IMergeManagerCompareInput compareInput = (IMergeManagerCompareInput) getEditingDomain()
            .runWithOptions(new MRunnable() {
            public Object run() {
                return MSLMergeManager.super.doMerge(monitor);
            }
        }, 12);
        
        return compareInput;
    }
}

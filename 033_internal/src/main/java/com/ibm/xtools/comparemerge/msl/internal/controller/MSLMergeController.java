package com.ibm.xtools.comparemerge.msl.internal.controller;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeController;
import com.ibm.xtools.comparemerge.emf.model.internal.viewers.ModelMergeStructureViewer;
import com.ibm.xtools.comparemerge.msl.internal.utils.MSLCommandProxy;

import java.util.Arrays;
import java.util.Collection;

/**
 * Provides a proxy command
 * 
 * 
 */
public class MSLMergeController extends ModelMergeController {

    public MSLMergeController(ModelMergeStructureViewer viewer) {
        super(viewer);
    }

    /*
     * Wraps the base proxy command in an MSL command proxy bound to the
     * merge manager's editing domain.
     * 
     * @see
     * com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeController
     * #getProxyCommand(java.lang.String, java.util.Collection)
     */
    protected ICommand getProxyCommand(String label, Collection emfCommands) {
        // The base proxy is wrapped so it runs inside the merge manager's editing domain; the cast
        // requires the merge manager to be an MSLMergeManager.
        ICommand proxyCommand = super.getProxyCommand(label, emfCommands);
        return new MSLCommandProxy(proxyCommand.getLabel(),
            ((MSLMergeManager) getMergeManager()).getEditingDomain(), Arrays.asList(new ICommand[]{proxyCommand}));
    }
}

/*
 * Declares a run over a selection with a progress monitor, a getter and a clear method for a
 * collection of relationships, and a test on single EObjects.
 */
package com.ibm.xtools.traceability.internal.commands;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public interface IVizJavaElementsCommand {

    public void run(org.eclipse.core.runtime.IProgressMonitor monitor, Collection selection, boolean forceRecalculateOnly);
    /**
     * Returns a raw Collection, so callers must cast its entries.
     */
    public Collection getRelationships();

    public void clearRelationships();
    
    public boolean isVizElement(org.eclipse.emf.ecore.EObject eObject);
}

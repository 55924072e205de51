/*
 * Factory for Eclipse Compare's IViewerCreator: each createViewer call builds a new
 * ModelMergeStructureViewer on the given parent and configuration, and the factory keeps no state
 * between calls.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.viewers;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.IViewerCreator;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

public class ModelMergeStructureViewerCreator
        implements IViewerCreator {

    /**
     * Construct a new model merge structure viewer creator.
     */
    public ModelMergeStructureViewerCreator() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.compare.IViewerCreator#createViewer(org.eclipse.swt.widgets
     * .Composite, org.eclipse.compare.CompareConfiguration)
     */
    public Viewer createViewer(Composite parent,
            CompareConfiguration config) {
        return new ModelMergeStructureViewer(parent, config);
    }
}

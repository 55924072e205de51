/*
 * Structure viewer that keeps its parent viewer's behaviour but supplies an MSLMergeController as
 * its structure controller, passing itself so the controller is tied to this viewer.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import com.ibm.xtools.comparemerge.emf.model.internal.viewers.ModelMergeStructureViewer;
import com.ibm.xtools.comparemerge.msl.internal.controller.MSLMergeController;
import com.ibm.xtools.comparemerge.ui.internal.controller.AbstractStructureController;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.swt.widgets.Composite;

public class MSLStructureViewer
	extends ModelMergeStructureViewer {
	public MSLStructureViewer(Composite parent, CompareConfiguration config) {
		super(parent, config);
	}
	
	@Override
	protected AbstractStructureController findController() {
		// Creates a new controller on every call rather than caching one.
		return new MSLMergeController(this);
	}	
};

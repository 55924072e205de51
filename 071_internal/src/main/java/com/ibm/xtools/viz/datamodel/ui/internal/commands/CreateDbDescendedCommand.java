/*
 * Create command whose constructor finds the target database and project from the selection, so
 * subclasses can read them through getDatabase and getProject.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.internal.util.Util;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Component;

public class CreateDbDescendedCommand extends CreateDataElementCommand {

	public CreateDbDescendedCommand(String label, DataElementInfo elementInfo) {
		super(label, elementInfo);
		Object item = elementInfo.getSelection().getFirstElement();		
		// A visualized component resolves to its model element; the database is set only if that
		// element is itself a database, and an element that is not an EObject makes the cast
		// throw.
		if (item instanceof Component && item instanceof IVizElement) {
			IVizElement iv = (IVizElement)item;
			VizRef ref = iv.getVizRef();
			Object object = VizRefManager.resolveToPSMElement(ref);
			// An unresolved reference leaves both project and database null.
			if (object == null) return;
			EObject element = (EObject)object;			
			setProject(Util.getProject(element));
			
			database = (object instanceof RDBDatabase) ? (RDBDatabase)object : null;
			
		} else if (item instanceof IFile) {
			IFile file = (IFile)item;
			setProject(file.getProject());
			// Prefer the database selected in the data definition view, else the project's first one
			Object selected = RDBUtil.getDataDefinitionSelection();
			if (selected instanceof RDBDatabase) {
				database = (RDBDatabase)selected;
			} else {
				database = RBDFactory.getFirstDatabase(getProject());
			}
		}
	}

	/**
	 * Stays null when the selection is neither a visualized component nor a file.
	 */
	protected RDBDatabase database = null;
	
	public RDBDatabase getDatabase() {
		return database;
	}
	
}

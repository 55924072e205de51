/*
 * Base for commands that create data model elements from a workbench selection carried in a
 * DataElementInfo. Execution is handed to redo(), and the command result it leaves behind is
 * returned. getDatabase and setProject record which project the selection belongs to for later
 * getProject calls, and addRelations lets subclasses attach relations to a new element by
 * overriding doAddrelations.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.internal.util.Util;
import com.ibm.xtools.viz.datamodel.internal.vizrefhandlers.DataVizRefHandler;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.Component;

public abstract class CreateDataElementCommand extends AbstractPSMElementCommand {
	
	/**
	 * Holds the selection the command was started from; subclasses read its first element, which
	 * may be a file or a visualized element.
	 */
	public static class DataElementInfo extends PSMElementInfo {

		public DataElementInfo(IStructuredSelection selection){
			this.selection = selection;
		}
		
		private IStructuredSelection selection = null;

		public IStructuredSelection getSelection() {
			return selection;
		}
		
	}
	
	/**
	 * Stays null until getDatabase or setProject assigns it.
	 */
	private IProject project = null;
	
	public CreateDataElementCommand(String label, DataElementInfo elementInfo) {
		super(label, elementInfo);
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		redo();
		return getCommandResult();
	}
	
	/**
	 * Empty hook run by addRelations inside the model operation; subclasses override it to add
	 * relations.
	 */
	public void doAddrelations(EObject element) {
	}
	
	/**
	 * The selection's first element must be an IFile, or the cast throws. Returns null when the
	 * project has no database or the database has no schemata.
	 */
	public static RDBSchema getFirstSchema(DataElementInfo elementInfo) {
		RDBDatabase database = null;
		IFile file = (IFile) elementInfo.getSelection().getFirstElement();
		database = RBDFactory.getFirstDatabase(file.getProject());
		if (database == null) return null;
		// The loop body returns on its first pass, so only the first schema is ever read.
		for (Iterator it = database.getSchemata().iterator(); it.hasNext();){
			return (RDBSchema)it.next();
		}
		return null;
	}
	
	/**
	 * Convenience method for adding relations to an object.
	 * Implementers need to override doAddrelations().
	 * 
	 * @param element
	 */
	protected void addRelations(final EObject element) {
		try {
			// The inner runnable runs doAddrelations unchecked, wrapped in an outer operation run
			// with option flags 6; any Throwable is traced and logged as a warning, not rethrown.
			OperationUtil.runWithOptions(new MRunnable() {
				public Object run(){
					return OperationUtil.runAsUnchecked(new MRunnable() {
						public Object run() {
							doAddrelations(element);
							return null;
						}
					});
				}
			}, 6);
		} catch (Throwable e) {
			Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING, getClass(), e.getMessage(), e);
			Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e); 
		}
	}

	/**
	 * A visualized UML component is resolved to its model element, which gives the project and, if
	 * it is a database, the result; any other element is cast to IFile and only sets the project,
	 * so null is returned.
	 */
	protected RDBDatabase getDatabase(Object vizElement, DataElementInfo elementInfo) {
		RDBDatabase database = null;
		EObject element = null;
		
		if (vizElement instanceof Component && vizElement instanceof IVizElement) {
			
			IVizElement iv = (IVizElement)vizElement;
			VizRef ref = iv.getVizRef();
			Object object = DataVizRefHandler.getInstance().resolveToPSMElement(ref);
			// An unresolved reference returns null and leaves project unchanged.
			if (object == null) return null;
			
			element = (EObject)object;
			
			database = (object instanceof RDBDatabase) ? (RDBDatabase)object : null;
			project = Util.getProject(element);
		} else {
			IFile file = (IFile) elementInfo.getSelection().getFirstElement();
			project = file.getProject();
		}
		return database; 
	}
	
	public IProject getProject() {
		return project;
	}
	
	protected void setProject(IProject project) {
		this.project = project;
	}
}

package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Undoable rename for a table, field, database or schema; any other element type is left
 * unchanged. The rename, its undo and its redo each save the element's document.
 */
public class DataChangeNameCommand extends AbstractPSMElementCommand {
	
	  protected String newName = null;
	  protected String oldName = null;
	
	  public DataChangeNameCommand(PSMElementInfo psmElementInfo,  String newName) {
	    super(DatamodelResourceManager.getInstance().getString("Command.Change_Name"), psmElementInfo); //$NON-NLS-1$
	    this.newName = newName;
	  }
	
	 
	
	  /*
	   * (non-Javadoc)
	   * 
	   * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	   */
	  protected CommandResult doExecute(IProgressMonitor monitor) {
		  // Records the current name before the first redo, so undo can restore it; for an
		  // unsupported type oldName stays null.
		  Object obj = getPSMElementInfo().getPsmElement();
		  if (obj instanceof RDBAbstractTable) {
			  this.oldName = ((RDBAbstractTable)obj).getName();
		  } else if (obj instanceof RDBField) {
			  this.oldName = ((RDBField)obj).getName();
		  } else if (obj instanceof RDBDatabase) {
			  this.oldName = ((RDBDatabase)obj).getName();
		  } else if (obj instanceof RDBSchema) {
			  this.oldName = ((RDBSchema)obj).getName();
		   }
		  // Execution goes through redo, so the first run and every later redo apply the same
		  // rename.
		  redo();
		  return getCommandResult();
	  }
	  
	  
	  /*
	   * (non-Javadoc)
	   * 
	   * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doUndo()
	   */
	  protected CommandResult doUndo() {
		  // Puts back the name captured in doExecute; this relies on execute having run first.
		  Object obj = getPSMElementInfo().getPsmElement();
		  if (obj instanceof RDBAbstractTable) {
			  ((RDBAbstractTable)obj).setName(this.oldName);
		  } else if (obj instanceof RDBField) {
			  ((RDBField)obj).setName(this.oldName);
		  } else if (obj instanceof RDBDatabase) {
			  ((RDBDatabase)obj).setName(this.oldName);
		  } else if (obj instanceof RDBSchema) {
			  ((RDBSchema)obj).setName(this.oldName);
		   }
	    return save(obj);
	  }
	
	  /*
	   * (non-Javadoc)
	   * 
	   * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doRedo()
	   */
	  protected CommandResult doRedo() {
		  Object obj = getPSMElementInfo().getPsmElement();
		  if (obj instanceof RDBAbstractTable) {
			  ((RDBAbstractTable)obj).setName(this.newName);
		  } else if (obj instanceof RDBField) {
			  ((RDBField)obj).setName(this.newName);
		  } else if (obj instanceof RDBDatabase) {
			  ((RDBDatabase)obj).setName(this.newName);
		  } else if (obj instanceof RDBSchema) {
			  ((RDBSchema)obj).setName(this.newName);
		   }
		  
	    return save(obj);
	  }

	  /**
	   * Saves the document holding the element, as the delete command saves its own.
	   * 
	   * @return an OK result, or a warning telling that the document could not be saved
	   */
	  private CommandResult save(Object obj) {
		  String error = DeleteDatabaseElementCommand.save(obj instanceof EObject ? ((EObject) obj).eResource() : null);
		  return error == null ? newOKCommandResult() : newWarningCommandResult(error, null);
	  }
	
	  /**
	   * Adds the file holding the element's resource so the workspace treats it as modified; an
	   * unsupported type adds no file because its resource is not looked up.
	   */
	  public Collection getAffectedObjects() {
	    List affectedObjects = new ArrayList();
	    affectedObjects.addAll(super.getAffectedObjects());
	    Object obj = getPSMElementInfo().getPsmElement();
	    Resource resource = null;
		  if (obj instanceof RDBAbstractTable) {
			  resource = ((RDBAbstractTable)obj).eResource();
		  } else if (obj instanceof RDBField) {
			  resource = ((RDBField)obj).eResource();
		  } else if (obj instanceof RDBDatabase) {
			  resource = ((RDBDatabase)obj).eResource();
		  } else if (obj instanceof RDBSchema) {
			  resource = ((RDBSchema)obj).eResource();
		  }
		  
	   
	    // The resource stays null for unsupported types.
	    IFile file = WorkbenchResourceHelper.getFile(resource);
	    if (file != null) {
	      affectedObjects.add(file);
	    }
	
	    // Returns the shared empty list when nothing was collected.
	    return affectedObjects.isEmpty() ? Collections.EMPTY_LIST
	        : affectedObjects;
	  }
	
	  public boolean isRedoable() {
	    return true;
	  }
	
	  public boolean isUndoable() {
	    return true;
	  }
	}

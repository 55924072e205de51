/*
 * Connects data-model objects with the workbench's relational database editors. Edits such as
 * adding a column or a primary key first open the object's file through openInEditor, which finds
 * the workspace file with getResoure and switches to the tab that matches the object's kind. The
 * edit then goes through that editor's own commands and refresh calls, so its pages and dirty
 * state follow the change. The other helpers answer workbench questions: whether a database's
 * vendor type is one of the supported DB2 kinds, whether a project has a schema, which workspace
 * file holds a diagram, what the data navigator has selected, and whether an editor for an object
 * is open.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.utils;

import java.sql.Types;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.RDBDatabaseEditor;
import com.ibm.etools.rdbedit.editors.RDBSchemaEditor;
import com.ibm.etools.rdbedit.editors.RDBTableColumnsTab;
import com.ibm.etools.rdbedit.editors.RDBTableEditor;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditorEditingDomain;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rdbschema.impl.SQLConstraintImpl;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCompoundCommand;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBSetCommand;
import com.ibm.etools.rsc.extensions.ui.view.DBAResourceNavigator;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.editor.RLEditor;
import com.ibm.etools.subuilder.editor.UDFEditor;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.DatamodelUIPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class RDBUtil {

	/**
	 * Tab indexes of the table editor passed to setActivePage: table, columns, primary key and
	 * foreign key.
	 */
	protected static final int tablePage = 0;
	protected static final int columnPage = 1;
	protected static final int prKeyPage = 2;
	protected static final int frKeyPage = 3;

	/**
	 * Adds the column in table editor.
	 * 
	 * @param table the table
	 * @return the rDB column
	 */
    public static RDBColumn addColumnInTableEditor(RDBTable table){
        // For an RDBTable, openInEditor shows the table tab. The column is then added through the
        // columns tab object, and this method does not switch to that tab.
        IEditorPart editor = openInEditor(table);
        if (editor != null && editor instanceof RDBTableEditor){
        	RDBTableEditor rdbTableEditor = (RDBTableEditor) editor;
            return addColumn((RDBTableEditor) editor,(RDBTableColumnsTab)rdbTableEditor.getColumnsTabPage());
        }
        // Null when no editor opened, the file could not be found, or the editor is of another
        // kind.
        return null;
    }
    
	/**
	 * Adds the pr key in table editor.
	 * 
	 * @param table the table
	 * @param column the column
	 * @return the sQL reference
	 */
    public static SQLReference addPrKeyInTableEditor(RDBTable table,RDBColumn column){
        // addPrimaryKey leaves the editor on the primary-key tab.
        IEditorPart editor = openInEditor(table);
        if (editor != null && editor instanceof RDBTableEditor){
            return addPrimaryKey((RDBTableEditor) editor,table,column);
        }
        return null;
    }
    
	/**
	 * Adds the column.
	 * 
	 * @param editor the editor
	 * @param tab the tab
	 * @return the rDB column
	 */
    private static RDBColumn addColumn(RDBTableEditor editor, RDBTableColumnsTab tab) {
        RDBColumn column = RDBEditPlugin.getRDBEditPlugin().getRDBSchemaFactory().createRDBColumn();
        RDBTable table = tab.getTable();
        column.setName(getUniqueColName(table));
        // The type is a copy of the first VARCHAR type that the database's domain lists; an empty
        // list makes get(0) throw.
        column.setType(((RDBPredefinedType) table.getDatabase().getDomain().getDataTypeSet().findByTypeEnum(Types.VARCHAR).get(0)).getCopy());
        column.setAllowNull(false);
        // The column is added through the editor's command so the change belongs to its editing
        // domain. The refresh, dirty-status and selection calls that follow keep the open tab in
        // step with the model.
        editor.executeCommand("", table, SQLModelPlugin.getRDBSchemaPackage().getRDBAbstractTable_Columns(), column, 1);
        tab.refreshPage();
        editor.updateDirtyStatus();
        tab.setSelected(column);
        editor.setUpdateFlag(1);
		editor.refreshPages();
        return column;
    }
    
    /**
     * Gets the unique col name.
     * 
     * @param table the table
     * @return the unique col name
     */
    private static String getUniqueColName(RDBTable table){
        String colName="";
        // Counting starts just past the current column count and goes up until a free name is
        // found. With 3 columns it tries the default prefix plus 4, then plus 5, and so on. The
        // loop has no bound, but it ends because the table holds finitely many columns.
        for (int n=table.getColumns().size()+1;;n++){
            colName = RSCCoreUIPlugin.getString("CUI_WIZUTILS_DEFCOLNAME_UI_")+n;      //$NON-NLS-1$
            if (table.findColumn(colName) == null){
                // Uniqueness is checked on the raw name, while the value returned is the domain's
                // generateIdentifier result.
                return table.getDatabase().getDomain().generateIdentifier(colName);
            }
        }
    }
	
	/**
	 * Open in editor.
	 * 
	 * @param obe the obe
	 * @return the iEditor part
	 */
    public static IEditorPart openInEditor(EObject obe){
    	
        try {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // A window without an active page gives null instead of opening anything.
            if (page == null) { return null; }

			IFile resource = getResoure(obe);
			if(resource == null){
				return null;
			}
			// Opens the editor with activation; the workbench reuses an editor that is already
			// open on the same file.
			IEditorPart editor = IDE.openEditor(page, resource, true);
            if (editor != null && editor instanceof RDBTableEditor){
                RDBTableEditor rdbTableEditor = (RDBTableEditor) editor;
                // Only table editors get a tab chosen: the columns tab for a column, the
                // primary-key tab for any SQLConstraint, the foreign-key tab for a key reference,
                // and the table tab otherwise.
                if (obe instanceof RDBColumn){
                    rdbTableEditor.setActivePage(columnPage);
                } else if (obe instanceof SQLConstraint) {
                    rdbTableEditor.setActivePage(prKeyPage);
                } else if (obe instanceof RDBReferenceByKey) { 
                    rdbTableEditor.setActivePage(frKeyPage);
                } else {
                    rdbTableEditor.setActivePage(tablePage);
                }
            }
            return editor;
        } catch (PartInitException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Gets the resoure.
     * 
     * @param obe the obe
     * @return the resoure
     */
    public static IFile getResoure(EObject obe){
		if(obe == null){
			return null;
		}
        // The object must be contained in a resource, since eResource() is used without a check.
        URI uri = obe.eResource().getURI();
        IProject proj = ProjectUtilities.getProject(obe);
        String []segs = uri.segments();
		int c = segs.length;
        StringBuffer sb = new StringBuffer();
        // The first two URI segments are dropped and the rest are joined with a double slash to
        // form a project-relative path. For segments [resource, Proj, data, T1.tbl] this gives
        // data//T1.tbl, which is then looked up in the object's project.
        for(int i=2;i<c;i++){
            sb.append(segs[i]);
            if(i != c-1)
               sb.append("//");
        }
        return proj.getFile(sb.toString());
    }
    
	/**
	 * Adds the primary key.
	 * 
	 * @param editor the editor
	 * @param table the table
	 * @param column the column
	 * @return the sQL reference
	 */
    private static SQLReference addPrimaryKey(RDBTableEditor editor,RDBTable table,RDBColumn column) {
    	// One compound command holds both the key creation, when it is needed, and the member
    	// addition, so both run in a single execute call.
    	RDBCompoundCommand command = new RDBCompoundCommand(editor.getEditingDomain(), "");

		SQLReference primaryKey = table.getPrimaryKey();
		if (primaryKey == null) {
			// This only builds commands; the key and its constraint exist in the model only after
			// the execute call below.
			primaryKey = createPrimaryKeyCommands(editor, table, command);
		}
		
		EReference list = SQLModelPlugin.getRDBSchemaPackage().getRDBNamedGroup_Members();
		// With a null column, the call only makes sure a primary key exists.
		if (column != null)
			command.append((OverrideableCommand) AddCommand.create(editor.getEditingDomain(), primaryKey, list, column));

		((RDBEditorEditingDomain) editor.getEditingDomain()).execute(command);

		editor.refreshPages();
		
        editor.setActivePage(prKeyPage);
        
		// Returns either the existing key or the newly created one.
		return primaryKey;
	}

    /**
     * Creates the primary key commands.
     * 
     * @param editor the editor
     * @param table the table
     * @param command the command
     * @return the sQL reference
     */
	private static SQLReference createPrimaryKeyCommands(RDBTableEditor editor, RDBTable table, RDBCompoundCommand command) {
    	// create commands if necessary
    	RDBCompoundCommand subList = new RDBCompoundCommand(editor.getEditingDomain(), "");
    			
    	// The constraint and its key reference share this generated name.
    	String id = SQLConstraintImpl.generateSystemConstraintName();
    	SQLConstraint newConstraint = RDBEditPlugin.getRDBEditPlugin().getRDBSchemaFactory().createSQLConstraint();
    	newConstraint.setType("PRIMARYKEY");
    	newConstraint.setName(id);
    	
    	EReference constraints = SQLModelPlugin.getRDBSchemaPackage().getRDBTable_Constraints();
    	// The constraint is added first. Then the key reference that points to it is added to the
    	// table's named groups, and last the table's primary key is set to that reference.
    	subList.append((OverrideableCommand) AddCommand.create(editor.getEditingDomain(), table, constraints, newConstraint));
    	
    	SQLReference newKey = RDBEditPlugin.getRDBEditPlugin().getRDBSchemaFactory().createSQLReference();
    	newKey.setConstraint(newConstraint);
    	newKey.setName(newConstraint.getName());
    	EReference members = SQLModelPlugin.getRDBSchemaPackage().getRDBTable_NamedGroup();
    	subList.append((OverrideableCommand) AddCommand.create(editor.getEditingDomain(), table, members, newKey));
    	
    	EReference primaryKey = SQLModelPlugin.getRDBSchemaPackage().getRDBTable_PrimaryKey();
    	subList.append(RDBSetCommand.RDBcreate(editor.getEditingDomain(), table, primaryKey, newKey));
		
		// The sub-commands are nested into the caller's command; nothing here is executed.
		command.append(subList);
    	// The key is returned before execution so the caller can target member additions at it.
    	return newKey;
	}

	/**
	 * Supports the creation of routines for this RDB
	 *
	 * @return true if RDB handles routines for the domain in question
	 */
	public static boolean supportRoutine(RDBDatabase rdb) {
		return isDB2(rdb);
	}
	
	/**
	 * Indicates that the domain belongs to DB2.
	 *
	 * @return true if domain is DB2.
	 */
	public static boolean isDB2(RDBDatabase rdb) {
		//if the domain is DB2 then return true
		SQLVendorType domainType = rdb.getDomain().getDomainType();
		// The result is true only for these four vendor types; the check below can only turn it
		// off.
		boolean enabled = (domainType == SQLVendorType.DB2UDBNT_V8_LITERAL ||
						   domainType == SQLVendorType.DB2UDBNT_V82_LITERAL ||
						   domainType == SQLVendorType.DB2EXPRESS_V81_LITERAL ||
						   domainType == SQLVendorType.DB2EXPRESS_V82_LITERAL);
		// if the preference mode is 8 and the vendor type is v6.1 or v7.1 or v7.2
		// then it is not apropriate to publish
		if (enabled && SUBuilderPlugin.isDB2V8() && 
			(domainType == SQLVendorType.DB2UDBNT_V61_LITERAL ||
			 domainType == SQLVendorType.DB2UDBNT_V71_LITERAL ||
			 domainType == SQLVendorType.DB2UDBNT_V72_LITERAL)) {
			enabled = false;
		}
		return enabled;
	}
	
	public static boolean schemaExists(IFile file) {
		// Only the first database found in the file's project is consulted, and the result is true
		// when it has at least one schema.
		RDBDatabase root = RBDFactory.getFirstDatabase(file.getProject());
		if(root == null)
			return false;
		return root.getSchemata().iterator().hasNext();
		
	}

	public static IFile getDiagramFile(Diagram diagram) {
		if(diagram == null)
			return null;
		String diagramFileName = ResourceUtil.getFilePath(diagram.eResource());
		Path path = new Path(diagramFileName);
		// The absolute location is mapped back to a workspace file; a location outside the
		// workspace gives null.
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
	}
	
	public static Object getDataDefinitionSelection(){
		DBAResourceNavigator theView = null;
		IViewReference views[] = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences();
		for (int i = 0; i < views.length; i++){
			// getPart(false) does not restore views, so a navigator that has not been created yet
			// is skipped and the method returns null.
			if (views[i].getPart(false) instanceof DBAResourceNavigator){
				theView = (DBAResourceNavigator)views[i].getView(false);
				break;
			}
		}
		if (theView != null){
			ISelection selection = theView.getResourceViewer().getSelection();
			if (selection instanceof IStructuredSelection)
				return((IStructuredSelection)selection).getFirstElement();
		}
		return null;
	}

	/**
	 * Indicates whether the specified object is opened in an editor
	 * @return true if the specified object is opened in an editor, false otherwise.
	 */
	public static boolean isEditorOpen(Object obj) {
		if (obj == null)
			return false;
		boolean isOpen = false;
		// Only pages of the active window are searched, and editors are queried without being
		// restored.
		IWorkbenchPage [] pages = DatamodelUIPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getPages();
		for (int i = 0; i < pages.length; i++) {
			IEditorReference[] eds = pages[i].getEditorReferences();
			for (int j = 0; j < eds.length; j++) {
				IEditorReference ed = eds[j];
				Object editorPart = ed.getPart(false);
				if (editorPart instanceof RDBDatabaseEditor && obj instanceof RDBDatabase){
					isOpen = true;
				} else if (editorPart instanceof RDBSchemaEditor && obj instanceof RDBSchema){
					isOpen = true;
				} else if (editorPart instanceof RDBTableEditor && obj instanceof RDBTable){
					// A table matches only its own editor, compared with equals. Database, schema,
					// function and stored procedure objects match any open editor of their kind.
					Object table = ((RDBTableEditor)editorPart).getTable();
					if (obj.equals(table)){
						isOpen = true;
					}
				} else if (editorPart instanceof UDFEditor && obj instanceof RLUDF){
					isOpen = true;
				} else if (editorPart instanceof RLEditor && obj instanceof RLStoredProcedure){
					isOpen = true;
				}
				if (isOpen){
					// This leaves only the inner loop; later pages are still scanned, but the
					// result stays true.
					break;
				}
			}
		}
		return isOpen;
	}
}

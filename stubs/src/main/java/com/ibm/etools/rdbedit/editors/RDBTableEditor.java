/*
 * Stands in for the outside relational data tooling's table editor, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import java.util.Iterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

/**
 * The editor of a table: its pages are the table (0), the columns (1), the primary key (2) and
 * the foreign keys (3); it lists the columns of the table.
 */
public class RDBTableEditor extends RDBEditor {

	/** The kind of {@link #executeCommand}: set the feature. */
	public static final int SET = 0;

	/** The kind of {@link #executeCommand}: add to the feature. */
	public static final int ADD = 1;

	/** The kind of {@link #executeCommand}: remove from the feature. */
	public static final int REMOVE = 2;

	private RDBTable table;

	private RDBTableColumnsTab columnsTab;

	private int updateFlag;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		table = null;
		if (!getResource().getContents().isEmpty() && getResource().getContents().get(0) instanceof RDBDatabase) {
			RDBDatabase db = (RDBDatabase) getResource().getContents().get(0);
			for (Iterator it = db.getTableGroup().iterator(); table == null && it.hasNext();) {
				Object next = it.next();
				if (next instanceof RDBTable)
					table = (RDBTable) next;
			}
		} else if (!getResource().getContents().isEmpty() && getResource().getContents().get(0) instanceof RDBTable) {
			table = (RDBTable) getResource().getContents().get(0);
		}
		columnsTab = new RDBTableColumnsTab(this);
	}

	/** @return the table edited */
	public RDBTable getTable() {
		return table;
	}

	/** Makes the table the one edited. */
	public void setTable(RDBTable table) {
		this.table = table;
		refreshPages();
	}

	/** @return the page of the columns */
	public Object getColumnsTabPage() {
		return columnsTab;
	}

	/**
	 * Changes the feature of the owner through the editor's command stack.
	 *
	 * @param label the label of the command
	 * @param owner the element changed
	 * @param feature the feature changed
	 * @param value the value set, added or removed
	 * @param kind {@link #SET}, {@link #ADD} or {@link #REMOVE}
	 */
	public void executeCommand(String label, EObject owner, EStructuralFeature feature, Object value, int kind) {
		if (kind == ADD)
			getEditingDomain().execute(AddCommand.create(getEditingDomain(), owner, feature, value));
		else if (kind == REMOVE)
			getEditingDomain().execute(RemoveCommand.create(getEditingDomain(), owner, feature, value));
		else
			getEditingDomain().execute(SetCommand.create(getEditingDomain(), owner, feature, value));
	}

	/** Notes which pages have to be shown again. */
	public void setUpdateFlag(int flag) {
		updateFlag = flag;
	}

	/** @return which pages have to be shown again */
	public int getUpdateFlag() {
		return updateFlag;
	}

	protected Object[] getElements() {
		return table == null ? new Object[0] : table.getColumns().toArray();
	}
}

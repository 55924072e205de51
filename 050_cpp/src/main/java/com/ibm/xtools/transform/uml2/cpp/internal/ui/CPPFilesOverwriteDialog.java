/*
 * Shows a modal dialog listing the given files in a checkable table with name and full-path
 * columns, all checked at first. Select and deselect buttons check or uncheck every row. Clicking
 * a column header updates the sort column and direction, which FilesViewSorter reads, then
 * re-sorts while keeping the same files checked. Pressing OK copies the files of the checked rows
 * into the list that getFiles returns, so that list stays empty unless OK was pressed.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.ui;

import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Asks the user which of the given files may be overwritten.
 */
public class CPPFilesOverwriteDialog extends Dialog {

	/**
	 * A private copy of the constructor's list, which the content provider reads as the table's
	 * rows.
	 */
	private List askFiles = new ArrayList();
	/**
	 * Filled only in okPressed.
	 */
	private List overwriteFiles = new ArrayList();

	private Table table;

	TableViewer filesTableViewer;
	
	/**
	 * The number of rows the table's initial height is sized for.
	 */
	private int NUM_ROWS = 10;
	
	/**
	 * These indices must match the order in which the three table columns are created.
	 */
	private static final int SELECTION_COLUMN = 0;

	private static final int FILE_NAME_COLUMN = 1;
	
	private static final int FILE_PATH_COLUMN = 2;
	
	/**
	 * Shared sort state, changed by FilesColumnSelection and read by FilesViewSorter. It starts as
	 * ascending by full path.
	 */
	private int theSortColumn = FILE_PATH_COLUMN;
	
	private boolean isAscending = true;		

	/**
	 * The files are copied into askFiles, so later changes to the caller's list do not alter the
	 * rows. The shell is made resizable and maximizable.
	 */
	public CPPFilesOverwriteDialog(List files, Shell _shell) {
		super(_shell);
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		askFiles.addAll(files);
	}
	
	/**
	 * Returns the internal list itself, which holds the files checked when OK was pressed.
	 */
	public List getFiles()
	{
		return overwriteFiles;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(CPPString.getIString("CommonDialog.Title"));
	}

	/**
	 * Lays out a two-column grid: the label spans both columns, the table fills the first, and the
	 * button column sits in the second.
	 */
	protected Control createDialogArea(Composite parent) {
		// Panel
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		applyDialogFont(composite);

		//label
		Label titleLabel = new Label(composite, SWT.NONE);
		titleLabel.setText(CPPString.getIString("FileOverwriteDialog.Title"));
		GridData titleLabelData = new GridData();
		titleLabelData.horizontalSpan = 2;
		titleLabel.setLayoutData(titleLabelData);
		
		//newTable
		table = new Table(composite,
	            SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		// The first column has no title; its rows carry the check boxes created by SWT.CHECK.
		TableColumn check = new TableColumn(table, SWT.NULL);
		TableColumn Name = new TableColumn(table, SWT.NULL);
		TableColumn size = new TableColumn(table, SWT.NULL);
		
		Name.setText(CPPString.getIString("FileOverwriteDialog.Name"));
		size.setText(CPPString.getIString("FileOverwriteDialog.Path"));
		
		// Each header listener knows its column index, which becomes the sort column when clicked.
		check.addSelectionListener(new FilesColumnSelection(this, SELECTION_COLUMN));
		Name.addSelectionListener(new FilesColumnSelection(this, FILE_NAME_COLUMN));
		size.addSelectionListener(new FilesColumnSelection(this, FILE_PATH_COLUMN));
		
		// Widths come from 80 characters minus 20 pixels for the check column, with the rest split
		// 60/40 as column weights and minimum widths. For example, 560 pixels leaves 540, giving
		// name 324 and path 216.
		int totalWidth = convertWidthInCharsToPixels(80);
		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = totalWidth;
		// The height fits NUM_ROWS items.
		gridData.heightHint = table.getItemHeight() * NUM_ROWS;
		
		int checkWidth = 20;
		totalWidth -= checkWidth;
		
		int nameWidth = totalWidth * 6 / 10;
		int pathWidth = totalWidth * 4 / 10;
		
		table.setLayoutData(gridData);
		
		TableLayout tableLayout = new TableLayout();
		
		tableLayout.addColumnData(new ColumnWeightData(checkWidth, checkWidth, true));
		tableLayout.addColumnData(new ColumnWeightData(nameWidth, nameWidth, true));
		tableLayout.addColumnData(new ColumnWeightData(pathWidth, pathWidth, true));
		
		table.setLayout(tableLayout);
		
		filesTableViewer = new TableViewer(table);
		filesTableViewer.setContentProvider(new FilesContentProvider());
		filesTableViewer.setLabelProvider(new FilesLabelProvider(this));
		filesTableViewer.setSorter(new FilesViewSorter(this));
		// The content provider ignores this input object and always returns askFiles.
		filesTableViewer.setInput(askFiles);	
		
		// Rows exist only after setInput, so checking them all must come after it.
		selectAllItems(true);

		Composite buttonGroup = new Composite(composite, SWT.NULL);
		buttonGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonGroup.setLayout(layout);		
		
		Button selectButton = new Button(buttonGroup, SWT.PUSH);
		selectButton.setText(CPPString.getIString("FileOverwriteDialog.Select"));
		selectButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		selectButton.addSelectionListener(new SelectionAdapter(){
		    public void widgetSelected(SelectionEvent event) {
		        selectAllItems(true);
		    }		    
		});

		Button deselectButton = new Button(buttonGroup, SWT.PUSH);
		deselectButton.setText(CPPString.getIString("FileOverwriteDialog.UnSelect"));
		deselectButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		deselectButton.addSelectionListener(new SelectionAdapter(){
		    public void widgetSelected(SelectionEvent event) {
		        selectAllItems(false);
		    }		    
		});

		return composite;
	}

	/**
	 * Supplies cell text: empty for non-file elements and for the check column, the file name for
	 * the name column, and the workspace full path for the path column. No images are shown.
	 */
	private static final class FilesLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		final CPPFilesOverwriteDialog dialog;
		
		/**
		 * @param dialog
		 */
		FilesLabelProvider(CPPFilesOverwriteDialog dialog) {
			super();
			this.dialog = dialog;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (!(element instanceof IFile))
				return "";
			
			IFile theFile = (IFile) element;
			
			switch (columnIndex) {
			case SELECTION_COLUMN:
				return "";
			case FILE_NAME_COLUMN:
				return theFile.getName();
			case FILE_PATH_COLUMN:
				return theFile.getFullPath().toString();
			}
			
			return "";
		}
	}
	
	/**
	 * Returns the current askFiles contents as the row elements; dispose and inputChanged do
	 * nothing.
	 */
	private final class FilesContentProvider implements
	IStructuredContentProvider {
	
		FilesContentProvider() {
			super();
		}
		
		public void dispose() {
		    // do nothing
		}
		
		public Object[] getElements(Object inputElement) {
		    return CPPFilesOverwriteDialog.this.askFiles.toArray();
		}
		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		    // do nothing
		}
		
	}
	
	/**
	 * Orders rows by the dialog's sort column and reverses the result when descending. Pairs that
	 * are not both files compare as equal.
	 */
	private static final class FilesViewSorter extends ViewerSorter {

	    final CPPFilesOverwriteDialog dialog;
	    
		/**
		 * @param dialog
		 */
		FilesViewSorter(CPPFilesOverwriteDialog dialog) {
			super();
			this.dialog = dialog;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public int compare(Viewer viewer, Object e1, Object e2) {
			
			// return zero if they are not both files
			if ((!(e1 instanceof IFile)) || (!(e2 instanceof IFile)))
				return 0;

			// By default return zero
			int res = 0;

			IFile theFile1 = (IFile) e1;
			IFile theFile2 = (IFile) e2;
			
			switch (dialog.theSortColumn) 
			{
			
				case SELECTION_COLUMN:
				{
					boolean bFileSelected1 = false;
					boolean bFileSelected2 = false;
					
					// The checked state lives on table items, not on the files, so each comparison
					// scans every row to find both files.
					for (int i = 0; i < dialog.table.getItemCount(); i++) {
						
						TableItem item = dialog.table.getItem(i);
						Object data = item.getData();
						
						if (theFile1.equals(data)) {
							bFileSelected1 = item.getChecked();
						}else if(theFile2.equals(data)){
							bFileSelected2 = item.getChecked();
						}
							
					}
					
					// A checked file sorts after an unchecked one, so ascending order puts
					// unchecked files first. For example, checked versus unchecked gives 1, or -1
					// once negated.
					if (bFileSelected1 == bFileSelected2)
						res = 0;
					else if (bFileSelected1)
						res = 1;
					else
						res = -1;
					
					break;
				}	
				case FILE_NAME_COLUMN:
				{
					String name1 = theFile1.getName();
					String name2 = theFile2.getName();						
					// The inherited collator gives a locale-aware comparison of names and paths.
					res = collator.compare(name1, name2);						
					break;
				}
				case FILE_PATH_COLUMN:
				{
					String path1 = theFile1.getFullPath().toString();
					String path2 = theFile2.getFullPath().toString();
					res = collator.compare(path1, path2);						
					break;
				}
			}

			if (!dialog.isAscending)
				res = -res;

			return res;
		}
	}
		
	/**
	 * Handles a click on a column header, updating the dialog's sort state and re-sorting the
	 * viewer without losing check marks.
	 */
	private static final class FilesColumnSelection extends SelectionAdapter {
		
		private final int theColumn;
		
		final CPPFilesOverwriteDialog dialog;
		
		/**
		 * @param dialog
		 * @param sortColumn
		 */
		FilesColumnSelection(CPPFilesOverwriteDialog dialog,int sortColumn) {
			super();
			this.dialog = dialog;
			this.theColumn = sortColumn;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			
			// Clicking the current column flips the direction. Switching to another column also
			// flips it, so the new column's direction depends on the previous one.
			if (dialog.theSortColumn == theColumn) {
				dialog.isAscending = !dialog.isAscending;
			}
			else
			{
				dialog.theSortColumn = theColumn;
				dialog.isAscending = !dialog.isAscending;
			}
			
			//Remember all checked elements
			
			Set selection = new HashSet();
			
			for (int i = 0; i < dialog.table.getItemCount(); i++) {
				
				TableItem item = dialog.table.getItem(i);
				if (item.getChecked()) {
					
					selection.add(item.getData());
				}						
			}
			
			
			//sort the new view using the fresh sort order
			dialog.filesTableViewer.refresh(true);
			
			//check the same elements again
			for (int i = 0; i < dialog.table.getItemCount(); i++)
			{			
				TableItem item = dialog.table.getItem(i);		
				item.setChecked(selection.contains(item.getData()));
				
			}			
		}		
	}

	
	/**
	 * Sets every row's check box; the table must already have been created.
	 */
	final void selectAllItems(boolean bCheck)
	{
		
        for (int i = 0; i < table.getItemCount(); i++) {
            TableItem item = table.getItem(i);
            item.setChecked(bCheck);
        }		
	}

	/**
	 * The checked files are read before super.okPressed() closes the dialog, because the table is
	 * no longer available afterwards.
	 */
	protected void okPressed() {
		// collect the checked files
		overwriteFiles.clear();

        for (int i = 0; i < table.getItemCount(); i++) {
            TableItem item = table.getItem(i);
            if (item.getChecked())
                overwriteFiles.add(item.getData());
        }		

		super.okPressed();
	}

}

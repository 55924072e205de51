package com.ibm.xtools.transform.uml2.java.internal.ui;

import com.ibm.xtools.transform.uml2.java.internal.L10N;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Shows list of Java files that are about to deleted check boxes to select if
 * needed
 */
public class JavaFilesDeleteDialog
    extends Dialog
{
    private List askFiles;
    private List deleteFiles;
    private List noDeleteFiles;
    private Map filesToUnit;
    private Table table;
    TableViewer filesTableViewer;

    /**
     * 
     * @param javaCompilationUnits
     *            <ICompilationUnit>
     * @param shell
     */
    public JavaFilesDeleteDialog(List javaCompilationUnits, Shell shell) {

        super(shell);
        askFiles = new ArrayList();
        deleteFiles = new ArrayList();
        noDeleteFiles = new ArrayList();
        filesToUnit = new HashMap();

        // Allows the dialog to be resized and maximized for long path lists.
        setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);

        // Populate the list of files to be presented, which tend to equal
        // the compilation units to process but with exceptions
        for (Iterator i = javaCompilationUnits.iterator(); i.hasNext();) {
            // Get the file to be deleted, and if there is none
            // or it does not exist, ignore it
            ICompilationUnit unit = (ICompilationUnit) i.next();
            IResource file = unit.getResource();
            // Units without an existing file are left out of both result lists, so callers never
            // see them.
            if (file == null || file.exists() == false) {
                // Ignore
                continue;
            }

            // Map the file resource to the compilation unit, so
            // both entities can later be retrieved.
            filesToUnit.put(file, unit);
            askFiles.add(file);
        }
    }

    /**
     * Returns compilation units, not files, in table order; empty until OK is pressed.
     */
    public List getDeleteFiles() {
        List list = new ArrayList();
        for (Iterator iterator = deleteFiles.iterator(); iterator.hasNext();) {
            Object obj = filesToUnit.get(iterator.next());
            if (null != obj) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * Same as getDeleteFiles for unchecked items; noDeleteFiles is never cleared, so pressing OK
     * twice would repeat entries.
     */
    public List getNoDeleteFiles() {
        List list = new ArrayList();
        for (Iterator iterator = noDeleteFiles.iterator(); iterator.hasNext();) {
            Object obj = filesToUnit.get(iterator.next());
            if (null != obj) {
                list.add(obj);
            }
        }
        return list;
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(L10N.JavaFilesDeleteDialog.title());
    }

    protected Control createDialogArea(Composite parent) {
        // Create top level composite
        Composite composite = new Composite(parent, SWT.NONE);

        // Set the layout
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);

        // Set the grid data
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Apply the dialog font
        applyDialogFont(composite);

        // Create the table label
        Label titleLabel = new Label(composite, SWT.NONE);
        String text = L10N.JavaFilesDeleteDialog.selectText();
        titleLabel.setText(text);
        GridData titleLabelData = new GridData();
        titleLabelData.horizontalSpan = 2;
        titleLabel.setLayoutData(titleLabelData);

        // Create the table of java files
        table = new Table(composite, SWT.CHECK | SWT.FULL_SELECTION
            | SWT.BORDER);
        table.setLinesVisible(false);
        table.setHeaderVisible(false);
        table.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Create the table viewer of java files table
        filesTableViewer = new TableViewer(table);
        filesTableViewer.setContentProvider(new FilesContentProvider());
        filesTableViewer.setLabelProvider(new FilesLabelProvider(this));
        filesTableViewer.setSorter(new FilesViewSorter(this));
        filesTableViewer.setInput(askFiles);
        // Must run after setInput so the table items exist; every file starts checked.
        selectAllItems(true);

        // Create composite holding the buttons
        Composite buttonGroup = new Composite(composite, SWT.NONE);
        buttonGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        // Set the layout
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        buttonGroup.setLayout(layout);

        // Create button to select all Java files for removal
        Button selectButton = new Button(buttonGroup, SWT.PUSH);
        selectButton.setText(L10N.JavaFilesDeleteDialog.selectAll());
        selectButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        selectButton.addSelectionListener(new SelectionAdapter() {
            // Selection event listener responsible for selecting all Java files in table
            public void widgetSelected(SelectionEvent event) {
                // Checks every row; the result is only read when OK is pressed.
                selectAllItems(true);
            }
        });

        // Create button to deselect all Java files for removal
        Button deselectButton = new Button(buttonGroup, SWT.PUSH);
        deselectButton.setText(L10N.JavaFilesDeleteDialog.unselectAll());
        deselectButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        deselectButton.addSelectionListener(new SelectionAdapter() {
            // Selection event listener responsible for deselecting all Java files in table
            public void widgetSelected(SelectionEvent event) {
                // Unchecks every row, so pressing OK would then keep all files.
                selectAllItems(false);
            }
        });

        // Return top level composite control
        return composite;
    }

    private static final class FilesLabelProvider
        extends LabelProvider
        implements ITableLabelProvider
    {
        final JavaFilesDeleteDialog dialog;

        FilesLabelProvider(JavaFilesDeleteDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * return image for given column
         */
        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }

        /**
         * return text for given column
         */
        public String getColumnText(Object element, int columnIndex) {
            // Check to make sure input is an IFile
            if (!(element instanceof IFile)) {
                return ""; //$NON-NLS-1$
            }
            IFile theFile = (IFile) element;
            return theFile.getFullPath().toString();
        }
    }

    private final class FilesContentProvider
        implements IStructuredContentProvider
    {

        /**
         * Get Elements
         */
        public Object[] getElements(Object inputElement) {
            // Ignores the input argument and always returns askFiles.
            return askFiles.toArray();
        }

        /**
         * Dispose method
         */
        public void dispose() {
        }

        /**
         * Input changed listener
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
    }

    private static final class FilesViewSorter
        extends ViewerSorter
    {
        final JavaFilesDeleteDialog dialog;

        FilesViewSorter(JavaFilesDeleteDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Compare ordering
         */
        public int compare(Viewer viewer, Object e1, Object e2) {
            int res = 0;
            // Make sure inputs are IFile types
            if ((e1 instanceof IFile) && (e2 instanceof IFile)) {
                IFile theFile1 = (IFile) e1;
                IFile theFile2 = (IFile) e2;

                // Compare files by path string
                String path1 = theFile1.getFullPath().toString();
                String path2 = theFile2.getFullPath().toString();
                // collator is inherited from ViewerSorter, so ordering follows the locale's rules
                // for full paths.
                res = collator.compare(path1, path2);
            }
            return res;
        }
    }

    /**
     * Checks or unchecks all items in the table
     */
    final void selectAllItems(boolean bCheck) {
        for (int i = 0; i < table.getItemCount(); ++i) {
            TableItem item = table.getItem(i);
            item.setChecked(bCheck);
        }
    }

    /**
     * Update list of selected/unselected files
     */
    protected void okPressed() {

        deleteFiles.clear();
        for (int i = 0; i < table.getItemCount(); ++i) {

            TableItem item = table.getItem(i);
            if (item.getChecked()) {
                // getData holds the IFile that the viewer set for this row.
                deleteFiles.add(item.getData());
            } else {
                noDeleteFiles.add(item.getData());
            }
        }
        super.okPressed();
    }

    /**
     * Override the initial size
     */
    protected Point getInitialSize() {
        // Fixed 400 by 400 pixel starting size; the shell can still be resized.
        return new Point(400, 400);
    }

}

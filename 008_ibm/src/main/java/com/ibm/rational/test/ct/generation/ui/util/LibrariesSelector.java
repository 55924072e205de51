/*
 * Builds a library picker: a table of chosen libraries beside push buttons that add workspace
 * archives, add external archive files, or remove the selected rows. Archives picked from a Java
 * model tree become kind 0 LibraryElements, and files picked in a file dialog become kind 1.
 * addedPaths holds their absolute paths so the same path is not added twice. getControl must run
 * first, because it creates the table and the remove button that the other methods use. The class
 * also listens to the table's selection to enable Remove and to container changes to refresh the
 * table.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.providers.NXTElementLabelProvider;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.views.navigator.ResourceComparator;

public class LibrariesSelector implements ISelectionChangedListener, IContainerListener {
	
	/**
	 * A single filter entry matches both .jar and .zip, because the semicolon separates patterns
	 * within one entry of the SWT file dialog.
	 */
	private static final String[] jarFilters = new String[] { "*.jar;*.zip" }; //$NON-NLS-1$

	private Control control = null;
	private TableSelector table = null;
	private Button removeButton;
	/**
	 * Holds the absolute IPath of every library added so far. Both add methods check it to skip
	 * duplicates, and removeJar takes paths back out.
	 */
	private List addedPaths = new ArrayList();

	/**
	 * Two-column grid: the table fills the first column and the button stack sits at the top of
	 * the second.
	 */
	public Control getControl(Composite parent) {
		Composite control = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		control.setLayout(layout);
		control.setLayoutData(new GridData(GridData.FILL_BOTH));
			
		this.control = control;
		
		table = new TableSelector(null, new NXTElementLabelProvider(), control, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		table.addContainerListener(this);
		table.getTreeViewer().addSelectionChangedListener(this);
		
		Composite buttonComposite = new Composite(control, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.marginWidth = 0;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		Button addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText(NXTGenerationPlugin.getString("LibrariesSelector.AddJars")); //$NON-NLS-1$
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				addJars();
			}
		});
		
		Button addExternalButton = new Button(buttonComposite, SWT.PUSH);
		addExternalButton.setText(NXTGenerationPlugin.getString("LibrariesSelector.AddExtJars")); //$NON-NLS-1$
		addExternalButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addExternalButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				addExternalJars();
			}
		});
		
		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(NXTGenerationPlugin.getString("LibrariesSelector.Remove")); //$NON-NLS-1$
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				removeJar();
			}
		});
		// Remove starts disabled unless the table already reports a selection.
		updateButtons();

		return control;
	}
	
	/**
	 * Opens a tree dialog over the workspace Java model, filtered by JarPackageFragmentRootFilter
	 * and sorted by name, with a validator built for IPackageFragmentRoot selections.
	 */
	protected void addJars() {
		ViewerFilter jarFilter = new JarPackageFragmentRootFilter();
		ILabelProvider labelProvider = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT);
		ITreeContentProvider contentProvider = new StandardJavaElementContentProvider();
		
		Class[] cls = new Class[] { IPackageFragmentRoot.class };
		
		ISelectionStatusValidator validator = new SelectionValidator(cls, true);
		
		String title = NXTGenerationPlugin.getString("LibrariesSelector.AddJars.Title"); //$NON-NLS-1$
		String message = NXTGenerationPlugin.getString("LibrariesSelector.AddJars.Message"); //$NON-NLS-1$
		
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
		dialog.setValidator(validator);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.addFilter(jarFilter);
		dialog.setInput(JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()));
		dialog.setComparator(new ResourceComparator(ResourceComparator.NAME));
		
		List addedElements = new ArrayList();
		Object[] results = null;
	
		// On cancel, results stay null and addedElements stays empty, so the table update below
		// adds nothing and selects nothing.
		if (dialog.open() == Window.OK) {
			results = dialog.getResult();
			for(int i=0;i<results.length; i++) {
				if(results[i] instanceof IPackageFragmentRoot) {
					IPackageFragmentRoot pfr = (IPackageFragmentRoot)results[i];
					// The absolute form is what gets compared, so two results with the same path
					// add only one element.
					IPath path = pfr.getPath().makeAbsolute();
					
					if(addedPaths.contains(path) == false) {
						addedPaths.add(path);
						// kind 0: library inside the workspace
						addedElements.add(new LibraryElement(0, pfr));
					}
				}
			}
		}
		
		table.addElements(addedElements);
		// Selecting the new entries with reveal set to true scrolls them into view; updateButtons
		// then sets Remove from the table's selection.
		table.getTreeViewer().setSelection(new StructuredSelection(addedElements), true);
		updateButtons();
	}
	
	protected void addExternalJars() {
		String initialPath = ""; //$NON-NLS-1$
		String title = NXTGenerationPlugin.getString("LibrariesSelector.AddExtJars.Title"); //$NON-NLS-1$
		FileDialog dialog = new FileDialog(getShell(), SWT.MULTI);
		dialog.setText(title);
		dialog.setFilterExtensions(jarFilters);
		dialog.setFilterPath(initialPath);
		// open returns null when the dialog is cancelled. Otherwise the chosen names are read
		// separately, because with SWT.MULTI they are relative to the filter directory.
		String selectedFileName = dialog.open();
		
		if(selectedFileName == null)
				return;
		
		String[] selectedFileNames = dialog.getFileNames();
		int nbFileSelected = selectedFileNames.length;
		String filterPath = dialog.getFilterPath();
		IPath filterPathWithFile = new Path(filterPath);

		List addedElements = new ArrayList();
		
		for(int i = 0; i < nbFileSelected; i++) {
		
			// For example, a filter path of /opt/libs and a selected name a.jar give the path
			// /opt/libs/a.jar.
			IPath path = filterPathWithFile.append(selectedFileNames[i]).makeAbsolute();
			if(addedPaths.contains(path) == false) {
				addedPaths.add(path);
				// kind 1: external library on the file system
				addedElements.add(new LibraryElement(1, path));
			}
		}
		table.addElements(addedElements);
		table.getTreeViewer().setSelection(new StructuredSelection(addedElements), true);
		updateButtons();
	}
	
	/**
	 * Falls back to the active workbench window when getControl has not built the widgets yet.
	 */
	private Shell getShell() {
		if(control != null)
			return control.getShell();
		return NXTGenerationPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
	}
	
	protected void removeJar() {
		List selected = table.getSelectedElements();
		
		Iterator it = selected.iterator();
		while(it.hasNext()) {
			Object obj = it.next();
			if(obj instanceof LibraryElement) {
				LibraryElement jar = (LibraryElement)obj;
				// Drops from addedPaths the path that each selected library reports through
				// getPath, before the rows themselves are removed.
				addedPaths.remove(jar.getPath());
			}
		}
		table.removeElements(selected);
		updateButtons();
	}
	
	public TableSelector getTableSelector()
	{
		return table;
	}
	
	private void updateButtons() {
		// Remove is enabled only while the table reports a selected element.
		removeButton.setEnabled(table.getSelectedElement() != null);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		removeButton.setEnabled(!event.getSelection().isEmpty());
	}

	/**
	 * Refreshes the table when its container changes, guarded in case the table has not been
	 * created.
	 */
	public void containerModified() {
		if(table != null) {
			table.refresh();
		}
	}
}

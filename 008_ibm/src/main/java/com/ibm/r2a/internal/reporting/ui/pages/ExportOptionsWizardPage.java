package com.ibm.r2a.internal.reporting.ui.pages;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.FileMatchSorter;
import com.ibm.r2a.internal.engine.view.RuleEngineResults;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;
import com.ibm.r2a.internal.reporting.ui.ResultSetUtils;
import com.ibm.r2a.internal.reporting.ui.util.TreeSelector;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Wiard page for export options
 */
public class ExportOptionsWizardPage extends StatusWizardPage 
{
	/**
	 * Wizard page for export options
	 */
	public ExportOptionsWizardPage()
	{		
		super("Export options wizard page"); //$NON-NLS-1$
		
		this.setTitle(R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "TITLE")); //$NON-NLS-1$
		this.setDescription(R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "DESCRIPTION")); //$NON-NLS-1$
	}

	/**
	 * Always reports a single OK status, so validatePage never fails on its own here; the page is
	 * kept complete or incomplete by the check listeners instead.
	 */
	protected IStatus[] analysePage() 
	{
		return new IStatus[] { CoreRuntimeUtils.createOkStatus() };
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{
		// Dialog units must be initialized from the parent font before any layout that converts
		// them to pixels.
		initializeDialogUnits(parent);
		
		Composite container = new Composite(parent, SWT.NONE);
		
		GridLayout gridLayout = new GridLayout();
		// Two columns: the tree selector on the left and the Select all / Deselect all button bar
		// on the right.
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		container.setLayout(gridLayout);
		
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
			| GridData.FILL_BOTH
			| GridData.VERTICAL_ALIGN_FILL);
		container.setLayoutData(gridData);
		
		createMatchesSelectionPart(container);
		
		// The page starts complete because createSelector checks every file before any user
		// action.
		setPageComplete(true);
		setControl(container);
	}	
	
	/**
	 * Creates the table containing the check boxes for each file match
	 * @param group
	 */
	private void createMatchesSelectionPart(Composite group)
	{		
		Label label = new Label(group, SWT.NONE);
		label.setText(R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "LABEL_TREE")); //$NON-NLS-1$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// Spans both columns so the label sits above the tree and the button bar.
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		createSelector(group);
		createButtonsGroup(group);
	}
	
	TreeSelector treeSelector;
	
	/**
	 * Creates the tree selector listing the files that have matches
	 */
	private void createSelector(Composite group)
	{
		// Reuses the results view label provider so file entries look the same as in that view;
		// the cast assumes the view's viewer was given an ILabelProvider.
		ILabelProvider labelProvider = 
			(ILabelProvider) RuleEngineView.getInstance().getTreeViewer().getLabelProvider();
		
		// A flat provider is used so the export tree lists only file names, with no nested matches
		// under them.
		ITreeContentProvider contentProvider =
			new SimpleFileMatchTreeContentProvider(RuleEngineView.getInstance().getResults());
		
		// The results view input is shared as the root; SimpleFileMatchTreeContentProvider only
		// yields children when this root is a RuleEngineResults.
		Object rootElement = RuleEngineView.getInstance().getTreeViewer().getInput();
		treeSelector = 
			new TreeSelector(group, rootElement, contentProvider, labelProvider, SWT.BORDER);
		
		treeSelector.getTreeViewer().setSorter(new FileMatchSorter(RuleEngineView.getInstance().getRuleEngine()));
		
		// Every file starts selected, which matches setPageComplete(true) in createControl.
		treeSelector.setAllSelections(true);
		
		treeSelector.getTreeViewer().addCheckStateListener(new ICheckStateListener()
		{
			public void checkStateChanged(CheckStateChangedEvent evt)
			{
				// Checking any item always completes the page and clears messages; only unchecking
				// needs a new validation.
				if(evt.getChecked() == true)
				{
					setPageComplete(true);
					setErrorMessage(null);
					setMessage(null);
				}
				else
				{
					// Passing false lets validatePage show status messages instead of just the
					// page description.
					setPageComplete(validatePage(false));
				}
			}
		});
	
	}
	
	/**
	 * Creates the composite which holds the standard buttons for selection.
	 *
	 * @param group the parent composite
	 */
	protected final void createButtonsGroup(Composite group) 
	{

		Font font = group.getFont();
		Composite buttonBar = new Composite(group, SWT.NULL);
		buttonBar.setFont(group.getFont());
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttonBar.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL);
		buttonBar.setLayoutData(data);

		// The ids are only stored as button data; this page reads them nowhere.
		Button button = createButton(buttonBar, IDialogConstants.SELECT_ALL_ID,
			R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "SELECT_ALL"), false); //$NON-NLS-1$
		button.addSelectionListener(new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) 
			{
				setAllSelections(true);
			}
		});
		button.setFont(font);

		button = createButton(buttonBar, IDialogConstants.DESELECT_ALL_ID,
			R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "DESELECT_ALL"), false); //$NON-NLS-1$
		button.addSelectionListener(new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) 
			{
				setAllSelections(false);
			}
		});
		button.setFont(font);
	}
	
	/**
	 * Create a push button in the parent composite with the id and labell supplied.
	 * 
	 * @param parent the parent composite
	 * @param id the dialog id of the button
	 * @param label the label of the button
	 * @param defaultButton if <code>true</code> the button will be set as the default button for the dialog
	 * @return the new button
	 */
	private Button createButton(Composite parent, int id, String label, boolean defaultButton)
	{		
		Button button = new Button(parent, SWT.PUSH);		
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.setData(new Integer(id));
		button.setText(label);
		button.setFont(parent.getFont());
		
		if (defaultButton)
		{
			Shell shell = parent.getShell();
			if (shell != null)
			{
				shell.setDefaultButton(button);
			}
			button.setFocus();
		}
		
		button.setFont(parent.getFont());
		
		return button;
	}
	
	/**
	 * Sets all the selections.
	 *
	 * @param selected if <code>true</code>, select all. Otherwise, 
	 *  deselect all.
	 */
	protected void setAllSelections(boolean selected) 
	{
		// The tree is updated first so that a later validation sees the new check states.
		treeSelector.setAllSelections(selected);
		
		if (selected){

			setMessage(null);
			setErrorMessage(null);
			setPageComplete(true);

		} else{
			setPageComplete(validatePage(false));
		}
		
		
	}	
	
	/**
	 * Get the result set that will be exported.
	 */
	public IResultSet getResultSet() 
	{
		// The engine is looked up by the fixed name "Code Review"; it is passed on to the result
		// set conversion together with the results of the view.
		IRuleEngine engine = R2ARuleEnginePlugin.getDefault().getEngine("Code Review"); //$NON-NLS-1$
		RuleEngineResults results = RuleEngineView.getInstance().getResults();
		// Only matches from files checked at this moment are kept, because the filter copies the
		// selection when it is built.
		return ResultSetUtils.convertToResulSet(results, engine, new SelectedFilesFilter(results));
	}
	
	/**
	 * Class for the filter of selected files
	 */
	private class SelectedFilesFilter extends AbstractFilterImpl
	{
		private List matchList;
		
		/**
		 * @param results
		 */
		public SelectedFilesFilter(RuleEngineResults results)
		{
			super();
			
			matchList = new LinkedList();
			
			// Only String elements are taken, since the flat provider yields file names as its
			// top-level items.
			List fileList = treeSelector.getSelectedElements(String.class);
			
			for(Object fileName: fileList)
			{
				// results.matches must return a non-null array for every selected name, or
				// Arrays.asList throws.
				matchList.addAll(Arrays.asList(results.matches((String) fileName)));
			}
		}

		/**
		 * @see com.ibm.r2a.internal.util.filter.IFilter#satisfies(java.lang.Object)
		 */
		public boolean satisfies(Object match)
		{
			// Anything that is not an IMatch never passes, even if it is equal to a listed match.
			if(match instanceof IMatch)
			{
				// A linear search on a LinkedList, so each call costs time proportional to the
				// number of selected matches.
				return matchList.contains(match);
			}
			
			return false;
		}
	}
	
	/**
	 * Number of filtered files
	 * @return The number of filtered files
	 */
	public int getNumberOfFilteredFiles()
	{
		// The count is only meaningful with the flat provider, where each top-level tree item is
		// one file; any other provider gives 0.
		if(treeSelector.getTreeViewer().getContentProvider() instanceof SimpleFileMatchTreeContentProvider)
		{
			int totalNumberOfFiles = treeSelector.getTreeViewer().getTree().getItemCount();
			
			int numberOfSelectedFiles = treeSelector.getSelectedElements(String.class).size();
			
			// Unchecked files, e.g. 10 items with 7 checked gives 3.
			return totalNumberOfFiles - numberOfSelectedFiles;
		}
		
		return 0;
	}
	
	/**
	 * Tree coontent provider that always says there is no children 
	 */
	private static class SimpleFileMatchTreeContentProvider implements ITreeContentProvider
	{
		private RuleEngineResults results;
		
		/**
		 * @param results
		 */
		public SimpleFileMatchTreeContentProvider(RuleEngineResults results)
		{
			super();			
			this.results = results;
			
		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose()
		{
		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}

		/**
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
		 */
		public Object[] getChildren(Object parentElement)
		{
			// Only the root results object has children; every file name returns an empty array,
			// which keeps the tree one level deep.
			if(parentElement instanceof RuleEngineResults)
			{
				return results.fileNames();
			}
			
			return new Object[0];
		}

		/**
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
		 */
		public Object getParent(Object element)
		{
			// No parents are reported, so TreeSelector's upward count updates stop at once for
			// every file.
			return null;
		}

		/**
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
		 */
		public boolean hasChildren(Object element)
		{
			return false;
		}

		/**
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement)
		{			
			// Top-level elements and the root's children are the same list, which TreeSelector
			// relies on when it uses either call.
			return getChildren(inputElement);
		}				
	}	
}

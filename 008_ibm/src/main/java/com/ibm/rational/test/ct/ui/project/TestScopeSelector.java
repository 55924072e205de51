/*
 * Composite that holds a checkable tree of workspace Java elements and a column of Select All,
 * Working Set and Deselect All buttons. The tree is a TreeSelector rooted at the workspace's Java
 * model and fed by a TestScopeElementContentProvider. The four-argument constructor calls
 * addFilters before createContents so the filters are in place before the tree is built. Callers
 * reach the tree through getSelector to set the initial checks and read the selection. Choosing a
 * working set replaces the current checks with that working set's source elements.
 */
package com.ibm.rational.test.ct.ui.project;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.dialogs.WorkingSetSelectionDialog;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IWorkingSetSelectionDialog;

/**
 * A class that contains a selector of java elements
 */
public class TestScopeSelector extends Composite
{
	private TreeSelector selector;
	/**
	 * Created at field initialization so the four-argument constructor can add nature filters to
	 * it before the tree is built.
	 */
	private TestScopeElementContentProvider contentProvider = new TestScopeElementContentProvider();
	
	public TestScopeSelector(Composite parent, int styles, String description)
	{
		super(parent, styles);
        createContents(parent, description);
	}

	public TestScopeSelector(Composite parent, int styles, String description, String[] ignoredExtraNatures)
	{
		super(parent, styles);
		contentProvider.addFilters(ignoredExtraNatures);
        createContents(parent, description);
	}
	
	private void createContents(Composite parent, String description)
	{
        GridLayout topLayout = new GridLayout();
        // Two columns: the tree takes the first and the button group the second, and the optional
        // description label spans both.
        topLayout.numColumns = 2;
        topLayout.marginHeight = 0;
        topLayout.marginWidth = 0;
        setLayout(topLayout);
        setLayoutData(new GridData(GridData.FILL_BOTH));
        setFont(parent.getFont());
        
        // Add description under the popup menu
        if(description!=null && !description.equals(""))
        {
	        Label label = new Label(this, SWT.NONE);
	        label.setText(description);
	        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	        data.horizontalSpan = 2;
	        label.setLayoutData(data);
        }
        
        createSelector(this);
        createButtonsGroup(this);
	}
	
    protected final void createSelector(Composite parent) {
    	// The tree root is the Java model element for the whole workspace, so the content
    	// provider's top-level children are Java projects.
    	IJavaElement root= JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());
		selector = new TreeSelector(parent, root, contentProvider,  new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT), SWT.BORDER); 
    }
	
    protected Button createButton(Composite parent, int button, String label, boolean defaultButton) {

    	Button button_obj = new Button(parent, SWT.PUSH);
		button_obj.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		// The button id is stored as an Integer in the widget data; the Working Set button uses 56
		// as its id.
		button_obj.setData(new Integer(button));
		button_obj.setText(label);
		button_obj.setFont(parent.getFont());
		// A default button becomes the shell's default button and takes focus, but none of the
		// three buttons built below asks for this.
		if (defaultButton) {
			Shell shell = parent.getShell();
			if (shell != null) {
				shell.setDefaultButton(button_obj);
			}
			button_obj.setFocus();
		}
		button_obj.setFont(parent.getFont());

		return button_obj;
	}
	
	protected final void createButtonsGroup(Composite parent)
	{
		Font font = parent.getFont();
		Composite buttonComposite = new Composite(parent, SWT.NULL);
		buttonComposite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL));
		Button button = createButton(
						buttonComposite,
						IDialogConstants.SELECT_ALL_ID,
						NXTUiPlugin.getString("TestScopeSelector.Button.SelectAll"),
						false);
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				setAllSelections(true);
			}
		});
		button.setFont(font);

		button = createButton(
						buttonComposite, 
						56,
										 NXTUiPlugin.getString("TestScopeSelector.Button.WorkingSet"),
										 false);
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				openWorkingSetSelectionDialog();
			}
		});
		button.setFont(font);
		
		button = createButton(
						buttonComposite,
						IDialogConstants.DESELECT_ALL_ID,
						NXTUiPlugin.getString("TestScopeSelector.Button.DeselectAll"),
						false);
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				setAllSelections(false);
			}
		});
		button.setFont(font);
	}
	
	protected void setAllSelections(boolean state)
	{
		selector.setAllSelections(state);
	}
	
	protected void openWorkingSetSelectionDialog()
	{
		IWorkingSetSelectionDialog dialog = new WorkingSetSelectionDialog(Display.getCurrent().getActiveShell());
		
		if(dialog.open() == Window.OK)
		{
			// The existing checks are cleared only after OK; cancelling the dialog leaves the tree
			// as it was.
			selector.clear();
			
			List selections = new LinkedList();
			IWorkingSet[] workingSets = dialog.getSelection();
			
			// Only the first selected working set is used, even if the dialog returns several; a
			// null or empty result leaves the tree cleared.
			if( workingSets != null && workingSets.length > 0)
			{
				// Add all the items in the working set into the selections list
				IWorkingSet selectedWorkingSet = workingSets[0];
				
				for(Iterator it = Arrays.asList(selectedWorkingSet.getElements()).iterator(); it.hasNext();)
				{
					IAdaptable adaptable = (IAdaptable)it.next();
					// Working-set items that do not adapt to a Java element are skipped.
					IJavaElement element = (IJavaElement)adaptable.getAdapter(IJavaElement.class);
					if( element != null)
					{
						try
						{
							if (element instanceof IPackageFragmentRoot)
							{
								IPackageFragmentRoot packageRoot = (IPackageFragmentRoot) element;
								// Non-source package roots are skipped, which matches the content
								// provider, since it only shows source roots in the tree.
								if(packageRoot.getKind() != IPackageFragmentRoot.K_SOURCE)
								{
									continue;
								}
							}
						}
						catch (JavaModelException ex)
						{
							// If reading the root kind fails, the error is logged and the element
							// is still added.
							Log.error(NXTUiPlugin.getDefault(), -1, "Exception caught when retrieving Java elements from the working set");
						}

						selections.add(element);
					}
				}
				
				// Update the recently used working sets
				PlatformUI.getWorkbench().getWorkingSetManager().addRecentWorkingSet(selectedWorkingSet);
			}
			
			// Set the initial checked elements
			selector.setInitialCheckedElements(selections);
			selector.contentsChanged();
		}
	}
	
	/**
	 * Returns the tree that the constructor created through createSelector.
	 */
	public TreeSelector getSelector()
	{
		return selector;
	}
}

package com.ibm.rational.test.ct.generation.testpatterns.java.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;
import com.ibm.rational.test.ct.ui.java.editor.dialogs.SelectIdentifierDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.ITerminalSymbols;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class PreScriptTable
{
	public boolean isEmpty;
	
	/**
	 * Text strings are specific to the viewer, therefore they
	 * are not specified here.
	 */
	public Button addButton;
	public Button clearButton;
	public Button editButton;
	protected Button removeButton;
	protected Button upButton;
	protected Button downButton;
	
	protected TableViewer viewer;
	protected Font font;
	protected int columnsNb;

	protected TestMethodList model;
	
	private Composite pstContainer;
	private Shell shell;
	
	private boolean hasEditButton = true;
	
	/* Dialog message for selection of instance of an anonymous class */
	public String W_INSTANCE_SELECTOR_MSG = TestpatternsPlugin.getString("W_INSTANCE_SELECTOR_MSG");
	/* Dialog title for selection of instance of an anonymous class */
	public String W_INSTANCE_SELECTOR_TITLE = TestpatternsPlugin.getString("W_INSTANCE_SELECTOR_TITLE");
	/* Dialog title for the definition of the name of an instance */
	public String W_INSTANCE_DIALOG_TITLE = TestpatternsPlugin.getString("W_INSTANCE_DIALOG_TITLE");
	/* Dialog message for the definition of the name of an instance */
	public String W_INSTANCE_DIALOG_MSG = TestpatternsPlugin.getString("W_INSTANCE_DIALOG_MSG");
	
	protected class ScenarioContentProvider implements IStructuredContentProvider
	{
		public Object[] getElements(Object inputElement)
		{
			List result = new ArrayList();
			if ((inputElement != null) && (inputElement instanceof TestMethodList))
			{
				TestMethodList input = (TestMethodList)inputElement;
				TestMethod elt;
				int paren;
				for (Iterator it = input.iterator(); it.hasNext(); )
				{
					elt = (TestMethod)it.next();
					Object[] obj = new Object[3];
					// Two-column rows carry the instance name, the method name up to its closing
					// parenthesis, and the TestMethod itself in slot 2 for the label provider's
					// icon; one-column rows hold only the trimmed method name.
					if (columnsNb == 2)
					{
						obj[0] = elt.getInstanceName();
						// indexOf returns -1 when there is no ')', giving 0 and an empty label;
						// "foo(int) : void" gives "foo(int)".
						paren = elt.getMethodName().indexOf(')')+1;
						obj[1] = elt.getMethodName().substring(0, paren);
						obj[2] = elt;
					}
					else
					{
						paren = elt.getMethodName().indexOf(')')+1;
						obj[0] = elt.getMethodName().substring(0, paren);
					}
					result.add(obj);
				}
				return result.toArray();
			}
			// Returning null for any input other than a TestMethodList leaves the viewer without
			// elements.
			return null;
		}
		
		public void dispose()
		{
		}
		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}
	
	protected class ScenarioLabelProvider implements ITableLabelProvider
	{
		private Image constructorImage;
		
		public Image getColumnImage(Object element, int columnIndex)
		{
			// Only the first column of a two-column row gets an icon, and only for constructors.
			if ((columnIndex == 0) && (element != null) && (element instanceof Object[]))
			{
				Object[] els = (Object[])element;
				if ((els.length == 3) && (els[2] instanceof TestMethod))
				{
					TestMethod tm = (TestMethod)els[2];
					if (tm.getKind() == TestMethodList.CTOR_KIND)
					{
						if (constructorImage == null)
							constructorImage = JavaPluginImages.DESC_OVR_CONSTRUCTOR.createImage();
						return constructorImage;
					}
				}
			}
			return null;
		}
		
		public String getColumnText(Object element, int columnIndex)
		{
		    if ((element != null) && (element instanceof Object[]))
				return (String)((Object[])element)[columnIndex];
			return "";
		}
	
		public void addListener(ILabelProviderListener listener)
		{
		}
	
		public void dispose()
		{
			if (constructorImage != null)
			{
				constructorImage.dispose();
				constructorImage = null;
			}
		}
	
		public boolean isLabelProperty(Object element, String property)
		{
			return false;
		}
	
		public void removeListener(ILabelProviderListener listener)
		{
		}
	}
	
	public PreScriptTable(Composite parent, String [] cols, boolean hasEdit)
	{
		hasEditButton = hasEdit;
		font = parent.getFont();
		pstContainer = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		pstContainer.setLayout(layout);
		shell = parent.getShell();
		initializeModel();
		createTitle(pstContainer);
		createActualTable(pstContainer, cols);
		createButtons(pstContainer);
		//init the columns number
		columnsNb = cols.length;
	}
	
	/**
	 * Initialize the model at the class scope with the list of TestMethods.
	 */
	protected void initializeModel()
	{
		model = new TestMethodList();
	}
	
	/** 
	 * Create and set up the title of the table.
	 */
	protected Label createTitle(Composite parent)
	{
		Label prescriptLabel = new Label(parent, SWT.NONE);
		prescriptLabel.setText(TestpatternsPlugin.getString("W_CENTER_TABLE_TITLE")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		prescriptLabel.setLayoutData(gridData);
		return prescriptLabel;
	}
	
	/**
	 * Create the actual table along with the scrollbars.
	 */
	protected Composite createActualTable(Composite parent, String [] cols)
	{
		Table table = new Table(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		viewer = new TableViewer(table);
		viewer.setContentProvider(new ScenarioContentProvider());
		viewer.setLabelProvider(new ScenarioLabelProvider());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gridData);
		//create the columns
		for (int i = 0; i< cols.length; i++)
		{
			TableColumn columni = new TableColumn(table, SWT.NULL);
			columni.setText(cols[i]);
			//width is initialize.
			columni.setWidth(100);
		}
		viewer.addSelectionChangedListener(new ISelectionChangedListener ()
		{
			public void selectionChanged(SelectionChangedEvent evt)
			{
				setButtonsState();
				setEditButtonName();
			}
		});
		this.getViewer().addDoubleClickListener(new IDoubleClickListener()
		{
			public void doubleClick(DoubleClickEvent event)
			{
				editAction();
			}
		});
		return table;
	}
	
	/**
	 * Create the buttons (add, remove, clear, up, down and edit) and their listeners.
	 */
	protected Composite createButtons(Composite parent)
	{
		Composite cont = new Composite(parent, SWT.NONE);
		GridLayout cLayout = new GridLayout(1, true);
		cLayout.marginHeight = 0;
		cLayout.marginWidth = 0;
		cont.setLayout(cLayout);
		cont.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
		int style = GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL;
		addButton = new Button(cont, SWT.NONE);
		addButton.setLayoutData(new GridData(style));
		addButton.setFont(font);
		addButton.setText(TestpatternsPlugin.getString("W_ADD_BTN")); //$NON-NLS-1$
		addButton.setEnabled(true);
		removeButton = new Button(cont, SWT.NONE);
		removeButton.setLayoutData(new GridData(style));
		removeButton.setFont(font);
		removeButton.setText(TestpatternsPlugin.getString("W_REMOVE_BTN")); //$NON-NLS-1$
		removeButton.setEnabled(false);
		clearButton = new Button(cont, SWT.NONE);
		clearButton.setLayoutData(new GridData(style));
		clearButton.setFont(font);
		clearButton.setText(TestpatternsPlugin.getString("W_CLEAR_BTN")); //$NON-NLS-1$
		clearButton.setEnabled(false);
		upButton = new Button(cont, SWT.NONE);
		upButton.setLayoutData(new GridData(style));
		upButton.setFont(font);
		upButton.setText(TestpatternsPlugin.getString("W_UP_BTN")); //$NON-NLS-1$
		upButton.setEnabled(false);
		downButton = new Button(cont, SWT.NONE);
		downButton.setLayoutData(new GridData(style));
		downButton.setFont(font);
		downButton.setText(TestpatternsPlugin.getString("W_DOWN_BTN")); //$NON-NLS-1$
		downButton.setEnabled(false);
		if (hasEditButton)
		{
			editButton = new Button(cont, SWT.NONE);
			editButton.setLayoutData(new GridData(style));
			editButton.setFont(font);
			String change = TestpatternsPlugin.getString("W_CHANGE_BTN");
			String rename = TestpatternsPlugin.getString("W_RENAME_BTN");
			// use the wider of both labels so the button fits either one
			GC gc = new GC(editButton);
			if (gc.stringExtent(change).x >= gc.stringExtent(rename).x)
				editButton.setText(change);
			else
				editButton.setText(rename);
			editButton.setEnabled(false);
		}
		addListeners();
		return cont;
	}
	
	/**
	 * Add listeners to the buttons.
	 */
	protected void addListeners()
	{
		removeButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				removeAction(getSelectionIndex());
			}
			
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		});
		
		clearButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				removeAllAction();
			}
			
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		});
		
		upButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				moveUpAction(getSelectionIndex());
			}
			
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		});
		
		downButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				moveDownAction(getSelectionIndex());
			}
			
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		});
		
		if (hasEditButton)
			editButton.addSelectionListener(new SelectionListener()
			{
				public void widgetSelected(SelectionEvent e)
				{
					editAction();
				}
				
				public void widgetDefaultSelected(SelectionEvent e)
				{
				}
			});
	}
	
	/** 
	 * Return table viewer.
	 */
	public TableViewer getViewer()
	{
		return viewer;
	}

	/**
	 * Set the model (can receive any object).
	 */
	public void setInput(Object model) 
	{
		getViewer().setInput(model);
		// Only a TestMethodList replaces the model; other inputs reach the viewer but leave the
		// model unchanged.
		if (model instanceof TestMethodList)
			this.model = (TestMethodList)model;
		getViewer().refresh();
	}
	
	/**
	 * Return the size of the model.
	 */
	public int size()
	{
		if (model == null)
		{
			// Returning -1 lets callers treat a missing model as empty, since lastIndex becomes
			// negative.
			Log.error(NXTGenerationPlugin.getDefault(), 9045, "The model is empty");
			return -1;
		}
		
		return model.size();
	}
	
	public void resetColumnsSize()
	{
		if (viewer == null || viewer.getTable() == null)
			return ;
		
		TableColumn [] cols = viewer.getTable().getColumns();
		
		if(cols == null)
			return ;
			
		int largeur = 0;
		
		// The last column takes whatever width remains after the others are packed plus 20 pixels
		// each, filling the table's inner width.
		int tableWidth = viewer.getTable().getSize().x - 2 * viewer.getTable().getBorderWidth();
		
		for (int i = 0; i < cols.length - 1; i++)
		{
			cols[i].pack();
			//To increase the width a bit...
			cols[i].setWidth(cols[i].getWidth() + 20);
			largeur += cols[i].getWidth();
		}
		// With no columns this index is -1 and fails.
		cols[cols.length - 1].setWidth(tableWidth - largeur);
	}

	/** 
	 * Return a TestMethodList object.
	 */
	public TestMethodList getInput()
	{
		return model;
	}
	
	/**
	 * Return the current selected index.
	 */
	public int getSelectionIndex()
	{
		return viewer.getTable().getSelectionIndex();
	}
	
	public void setSelectionIndex(int index)
	{
		viewer.getTable().select(index);
	}
	
	/**
	 * Return the composite
	 */
	public Composite getComposite()
	{
		return pstContainer;
	}
	
	/**
	 * Set the enable state of the up and down buttons depending on the position of the selected element in the list.
	 * <br>If selected element is not first on the list, enable the Up button.
	 */
	public void setButtonsState()
	{
		// size() returns -1 with no model, making lastIndex -2, which still falls into the
		// disabled branch below only through the out-of-range selection check.
		int lastIndex = size() - 1;
		int selectionIndex = getSelectionIndex();
		
		if (lastIndex >= 0)
			clearButton.setEnabled(true);
		else
			clearButton.setEnabled(false);
		
		if ((lastIndex == -1) || (selectionIndex < 0) || (selectionIndex > lastIndex))
		{
			removeButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			if (hasEditButton)
				editButton.setEnabled(false);
		}
		else
		{
			if (selectionIndex == 0)
			{
				removeButton.setEnabled(true);
				upButton.setEnabled(false);
				downButton.setEnabled(true);
				if (hasEditButton)
					editButton.setEnabled(true);
			}
			else
			{
				if (selectionIndex == lastIndex)
				{
					removeButton.setEnabled(true);
					upButton.setEnabled(true);
					downButton.setEnabled(false);
					if (hasEditButton)
						editButton.setEnabled(true);
				}
				else
				{
					removeButton.setEnabled(true);
					upButton.setEnabled(true);
					downButton.setEnabled(true);
					if (hasEditButton)
						editButton.setEnabled(true);
				}
			}
		}
		if ((selectionIndex >= 0) && (model != null) && (selectionIndex < model.size()))
		{
			Object obj = model.get(selectionIndex);
			if (obj instanceof TestMethod)
			{
				TestMethod elt = (TestMethod)obj;
				// METHOD_KIND: anonymous instance; OTHER_CTOR_KIND: not editable
				if (elt.kind == TestMethodList.OTHER_CTOR_KIND)
				{
					if (hasEditButton)
						editButton.setEnabled(false);
				}
				else if ((elt.kind == TestMethodList.METHOD_KIND) && (selectionIndex > 0))
				{
					String inst_for_elt = ((TestMethod)model.get(selectionIndex-1)).getInstanceName();
					if ((inst_for_elt != null) && (inst_for_elt.equals(elt.getInstanceName())))
					{
						List available = elt.getAvailableInstances(selectionIndex-1, model);
						if ((available == null) || (available.size() == 0))
							upButton.setEnabled(false);
					}
				}
				else if ((elt.kind == TestMethodList.CTOR_KIND) && (selectionIndex < (model.size()-1)))
				{
					String inst_for_elt = ((TestMethod)model.get(selectionIndex+1)).getInstanceName();
					if ((inst_for_elt != null) && (inst_for_elt.equals(elt.getInstanceName())))
						downButton.setEnabled(false);
				}
			}
		}
	}
	
	/**
	 * Set the name of the "Edit" button. 
	 */
	protected void setEditButtonName()
	{
		if (!hasEditButton)
			return;
		
		int selectionIndex = getSelectionIndex();
		
		if ((selectionIndex < 0) || (model == null) || (selectionIndex >= model.size()))
		{
			return;
		}
		
		Object obj = model.get(selectionIndex);
		if (obj instanceof TestMethod)
		{
			TestMethod elt = (TestMethod)obj;
			if (elt.getKind() == TestMethodList.METHOD_KIND)
				editButton.setText(TestpatternsPlugin.getString("W_CHANGE_BTN"));
			else if (elt.getKind() == TestMethodList.CTOR_KIND)
				editButton.setText(TestpatternsPlugin.getString("W_RENAME_BTN"));
		}
	}

	/**
	 * Add a test method.
	 * @param name is the name of the method.
	 * @param kind is the kind of TestMethod. See TestMethod.kind
	 * @param mut MethodUnderTest
	 * @param event could the method be an event ?
	 */
	public void addElement(String name, int kind, Object mut, boolean event)
	{
		try
		{
			TestMethod elt = new TestMethod(model, name, kind, mut, event);
			model.add(elt); 
			setInput(model);
			resetColumnsSize();
		}
		catch(CoreException e)
		{
			CommonMessageBox.openErrorMessage(e.getLocalizedMessage());
		}
	}
	
	/**
	 * Action performed when u press the "Remove" button.
	 * @param index is the position of the element removed.
	 */
	protected void removeAction(int index)
	{
		if (model == null)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 9046, "The model is empty");
			return;
		}
		
		if ((index < 0) || (index >= size()))
			return;
		
		model.remove(index);
		// After removing the last row the selection moves back one row; removing the only row
		// leaves index -1, which selects nothing.
		if (index == model.size()) 
			index--;
		
		setInput(model);
		setSelectionIndex(index);	
		setButtonsState();
		if (removeButton.isEnabled()) 
			removeButton.setFocus();
	}
	
	/**
	 * Action performed when u press the "Clear" button. This method clears the model
	 * and does not create a new empty List.
	 */
	public void removeAllAction()
	{
		if (model == null)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 9047, "The model is empty");
			return;
		}
		
		// The existing list is cleared in place so other holders of the same model see the change.
		model.clear();
		
		setInput(model);
		setButtonsState();
		if (clearButton.isEnabled())
			clearButton.setFocus();
	}
	
	/**
	 * Action performed when u press the "Up" button. The selected item is swiped
	 * with the previous item.
	 */
	protected void moveUpAction(int index)
	{
		int i, j;
		Object swap1, swap2;
		
		if (model == null)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 9048, "The model is empty");
			return;
		}
		
		if (index < 0)
			return;
		
		j = index - 1;
		swap1 = model.get(index);
		// With index 0 this reads position -1; callers rely on the Up button being disabled for
		// the first row.
		swap2 = model.get(j);
		
		if ((swap1 == null) || (swap2 == null) ||
			!(swap1 instanceof TestMethod) || !(swap2 instanceof TestMethod))
			return;
		
		boolean swap = true;
		// An anonymous instance moved above the element using the same instance: the user has to pick another instance first.
		if ((((TestMethod)swap2).getKind() != TestMethodList.METHOD_KIND) && (((TestMethod)swap1).getKind() == TestMethodList.METHOD_KIND))
		{		
			if (((TestMethod)swap2).getInstanceName().equals(((TestMethod)swap1).getInstanceName()))
				swap = editAction(j, (TestMethod)swap1);
		}
		
		if (swap)
		{
			model.set(index, swap2);
			model.set(j, swap1);
			i = j;
			
			setInput(model);
			setSelectionIndex(i);
		}
		else
			setSelectionIndex(index);
		setButtonsState();
		if (upButton.isEnabled())
			upButton.setFocus();
	}

	/**
	 * Action performed when u press the "Down" button. The selected item is swiped with the 
	 * next item.
	 */
	protected void moveDownAction(int index)
	{
		int i, j;
		Object swap1, swap2;
		
		if (model == null)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 9049, "The model is empty");
			return;
		}
		
		// No lower bound is checked here and the last row reads past the end; callers rely on the
		// Down button being disabled for the last row.
		if (index >= size())
			return;
		
		j = index + 1;
		swap1 = model.get(index);
		swap2 = model.get(j);
		
		if ((swap1 == null) || (swap2 == null) ||
			!(swap1 instanceof TestMethod) || !(swap2 instanceof TestMethod))
			return;
		
		boolean swap = true;
		// A non-anonymous element cannot move below an anonymous element that uses its instance,
		// so the swap is refused and Down is disabled.
		if ((((TestMethod)swap1).getKind() != TestMethodList.METHOD_KIND) && (((TestMethod)swap2).getKind() == TestMethodList.METHOD_KIND))
		{
			if (!((TestMethod)swap2).getInstanceName().equals(((TestMethod)swap1).getInstanceName()))
				swap = true;
			else
			{
				swap = false;
				downButton.setEnabled(false);
			}
		}
		
		if (swap)
		{
			model.set(index, swap2);
			model.set(j, swap1);
			i = j;
			
			setInput(model);
			setSelectionIndex(i);
		}
		else
			setSelectionIndex(index);
		setButtonsState();
		if (downButton.isEnabled())
			downButton.setFocus();		
	}
	
	/**
	 * Default edit action for the table, let the user to edit (in a dialog) the selected item.
	 */
	protected boolean editAction()
	{
		boolean validated = false;
		if (model == null)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 9050, "The model is empty");
			return validated;
		}
		
		int selectionIndex = getSelectionIndex();
		
		if ((selectionIndex < 0) || (selectionIndex >= model.size()))
			return validated;
		
		Object obj = model.get(selectionIndex);
		if (obj instanceof TestMethod)
			validated = editAction(selectionIndex, (TestMethod)obj);
		return validated;
	}
	
	/**
	 * Edit action for an element of the table. For anonymous instances, a dialog lets the user
	 * choose between the possible existing instances. For the other editable kinds, a dialog
	 * lets the user write a new name for the instance.
	 * @param index position of the element in the model
	 * @param elt the element to edit
	 * @return true if the user validated the dialog
	 */
	protected boolean editAction(int index, TestMethod elt)
	{
		boolean validated = false;
		if (model == null)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 9051, "The model is empty!");
			return validated;
		}
		
		if (elt.getKind() == TestMethodList.OTHER_CTOR_KIND)
			return validated;
		else if (elt.getKind() == TestMethodList.METHOD_KIND)
		{
			List l = elt.getAvailableInstances(index, model);
			if ((l == null) || (l.size() == 0))
				return validated;
			
			// If the current instance is not among the available ones, the selector starts on the
			// first entry.
			int init = l.indexOf(elt.getInstanceName());
			if ((init < 0) || (init >= l.size()))
				init = 0;
			SelectIdentifierDialog selectwindow = new SelectIdentifierDialog(l, W_INSTANCE_SELECTOR_MSG, init);
			selectwindow.setTitle(W_INSTANCE_SELECTOR_TITLE);
			int result = selectwindow.open();
			if (result == 0)
			{
				// An empty result from the selector clears the instance name instead of keeping
				// the old one.
				Object[] t = selectwindow.getResult();
				if ((t != null) && (t.length > 0))
					elt.setInstanceName((String)t[0]);
				else
					elt.setInstanceName("");
				validated = true;
			}
		}
		else
		{
			String init = elt.getInstanceName();
			InputDialog dialog = createInputDialog(W_INSTANCE_DIALOG_TITLE, W_INSTANCE_DIALOG_MSG, init);
			if (dialog.open() == Dialog.OK)
			{
				// Renaming is skipped when the text is unchanged; otherwise the new name is made
				// unique first and then applied to every element using the old name.
				if (!init.equals(dialog.getValue()))
				{
					String new_value = model.makeUniqueInstanceName(dialog.getValue()); 
					model.changeInstanceName(init, new_value, 0);
				}
				validated = true;
			}
		}
		// The viewer is refreshed and columns resized even when the dialog was cancelled.
		setInput(model);
		resetColumnsSize();
		return validated;
	}	
	
	/**
	 * Creates a dialog to set a new name to the test instance. The dialog uses a specific InputValidator
	 * to be sure that the new name is not empty and is a valid identifier. The new name must also be
	 * different of every other name.
	 * 
	 * @return InputDialog
	 */
	protected InputDialog createInputDialog(String title, String message, final String initialValue)
	{
		// Our input validator (check if the name is an Java valid identifier and if
		// it not already exists).
		IInputValidator validator = new IInputValidator()
		{
			private String isValidIdentifier(String name)
			{
				// Square brackets are not allowed in an identifier
				if ((name.indexOf("[") >= 0) || (name.indexOf("]") >= 0))
					return TestpatternsPlugin.getString("_WARN_INPUT_VALIDATOR_MSG");
				// else use a scanner to check the name
				IScanner scanner = ToolFactory.createScanner(false, true, false, false);
				// The name is wrapped as a declaration "int name;" so a valid single identifier
				// scans as exactly five tokens: int, space, identifier, semicolon and end of file.
				scanner.setSource(new StringBuffer("int ").append(name).append(";").toString().toCharArray());
				try
				{
					int token;
					boolean id = false;
					int nb = 0;
					while (true)
					{
						token = scanner.getNextToken();
						nb++;
						// Only the single space inserted after "int" is accepted as whitespace;
						// tabs, newlines or spaces typed in the name are reported with their own
						// message.
						if ((token == ITerminalSymbols.TokenNameWHITESPACE) && (!(new String(scanner.getCurrentTokenSource())).equals(" ")))
							return TestpatternsPlugin.getString("_WARN_INPUT_VALIDATOR_NWS");
						if (token == ITerminalSymbols.TokenNameIdentifier)
							id = true;
						if (token == ITerminalSymbols.TokenNameEOF)
							break;
					}
					// Any count other than five means the name split into several tokens or added
					// extra ones; for "a b" the scan yields seven tokens and is rejected.
					if ((nb != 5) || (!id))
						return TestpatternsPlugin.getString("_WARN_INPUT_VALIDATOR_MSG");
				}
				catch(Throwable e)
				{
					return TestpatternsPlugin.getString("_WARN_INPUT_VALIDATOR_MSG");
				}
				return null;
			}
			
			public String isValid(String newText)
			{
				if (newText.length() == 0)
					return TestpatternsPlugin.getString("_WARN_INPUT_VALIDATOR_EMPTY");
				// Keeping the initial name unchanged is always accepted, so the duplicate check
				// does not reject the instance's own current name.
				if (!newText.equals(initialValue))
				{
					if (model.isInstanceNameAlreadyExisting(newText))
						return TestpatternsPlugin.getString("_WARN_INPUT_VALIDATOR_ALREADY");
					return isValidIdentifier(newText);
				}
				return null;
			}
		};
	    return new InputDialog(shell, title, message, initialValue, validator);
	}
}

/*
 * Shows a modal checklist of model files, all checked at first and sorted by file name. On OK it
 * rewrites the caller's list in place so that it holds only the checked entries. The List passed
 * to the constructor is both the table input and the result of getSelectedModels, so a cancel
 * leaves it untouched. When the static debugHook holds a Runnable, open runs that Runnable instead
 * of showing the dialog.
 */
package com.ibm.xtools.viz.core.internal.update;

import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;

import java.util.Collection;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class UpdateDialog
	extends Dialog
{
	private CheckboxTableViewer diagramTable;
	private List modelFiles;

	/**
	 * When this holds a Runnable, open runs it and returns 0, the OK code, without creating any
	 * widgets. Any other value, including null, lets open show the dialog.
	 */
	public static Object debugHook;

	public UpdateDialog(Shell parentShell, List modelFiles)
	{
		super(parentShell);
		this.modelFiles = modelFiles;
	}

	public List getSelectedModels()
	{
		// Before OK this is the untouched input list. After OK it is the same object, refilled by
		// okPressed with the checked elements.
		return modelFiles;
	}

	protected Control createDialogArea(Composite parent)
	{
		GridLayout gl = null;
		GridData gd = null;
		// The incoming parent is saved here so the finally block can restore it after the local
		// variable is reused for the new composite. The method therefore returns the composite it
		// was given.
		Stack parentStack = new Stack();

		try
		{
			parentStack.push(parent);

			parent = new Composite(parent, SWT.NONE);
			gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			gd.verticalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			gd.grabExcessVerticalSpace = true;
			parent.setLayoutData(gd);

			gl = new GridLayout();
			gl.numColumns = 1;
			gl.horizontalSpacing = 5;
			gl.verticalSpacing = 5;
			gl.marginWidth = 15;
			gl.marginHeight = 10;
			gl.makeColumnsEqualWidth = true;
			parent.setLayout(gl);

			Label label = new Label(parent, SWT.LEFT);
			label.setText(VizCoreResourceManager
				.getI18NString("UpdateDialog.LABEL")); //$NON-NLS-1$

			gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			label.setLayoutData(gd);

			diagramTable = CheckboxTableViewer.newCheckList(parent, SWT.FULL_SELECTION
				| SWT.BORDER
				| SWT.CHECK
				| SWT.MULTI);
			// The grid data gets size hints derived from the dialog font.
			gd = new GridData(GridData.FILL_BOTH);
			gd.widthHint = convertWidthInCharsToPixels(60);
			gd.heightHint = convertWidthInCharsToPixels(40);
			diagramTable.getTable().setLayoutData(gd);

			// One label provider instance serves both the table text and the Sorter, so the sort
			// order follows the shown names.
			labelProvider = new LabelProvider(modelFiles);
			diagramTable.setContentProvider(new ContentProvider());
			diagramTable.setLabelProvider(labelProvider);
			diagramTable.setSorter(new Sorter(labelProvider));
			diagramTable.setInput(modelFiles);
			diagramTable.setAllChecked(true);
		}
		finally
		{
			parent = (Composite) parentStack.pop();
		}

		return parent;
	}

	private static class LabelProvider
		implements ILabelProvider
	{
		List diagrams;

		LabelProvider(List diagrams)
		{
			this.diagrams = diagrams;
		}

		public Image getImage(Object element)
		{
			return null;
		}

		/**
		 * Elements that are not IAdaptable get null text. Adaptable ones are labelled with the
		 * name of the IFile they adapt to.
		 */
		public String getText(Object element)
		{
			if (!(element instanceof IAdaptable))
				return null;

			IAdaptable adaptable = (IAdaptable) element;
			IFile iFile = (IFile) adaptable.getAdapter(IFile.class);
			return iFile.getName();
		}

		public void addListener(ILabelProviderListener listener)
		{
		}

		public void dispose()
		{
		}

		public boolean isLabelProperty(Object element, String property)
		{
			return false;
		}

		public void removeListener(ILabelProviderListener listener)
		{
		}
	}



	private static class ContentProvider
		implements IStructuredContentProvider
	{
		ContentProvider()
		{
			super();
		}

		/**
		 * Expects the input to be a Collection of IAdaptable elements. Copying into an IAdaptable
		 * array throws ArrayStoreException for anything else.
		 */
		public Object[] getElements(Object inputElement)
		{
			return (IAdaptable[]) ((Collection) inputElement)
				.toArray(new IAdaptable[0]);
		}

		public void dispose()
		{
		}

		public void inputChanged(
			Viewer viewer, Object oldInput,
			Object newInput)
		{
		}
	}



	private static class Sorter
		extends ViewerSorter
	{
		ILabelProvider provider;

		Sorter(ILabelProvider labelProvider)
		{
			provider = labelProvider;
		}

		public int compare(Viewer viewer, Object e1, Object e2)
		{
			// Orders rows by their label text with String.compareTo, which is case-sensitive. For
			// example, Zeta.emx sorts before alpha.emx.
			return provider.getText(e1).compareTo(provider.getText(e2));
		}
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(VizCoreResourceManager
			.getI18NString("UpdateDialog.CAPTION")); //$NON-NLS-1$
	}

	protected void okPressed()
	{
		Object[] checked = diagramTable.getCheckedElements();
		// The caller's list is emptied and refilled with the checked elements, so unchecking every
		// row leaves it empty.
		modelFiles.clear();

		for (int i = 0; i < checked.length; i++)
		{
			modelFiles.add(checked[i]);
		}

		super.okPressed();
	}

	private LabelProvider labelProvider;

	public int open()
	{
		if (debugHook instanceof Runnable)
		{
			((Runnable) debugHook).run();
			return 0;
		}

		return super.open();
	}
}

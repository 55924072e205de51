/*
 * Action that opens the Java source of selected stubs in a Java editor. It is enabled when the
 * selection holds at least one stub handle. run walks every selected element, skipping anything
 * that is not a stub or has no editable file.
 */
package com.ibm.rational.test.ct.ui.testsuite.actions;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;

public class EditStubAction extends TestSuiteEditorAction
{

	/**
	 * Constructor
	 */
	public EditStubAction()
	{
		super(TestsuitePlugin.getString("BTN_EDIT_STUB"));
		setToolTipText(TestsuitePlugin.getString("BTN_EDIT_STUB_TT"));
		ImageDescriptor imageDescriptor = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_FORWARD");
		setImageDescriptor(imageDescriptor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.testsuite.actions.TestSuiteEditorAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) 
	{
		if (selection == null) 
		{
			return false;
		}
		if (selection.size() <  1)
		{
			return false;
		}
		
		// One stub anywhere in the selection is enough: for a selection of a test case followed by
		// a stub, the loop returns true on the second element.
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
		    Object element = iter.next();
			if ( element instanceof IStubHandle )
			{
				return true;
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		Iterator iter = getStructuredSelection().iterator();
		while (iter.hasNext())
		{
			Object element = iter.next();
			if ( element instanceof IStubHandle )
			{
				try 
				{
					IStubHandle handle = (IStubHandle) element;
					IFile file = handle.getEditableFile();
					if (file == null)
						continue;
					
					// If the created Java element is not a compilation unit, the cast throws and
					// the catch below reports it like any other failure.
					ICompilationUnit unit = (ICompilationUnit) JavaCore.create(file);
					if (unit == null)
						continue;
						
					JavaUI.openInEditor(unit);
					
				} catch (Throwable e) {
					// Each failing stub shows its own error box, and the loop goes on to the next
					// element.
					CommonMessageBox.openErrorMessage(TestsuitePlugin.getString("_EXC_EDIT_ELEMENT") + "\n"+ e.getLocalizedMessage());
				}
			}
		}
	}

}

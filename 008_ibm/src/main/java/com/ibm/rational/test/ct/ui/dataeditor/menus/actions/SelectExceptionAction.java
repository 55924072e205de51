/*
 * When run on a cell the view allows, finds the Java project that owns the selected item's parent,
 * then opens a JDT type-selection dialog limited to java.lang.Throwable and its subtypes in that
 * project. For a TDT parent the project comes from the test suite's Java behavior file, and for an
 * SDT parent it comes from the stub's Java file. The chosen class name, with '$' turned into '.',
 * is written into the current cell through the viewer's cell editor. All of this runs inside
 * BusyIndicator.showWhile, and if no project is found the error is logged and no dialog opens.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.AbstractSDTNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * A reusable action that opens a dialog to select an exception.
 */
public class SelectExceptionAction extends Action {

	/**
	 * The Data Editor
	 */
	protected TDTView view;

	/**
	 * Constructor
	 * @param view The TDT View
	 */
	public SelectExceptionAction(TDTView view) {
		super(DataPlugin.getString("SELECTEXCEPTION_MENU")); //$NON-NLS-1$ 
		this.view = view;
		this.setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.SelectExceptionAction"); //$NON-NLS-1$
		this.setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/exception_obj.gif")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// The view decides whether this action applies to the current cell; if it does not,
		// nothing happens.
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		
		// Read before the Runnable is built and held final so the anonymous class can use it; a
		// null item leaves jproject null and skips the dialog.
		final ITreeNodeItem elem = view.getTreeNodeItem();
		final Runnable action = new Runnable() {
			public void run() {
				IJavaProject jproject = null;
				if (elem != null) {
					ITreeNode parent = elem.getParent();
					try {
						IFile modelFile = null;
						// Get the parent file
						if (parent != null && parent instanceof AbstractTDTNode) {							
							AbstractTDTNode tdtnode = (AbstractTDTNode) parent;
							// The file is reached by walking from the node's root to its test case
							// behavior and then to the test suite behavior.
							modelFile = BehaviorUtils.getJavaBehavior(tdtnode.getRoot().getTestCaseBehavior().getTestSuiteBehavior());
						} else if (parent != null && parent instanceof AbstractSDTNode) {
							AbstractSDTNode sdtnode = (AbstractSDTNode) parent;
							// Same idea for stub data: root, stub method, stub, stub file, then
							// the matching Java stub.
							modelFile = ConfigurationUtils.getJavaStub(sdtnode.getRoot().getStubMethod().getStub().getStubFile());
						}
	
						// Get the parent Java project
						if (modelFile != null) {
							// The project of the file is wrapped as a Java project so the
							// Throwable type can be looked up on its classpath.
							jproject = JavaCore.create(modelFile.getProject());
						} else {
							// Reached when the parent is null or is neither a TDT nor an SDT node;
							// jproject stays null, so no dialog is shown.
							Log.error(DataPlugin.getDefault(), 1263, 
									"Cannot retrieve the model file of the element: " + this);
						}
	
					} catch (CoreException e) {
						Log.error(DataPlugin.getDefault(), 1264, 
								"Cannot retrieve the Root of the element: " + this, e);
					}
				}
				
				if (jproject != null) {
	
					IJavaSearchScope scope;
						try {
							IType throwableType = jproject.findType("java.lang.Throwable"); //$NON-NLS-1$
							// A hierarchy scope holds the type and all its subtypes, so the dialog
							// lists only Throwable, its exceptions and its errors.
							scope = SearchEngine.createHierarchyScope(throwableType);
	
						} catch (JavaModelException e1) {
							Log.error(DataPlugin.getDefault(), 1265, "Unable to find the declaring type java.lang.Throwable"); //$NON-NLS-1$
							e1.printStackTrace();
							// Returning here ends the busy task without opening a dialog.
							return;
						}
	
	
						// The false argument makes the dialog single-selection, which is why only
						// the first result is read below.
						FilteredTypesSelectionDialog dialog = new FilteredTypesSelectionDialog(Display.getCurrent().getActiveShell(), false,
								PlatformUI.getWorkbench().getProgressService(),
								scope, IJavaSearchConstants.CLASS);
	
						// With the pattern "*", every class in the scope is listed as soon as the
						// dialog opens.
						dialog.setInitialPattern("*"); //$NON-NLS-1$
						dialog.setTitle(DataPlugin.getString("SELECTEXCEPTION_TITLE"));   //$NON-NLS-1$ 
						dialog.setMessage(DataPlugin.getString("SELECTEXCEPTION_MESSAGE")); //$NON-NLS-1$
	
						if (dialog.open() == Window.OK) {
							Object selected = dialog.getFirstResult();
							// Stays empty if the result is not an IType, and that empty name is
							// still written to the cell.
							String className = ""; //$NON-NLS-1$
							if (selected instanceof IType) {
									
								className = cleanInnerClassName(((IType) selected).getFullyQualifiedName());
							}
							// Opening the cell editor with the name and closing it at once with
							// true finishes the edit without the user typing.
							view.getViewer().openCellEditor(className);
							view.getViewer().closeCellEditor(true);
						}
					}
				}
			};
		// With a null display, BusyIndicator uses the current display and runs the Runnable on the
		// calling thread, so Display.getCurrent() inside it refers to the same display.
		BusyIndicator.showWhile(null, action);
	}
	
	/**
	 * Internal method to clean inner class names.
	 * @param className The class name
	 * @return The corrected class name or empty if no name is specified
	 */
	protected String  cleanInnerClassName(String className) {
		// Null and empty names are returned unchanged.
		if (className == null || className.length() == 0)
			return className;

		// IType names nested types with '$', so "a.b.Outer$Inner" becomes "a.b.Outer.Inner", the
		// form used in Java source.
		return className.replace('$', '.');
	}
}

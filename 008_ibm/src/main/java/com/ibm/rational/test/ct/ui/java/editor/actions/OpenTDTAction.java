package com.ibm.rational.test.ct.ui.java.editor.actions;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * The <em>Open TDT</em> action opens the <em>TestData</em> view which contains the
 * data test tables so the tester can edit them. It is Testscript or StubFactory-compilation-unit
 * dependent, thus executable from within Java editors holding those compilation units.
 * The tables displayed in the TDT view are those used in the method located
 * at the caret's position in the active editor.
 */
public class OpenTDTAction implements IEditorActionDelegate {
	protected ITextEditor editor;
    
	/**
	 * Updates the state of the action, enabling it only if the editor holds
	 * a test or stub compilation unit.
	 */
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		if(targetEditor instanceof ITextEditor) {
			this.editor = (ITextEditor) targetEditor;
			// The cu field is reset on every editor switch, so a value from the previous editor
			// never carries over.
			cu = JavaEditorUtils.getInputAsTestCompilationUnit(editor);
			if(cu == null) {
				// Stub compilation units are tried only when the input is not a test unit, so a
				// test unit takes priority.
				cu = JavaEditorUtils.getInputAsStubCompilationUnit(editor);
			} 
			// Unlike the insert actions, this sets the enabled state both ways, so it follows the
			// current editor.
			action.setEnabled(cu != null);
		} else {
			editor = null;
			action.setEnabled(false);
		}
	}
	
	/**
	 * Opens a TDT view containing the existing tables of the method at the
	 * caret's position.
	 */
	public void run(IAction action) {
		if(editor != null) {
			ITextSelection selection = (ITextSelection)editor.getSelectionProvider().getSelection();
			// May be null when the caret is outside every method or cu is null; selectElement
			// skips null, but revealInEditor still receives it.
			IMethod enclosingMethod = this.getMethodAtCurrentPosition(selection);
			JavaUI.revealInEditor(editor, (org.eclipse.jdt.core.IJavaElement) enclosingMethod);
			selectElement(enclosingMethod);
			try {
				IWorkbenchPage page = editor.getSite().getPage();
				
				// displays the view
				page.getWorkbenchWindow().getPartService().getActivePart().getSite().getPage().showView("com.ibm.rational.test.ct.ui.TDTView");

			} catch (PartInitException e) {
				Log.error(NXTUiPlugin.getDefault(), 1704, "Unable to show TDT view");				
			}
		} else Log.error(NXTUiPlugin.getDefault(), 1705, 
				"Unable to process open TDT action due to a null editor argument");
	}
	
	/**
	 * The compilation unit of the current active editor
	 */
	protected ICompilationUnit cu;
	
	/**
	 * Finds the method depending on the cursor from the TextSelection<br>
	 * It is assumed that this action will be applied only to an editor containing a testscript.<br>
	 */
	private IMethod getMethodAtCurrentPosition(ITextSelection selection) {
		if(this.cu != null) {
			// Only the selection start matters; the selection length is ignored when finding the
			// method.
			int offset = selection.getOffset();
			try {
				// getAllTypes includes nested types, so a method in an inner class can match; the
				// first range containing the offset wins.
				IType[] types = cu.getAllTypes();
				IMethod[] methods; int offStart, offEnd;
				for(int i = 0; i < types.length; i++) {
					methods = types[i].getMethods();
					for (int j = 0; j < methods.length; j++) {
						offStart = methods[j].getSourceRange().getOffset();
						offEnd = offStart + methods[j].getSourceRange().getLength();
						// The range end is exclusive: for a method at offset 100 with length 50,
						// offsets 100 through 149 match and 150 does not.
						if (offset >= offStart && offset < offEnd) {
							return methods[j];
						}
					}
				}
			} catch (JavaModelException e) {
				Log.error(NXTUiPlugin.getDefault(), 1707, 
						"Trouble encountered during looking for the enclosing method");
			}
		} else Log.error(NXTUiPlugin.getDefault(), 1706, 
				"Unable to process open TDT action due to a null compilation argument");
		// Reached when no method contains the caret, on a model exception, or when cu is null.
		return null;
	}
	
	/**
	 * Returns <code>true</code> if the given editor is for the edition of 
	 * testscripts
	 */
	private boolean isTestScriptEditor(ITextEditor editor) {
		IEditorInput input = JavaEditorUtils.getEditorInput(editor);
		// Non-file inputs count as not being test scripts, so selectElement treats them as stub
		// sources.
		return (input instanceof IFileEditorInput ? BehaviorUtils.isTestScript(((IFileEditorInput) input).getFile()) : false);
	}
	
	/**
	 * Select the given element in the models navigator.
	 * 
	 * @param enclosingMethod The method to select
	 */
	private void selectElement(IMethod enclosingMethod) {
		if (enclosingMethod != null) {
			// A test script selects its test case behavior; any other input is treated as a stub
			// and selects the stub method.
			if (isTestScriptEditor(editor))
				selectTestCaseBehavior(enclosingMethod);
			else
				selectStubMethod(enclosingMethod);
		}
	}

	/**
	 * Select the test case behavior in the models navigator
	 * 
	 * @param enclosingMethod The enclosing method.
	 */
	private void selectTestCaseBehavior(IMethod enclosingMethod)
	{
		NXTTestCaseBehavior tcb = null;
		try {
			tcb = BehaviorUtils.getTestCaseBehavior(enclosingMethod);
		} catch (CoreException e) {
			Log.error(NXTUiPlugin.getDefault(), 1708, "Unable to retrieve the test case behavior using a method");		
		}
		// Runs even when lookup failed, so the selection manager may be given null.
		NXTUiPlugin.getDefault().getSelectionManager().setSelectedItem(tcb, editor);
	}
	
	/**
	 * Select the stub method in the models navigator
	 * 
	 * @param enclosingMethod The enclosing method.
	 */
	private void selectStubMethod(IMethod enclosingMethod)
	{
		NXTStubMethod sm = null;
		try {
			sm = ConfigurationUtils.getStubMethod(enclosingMethod);
		} catch (CoreException e) {
			Log.error(NXTUiPlugin.getDefault(), 1709, "Unable to retrieve the stub method using a method");		
		}
		// Runs even when lookup failed, so the selection manager may be given null.
		NXTUiPlugin.getDefault().getSelectionManager().setSelectedItem(sm, editor);
	}

	public void selectionChanged(IAction action, ISelection selection) {}
}

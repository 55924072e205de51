/*
 * Follows the caret in a Java text editor and keeps the selected test-case or stub table in step
 * with the method under the caret. install registers with the editor's post-selection provider and
 * with the core event dispatcher for event type 1, then runs one update at once; uninstall removes
 * both registrations. Each update reconciles the working copy and finds the IMethod at the caret
 * offset. When that method differs from the cached one, it resolves the matching test-case
 * behavior or stub method and sets or clears the selection manager's item. It then passes the
 * selected item and the offset to the shared EditorTableSynchronizer. A step-1 script merge event
 * re-runs the update on the UI thread when the cached method had no table object.
 */
package com.ibm.rational.test.ct.ui.java.editor.selection;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.event.INXTEvent;
import com.ibm.rational.test.ct.core.builder.event.INXTListener;
import com.ibm.rational.test.ct.core.builder.event.NXTScriptMergeEvent;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;

public class CursorListener implements ISelectionChangedListener, INXTListener {
	private AbstractTextEditor editor;

	public CursorListener(AbstractTextEditor editor) {
		this.editor = editor;
	}

	/**
	 * Post-selection notifications arrive after the selection settles, not on every intermediate
	 * change; the immediate update syncs the table with the current caret without waiting for a
	 * move.
	 */
	public void install() {
		ISelectionProvider provider = editor.getSelectionProvider();
		if (provider instanceof IPostSelectionProvider) {
			((IPostSelectionProvider)provider).addPostSelectionChangedListener(this);
			updateCursorPosition();
		} else {
			Log.error(NXTUiPlugin.getDefault(), 1721, "Unable to install cursor listener");
		}
		// register as a listener of script merge events
		NXTCore.getDefault().getEventDispatcher().addListener(this, new int[] { 1 });
	}

	public void uninstall() {
		ISelectionProvider provider = editor.getSelectionProvider();
		if (provider instanceof IPostSelectionProvider) {
			((IPostSelectionProvider)provider).removePostSelectionChangedListener(this);
		} else {
			Log.error(NXTUiPlugin.getDefault(), 1722, "Unable to uninstall installed cursor listener");
		}
		// unregister as a listener of script merge events
		NXTCore.getDefault().getEventDispatcher().removeListener(this);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		updateCursorPosition();
	}
	
	/**
	 * Returns the JDT working copy for the editor input, which holds the unsaved buffer, so caret
	 * offsets match its source ranges; the result is null when the manager has no working copy for
	 * the input.
	 */
	private ICompilationUnit getEditorContent() {
		// Retrieve source code
		IEditorInput editorInput = JavaEditorUtils.getEditorInput(editor);

		// Retrieve actual editor content
		return JavaPlugin.getDefault().getWorkingCopyManager().getWorkingCopy(editorInput);
	}

	private IMethod getEnclosingMethod(int offset) {
		ICompilationUnit content = getEditorContent();
		if (content != null) {
			try {
				// Reconciling first makes getElementAt use source ranges that reflect recent
				// edits; locking the working copy serializes this with other code that
				// synchronizes on the same object.
				synchronized (content) {
					content.reconcile(ICompilationUnit.NO_AST, false, null, null);
				}
				IJavaElement element = content.getElementAt(offset);
				// Offsets outside any method, such as in a field or a type header, yield a
				// non-method element and so a null result.
				if (element instanceof IMethod) {
					return (IMethod)element;
				}
			} catch (JavaModelException e) {
				// Does-not-exist failures, for example when the element has just been removed, are
				// dropped without logging, and null is returned.
				if (!e.isDoesNotExist()) {
					Log.error(NXTUiPlugin.getDefault(), 1723, "Unable to get enclosing method for current cursor position", e);
				}
				return null;
			}
		}
		return null;
	}

	private int getCursorOffset() {
		
		// The cast expects the editor's selection provider to hand out text selections.
		ITextSelection selection = (ITextSelection)editor.getSelectionProvider().getSelection();
		return selection.getOffset();
	}
	
	/**
	 * Cache from the previous update: the enclosing method and the model object opened for it. A
	 * non-null lastMethod with a null lastTableObject means that method had no table, which
	 * onEvent checks.
	 */
	IMethod lastMethod;
	EObject lastTableObject;

	/**
	 * Update model of table with position of event. This method is called when there's been a selection
	 * and will update the model to reflect that, whithout knowing when the structure of java method has changed
	 * since the last event.
	 */
	void updateCursorPosition() {
		int offset = getCursorOffset();
		IMethod enclosingMethod = getEnclosingMethod(offset);
		// A null method always re-runs the lookup so the selection item gets unset. When the caret
		// moves twice inside the same method, the second move skips the table lookup.
		if (enclosingMethod == null || ! enclosingMethod.equals(lastMethod)) {
			lastMethod = enclosingMethod;
			lastTableObject = openCorrectTable(enclosingMethod);
		}
		// This step runs on every update, even when the method is unchanged, so the table row
		// follows the caret within one method.
		Object selectedObject = NXTUiPlugin.getDefault().getSelectionManager().getSelectedItem(editor.getSite().getWorkbenchWindow());
		EditorTableSynchronizer.getInstance().synchronizeTable(selectedObject, offset);
	}
	
	/**
	 * Only file-backed inputs are handled; the file kind chooses the test-data or stub-data table.
	 * Other inputs return null without touching the selection manager.
	 */
	private EObject openCorrectTable(IMethod enclosingMethod) {
		IEditorInput editorInput = editor.getEditorInput();
		if (editorInput instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput)editorInput).getFile();
			if (BehaviorUtils.isTestScript(file)) {
				return openCorrectTDT(enclosingMethod);
			} else if(ConfigurationUtils.isStub(file)) {
				return openCorrectSDT(enclosingMethod);
			} else {
				Log.error(NXTUiPlugin.getDefault(), 1724, "Cursor listener install on an editor which contains neither a test script neither a stub script");
			}
		}
		return null;
	}

	private EObject openCorrectTDT(IMethod enclosingMethod) {		
		NXTTestCaseBehavior testCase = null;
		if(enclosingMethod != null) {
			try {
				testCase = BehaviorUtils.getTestCaseBehavior(enclosingMethod);
			} catch (ModelException e) {
				Log.error(NXTUiPlugin.getDefault(), 1725, "Unable to retrieve the test case behavior for the method " + enclosingMethod.getElementName(), e);
			} catch (JavaModelException e) {
				Log.error(NXTUiPlugin.getDefault(), 1726, "Unable to retrieve the test case behavior for the method " + enclosingMethod.getElementName(), e);
			}
		}
		
		// Lookup failures are logged and treated as no test case, which clears the editor's
		// selected item.
		if(testCase == null) {
			NXTUiPlugin.getDefault().getSelectionManager().unsetSelectedItem(editor);
		} else {
			NXTUiPlugin.getDefault().getSelectionManager().setSelectedItem(testCase, editor);
		}

		return testCase;
	}
	
	private EObject openCorrectSDT(IMethod enclosingMethod) {
		NXTStubMethod stubMethod = null;
		if(enclosingMethod != null){
			try {
				stubMethod = ConfigurationUtils.getStubMethod(enclosingMethod);
			} catch (ModelException e) {
				Log.error(NXTUiPlugin.getDefault(), 1727, "Unable to retrieve the stub method behavior for the method " + enclosingMethod.getElementName(), e);
			} catch (JavaModelException e) {
				Log.error(NXTUiPlugin.getDefault(), 1728, "Unable to retrieve the stub method behavior for the method " + enclosingMethod.getElementName(), e);
			}
		}
		// Lookup failures are handled the same way: a missing stub method clears the editor's
		// selected item.
		if(stubMethod == null) {
			NXTUiPlugin.getDefault().getSelectionManager().unsetSelectedItem(editor);
		} else {
			NXTUiPlugin.getDefault().getSelectionManager().setSelectedItem(stubMethod, editor);
		}
		return stubMethod;
	}

	/**
	 * When a script merge event of step 1 arrives while the last method had no table object,
	 * recompute the selection
	 */
	public void onEvent(INXTEvent event) {
		// Acts only when the previous update found a method but no table object, so a merge can
		// supply the table that was missing.
		if ((event instanceof NXTScriptMergeEvent)
		  && (((NXTScriptMergeEvent)event).getStep() == 1)
	      && (lastTableObject == null)
	      && (lastMethod != null)) {
			// The update reads the editor selection and UI state, so it is queued onto the display
			// thread rather than run on the thread that delivered the event.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					// force the table to be reopened for the current method
					lastMethod = null; 
					updateCursorPosition();
				}
			});
		}
	}

	public String getListenerName() {
		return this.getClass().getName();
	}
}

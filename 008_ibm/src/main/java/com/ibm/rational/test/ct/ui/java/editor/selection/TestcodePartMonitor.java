/*
 * Keeps two kinds of listeners in step with workbench editors on test scripts and stubs: a
 * CursorListener per target text editor, recorded in cursorListeners, and one shared ModelListener
 * adapter attached to the main block of every test case in a test script's suite behavior. The
 * constructor passes each existing window to registerWindow, and TestcodeWindowsListener passes
 * later window opens and closes to registerWindow and unregisterWindow. Part events then add or
 * remove cursor listeners as editors open, show, hide or close, and model listeners as editors
 * open and close. Script merge events from the core dispatcher detach and reattach model listeners
 * around a merge, and dipose undoes the registration for all current windows.
 */
package com.ibm.rational.test.ct.ui.java.editor.selection;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.event.INXTEvent;
import com.ibm.rational.test.ct.core.builder.event.INXTListener;
import com.ibm.rational.test.ct.core.builder.event.NXTScriptMergeEvent;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;
import com.ibm.rational.test.ct.ui.java.editor.refactor.listeners.ModelListener;
import com.ibm.rational.test.ct.ui.util.DirtyModelPrompt;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.ITextEditor;

public class TestcodePartMonitor implements IPartListener2, INXTListener {

    /**
     * Pairs an editor part with the workspace file behind its file editor input; only resolvePart
     * builds one, and it returns null instead when the part is not an editor or has no file input.
     */
    private static class PartReferenceInfo {
        public IEditorPart editor;
        public IFile file;
    }
    
    /**
     * One ModelListener instance shared by all test cases; the contains check in registerListener
     * keeps it from being added twice to the same main block's adapter list.
     */
    private ModelListener listener;
    /**
     * Maps each AbstractTextEditor to the CursorListener installed on it, so an editor holds at
     * most one listener however many open and visible events arrive, and the same instance can be
     * uninstalled later; values are cast back to CursorListener on read.
     */
    private HashMap cursorListeners = new HashMap();
    
    public TestcodePartMonitor() {
        listener = new ModelListener();
        // Install listener on Part service
        IWorkbenchWindow[] workbenchWindows=NXTUiPlugin.getDefault().getWorkbench().getWorkbenchWindows();
        for (int i = 0; i < workbenchWindows.length; i++) {
            registerWindow(workbenchWindows[i]);
        }
        // Install script merge event listener
        NXTCore.getDefault().getEventDispatcher().addListener(this, new int[] {1});
    }
    
    /**
     * Adds this part listener to the window, then attaches model listeners for every editor
     * already open on any of its pages.
     */
    void registerWindow(IWorkbenchWindow window) {
        window.getPartService().addPartListener(this); 
        // Install listener on all opened test scripts
        IWorkbenchPage workbenchPages[] = window.getPages();
        for (int j=0;j<workbenchPages.length;j++) {
	        IEditorReference linitEditorReferences[]=workbenchPages[j].getEditorReferences();
	        for(int i=0;i<linitEditorReferences.length;i++) {
	            // Editors whose part has not been created yet resolve to null and are skipped.
	            PartReferenceInfo editorReferenceInfo = resolvePartReference(linitEditorReferences[i]);
	            if (editorReferenceInfo != null) {
		            registerListener(editorReferenceInfo);
	            }
	        }
        }
        // Only the active editor of the active page gets a cursor listener here; other editors get
        // theirs from later partVisible or partOpened events.
        IWorkbenchPage activePage = window.getActivePage();
        if (activePage != null) {
            IEditorPart activeEditor = activePage.getActiveEditor();
            if (activeEditor != null) {
    	        PartReferenceInfo info = resolvePart(activeEditor);
    	        if (info != null) {
    	            // try to set selection on active editor
    	            setSelection(info);
    	        }
            }
        }
    }
    
    /**
     * Mirror of registerWindow for a closing window: removes the part listener and the model
     * listeners of every open editor on its pages.
     */
    void unregisterWindow(IWorkbenchWindow window) {
        window.getPartService().removePartListener(this); 
        // Uninstall listener on all opened test scripts
        IWorkbenchPage workbenchPages[] = window.getPages();
        for (int j=0;j<workbenchPages.length;j++) {
	        IEditorReference linitEditorReferences[]=workbenchPages[j].getEditorReferences();
	        for(int i=0;i<linitEditorReferences.length;i++) {
	            PartReferenceInfo editorReferenceInfo = resolvePartReference(linitEditorReferences[i]);
	            if (editorReferenceInfo != null) {
		            unregisterListener(editorReferenceInfo);
	            }
	        }
        }
        // The closing window is still counted, so a count of one means it is the last window and
        // the user is asked to save all modified models.
        if (window.getWorkbench().getWorkbenchWindowCount() == 1) {
            DirtyModelPrompt.promptSaveAll();
        }
    }
    
    /**
     * Undoes the constructor for every current window, prompting to save all only when the
     * workbench holds a single window, then leaves the core dispatcher.
     */
    public void dipose() {
        // Uninstall listener on Part service
        IWorkbenchWindow[] workbenchWindows = NXTUiPlugin.getDefault().getWorkbench().getWorkbenchWindows();
        for (int i = 0; i < workbenchWindows.length; i++) {
            unregisterWindow(workbenchWindows[i]);
        }
        // Uninstall script merge event listener
        NXTCore.getDefault().getEventDispatcher().removeListener(this);
    }

    public void partActivated(IWorkbenchPartReference ref) {
	    logPartEvent(ref, "activate");
    }

    public void partBroughtToTop(IWorkbenchPartReference ref) {
	    logPartEvent(ref, "bring to top");
	}

    /**
     * Tears down in this order: cursor listener and selected item, then model listeners, then a
     * save prompt for the editor's file.
     */
    public void partClosed(IWorkbenchPartReference partRef) {
	    logPartEvent(partRef, "close");
       PartReferenceInfo info = resolvePartReference(partRef);
       if (info != null) {
           unsetSelection(info);
		   unregisterListener(info);
           DirtyModelPrompt.promptSave(info.file);
       }
	}

    public void partDeactivated(IWorkbenchPartReference ref) {
	    logPartEvent(ref, "deactivate");
	}

    /**
     * A hidden editor loses its cursor listener and selected item but keeps its model listeners;
     * partVisible reinstalls the cursor listener.
     */
    public void partHidden(IWorkbenchPartReference ref) {
	    logPartEvent(ref, "hide");
	    PartReferenceInfo info = resolvePartReference(ref);
	    if (info != null) {
		    unsetSelection(info);
	    }
	}

    public void partInputChanged(IWorkbenchPartReference ref) {
	    logPartEvent(ref, "change input of");
	}

    /**
     * The cursor listener is installed before the model listeners are attached.
     */
    public void partOpened(IWorkbenchPartReference partRef) {
	    logPartEvent(partRef, "open");
       PartReferenceInfo info = resolvePartReference(partRef);
	    if (info != null) {
	       setSelection(info);
		   registerListener(info);
	    }
	}

    public void partVisible(IWorkbenchPartReference ref) {
	    logPartEvent(ref, "visibilize");
	    PartReferenceInfo info = resolvePartReference(ref);
	    if (info != null) {
		    setSelection(info);
	    }
	}

    public String getListenerName() {
        return this.getClass().getName();
    }

    /**
     * Other event types, merge events without a suite behavior, and steps other than 0 and 1 are
     * ignored.
     */
    public void onEvent(INXTEvent event) {
	    if (event instanceof NXTScriptMergeEvent) {
	        NXTScriptMergeEvent mergeEvent = (NXTScriptMergeEvent)event;
	        NXTTestSuiteBehavior testSuiteBehavior = mergeEvent.getTestSuiteBehavior();
	        if (testSuiteBehavior != null) {
		        // Detach the model listener while the script is merged, re-attach it afterwards
		        switch (mergeEvent.getStep()) {
		        case 0:
		            unregisterListener(testSuiteBehavior);
		            break;
		        case 1:
		            registerListener(testSuiteBehavior);
		            break;
		        }
	        }
	    }

	}
	
	/**
	 * getPart(false) does not restore a part that has not been created, so such references resolve
	 * to null and every caller skips them.
	 */
	private PartReferenceInfo resolvePartReference(IWorkbenchPartReference partRef) {
	    return resolvePart(partRef.getPart(false));
	}
	
	/**
	 * Returns null for a null part, a non-editor part such as a view, or an editor whose input is
	 * not an IFileEditorInput; callers treat null as an editor to leave alone.
	 */
	private PartReferenceInfo resolvePart(IWorkbenchPart part) {
        if (part == null || !(part instanceof IEditorPart)) {
            return null;
        }
        IEditorInput editorInput = ((IEditorPart)part).getEditorInput();
	    if (!(editorInput instanceof IFileEditorInput)) {
	        return null;
	    }
	    PartReferenceInfo info = new PartReferenceInfo();
	    info.editor = (IEditorPart)part;
	    info.file = ((IFileEditorInput)editorInput).getFile();
	    return info;
	}
	
	private void logPartEvent(IWorkbenchPartReference partRef, String eventfullname) {
	}

    /**
     * Installs only when addEditorCursorListener made a new map entry; a second call for the same
     * editor gets null and installs nothing.
     */
    private void setSelection(PartReferenceInfo info) {
        CursorListener installedListener = addEditorCursorListener(info.editor);
        if (installedListener != null) {
            installedListener.install();
        }
    }

    /**
     * Uninstalls and forgets the editor's cursor listener if one was recorded, and clears the
     * selection manager's selected item for the editor even when none was.
     */
    private void unsetSelection(PartReferenceInfo info) {
        CursorListener removedListener = removeCursorListener(info.editor);
        if (removedListener != null) {
            removedListener.uninstall();
        }
        NXTUiPlugin.getDefault().getSelectionManager().unsetSelectedItem(info.editor);
    }

    /**
     * Only test script files get model listeners; a ModelException while loading the suite
     * behavior is logged as a warning and the editor is left without them.
     */
    private void registerListener(PartReferenceInfo info) {
       if (BehaviorUtils.isTestScript(info.file)) {
           try {
	    	   registerListener(BehaviorUtils.getTestSuiteBehavior(info.file));
           } catch (ModelException e) {
               Log.warning(NXTUiPlugin.getDefault(), 1734, "Exception caught retrieving model", e);
           }
        }
    }

    /**
     * Attaches the shared listener to the main block of every test case in the suite, skipping
     * blocks that already hold it, so repeated open or merge events do not stack duplicates.
     */
    private void registerListener(NXTTestSuiteBehavior behavior) {
        for (Iterator it = behavior.getTestCaseBehaviors().iterator(); it.hasNext();) {
            NXTTestCaseBehavior testCaseBehavior = (NXTTestCaseBehavior)it.next();
		    if (!testCaseBehavior.getMainBlock().eAdapters().contains(listener)) {
		    	testCaseBehavior.getMainBlock().eAdapters().add(listener);
		    }
        }
	}

    private void unregisterListener(PartReferenceInfo info) {
       if (BehaviorUtils.isTestScript(info.file)) {
           try {
	    	   unregisterListener(BehaviorUtils.getTestSuiteBehavior(info.file));
           } catch (ModelException e) {
               Log.warning(NXTUiPlugin.getDefault(), 1735, "Exception caught retrieving model", e);
           }
        }
    }

    /**
     * Removes the listener from each test case's main block; a block that lacks it keeps its
     * adapter list unchanged.
     */
    private void unregisterListener(NXTTestSuiteBehavior behavior) {
        for (Iterator it = behavior.getTestCaseBehaviors().iterator(); it.hasNext();) {
            NXTTestCaseBehavior testCaseBehavior = (NXTTestCaseBehavior)it.next();
	    	testCaseBehavior.getMainBlock().eAdapters().remove(listener);
        }
	}

	/**
	 * True only for a text editor on a workspace file that BehaviorUtils reports as a test script
	 * or ConfigurationUtils as a stub; a null or non-file input gives false.
	 */
	private boolean isATargetEditor(IEditorPart editor) {
	    if (editor instanceof ITextEditor) {
	        IEditorInput editorInput = JavaEditorUtils.getEditorInput((ITextEditor)editor);
	        if (editorInput != null && editorInput instanceof IFileEditorInput) {
	            IFile file = ((IFileEditorInput)editorInput).getFile();
	            return BehaviorUtils.isTestScript(file) || ConfigurationUtils.isStub(file);
	        }
	    }
	    return false;
	}

	/**
	 * Returns a listener only when the editor is a target and has no map entry yet; the listener
	 * is recorded before it is returned, and the caller must call install on it.
	 */
	private CursorListener addEditorCursorListener(IEditorPart editor) {
        if (editor instanceof AbstractTextEditor && isATargetEditor(editor)) {
            AbstractTextEditor texteditor = (AbstractTextEditor)editor;
            CursorListener installedListener = new CursorListener(texteditor);
            if (!cursorListeners.containsKey(texteditor)) {
                cursorListeners.put(texteditor, installedListener);
                return installedListener;
            }
        }
        return null;
    }
    
    /**
     * Returns and forgets the recorded listener of a target editor, or null when none was
     * recorded; the caller must uninstall it.
     */
    private CursorListener removeCursorListener(IEditorPart editor) {
        if (editor instanceof AbstractTextEditor && isATargetEditor(editor)) {
            AbstractTextEditor texteditor = (AbstractTextEditor)editor;
            CursorListener installedListener = (CursorListener)cursorListeners.get(texteditor);
            if (installedListener != null) {
                cursorListeners.remove(texteditor);
                return installedListener;
            }
        }
        return null;
    }
}

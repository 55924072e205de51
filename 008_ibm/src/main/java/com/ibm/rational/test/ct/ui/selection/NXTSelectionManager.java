package com.ibm.rational.test.ct.ui.selection;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.event.INXTEvent;
import com.ibm.rational.test.ct.core.builder.event.INXTListener;
import com.ibm.rational.test.ct.core.builder.event.NXTScriptMergeEvent;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * This class manages the global selection stack. The difference between
 * a stack selection mechanism and the regular selection mechanism provided
 * by Eclipse is that, in this class, the history of selection is kept, and
 * when a selection is removed, then the previous selected item is sent again
 * in an event.
 * 
 * <br><br>
 * 
 * The selection stack hierarchy is windows, then parts. Many stacks can be active
 * at a given time, one per Workbench Window so for every window, when a selection
 * is not set anymore in a part, if a past selection was current in another part, 
 * then this previous selection is still "current".
 * 
 *
 */
public class NXTSelectionManager
{
	private List listeners = new LinkedList();
	
	/**
	 * Map with WorkbenchWindow as key, and WindowSelectionStack as value.
	 * The stack contains all the selection contexts for the
	 * parts. It is ordered by current selection context. i.e the first 
	 * element of the stack is the current selection.
	 */
	private Map windowsMap = new HashMap();
	
	protected boolean compareItems(Object object1, Object object2) {
        return (object1 == object2) || ((object1 != null) && object1.equals(object2));
    }
	
	private class WindowSelectionStack {
		private ArrayList selectionStack = new ArrayList(3);
		
		private int indexOf(IWorkbenchPart part) {
		    for (int i = 0, size = selectionStack.size(); i < size; i++) {
		        if (((Selection)selectionStack.get(i)).getPart() == part) {
		            return i;
		        }
		    }
		    return -1;
		}
		
		/**
		 * Makes the selection of the given part the active one and sets its item.
		 * @param part the part owning the selection
		 * @param selected the selected item
		 * @return true if the active selection changed
		 */
		public boolean setActiveSelection(IWorkbenchPart part, Object selected)
		{
		    Selection sel = null;
		    // Three cases follow: a new part is pushed on top, a part lower in the stack is moved
		    // to the top, and a part already on top only has its item replaced.
		    int old = indexOf(part);
		    if (old == -1) {
		        sel = new Selection(part);
		    }
		    else if (old > 0) {
		        sel = (Selection)selectionStack.remove(old);
		    }
		    if (sel != null) {
		        selectionStack.add(0, sel);
		        sel.setItem(selected);
		        return true;
		    }
		    else {
		        Selection current = (Selection)selectionStack.get(0);
		        // When the same part is already on top, the change is reported only if the item
		        // differs by equals, so reselecting an equal item fires no event.
		        if (!compareItems(current.getItem(), selected)) {
		            current.setItem(selected);
		            return true;
		        }
		        return false;
		    }
		}
		
		public boolean unsetSelection(IWorkbenchPart part)
		{
		    int old = indexOf(part);
		    if (old != -1) {
		        selectionStack.remove(old);
		        // Removing a part reports a change only when it was on top, because only then does
		        // the active selection fall back to the next entry.
		        return old == 0;
		    }
		    return false;
		}

		public Selection getActiveSelection()
		{
      		if (selectionStack.size() == 0) {
      			return null;
      		} else {
      			return (Selection) selectionStack.get(0);
      		}
		}
		
		/**
		 * 
		 * @param i must be valid index
		 */
		public Selection getSelection(int i) {
			return (Selection) selectionStack.get(i);
		}
		
		public int getSelectionCount() {
			return selectionStack.size();
		}
		
		
	}
	
	private class Selection
	{
		private IWorkbenchPart part;
		private Object item;
		
		Selection(IWorkbenchPart part)
		{
			this.part = part;
		}
		
		public Object getItem()
		{
			return item;
		}

		/**
		 * @param item the item to set
		 */
		public void setItem(Object item)
		{
			this.item = item;
		}

		/**
		 * @return Returns the part.
		 */
		public IWorkbenchPart getPart()
		{
			return part;
		}
	}
	
	public NXTSelectionManager() {
		collectListeners();
		registerAsMergeListener();
	}
	
	private void registerAsMergeListener() {
		NXTCore.getDefault().getEventDispatcher().addListener(new INXTListener() {

			private EObject oldModel;

			
			public void onEvent(INXTEvent event)
			{
				// The cast assumes the dispatcher delivers only merge events for the registered
				// event type.
				NXTScriptMergeEvent mergeEvent = (NXTScriptMergeEvent) event;
				switch (mergeEvent.getStep()) {
				
				// model before the merge
				case 0:
					// Step 0 stores the pre-merge root so that step 1 can tell which stored
					// selections still point into the old model.
					oldModel = mergeEvent.getRootElement();
					break;
				// model after the merge
				case 1:
					processModelSubstitution(oldModel, mergeEvent.getRootElement());
					break;
				}
			}

			public String getListenerName()
			{
				return NXTSelectionManager.class.getName();
			}
			
		}, new int[]{ 1 });
		
		
	}

	private void collectListeners()
	{
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(NXTUiPlugin.getDefault().getBundle().getSymbolicName(), "selectionListener"); //$NON-NLS-1$
		if (point != null) {
			IConfigurationElement[] elements = point.getConfigurationElements();
			for (int i = 0; i < elements.length; i++)
			{
				try {
					// Each listener is created separately, so one class that fails to load is
					// logged and skipped, and the others still register.
					INXTSelectionListener listener = (INXTSelectionListener) elements[i].createExecutableExtension("class"); //$NON-NLS-1$
					listeners.add(listener);
				} catch (Throwable e)
				{
					Log.error(NXTUiPlugin.getDefault(), 88, "Unable to load selection listener", e); //$NON-NLS-1$
				}
			}
		}
	}
	
	
	
	protected void processModelSubstitution(EObject oldModel, EObject newModel) {
		// The keys are copied to an array so the loop does not iterate the live key set while
		// broadcasting.
		Object[] windows = windowsMap.keySet().toArray();
		
		for (int j = 0; j < windows.length; j++)
		{
			WindowSelectionStack stack = (WindowSelectionStack) windowsMap.get(windows[j]);
			
			for (int i = 0; i < stack.getSelectionCount(); i++)
			{
				Selection selection = stack.getSelection(i);
				Object item = selection.getItem();
				
				if (item != null && item.equals(oldModel)) {
					selection.setItem(newModel);
					// Only index 0 is the active selection, so listeners hear about a replaced
					// item only when it is the one they currently see.
					if (i == 0) {
						broadcastEvent(selection, (IWorkbenchWindow) windows[j]);
					}
				} else if (item instanceof NXTTestCaseBehavior) {
						NXTTestCaseBehavior behavior = (NXTTestCaseBehavior) item;
						
						if (behavior.getTestSuiteBehavior().equals(oldModel)) {
							// After a merge the old behavior object is stale, so the test case is
							// found again by method name in the new suite; the new item may be
							// whatever that lookup returns, null included.
							Object newBehavior = BehaviorUtils.getTestCaseBehavior((NXTTestSuiteBehavior) newModel, behavior.getMethodName());
							selection.setItem(newBehavior);
							if (i == 0) {
								broadcastEvent(selection, (IWorkbenchWindow) windows[j]);
							}
						}
					} else if (item instanceof NXTStubMethod) {
						NXTStubMethod method = (NXTStubMethod) item;
						
						if (method.getStub().getStubFile().equals(oldModel)) {
							NXTStub stub = ConfigurationUtils.getStub((NXTStubFile) newModel, method.getStub().getClassName());
							
							// When the stub class is gone from the new file the selection keeps a
							// null item rather than the stale method.
							NXTStubMethod newStubMethod = (stub == null) ? null : ConfigurationUtils.getStubMethod(stub, method.getName(), method.getUniqueName()); 
							selection.setItem(newStubMethod);
							if (i == 0) {
								broadcastEvent(selection, (IWorkbenchWindow) windows[j]);
							}
						}
						
					}
			}
		}
	}
	

	
	private static IWorkbenchWindow getWindow(IWorkbenchPart part) {
		return part.getSite().getWorkbenchWindow();
	}

	private WindowSelectionStack getSelectionStack(IWorkbenchWindow window) {
		WindowSelectionStack stack = (WindowSelectionStack) windowsMap.get(window);

		if (stack == null) {
			// The stack is created lazily, so a lookup for a window never seen before adds an
			// empty entry to the map instead of returning null.
			stack = new WindowSelectionStack();
			windowsMap.put(window, stack);
		}
		
		return stack;
	}
	
	
	

	
	/**
	 * Remove the selected item from the selection stack. 
	 * Set the next wanted selection of the current stack as the selected item
	 * in the global selection context.
	 * @param part the part whose selection is removed
	 */
	public void unsetSelectedItem(IWorkbenchPart part)
	{
        IWorkbenchWindow window = getWindow(part);
		WindowSelectionStack stack = getSelectionStack(window);
		// Only broadcast event, if this is the active selection that was removed.
		if (stack.unsetSelection(part)) {
			broadcastEvent(stack.getActiveSelection(), window);
		}
	}

	public void setSelectedItem(Object item, IWorkbenchPart part)
	{
        IWorkbenchWindow window = getWindow(part);
		WindowSelectionStack stack = getSelectionStack(window);
		
		if (stack.setActiveSelection(part, item)) {
			broadcastEvent(stack.getActiveSelection(), window);
		}
	}

	private void broadcastEvent(Selection selection, IWorkbenchWindow window)
	{
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			// Exceptions are caught per listener, so one failing listener cannot stop the rest
			// from being notified.
			try {
				final INXTSelectionListener listener = (INXTSelectionListener) iter.next();
				// A null selection means the stack is now empty; listeners get a null item and a
				// null editor, meaning the selection was removed.
				if (selection == null) {
					listener.itemSelected(null, window, null);
				} else {

                		IEditorPart editorPart = null;
                		
                		if (selection.getPart() instanceof IEditorPart) {
                			editorPart = (IEditorPart) selection.getPart();
                		}
                		
                		listener.itemSelected(selection.getItem(), window, editorPart);
					}
			} catch (Throwable e)
			{
				Log.error(NXTUiPlugin.getDefault(), 87, "Unhandled exception caught in Selection Event", e); //$NON-NLS-1$		
			}
		}
	}
	
	private Selection getSelection(IWorkbenchWindow window) {
		return getSelectionStack(window).getActiveSelection();
	}
	
	/**
	 * Returns the currently selected item or null if no item is selected. 
	 */
	public Object getSelectedItem(IWorkbenchWindow window) {
		Selection sel = getSelection(window);
		return (sel != null)? sel.getItem() : null;
	}
	
	/**
	 * Returns the part of the selection that contains the selected object
	 */
	public IWorkbenchPart getSelectedItemPart(IWorkbenchWindow window) {
		Selection sel = getSelection(window);
		return (sel != null)? sel.getPart() : null;
	}
	
	/**
	 * Returns the item selection part. If the part is an editor, then editor is returned,
	 * otherwise, it return null if the selected part is not an editor.
	 */
	public IEditorPart getSelectedItemEditor(IWorkbenchWindow window) {
		IWorkbenchPart part = getSelectedItemPart(window);
		
		// The null check is redundant because instanceof is already false for null.
		if ((part != null) && (part instanceof IEditorPart)) {
			return (IEditorPart) part;
		}
		
		return null;
	}
}

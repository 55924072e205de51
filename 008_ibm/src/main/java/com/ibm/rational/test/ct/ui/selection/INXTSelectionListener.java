package com.ibm.rational.test.ct.ui.selection;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * This interface identifies a listener for selection event. When registering using
 * the <b>selectionListener</b> extension point, a class
 * implementing this interface can be specified by implementing the attribute <b>class</b>.
 * 
 */
public interface INXTSelectionListener {
	
    /**
     * Method invoked when a new item is selected. The meaning of item selected
     * depends on the item selected type. If an item from any type can be selected, and
     * it is handled by this method, the listening class has to adhere to the
     * contract described by the concerned selected item type.
     * 
     * If object is null, then the selection has been removed (e.g. the last 
     * selection editor has been closed).
     * 
     * @param obj the selected item. Type may vary.
     * @param window the Workbench window on which current selection happened.
     * @param editor the editor on which the selection occurred. Set to <code>null</code>
     * if the selection is not associated to an editor.
     */
	public void itemSelected(Object obj, IWorkbenchWindow window, IEditorPart editor);

}

package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.MethodRenameUpdate;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Implements a factory that constructs changes to keep the method VizRef
 * in sync with changes to the method name.
 */
public class MethodRenameChangeFactory implements IChangeFactory {

	public Change createChange(Object changingObject, Object changeData,
			IProgressMonitor pm) {

		// Get the method, the old and new names, and VizRefs for the old and new method.
		IMethod method = (IMethod)changingObject;
		// Read before the rename, so this is the old name.
		String oldName = method.getElementName();
		String newName = (String)changeData;
		VizRef[] newVrs = MethodAdapter.createVizRefs(method);
		// Both arrays are built from the same method, and the loop indexes newVrs by
		// oldVrs.length, so they must have equal length.
		VizRef[] oldVrs = MethodAdapter.createVizRefs(method);

		// Set the new element name in each VizRef.
		List updateList = new ArrayList(4);
		List undoUpdateList = new ArrayList(4);
		for (int i = 0; i < oldVrs.length; i++) {
			// Only the new VizRef is renamed; oldVrs[i] keeps the old name for the undo update.
			MethodVizRefHandler.getInstance().setMethodName(newName, newVrs[i]);

			// Create the updates and undo updates.
			IUpdate[] updates = new IUpdate[] { new MethodRenameUpdate(
				oldVrs[i], newVrs[i], newName) };
			IUpdate[] undoUpdates = new IUpdate[] { new MethodRenameUpdate(
				newVrs[i], oldVrs[i], oldName) };

			// Add the particular updates to the total updates list.
			for (int j = 0; j < updates.length; j++)
				updateList.add(updates[j]);
			for (int j = 0; j < undoUpdates.length; j++)
				undoUpdateList.add(undoUpdates[j]);

		}

		IUpdate[] updates = (IUpdate[])updateList.toArray(new IUpdate[updateList.size()]);
		IUpdate[] undoUpdates = (IUpdate[])undoUpdateList.toArray(new IUpdate[undoUpdateList.size()]);

		// Return the composite change.
		VizModelUpdateChange compositeChange = new VizModelUpdateChange(
			updates, undoUpdates);
		// A null return means no change is contributed when initialisation fails.
		if (!compositeChange.init(pm))
			return null;
		return compositeChange;
	}
}

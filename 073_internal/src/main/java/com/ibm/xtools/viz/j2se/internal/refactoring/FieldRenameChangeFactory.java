package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.FieldAdapter;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.FieldRenameUpdate;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Implements a factory that constructs changes to keep the field VizRef
 * in sync with changes to the field name.
 */
public class FieldRenameChangeFactory implements IChangeFactory {

	public Change createChange(Object changingObject, Object changeData,
			IProgressMonitor pm) {

		// Get the field, the old and new names, and VizRefs for the old and new field.
		IField field = (IField)changingObject;
		// Read before any rename is applied, so this is the old name.
		String oldName = field.getElementName();
		String newName = (String)changeData;
		VizRef newVr = FieldAdapter.createVizRef(field);
		// oldVr and newVr start out identical; only newVr receives the new name below.
		VizRef oldVr = FieldAdapter.createVizRef(field);

		// Set the new element name.
		FieldVizRefHandler.getInstance().setFieldName(newName, newVr);

		// Create the updates and undo updates.
		IUpdate[] updates = new IUpdate[] { new FieldRenameUpdate(
			oldVr, newVr, newName) };
		// Undo swaps the VizRefs and restores the old name.
		IUpdate[] undoUpdates = new IUpdate[] { new FieldRenameUpdate(
			newVr, oldVr, oldName) };

		// Return the composite change.
		VizModelUpdateChange compositeChange = new VizModelUpdateChange(
			updates, undoUpdates);
		// A null return means no change is contributed when initialisation fails.
		if (!compositeChange.init(pm))
			return null;
		return compositeChange;
	}
}

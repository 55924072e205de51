/*
 * Builds the refactoring change for renaming a type. When the type sits directly in a compilation
 * unit whose file name matches it, the unit is renamed too. In that case each direction carries
 * both a TypeRenameUpdate and a CompilationUnitRenameUpdate; otherwise only the type is renamed.
 * The updates go into a VizModelUpdateChange with no workspace paths.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.ClassAdapter;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.CompilationUnitRenameUpdate;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.TypeRenameUpdate;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.CompilationUnitVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Creates a <code>Change</code> object for a Type Rename action on
 * an IType
 */
public class TypeRenameChangeFactory
	implements IChangeFactory
{

	public Change createChange(Object changingObject, Object changeData, IProgressMonitor pm)
	{
		IType type = (IType) changingObject;

		String oldName = type.getElementName();
		String newName = (String) changeData;

		// Both refs come from the unrenamed type, and only newVr gets the new name.
		VizRef newVr = ClassAdapter.createVizRef(type);
		VizRef oldVr = ClassAdapter.createVizRef(type);

		SourceClassVizRefHandler.getInstance().setTypeName(newName, newVr);

		IUpdate[] updates = null;
		IUpdate[] undoUpdates = null;
		if (type.getParent() instanceof ICompilationUnit)
		{
			// getElementName still returns the old name here, so typeName is oldName plus .java.
			String typeName = type.getElementName();
			typeName = new StringBuffer(typeName).append(".java").toString(); //$NON-NLS-1$
			String cuName = type.getParent().getElementName();
			// The names are compared ignoring case: type Foo in Foo.java renamed to Bar also
			// renames the unit to Bar.java, while a type Helper in Foo.java leaves the unit alone.
			if (typeName.toLowerCase().equals(cuName.toLowerCase()))
			{
				String oldCuName = new StringBuffer(oldName).append(".java").toString(); //$NON-NLS-1$
				String newCuName = new StringBuffer(newName).append(".java").toString(); //$NON-NLS-1$
				// Separate unit refs are used: newCuVr carries the new file name for the undo
				// update, and oldCuVr the current one for the forward update.
				VizRef oldCuVr = CompilationUnitVizRefHandler.getInstance().createVizRef(
					type.getParent());
				VizRef newCuVr = CompilationUnitVizRefHandler.getInstance().createVizRef(
					type.getParent());

				CompilationUnitVizRefHandler.getInstance().setCuName(newCuName, newCuVr);

				updates =
					new IUpdate[] {
						new TypeRenameUpdate(oldVr, newVr, newName, newCuName),
						new CompilationUnitRenameUpdate(oldCuVr, newCuName)
					};
				undoUpdates =
					new IUpdate[] {
						new TypeRenameUpdate(newVr, oldVr, oldName, oldCuName),
						new CompilationUnitRenameUpdate(newCuVr, oldCuName)
					};
			}
		}
		if (updates == null)
		{
			// the type does not name its compilation unit, so the
			// compilation unit is not renamed along with it
			updates =
				new IUpdate[] { new TypeRenameUpdate(oldVr, newVr, newName, null)};
			undoUpdates =
				new IUpdate[] { new TypeRenameUpdate(newVr, oldVr, oldName, null)};
		}
		// Null when init finds no model to update.
		VizModelUpdateChange compositeChange = new VizModelUpdateChange(updates, undoUpdates);

		if (!compositeChange.init(pm))
		    return null;
		return compositeChange;
	}
}

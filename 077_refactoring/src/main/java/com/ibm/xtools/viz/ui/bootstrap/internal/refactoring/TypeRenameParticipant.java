package com.ibm.xtools.viz.ui.bootstrap.internal.refactoring;

import com.ibm.xtools.viz.ui.bootstrap.internal.BootstrapPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.swt.widgets.Display;

/**
 * Rename participant that updates visualizer model references when a Java type or field is
 * renamed, through the type's or the field's change factory.
 */
public class TypeRenameParticipant
	extends RenameParticipant
{
	IMember type;
	/**
	 * Create the Change for the renamed type or field. Returns null if the workspace
	 * holds no visualizer model files referring to Java elements, or if
	 * references are not to be updated.
	 */
	public Change createChange(final IProgressMonitor pm)
		throws CoreException
	{
		// No changes required for diagram or model elements? Then return right away
		if (!isApplicable())
			return null;

		// When the user chose not to update references, the visualizer models are left untouched
		// as well.
		if (!getArguments().getUpdateReferences())
			return null;
		
		try
		{
			Class clazz = Util
				.loadClass(
					"com.ibm.xtools.viz.j2se", type instanceof IField ? "com.ibm.xtools.viz.j2se.internal.refactoring.FieldRenameChangeFactory" //$NON-NLS-1$ //$NON-NLS-2$
						: "com.ibm.xtools.viz.j2se.internal.refactoring.TypeRenameChangeFactory"); //$NON-NLS-1$
			final IChangeFactory factory = (IChangeFactory)clazz.newInstance();
			String str = getArguments().getNewName();
			// Strips a trailing ".java" case-insensitively, so "Foo.java" and "Foo.JAVA" both
			// become "Foo". A name with no such suffix is kept whole.
			int i = str.toLowerCase().lastIndexOf(".java"); //$NON-NLS-1$
			if (i > -1)
			{
				str = str.substring(0, i);
			}
			final String newName = str;
			final Change[] change = new Change[1];
			// The factory is invoked on the UI thread via syncExec. The one-element array carries
			// the Change back out of the Runnable.
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					change[0] = factory.createChange(type, newName, new NullProgressMonitor());
				}
			});
			return change[0];
		}
		catch (InstantiationException e)
		{
			BootstrapPlugin.trace("bootstrap: cannot create Change: " + e); //$NON-NLS-1$
		}
		catch (IllegalAccessException e)
		{
			BootstrapPlugin.trace("bootstrap: cannot create Change: " + e); //$NON-NLS-1$
		}
		return null;
		
	}

	private boolean isApplicable()
	{

		return Util.refactoringSupportRequired();
	}

	public boolean operatesOn(Object element)
	{
		// type is set only by initialize, so calling this earlier would throw
		// NullPointerException.
		return this.type.equals(element);
	}

	protected boolean initialize(Object element)
	{
		this.type = (IMember)element;
		return true;
	}

	public String getName()
	{
		return org.eclipse.core.runtime.Platform.getResourceBundle(BootstrapPlugin.getDefault().getBundle()).getString(
			"RefactoringParticipantName"); //$NON-NLS-1$
	}

	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
		throws OperationCanceledException
	{
		return new RefactoringStatus();
	}
}

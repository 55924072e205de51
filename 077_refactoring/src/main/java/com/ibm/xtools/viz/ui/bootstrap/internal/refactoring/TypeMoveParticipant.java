/*
 * Contributes visualizer model updates to Java type moves: initialize records the moved type, and
 * createChange, only when the workspace holds visualizer model files referring to Java, loads a
 * change factory by name from another bundle and has it build the change on the UI thread from
 * that type and the move destination.
 */
package com.ibm.xtools.viz.ui.bootstrap.internal.refactoring;

import com.ibm.xtools.viz.ui.bootstrap.internal.BootstrapPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.IType;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.swt.widgets.Display;

public class TypeMoveParticipant
	extends MoveParticipant
{
	/**
	 * The moved type, set by initialize before createChange reads it.
	 */
	private IType type;
	
	private boolean isApplicable()
	{
		return Util.refactoringSupportRequired();
	}

	public Change createChange(final IProgressMonitor pm)
		throws CoreException
	{
		if (!isApplicable())
			return null;

		if (getArguments() == null)
			return null;
		try
		{
			Class clazz = Util
				.loadClass(
					"com.ibm.xtools.viz.j2se", "com.ibm.xtools.viz.j2se.internal.refactoring.TypeMoveChangeFactory");
			final IChangeFactory factory = (IChangeFactory)clazz.newInstance();
			final Object destination = getArguments().getDestination();
			// One-slot array lets the Runnable hand its result back, since it can only capture
			// final locals.
			final Change[] change = new Change[1];
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					change[0] = factory.createChange(type, destination, new NullProgressMonitor());
				}
			});
			return change[0];
		}
		catch (InstantiationException e)
		{
			// Failures are traced and yield null, so the move proceeds with no visualizer change.
			BootstrapPlugin.trace("bootstrap: cannot create Change: " + e); //$NON-NLS-1$
		}
		catch (IllegalAccessException e)
		{
			BootstrapPlugin.trace("bootstrap: cannot create Change: " + e); //$NON-NLS-1$
		}
		return null;
	}

	protected boolean initialize(Object element)
	{
		this.type = (IType)element;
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
		// An empty status carries no errors, so this participant never blocks the move.
		return new RefactoringStatus();
	}

}

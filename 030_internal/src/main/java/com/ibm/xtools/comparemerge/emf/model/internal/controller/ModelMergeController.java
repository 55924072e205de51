package com.ibm.xtools.comparemerge.emf.model.internal.controller;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.core.internal.utils.StringStatics;
import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.MergeSession;
import com.ibm.xtools.comparemerge.emf.internal.Session;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.DefaultConflictRenderer;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.DefaultDifferenceRenderer;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.ModelMergeConflictNode;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.ModelMergeDiffNode;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.ModelMergeGroupedConflictNode;
import com.ibm.xtools.comparemerge.emf.model.internal.services.AdapterFactoryCreatorService;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.Assert;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IConflictRenderer;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IDifferenceRenderer;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.ModelCommandProxy;
import com.ibm.xtools.comparemerge.emf.model.internal.viewers.ModelMergeStructureViewer;
import com.ibm.xtools.comparemerge.ui.internal.controller.AbstractStructureController;
import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The controller that is responsible for providing commands and keeping track of model changes to the
 * merge structure viewer.
 */
public class ModelMergeController
    extends AbstractStructureController
    implements PropertyChangeListener
{

	private final static String INDENT = "    ";						//$NON-NLS-1$

	/**
	 * Read-only Default Renderer that gives both Left/Right viewers the same information.
	 */
	private DefaultDifferenceRenderer _diffRenderer = null;

	/**
	 * Read-only Default Renderer that gives both Left/Right viewers information about the conflict
	 * resolution state
	 */
	private DefaultConflictRenderer _conflictRenderer = null;

	/**
	 * Creates a controller with the given viewer
	 * 
	 * @param structureViewer
	 */
	public ModelMergeController(ModelMergeStructureViewer structureViewer)
	{
		super(structureViewer);
	}

	/**
	 * Common difference renderer used by all contributors
	 * 
	 * @return the common difference renderer
	 */
	public IDifferenceRenderer getDifferenceRenderer()
	{
		// The renderer is created once and reused until initialize() clears it; the adapter
		// factory comes from the current session info, so reuse after a session change depends on
		// initialize() having run.
		if (_diffRenderer == null)
		{
		    AdapterFactory adapterFactory = AdapterFactoryCreatorService.getInstance()
		        .createAdapterFactory(getMergeManager().getSessionInfo());
			// A missing adapter factory fails here at once, not later inside rendering.
			Assert.isNotNull(adapterFactory, "Adapter Factory Not Found!"); //$NON-NLS-1$
			_diffRenderer = new DefaultDifferenceRenderer(adapterFactory, (ModelMergeManager) getMergeManager());
		}
		return (IDifferenceRenderer) _diffRenderer;
	}

	/**
	 * Default conflict renderer used by all contributors
	 * 
	 * @return the common conflict renderer
	 */
	public IConflictRenderer getConflictRenderer()
	{
		if (_conflictRenderer == null)
		{
			// Each call builds a renderer over the shared difference renderer, so conflict and
			// delta names come from the same source.
			return (IConflictRenderer) new DefaultConflictRenderer((ModelMergeManager) getMergeManager(),
				getDifferenceRenderer());
		}
		return (IConflictRenderer) _conflictRenderer;

	}

	/**
	 * Clear the internal state of the controller in preparation for reuse
	 */
	protected void initialize()
	{
		// Both renderers are dropped so the next access rebuilds them against the new merge
		// manager and session.
		super.initialize();
		_diffRenderer = null;
		_conflictRenderer = null;
	}

	/**
	 * The session used by this controller, provided by the merge manager
	 * 
	 * @return the non-specific session used by this controller
	 */
	protected Session getSession()
	{
		// The session always comes from the current merge manager, so it follows the manager after
		// reuse.
		ModelMergeManager manager = (ModelMergeManager) getMergeManager();
		return manager.getSession();

	}

	/**
	 * Listens to changes in the deltas/conflicts; resolution changes are currently ignored
	 * 
	 * @param pe
	 *            the property change event
	 */
	public void propertyChange(PropertyChangeEvent pe)
	{
		// Both recognised properties return without action, so resolution and resolved-state
		// changes have no effect on this controller.
		String propertyName = pe.getPropertyName();

		// conflict resolved or unresolved
        if ("com.ibm.xtools.comparemerge.emf.internal.Conflict.resolved" == propertyName) //$NON-NLS-1$
        {
            return;
        }
		else if ("com.ibm.xtools.comparemerge.emf.internal.Delta.resolution" == propertyName) //$NON-NLS-1$
		{
			return;
		}
	}

	/**
	 * Gets the command needed to accept the given delta and contributor when in merge mode
	 * 
	 * @param type
	 *            the contributor that is requesting the checkbox operation.
	 * @param viewerInput
	 *            the viewer input object
	 * @return the command used to merge the given viewerInput.
	 */
	public ICommand getAcceptCommand(ContributorType type, IContentViewerInput viewerInput)
	{
		// No command is offered outside merge mode or while the version picker is active; callers
		// must handle a null result.
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		// Only the left and right contributors can accept; the ancestor is the common base and has
		// nothing of its own to merge.
		if (type == ContributorType.ANCESTOR)
		{
			throw new IllegalArgumentException("Wrong contributor type"); //$NON-NLS-1$
		}

		if (viewerInput instanceof ModelMergeDiffNode)
		{
			ModelMergeDiffNode node = (ModelMergeDiffNode) viewerInput;
			Delta delta = node.getDelta();
			// An already-accepted delta yields null, so the caller gets no command rather than one
			// that repeats the accept.
			if (delta.isAccepted())
				return null;
			MergeSession session = (MergeSession) getSession();
			Command emfCmd = session.getAcceptCommand(delta);
			return getProxyCommand(emfCmd.getLabel(), Arrays.asList(new Command[] { emfCmd }));
		}
		else if (viewerInput instanceof ModelMergeConflictNode)
		{
			// A conflict node is accepted by resolving it in favour of the requesting contributor
			// rather than by accepting a single delta.
			return getResolveCommand(type, viewerInput);
		}
		return null;
	}

	/**
	 * Gets the command needed to accept all deltas for the given contributor type
	 * 
	 * @param type
	 *            the contributor from which all deltas should come from
	 * @return a command that accepts all deltas for the given contributor when in merge mode; null otherwise
	 */
	public ICommand getAcceptAllCommand(ContributorType type)
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		ModelMergeManager manager = (ModelMergeManager) getMergeManager();
		MergeSession mergeSession = (MergeSession) getSession();
		List commands = new ArrayList();
		// get the deltas of the contributor's resource from the session
		List deltas = mergeSession.getDeltas(manager.getResource(type));
		// A contributor with no delta list produces no command.
		if (deltas == null)
			return null;

		Iterator i = deltas.iterator();
		while (i.hasNext())
		{
			Delta delta = (Delta) i.next();
			Command emfCmd = mergeSession.getAcceptCommand(delta);
			// skip deltas that yield no accept command
			if (emfCmd != null)
				commands.add(emfCmd);
		}

		// Null is returned rather than an empty proxy, so callers can tell that there is nothing
		// to accept.
		if (commands.isEmpty())
			return null;

		return getProxyCommand(ResourceManager.getI18NString("ModelMergeController.Command.AcceptAll"), //$NON-NLS-1$
			commands);
	}

	/**
	 * Gets the command needed to reject the given delta and contributor when in merge mode
	 * 
	 * @param type
	 *            the contributor that is requesting the checkbox operation.
	 * @param viewerInput
	 *            the viewer input object
	 * @return the command used to reject the given viewerInput.
	 */
	public ICommand getRejectCommand(ContributorType type, IContentViewerInput viewerInput)
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		if (type == ContributorType.ANCESTOR)
		{
			throw new IllegalArgumentException("Wrong contributor type"); //$NON-NLS-1$
		}

		if (viewerInput instanceof ModelMergeDiffNode)
		{
			ModelMergeDiffNode node = (ModelMergeDiffNode) viewerInput;
			Delta delta = node.getDelta();
			// An already-rejected delta yields null, so no command repeats the reject.
			if (delta.isRejected())
				return null;

			MergeSession session = (MergeSession) getSession();
			Command emfCmd = session.getRejectCommand(delta);
			return getProxyCommand(emfCmd.getLabel(), Arrays.asList(new Command[] { emfCmd }));
		}
		else if (viewerInput instanceof ModelMergeConflictNode)
		{
			// Rejecting a conflict node ignores the whole conflict, rejecting every delta in it
			// that is not already rejected.
			return getIgnoreCommand(viewerInput);
		}
		return null;
	}

	/**
	 * Gets the command needed to reject all deltas for the given contributor type
	 * 
	 * @param type
	 *            the contributor from which all deltas should be rejected
	 * @return a command that rejects all deltas for the given contributor when in merge mode; null otherwise
	 */
	public ICommand getRejectAllCommand(ContributorType type)
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		ModelMergeManager manager = (ModelMergeManager) getMergeManager();
		MergeSession mergeSession = (MergeSession) getSession();
		List commands = new ArrayList();
		// get the deltas of the contributor's resource from the session
		List deltas = mergeSession.getDeltas(manager.getResource(type));
		if (deltas == null)
			return null;

		Iterator i = deltas.iterator();
		while (i.hasNext())
		{
			Delta delta = (Delta) i.next();
			Command emfCmd = mergeSession.getRejectCommand(delta);
			// skip deltas that yield no reject command
			if (emfCmd != null)
				commands.add(emfCmd);
		}

		// Null is returned rather than an empty proxy when no delta yields a reject command.
		if (commands.isEmpty())
			return null;

		return getProxyCommand(ResourceManager.getI18NString("ModelMergeController.Command.RejectAll"), //$NON-NLS-1$
			commands);
	}

	/**
	 * Gets the command needed to resolve (accept) the given conflict using the content of the given contributor
	 * 
	 * @param type
	 *            the contributor that is requesting the checkbox operation.
	 * @param viewerInput
	 *            the viewer input object
	 * @return the command used to resolve/accept the given conflict object with the given contributor data.
	 */
	public ICommand getResolveCommand(ContributorType type, IContentViewerInput viewerInput)
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		if (type == ContributorType.ANCESTOR)
		{
			throw new IllegalArgumentException("Wrong contributor type"); //$NON-NLS-1$
		}

		if (viewerInput instanceof ModelMergeConflictNode)
		{
			// Unlike getAcceptCommand, a null contributor yields no command here, since there is
			// no side to pick the delta from.
			if (type == null)
				return null;

			ModelMergeConflictNode node = (ModelMergeConflictNode) viewerInput;
			Conflict conflict = node.getConflict();
			ModelMergeManager manager = (ModelMergeManager) getMergeManager();
			MergeSession session = (MergeSession) getSession();
			// The conflict is resolved by accepting the delta that the chosen contributor brings
			// to it; if that delta is already accepted, there is nothing to do and null is
			// returned.
			Delta delta = manager.getConflictDelta(conflict, type);
			if (delta.isAccepted())
				return null;

			Command emfCmd = session.getAcceptCommand(delta);
			return getProxyCommand(emfCmd.getLabel(), Arrays.asList(new Command[] { emfCmd }));
		}

		return null;
	}

	/**
	 * Gets the command needed to resolve(accept) all conflicts using the content of the given contributor
	 * 
	 * @param contributorType
	 *            the contributor type used to resolve all conflicts
	 * @return a command that resolves all conflicts with the given contributor type
	 */
	public ICommand getResolveAllCommand(ContributorType contributorType)
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		if (contributorType == ContributorType.ANCESTOR)
		{
			throw new IllegalArgumentException("Wrong contributor type"); //$NON-NLS-1$
		}

		ModelMergeManager manager = (ModelMergeManager) getMergeManager();
		MergeSession session = (MergeSession) getSession();
		List commands = new ArrayList();
		List conflicts = session.getConflicts();
		Iterator i = conflicts.iterator();
		while (i.hasNext())
		{
			Conflict conflict = (Conflict) i.next();
			// Only unresolved conflicts contribute. For each one the contributor's delta must not
			// already be accepted, so an accepted delta here breaks the session's bookkeeping and
			// raises an exception instead of being skipped.
			if (!conflict.isResolved())
			{
				Delta delta = manager.getConflictDelta(conflict, contributorType);
				if (delta.isAccepted())
					throw new IllegalStateException("Accepted Diff found in Unresolved Conflict"); //$NON-NLS-1$

				Command emfCmd = session.getAcceptCommand(delta);
				// Unlike the accept-all and reject-all loops, the command is added without a null
				// check, so the session must return a command for every delta of an unresolved
				// conflict.
				commands.add(emfCmd);
			}
		}

		if (commands.isEmpty())
			return null;

		return getProxyCommand(ResourceManager.getI18NString("ModelMergeController.Command.ResolveAll"), //$NON-NLS-1$
			commands);
	}

	/**
	 * Gets the command needed to ignore all deltas in the given conflict
	 * 
	 * @param viewerInput
	 *            the viewer input object
	 * @return a command that ignores the deltas in the given conflict
	 */
	public ICommand getIgnoreCommand(IContentViewerInput viewerInput)
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		if (viewerInput instanceof ModelMergeConflictNode)
		{
			ModelMergeConflictNode node = (ModelMergeConflictNode) viewerInput;
			Conflict conflict = node.getConflict();

			MergeSession session = (MergeSession) getSession();
			List commands = new ArrayList();
			List deltas = conflict.getDeltas();
			Iterator iter = deltas.iterator();
			while (iter.hasNext())
			{
				Delta delta = (Delta) iter.next();
				// Deltas already rejected are skipped; if all of them are, null is returned
				// instead of an empty command.
				if (delta.isRejected())
					continue;

				Command emfCmd = session.getRejectCommand(delta);
				commands.add(emfCmd);
			}

			if (commands.isEmpty())
				return null;

			return getProxyCommand(ResourceManager.getI18NString("ModelMergeController.Command.Ignore"), commands); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * Gets the command needed to ignore (reject) all conflicts
	 * 
	 * @return a command that rejects all resolved as well as unresolved conflicts
	 */
	public ICommand getIgnoreAllCommand()
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		MergeSession session = (MergeSession) getSession();
		List commands = new ArrayList();
		List conflicts = session.getConflicts();
		Iterator i = conflicts.iterator();
		while (i.hasNext())
		{
			// Every conflict is covered, resolved or not, so previously resolved conflicts are
			// undone by rejecting their accepted deltas.
			Conflict conflict = (Conflict) i.next();
			List deltas = conflict.getDeltas();
			Iterator deltaIter = deltas.iterator();
			while (deltaIter.hasNext())
			{
				Delta delta = (Delta) deltaIter.next();
				if (delta.isRejected())
					continue;

				Command emfCmd = session.getRejectCommand(delta);
				commands.add(emfCmd);
			}
		}

		if (commands.isEmpty())
			return null;

		return getProxyCommand(ResourceManager.getI18NString("ModelMergeController.Command.IgnoreAll"), commands); //$NON-NLS-1$
	}

	/**
	 * Gets the command needed to ignore all deltas in the given GROUPED conflict
	 * 
	 * @param viewerInput
	 *            the viewer input object
	 * @return a command that ignores the deltas in the given GROUPED conflict
	 */
	public ICommand getIgnoreGroupedConflictCommand(IContentViewerInput viewerInput)
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		if (viewerInput instanceof ModelMergeGroupedConflictNode)
		{
			ModelMergeGroupedConflictNode node = (ModelMergeGroupedConflictNode) viewerInput;
			MergeSession session = (MergeSession) getSession();
			List commands = new ArrayList();

			// The grouped node's conflicts are flattened into one proxy, so a single undo reverts
			// the whole group.
			List conflicts = node.getConflicts();
			Iterator iter = conflicts.iterator();
			while (iter.hasNext())
			{
				Conflict conflict = (Conflict) iter.next();
				List deltas = conflict.getDeltas();
				Iterator deltaIter = deltas.iterator();
				while (deltaIter.hasNext())
				{
					Delta delta = (Delta) deltaIter.next();
					if (delta.isRejected())
						continue;

					Command emfCmd = session.getRejectCommand(delta);
					commands.add(emfCmd);
				}
			}

			if (commands.isEmpty())
				return null;

			return getProxyCommand(ResourceManager.getI18NString("ModelMergeController.Command.IgnoreGrouped"), //$NON-NLS-1$
				commands);
		}

		return null;
	}

	/**
	 * Gets the command needed to accept the deltas in all conflicts in the given GROUPED conflict, using the
	 * givent contributor type
	 * 
	 * @param contributorType
	 *            the contributor type used to accept deltas
	 * @param viewerInput
	 *            the viewer input object
	 * @return the command used to accept the deltas found in the grouped conflict with the given contributor type
	 */
	public ICommand getResolveGroupedConflictCommand(ContributorType contributorType, IContentViewerInput viewerInput)
	{
		if (!isMergeMode() || getMergeManager().isVersionPickerMode())
			return null;

		if (contributorType == ContributorType.ANCESTOR)
		{
			throw new IllegalArgumentException("Wrong contributor type"); //$NON-NLS-1$
		}

		if (viewerInput instanceof ModelMergeGroupedConflictNode)
		{
			if (contributorType == null)
				return null;

			ModelMergeGroupedConflictNode node = (ModelMergeGroupedConflictNode) viewerInput;
			ModelMergeManager manager = (ModelMergeManager) getMergeManager();
			MergeSession session = (MergeSession) getSession();
			List commands = new ArrayList();

			List conflictsList = node.getConflicts();
			Iterator iter = conflictsList.iterator();
			while (iter.hasNext())
			{
				Conflict conflict = (Conflict) iter.next();
				// Each conflict in the group is resolved with the same contributor's delta;
				// conflicts where it is already accepted add no command.
				Delta delta = manager.getConflictDelta(conflict, contributorType);
				// skip deltas that are already accepted
				if (delta.isAccepted())
					continue;

				Command emfCmd = session.getAcceptCommand(delta);
				commands.add(emfCmd);
			}

			if (commands.isEmpty())
				return null;

			return getProxyCommand(ResourceManager.getI18NString("ModelMergeController.Command.ResolveGrouped"), //$NON-NLS-1$
				commands);
		}
		return null;
	}

	/**
	 * Creates an command that is a proxy to the given emfCommands
	 * 
	 * @param name
	 *            the name of the command
	 * @param emfCommands
	 *            the emf commands to bind to the ui command proxy
	 * @return the command proxy
	 */
	protected ICommand getProxyCommand(String name, Collection emfCommands)
	{
		// All given EMF commands are wrapped in one proxy under one label, so a batch runs and
		// undoes as a unit.
		return new ModelCommandProxy(name, emfCommands);
	}

	/**
	 * The generic merge manager cast to a model merge manager
	 * 
	 * @return the model merge manager
	 */
	protected ModelMergeManager getModelMergeManager()
	{
		return (ModelMergeManager) getMergeManager();
	}

	/**
	 * Writes each delta at the given indent level together with its subtree.
	 */
	private void writeDeltas(FileWriter writer, int indentLevel, List deltas)
	    throws IOException
	{
		Iterator i = deltas.iterator();
		while (i.hasNext())
		{
			Delta delta = (Delta) i.next();
			writeDelta(writer, indentLevel, delta);
		}
	}
	
	private void writeDelta(FileWriter writer, int indent, Delta delta)
	    throws IOException
	{
		// System deltas are left out of the log, and so are all their children, because the
		// recursion below is never reached for them.
		if(delta.isSystemDelta())
			return;
        String state = null;
        if (delta.isResolved()) {
            if (delta.isAccepted()) {
                state = ResourceManager.getI18NString("DeltaLog.deltaAccepted"); //$NON-NLS-1$
            } else {
                state = ResourceManager.getI18NString("DeltaLog.deltaRejected"); //$NON-NLS-1$
            }
        } else {
            state = ResourceManager.getI18NString("DeltaLog.deltaUnresolved"); //$NON-NLS-1$
        }
        writer.write(state);
        writer.write(" "); //$NON-NLS-1$

        // The state label comes before the indent, so the label column stays at the left margin
        // and only the rendered names show the tree depth.
        for (int i = 0; i < indent; i++) {
            writer.write(INDENT);
        }
		writer.write(getDifferenceRenderer().renderShortName(delta));
		writer.write(StringStatics.PLATFORM_NEWLINE);
		// Recursion adds one INDENT per level, so a grandchild of a top-level delta is prefixed by
		// "state " and 8 spaces (two INDENTs of 4).
		writeDeltas(writer, indent + 1, delta.getChildren());
	}

	private void writeConflicts(FileWriter writer, List conflicts)
	    throws IOException
	{
		Iterator i = conflicts.iterator();
		while(i.hasNext())
		{
			Conflict conflict = (Conflict)i.next();
			writeConflict(writer, conflict);
		}
	}
	
	/**
	 * Writes one conflict line with its resolved state, then its member deltas beneath it.
	 */
	private void writeConflict(FileWriter writer, Conflict conflict)
	    throws IOException
	{
        String state = null;
        if (conflict.isResolved()) {
            state = ResourceManager.getI18NString("DeltaLog.conflictResolved"); 
        } else {
            state = ResourceManager.getI18NString("DeltaLog.conflictUnresolved"); 
        }
        writer.write(state);
        writer.write(" ");
 
		writer.write(getConflictRenderer().renderShortName(conflict));
		writer.write(StringStatics.PLATFORM_NEWLINE);
			
		// Conflict deltas are written in contributor order, so each conflict lists its members in
		// the same order whatever order the conflict holds them in.
		List deltas = ((ModelMergeManager)getMergeManager()).sortDeltasByContributor(conflict.getDeltas());
		Iterator j = deltas.iterator();
		while(j.hasNext())
		{
			Delta delta = (Delta)j.next();
			// Conflict members are written one indent level deep so they sit under the conflict
			// line; their children then go one level deeper again.
			writeDelta(writer, 1, delta);
		}						
	}
	
	/**
	 * Saves the deltas and conflicts using a formatted string representation to the given path
	 * 
	 * @param toPath
	 *            the path to save persist deltas and conflicts to
	 */
	protected void doSaveDeltas(String toPath)
	    throws IOException
	{
		// Writes the base title, then the left deltas and, in three-way mode only, the right
		// deltas followed by any conflicts.
		FileWriter writer = null;
		try
		{
			File file = new File(toPath);
			writer = new FileWriter(file);

            // The base caption is the ancestor in three-way mode and the older input in two-way
            // mode, where the older input is the base the left side is compared against.
            String baseTitle
                = (isThreeWayMode())
                    ? getSessionInfo().getAncestorInput().getCaption()
                    : getSessionInfo().getOlderInput().getCaption();
                    
                    writer.write(ResourceManager.getString("DeltaLog.baseTitle", new Object[] { baseTitle })); //$NON-NLS-1$
                    writer.write(StringStatics.PLATFORM_NEWLINE);
                    writer.write(StringStatics.PLATFORM_NEWLINE);
			
			Resource left = getModelMergeManager().getLeftResource();
			String leftTitle = getSessionInfo().getNewerInput().getCaption();

            writer.write(ResourceManager.getString("DeltaLog.leftDeltasTitle", new Object[] { leftTitle })); //$NON-NLS-1$
            writer.write(StringStatics.PLATFORM_NEWLINE);
            writer.write(StringStatics.PLATFORM_NEWLINE);
			
			List leftDeltas = getSession().getDeltas(left);
			writeDeltas(writer, 0, leftDeltas);
			
			// In two-way mode only the left deltas are written, and the early return still runs
			// the finally block, so the file is closed with just the base title and the left
			// section.
			if(!isThreeWayMode())
				return;
			
			writer.write(StringStatics.PLATFORM_NEWLINE);
			
			Resource right = getModelMergeManager().getRightResource();
			// In three-way mode the older input is the right contributor, so its caption titles
			// the right deltas section.
			String rightTitle = getSessionInfo().getOlderInput().getCaption();

			writer.write(ResourceManager.getString("DeltaLog.rightDeltasTitle", new Object[] { rightTitle })); //$NON-NLS-1$
            writer.write(StringStatics.PLATFORM_NEWLINE);
            writer.write(StringStatics.PLATFORM_NEWLINE);
			
			List rightDeltas = getSession().getDeltas(right);
			writeDeltas(writer, 0, rightDeltas);
			
			List conflicts = getSession().getConflicts();
			// The conflicts section, with its title, is written only when the session holds at
			// least one conflict.
			if(conflicts == null || conflicts.isEmpty())
				return;
			
			writer.write(StringStatics.PLATFORM_NEWLINE);
			
			writer.write(ResourceManager.getI18NString("DeltaLog.conflictsTitle")); //$NON-NLS-1$
			writer.write(StringStatics.PLATFORM_NEWLINE);
			writer.write(StringStatics.PLATFORM_NEWLINE);
		    
			writeConflicts(writer, conflicts);
		}
		finally
		{
			// The writer may still be null if the FileWriter constructor threw; otherwise it is
			// closed on every path, including the early returns above.
			if (writer != null)
			{
				writer.close();
			}
		}
	}
}

/*
 * Links a requirement to a linkable element through an undoable command that wraps a core link
 * command. doExecute builds the core command from the project's link policy for the requirement
 * type, element kind and domain, then executes it. doUndo and doRedo replay that same command, so
 * doExecute must run first. The two nested subclasses wait until doExecute to get the element or
 * the requirement, reading it from the result of a creating command that must already have run.
 */
package com.ibm.xtools.reqpro.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicies;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicy;
import com.ibm.xtools.reqpro.core.internal.commands.RpCommandFactory;
import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class LinkCommand
		extends RpAbstractUICommand
{
	/**
	 * Element to link; null in LazyLinkage, which overrides getRequirementLinkage instead of
	 * reading this field.
	 */
	private final ILinkable _linkage;
	private final RpRequirement _requirement;
	/**
	 * Set true by getCoreCommand when it chooses a direct link; the direct-link helpers call the
	 * same execute, undo and redo on _coreCommand as the other branch does.
	 */
	private boolean _isDirectLink;
	/**
	 * Built in doExecute and reused by doUndo and doRedo; null until doExecute has run.
	 */
	private ICommand _coreCommand;

	/**
	 * Creates a new link command
	 * 
	 * @param linkage
	 * @param requirement
	 */
	public LinkCommand(ILinkable linkage, RpRequirement requirement)
			throws RpException
	{
		super(ResourceManager.getI18NString("LinkRequirementCommand.label")); //$NON-NLS-1$
		_linkage = linkage;
		_requirement = requirement;
		_isDirectLink = false;
	}

	/**
	 * Callers read the element through this getter rather than the field, so subclasses can
	 * resolve it lazily.
	 */
	public ILinkable getRequirementLinkage()
	{
		return _linkage;
	}

	public RpRequirement getRequirement()
	{
		return _requirement;
	}

	protected CommandResult doRedo()
	{
		CommandResult commandResult = null;
		if (_isDirectLink)
		{
			commandResult = redoDirectLink();
			return commandResult;
		}
		else
		{
			_coreCommand.redo();
			return _coreCommand.getCommandResult();
		}
	}

	public boolean isRedoable()
	{
		return true;
	}

	public CommandResult doUndo()
	{
		CommandResult commandResult = null;
		if (_isDirectLink)
		{
			commandResult = undoDirectLink();
			return commandResult;
		}
		else
		{
			_coreCommand.undo();
			return _coreCommand.getCommandResult();
		}
	}

	public boolean isUndoable()
	{
		return true;
	}

	public CommandResult doExecute(IProgressMonitor progressMonitor)
	{
		CommandResult commandResult = null;
		try
		{
			// The core command is chosen at execution time so the lazy subclasses can read results
			// of commands that ran earlier. An RpException becomes an error result, but the
			// RuntimeException thrown by getLinkPolicies is not caught here and propagates.
			_coreCommand = getCoreCommand();
		} catch (RpException e)
		{
			return newErrorCommandResult(e);
		}
		if (_isDirectLink)
		{
			commandResult = executeDirectLink(_coreCommand, progressMonitor);
			return commandResult;
		} else
		{
			_coreCommand.execute(progressMonitor);
			return _coreCommand.getCommandResult();
		}
	}

	private CommandResult redoDirectLink()
	{
		_coreCommand.redo();
		return _coreCommand.getCommandResult();
	}

	private CommandResult undoDirectLink()
	{
		_coreCommand.undo();
		return _coreCommand.getCommandResult();
	}

	private CommandResult executeDirectLink(ICommand command,
			IProgressMonitor progressMonitor)
	{
		command.execute(progressMonitor);
		return command.getCommandResult();
	}

	/**
	 * With no policy, a proxy requirement, or a policy whose proxy requirement type is none, this
	 * returns a direct link to the element URI. Otherwise it returns an indirect link through a
	 * proxy requirement whose type is either the element kind or the policy's configured type.
	 */
	private ICommand getCoreCommand()
			throws RpException
	{
		/* Assume we are encapsulating an indirect linkage */
		ILinkable linkage = getRequirementLinkage();
		RpRequirement requirement = getRequirement();
		String requirementType = requirement.getReqType().getReqPrefix();
		String elementKind = linkage.getLinkableKind().getId();
		String elementDomain = linkage.getDomain().getProviderId();
		LinkPolicies linkPolicies = getLinkPolicies();
		// Policies are keyed by requirement type prefix, element kind id and domain provider id.
		LinkPolicy linkPolicy = linkPolicies.getLinkPolicy(requirementType,
				elementKind, elementDomain);
		if (linkPolicy != null)
		{
			// A proxy requirement is always linked directly, whatever the policy says about proxy
			// types.
			if (ProxyUtil.isProxy(requirement))
			{
				_isDirectLink = true;
				return RpCommandFactory.getCreateDirectLinkCommand(requirement,
						linkage.getUri());
			}
			if (linkPolicy.isProxyRequirementTypeNone())
			{
				_isDirectLink = true;
				return RpCommandFactory.getCreateDirectLinkCommand(requirement,
						linkage.getUri());
			}
			if (linkPolicy.isProxyRequirementTypeAsElementKind())
			{
				return RpCommandFactory.getCreateIndirectLinkCommand(
						requirement, linkage, elementKind);
			}
			return RpCommandFactory.getCreateIndirectLinkCommand(requirement,
					linkage, linkPolicy.getProxyRequirementType());
		} else
		{
			// no link policy found, use a direct link
			return RpCommandFactory.getCreateDirectLinkCommand(requirement,
					linkage.getUri());
		}
	}

	/**
	 * Gets the link policies settings.
	 * 
	 * @return Link policies settings
	 */
	private LinkPolicies getLinkPolicies()
	{

		// A failure to read project settings is rethrown unchecked with a localized message, so
		// callers do not have to declare RpException for it.
		try
		{
			RpProject project = getRequirement().getProject();
			return ProjectSettings.getInstance().getLinkPolicies(project);
		} catch (RpException ex)
		{
			String message = ResourceManager
					.getI18NString("_ERROR_PropertiesDialog.Link.Error.CantRead.text"); //$NON-NLS-1$
			throw new RuntimeException(message, ex);
		}
	}

	/**
	 * Delays resolution of the linkage until the time of creation. Necessary
	 * only for brand new elements for which a resource or object URI does not
	 * yet exist.
	 */
	public static class LazyLinkage
			extends LinkCommand
	{
		private final ICommand _createElementCommand;

		public LazyLinkage(ICommand createElementCommand,
				RpRequirement requirement)
				throws RpException
		{
			// No element exists yet, so the superclass gets null and getRequirementLinkage reads
			// the element later.
			super(null, requirement);
			_createElementCommand = createElementCommand;
		}

		/**
		 * Wraps the creation command's return value as an ILinkable; this is valid only after that
		 * command has executed.
		 */
		public ILinkable getRequirementLinkage()
		{
			Object value = _createElementCommand.getCommandResult()
					.getReturnValue();
			return LinkUtil.wrap(value);
		}
	}

	/**
	 * Delays resolution of the target requirement until the time of creation.
	 */
	public static class LazyRequirement
			extends LinkCommand
	{
		private final ICommand _createRequirementCommand;

		public LazyRequirement(ILinkable linkage,
				ICommand createRequirementCommand)
				throws RpException
		{
			super(linkage, null);
			_createRequirementCommand = createRequirementCommand;
		}

		/**
		 * Returns the first RpRequirement in the creation command's result, or null if the list
		 * holds none. That result must be a List, or the cast throws ClassCastException.
		 */
		public RpRequirement getRequirement()
		{
			Object value = _createRequirementCommand.getCommandResult()
					.getReturnValue();
			Iterator iter = ((List) value).iterator();
			while (iter.hasNext())
			{
				Object o = iter.next();
				if (o instanceof RpRequirement)
				{
					return (RpRequirement) o;
				}
			}
			return null;
		}
	}

}

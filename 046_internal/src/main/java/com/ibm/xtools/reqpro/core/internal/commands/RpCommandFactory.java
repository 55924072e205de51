package com.ibm.xtools.reqpro.core.internal.commands;

import java.util.Collections;
import java.util.Iterator;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementAssociatedUrlCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;

/**
 * Makes the commands that create requirements and link them to model elements.
 */
public class RpCommandFactory {

	private RpCommandFactory() {
		// not instantiated
	}

	/**
	 * Makes a command that creates a requirement in a package or under a parent requirement. Its
	 * return value is a list holding the new requirement.
	 *
	 * @param pkg the package, or null when the parent is given
	 * @param parent the parent requirement, or null when the package is given
	 * @param name the requirement's name
	 * @param text the requirement's text
	 * @param reqTypeTag the tag prefix (or, failing that, the name) of the requirement type
	 * @return the command
	 * @throws RpException when neither package nor parent is given or the project has no such type
	 */
	public static ICommand getCreateRequirementCommand(final RpPackage pkg, final RpRequirement parent,
			final String name, final String text, String reqTypeTag) throws RpException {
		// A parent takes precedence over the package for finding the project.
		final RpProject project = parent != null ? parent.getProject()
			: pkg != null ? NamedElementUtil.getProject(pkg) : null;
		if (project == null) {
			throw new RpException("A new requirement needs a package or a parent requirement"); //$NON-NLS-1$
		}
		// The type is looked up once, when the command is made, so a missing type fails before
		// anything runs.
		final RpReqType type = findReqType(project, reqTypeTag);
		return new RpModelCommand("Create Requirement") { //$NON-NLS-1$

			private RpRequirement requirement;

			private RpPackage requirementPackage;

			protected RpProject getProject() {
				return project;
			}

			protected Object apply() {
				// Only the first apply creates the requirement. A redo puts back the same object,
				// so its key does not change.
				if (requirement == null) {
					requirement = RpFactory.createRequirement(project, type, pkg, parent, name, text);
				} else {
					// On redo the requirement goes back under its key, under its parent and into
					// the package remembered by the last undo.
					project.getRequirementMap().put(String.valueOf(requirement.getKey()), requirement);
					if (parent != null) {
						parent.getRequirements().add(requirement);
					}
					if (requirementPackage != null) {
						requirementPackage.getRequirements().add(requirement);
					}
				}
				return Collections.singletonList(requirement);
			}

			protected void revert() {
				if (parent != null) {
					parent.getRequirements().remove(requirement);
				}
				// The package is read at undo time and kept so that redo can put the requirement
				// back into it.
				requirementPackage = requirement.getPackage();
				if (requirementPackage != null) {
					requirementPackage.getRequirements().remove(requirement);
				}
				project.getRequirementMap().removeKey(String.valueOf(requirement.getKey()));
			}
		};
	}

	/**
	 * Makes a command that links a requirement directly to a model element.
	 *
	 * @param requirement the requirement
	 * @param uri the URL of the element
	 * @return the command
	 */
	public static ICommand getCreateDirectLinkCommand(RpRequirement requirement, String uri) {
		return new SetRequirementAssociatedUrlCommand("Link Requirement", requirement, uri); //$NON-NLS-1$
	}

	/**
	 * Makes a command that links a requirement to a model element through a proxy requirement: a
	 * requirement of the proxy type in the project's proxy package, linked directly to the element
	 * and tracing to the requirement. Its return value is the proxy requirement.
	 *
	 * @param requirement the requirement
	 * @param linkable the model element
	 * @param proxyReqType the tag prefix (or name) of the proxy requirement's type
	 * @return the command
	 * @throws RpException when the project has no such type
	 */
	public static ICommand getCreateIndirectLinkCommand(final RpRequirement requirement, final ILinkable linkable,
			String proxyReqType) throws RpException {
		final RpProject project = requirement.getProject();
		final RpReqType type = findReqType(project, proxyReqType);
		return new RpModelCommand("Link Requirement") { //$NON-NLS-1$

			private RpRequirement proxy;

			private RpRelationship trace;

			protected RpProject getProject() {
				return project;
			}

			protected Object apply() {
				RpPackage proxies = null;
				// The loop does not stop at a match, so with several proxy packages the last one
				// is used.
				for (Iterator i = project.getPackages().iterator(); i.hasNext();) {
					Object pkg = i.next();
					if (ProxyUtil.isProxyPackage(pkg)) {
						proxies = (RpPackage) pkg;
					}
				}
				// A missing proxy package is created at project level, with no parent package.
				if (proxies == null) {
					proxies = RpFactory.createPackage(project, null, ProxyUtil.PROXY_PACKAGE_NAME);
				}
				// Every apply, redo included, creates a new proxy requirement and a new trace.
				// Nothing from an earlier run is reused.
				proxy = RpFactory.createRequirement(project, type, proxies, null, linkable.getName(),
					linkable.getDescription());
				proxy.setAssociatedElementURL(linkable.getUri());
				// The trace runs from the proxy to the requirement.
				trace = RpFactory.createRelationship(proxy, requirement);
				return proxy;
			}

			protected void revert() {
				// The trace is deleted before the proxy is taken out of its package and the
				// requirement map.
				RpFactory.deleteRelationship(trace);
				proxy.getPackage().getRequirements().remove(proxy);
				project.getRequirementMap().removeKey(String.valueOf(proxy.getKey()));
			}
		};
	}

	/**
	 * A tag-prefix match returns at once, wherever it sits in the list. A name match is used only
	 * when no prefix matches, and then the first one is used. With types [X named "UC", Y with
	 * prefix "UC"], the tag "UC" yields Y.
	 */
	private static RpReqType findReqType(RpProject project, String tag) throws RpException {
		RpReqType byName = null;
		for (Iterator i = project.getReqTypes().iterator(); i.hasNext();) {
			RpReqType type = (RpReqType) i.next();
			if (type.getReqPrefix() != null && type.getReqPrefix().equals(tag)) {
				return type;
			}
			if (byName == null && type.getName() != null && type.getName().equals(tag)) {
				byName = type;
			}
		}
		if (byName == null) {
			throw new RpException("Project " + project.getName() + " has no requirement type " + tag); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return byName;
	}
}

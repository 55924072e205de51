package com.ibm.xtools.reqpro.core.internal.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Properties;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicies;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicy;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;

/**
 * The integration settings of a requirements project: what dragging and dropping does, how
 * requirements are linked to model elements, how they are kept in step and what is created from
 * what. They are kept in a properties file beside the project file, named like it with
 * ".settings" added.
 */
public class ProjectSettings {

	/** Dropping a model element on a requirement creates a child requirement. */
	public static final String DND_CREATES_CHILD = "DndCreatesChild"; //$NON-NLS-1$

	/** Dropping a model element on a requirement links the two. */
	public static final String DND_MAKES_LINK = "DndMakesLink"; //$NON-NLS-1$

	/** Linked requirements and elements are not kept in step. */
	public static final String SYNC_NONE = "None"; //$NON-NLS-1$

	/**
	 * Keys of the settings file. The SYNC, LINK and creation keys are prefixes: the rest of the
	 * key is a type prefix, an index, a kind id, or a type prefix and a provider id joined by a
	 * dot.
	 */
	private static final String DND = "dnd"; //$NON-NLS-1$

	private static final String SYNC = "sync."; //$NON-NLS-1$

	private static final String LINK = "link."; //$NON-NLS-1$

	private static final String REQUIREMENT_CREATION = "requirementCreation."; //$NON-NLS-1$

	private static final String ELEMENT_CREATION = "elementCreation."; //$NON-NLS-1$

	/**
	 * Stored in place of a requirement type, meaning the type is taken from the element kind; NONE
	 * means no proxy type. A real type with either of these names would read back as the marker.
	 */
	private static final String AS_ELEMENT_KIND = "<elementKind>"; //$NON-NLS-1$

	private static final String NONE = "<none>"; //$NON-NLS-1$

	/**
	 * Holds no state: each getter reads the file again, and each setter reads it, changes one key
	 * and rewrites the whole file.
	 */
	private static final ProjectSettings instance = new ProjectSettings();

	private ProjectSettings() {
		// singleton
	}

	/**
	 * @return the settings
	 */
	public static ProjectSettings getInstance() {
		return instance;
	}

	/**
	 * @param project a project
	 * @return {@link #DND_CREATES_CHILD} or {@link #DND_MAKES_LINK}
	 * @throws RpException when the settings cannot be read
	 */
	public String getDragAndDropPolicy(RpProject project) throws RpException {
		// An absent key gives the default; a stored value is returned as is, without checking that
		// it is one of the two constants.
		return read(project).getProperty(DND, getDefaultDragAndDropPolicy(project));
	}

	/**
	 * @param project a project
	 * @return the policy a project starts with
	 */
	public String getDefaultDragAndDropPolicy(RpProject project) {
		return DND_CREATES_CHILD;
	}

	/**
	 * @param project a project
	 * @param policy {@link #DND_CREATES_CHILD} or {@link #DND_MAKES_LINK}
	 * @throws RpException when the settings cannot be written
	 */
	public void setDragAndDropPolicy(RpProject project, String policy) throws RpException {
		Properties settings = read(project);
		settings.setProperty(DND, policy);
		write(project, settings);
	}

	/**
	 * @param project a project
	 * @param type one of its requirement types
	 * @return the name of the synchronization policy of requirements of that type
	 * @throws RpException when the settings cannot be read
	 */
	public String getSyncPolicy(RpProject project, RpReqType type) throws RpException {
		// Keyed by the type's tag prefix, e.g. sync.UC for a type with prefix UC.
		return read(project).getProperty(SYNC + type.getReqPrefix(), getDefaultSyncPolicy(project, type));
	}

	/**
	 * @param project a project
	 * @param type one of its requirement types
	 * @return the synchronization policy a project starts with
	 */
	public String getDefaultSyncPolicy(RpProject project, RpReqType type) {
		return SYNC_NONE;
	}

	/**
	 * @param project a project
	 * @param type one of its requirement types
	 * @param policy the name of the synchronization policy of requirements of that type
	 * @throws RpException when the settings cannot be written
	 */
	public void setSyncPolicy(RpProject project, RpReqType type, String policy) throws RpException {
		Properties settings = read(project);
		settings.setProperty(SYNC + type.getReqPrefix(), policy);
		write(project, settings);
	}

	/**
	 * @param project a project
	 * @return its link policies, in order
	 * @throws RpException when the settings cannot be read
	 */
	public LinkPolicies getLinkPolicies(RpProject project) throws RpException {
		Properties settings = read(project);
		// The stored entries are appended to the defaults, which are empty, so the result holds
		// only stored entries in index order.
		LinkPolicies policies = getDefaultLinkPolicies(project);
		// Reads link.0, link.1 and on up to the first missing index; entries after a gap are
		// ignored.
		for (int i = 0; settings.getProperty(LINK + i) != null; i++) {
			// The -1 limit keeps trailing empty fields, e.g. "UC\tClass\tuml\t" still splits into
			// 4 fields with the last one empty.
			String[] fields = settings.getProperty(LINK + i).split("\t", -1); //$NON-NLS-1$
			// Any other field count fails the whole read, not just this entry.
			if (fields.length != 4) {
				throw new RpException("Bad link policy setting " + (LINK + i)); //$NON-NLS-1$
			}
			// Field order is requirement type, element kind, element domain, proxy type, as
			// setLinkPolicies writes them.
			LinkPolicy policy = new LinkPolicy(fields[0], fields[1], fields[2], fields[3]);
			if (NONE.equals(fields[3])) {
				policy.setProxyRequirementTypeNone();
			} else if (AS_ELEMENT_KIND.equals(fields[3])) {
				policy.setProxyRequirementTypeAsElementKind();
			}
			policies.getPolicies().add(policy);
		}
		return policies;
	}

	/**
	 * @param project a project
	 * @return the link policies a project starts with: none, so that links are direct
	 */
	public LinkPolicies getDefaultLinkPolicies(RpProject project) {
		return new LinkPolicies();
	}

	/**
	 * @param project a project
	 * @param policies its link policies, in order
	 * @throws RpException when the settings cannot be written
	 */
	public void setLinkPolicies(RpProject project, LinkPolicies policies) throws RpException {
		Properties settings = read(project);
		// Removes link.0 upward to the first missing index, so a shorter new list leaves no old
		// entries that would be read back.
		for (int i = 0; settings.remove(LINK + i) != null; i++) {
			// drop the old list
		}
		// Indexes restart at 0 with no gaps, which is what getLinkPolicies needs in order to read
		// them all.
		int i = 0;
		for (Iterator it = policies.getPolicies().iterator(); it.hasNext(); i++) {
			LinkPolicy policy = (LinkPolicy) it.next();
			String proxy = policy.isProxyRequirementTypeNone() ? NONE
				: policy.isProxyRequirementTypeAsElementKind() ? AS_ELEMENT_KIND : policy.getProxyRequirementType();
			// Tab-separated, in the order read back; a tab inside any field changes the field
			// count and makes reading fail.
			settings.setProperty(LINK + i, policy.getRequirementType() + '\t' + policy.getElementKind() + '\t'
				+ policy.getElementDomain() + '\t' + proxy);
		}
		write(project, settings);
	}

	/**
	 * @param project a project
	 * @param linkable a model element
	 * @return how requirements are created from elements of its kind
	 * @throws RpException when the settings cannot be read
	 */
	public CreationPolicy getRequirementCreationPolicy(RpProject project, ILinkable linkable) throws RpException {
		return getRequirementCreationPolicy(project, linkable.getLinkableKind());
	}

	/**
	 * @param project a project
	 * @param kind a kind of model element
	 * @return how requirements are created from elements of that kind
	 * @throws RpException when the settings cannot be read
	 */
	public CreationPolicy getRequirementCreationPolicy(RpProject project, ILinkableKind kind) throws RpException {
		String value = read(project).getProperty(REQUIREMENT_CREATION + kind.getId());
		if (value == null) {
			return getDefaultRequirementCreationPolicy(project, kind);
		}
		// Fields are the requirement type, then whether to link after creating. A missing or
		// non-"true" second field gives false, not the default's true.
		String[] fields = value.split("\t", -1); //$NON-NLS-1$
		CreationPolicy policy = new CreationPolicy(fields[0], kind.getDomain(), kind, null,
			fields.length > 1 && Boolean.valueOf(fields[1]).booleanValue());
		if (AS_ELEMENT_KIND.equals(fields[0])) {
			policy.setRequirementTypeAsElementKind();
		}
		return policy;
	}

	/**
	 * @param project a project
	 * @param kind a kind of model element
	 * @return the policy a project starts with: requirements of the type named like the kind,
	 *         linked to the element they are created from
	 */
	public CreationPolicy getDefaultRequirementCreationPolicy(RpProject project, ILinkableKind kind) {
		CreationPolicy policy = new CreationPolicy(null, kind.getDomain(), kind, null, true);
		policy.setRequirementTypeAsElementKind();
		return policy;
	}

	/**
	 * @param project a project
	 * @param policy how requirements are created from elements of the policy's kind
	 * @throws RpException when the settings cannot be written
	 */
	public void setRequirementCreationPolicy(RpProject project, CreationPolicy policy) throws RpException {
		Properties settings = read(project);
		// The element-kind flag takes precedence over the stored type name, matching the marker
		// check on read.
		String type = policy.isRequirementTypeAsElementKind() ? AS_ELEMENT_KIND : policy.getRequirementType();
		settings.setProperty(REQUIREMENT_CREATION + policy.getElementKind().getId(),
			type + '\t' + policy.isLinkAfterCreate());
		write(project, settings);
	}

	/**
	 * @param project a project
	 * @param requirementType the tag prefix of a requirement type
	 * @param domain a domain of model elements
	 * @return how elements of the domain are created from requirements of that type
	 * @throws RpException when the settings cannot be read
	 */
	public CreationPolicy getElementCreationPolicy(RpProject project, String requirementType, ILinkableDomain domain)
		throws RpException {
		// Keyed by the requirement type prefix and the domain's provider id, e.g.
		// elementCreation.UC.<provider id>.
		String value = read(project).getProperty(ELEMENT_CREATION + requirementType + '.' + domain.getProviderId());
		if (value == null) {
			return getDefaultElementCreationPolicy(project, requirementType, domain);
		}
		String[] fields = value.split("\t", -1); //$NON-NLS-1$
		// An id matching no URI target kind of this domain leaves ELEMENT_KIND_NONE; if several
		// match, the last one wins.
		ILinkableKind kind = CreationPolicy.ELEMENT_KIND_NONE;
		for (Iterator i = LinkUtil.getUriTargetKinds().iterator(); i.hasNext();) {
			ILinkableKind candidate = (ILinkableKind) i.next();
			// Domains are compared by identity.
			if (candidate.getDomain() == domain && candidate.getId().equals(fields[0])) {
				kind = candidate;
			}
		}
		// An empty field, as written for a null stereotype, reads back as null.
		String stereotype = fields.length > 1 && fields[1].length() > 0 ? fields[1] : null;
		// A missing third field gives false, unlike the default's true.
		return new CreationPolicy(requirementType, domain, kind, stereotype,
			fields.length > 2 && Boolean.valueOf(fields[2]).booleanValue());
	}

	/**
	 * @param project a project
	 * @param requirementType the tag prefix of a requirement type
	 * @param domain a domain of model elements
	 * @return the policy a project starts with: no elements are created
	 */
	public CreationPolicy getDefaultElementCreationPolicy(RpProject project, String requirementType,
			ILinkableDomain domain) {
		return new CreationPolicy(requirementType, domain, CreationPolicy.ELEMENT_KIND_NONE, null, true);
	}

	/**
	 * @param project a project
	 * @param policy how elements of the policy's domain are created from requirements of its type
	 * @throws RpException when the settings cannot be written
	 */
	public void setElementCreationPolicy(RpProject project, CreationPolicy policy) throws RpException {
		Properties settings = read(project);
		// Null is written as an empty field, so the value always has three tab-separated fields.
		String stereotype = policy.getStereotypeQualifiedName() == null ? "" : policy.getStereotypeQualifiedName(); //$NON-NLS-1$
		settings.setProperty(ELEMENT_CREATION + policy.getRequirementType() + '.' + policy.getElementDomain().getProviderId(),
			policy.getElementKind().getId() + '\t' + stereotype + '\t' + policy.isLinkAfterCreate());
		write(project, settings);
	}

	private static File file(RpProject project) throws RpException {
		// Settings live beside the project file, so a project without a path cannot have any.
		if (project == null || project.getPath() == null) {
			throw new RpException("The project has no file to keep its settings beside"); //$NON-NLS-1$
		}
		// E.g. a project at /work/a.prj keeps its settings in /work/a.prj.settings.
		return new File(project.getPath() + ".settings"); //$NON-NLS-1$
	}

	private static Properties read(RpProject project) throws RpException {
		File file = file(project);
		Properties settings = new Properties();
		// A missing file gives empty settings, so every getter falls back to its default.
		if (file.isFile()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					settings.load(in);
				} finally {
					// Closed even when load fails; an IOException from either load or close
					// becomes an RpException naming the file.
					in.close();
				}
			} catch (IOException e) {
				throw new RpException("Cannot read " + file, e); //$NON-NLS-1$
			}
		}
		return settings;
	}

	private static void write(RpProject project, Properties settings) throws RpException {
		File file = file(project);
		try {
			// Opening the file truncates it, and the whole set of settings is written again.
			OutputStream out = new FileOutputStream(file);
			try {
				// The project name goes in as the file's header comment.
				settings.store(out, project.getName());
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RpException("Cannot write " + file, e); //$NON-NLS-1$
		}
	}
}

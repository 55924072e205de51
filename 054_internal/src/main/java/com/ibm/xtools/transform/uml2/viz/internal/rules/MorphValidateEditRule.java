/*
 * Validate-edit rule that runs when the context is accepted for morphing. It registers the
 * workspace file of each source element's resource with ValidateEditRule as an affected file. The
 * context source is expected to be a List of EObjects.
 */
package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ValidateEditRule;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;

/**
 * Validate Edit rule which adds all files that will be modified to
 * list of files to be validated.
 *
 */
public class MorphValidateEditRule
	extends AbstractRule {
	
	public MorphValidateEditRule() {
		super();
		setName(ResourceManager.getI18NString("Morph.MorphWarningDialogRule"));//$NON-NLS-1$
		setId("com.ibm.xtools.transform.uml2.viz.MorphValidateEditRule");//$NON-NLS-1$
	}

	public MorphValidateEditRule(String id, String name) {
		super(id, name);
	}
	
	public boolean canAccept(ITransformContext context) {
		return MorphUtil.shouldMorph(context);
	}

	protected Object createTarget(ITransformContext context)
			throws Exception {
		List sources = (List)context.getSource();
		// With no source list, no file is registered.
		if (sources == null) return null;

		List addedFiles = new ArrayList();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot workspaceRoot = workspace.getRoot();

		for (Iterator eObjects = sources.iterator(); eObjects.hasNext();) {
			EObject eObject = (EObject)eObjects.next();
			// Elements whose resource yields no file path are skipped.
			String pathStr = ResourceUtil.getFilePath(eObject.eResource());
			// addedFiles holds the path strings already registered, so elements that share a
			// resource register its file only once. For example, three elements stored in one
			// model file lead to a single addAffectedFile call.
			if (pathStr != null && !addedFiles.contains(pathStr)) {
				IPath path = new Path(pathStr);
				// The path string is resolved as a file-system location to a workspace file
				// handle.
				IFile file = workspaceRoot.getFileForLocation(path);
				ValidateEditRule.addAffectedFile(context, file);
				addedFiles.add(pathStr);
			}
		}
		return null;
	}

}

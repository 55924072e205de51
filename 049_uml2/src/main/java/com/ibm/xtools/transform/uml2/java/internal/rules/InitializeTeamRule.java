package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ValidateEditRule;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;

import java.util.Iterator;

/**
 * Rule for registering the files of all compilation unit proxies with the
 * validate edit rule, so that they can be checked out for editing.
 * 
 * 
 */
public class InitializeTeamRule extends JavaTransformRule {

	/**
	 * Constructor
	 */
	public InitializeTeamRule() {
		super(
				"com.ibm.xtools.transform.uml2.java.internal.InitializeTeamRule", L10N.RuleName.InitializeTeam()); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context) {
		// Skipped in mapping model writing mode, like InitializeRule; it needs the type map that
		// rule creates.
		if (!MappingMode.isAMappingModelWritingMode(context))
			return true;
		return false;
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) {

		// Add files to the validate edit rule to checkout any files that might exist
		for (Iterator it = getTypeMap(context).getProxies(); it.hasNext();) {
			CompilationUnitProxy proxy = (CompilationUnitProxy) it.next();
			// Every proxy file is registered, whether or not it exists yet, so any existing file
			// can be checked out before writing.
			ValidateEditRule.addAffectedFile(context, proxy.getFile());
		}
		return null;
	}
}

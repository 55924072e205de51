/*
 * Labels the shared append-literal rewrite with the MimeBodyPart.setDescription( String ) name
 * used in its change message.
 */
package com.ibm.r2a.rules.rdj.globalization.encoding;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingMimeBodyPartSetDescriptionRefactoring extends AbstractUseCharsetEncodedMethods
{

	public AvoidUsingMimeBodyPartSetDescriptionRefactoring(ICompilationUnit cu, MethodInvocation mi)
	{
		super(cu, mi);
	}

	protected String getMatchName()
	{
		return "MimeBodyPart.setDescription( String )";
	}

}

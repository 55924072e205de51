/*
 * Labels the shared append-literal rewrite with the MimeMessage.setSubject( String ) name used in
 * its change message.
 */
package com.ibm.r2a.rules.rdj.globalization.encoding;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingMimeMessageSetSubjectRefactoring extends AbstractUseCharsetEncodedMethods
{

	public AvoidUsingMimeMessageSetSubjectRefactoring(ICompilationUnit cu, MethodInvocation mi)
	{
		super(cu, mi);
	}

	protected String getMatchName()
	{
		return "MimeMessage.setSubject( String )";
	}

}

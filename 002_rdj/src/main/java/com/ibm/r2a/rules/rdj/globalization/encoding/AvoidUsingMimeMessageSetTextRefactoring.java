/*
 * Labels the shared append-literal rewrite with the MimeMessage.setText( String ) name used in its
 * change message.
 */
package com.ibm.r2a.rules.rdj.globalization.encoding;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingMimeMessageSetTextRefactoring extends AbstractUseCharsetEncodedMethods
{

	public AvoidUsingMimeMessageSetTextRefactoring(ICompilationUnit cu, MethodInvocation mi)
	{
		super(cu, mi);
	}

	protected String getMatchName()
	{
		return "MimeMessage.setText( String )";
	}

}

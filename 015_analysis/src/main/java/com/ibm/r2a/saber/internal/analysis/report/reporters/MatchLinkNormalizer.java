package com.ibm.r2a.saber.internal.analysis.report.reporters;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.saber.internal.batch.MatchUtility;
import com.ibm.r2a.saber.internal.engine.util.JCSConstants;
import com.ibm.r2a.saber.internal.engine.util.SigUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IJavaProject;

/**
 * Rewrites match links so that class, method and field names are fully qualified.
 */

public final class MatchLinkNormalizer
{
	/**
	 * Created lazily with no locking, so it should only be used from one thread.
	 */
	private static MatchLinkNormalizer _inst = null;

	/**
	 * Get singleton instance.
	 * @return MatchLinkNormalizer
	 */
	public static MatchLinkNormalizer singleton()
	{
		if (_inst == null) {
			_inst = new MatchLinkNormalizer();
		}
		return _inst;
	}

	public  IMatch normalize(IJavaProject project, IMatch match)
	{
		// The new list is built before the live list is cleared, because clearing first would
		// empty the list being read.
		List changedlist = normalize(project, match.getMatchLinks());
		match.getMatchLinks().clear();
		match.getMatchLinks().addAll(changedlist);

		return match;
	}

	public List normalize(IJavaProject project, List links)
	{
		// A null list stays null, so callers can tell "no child links" from an empty list.
		if (links == null) return null;

		ArrayList cleanLinks = new ArrayList(links.size());
		Iterator i;
		for (i = links.iterator(); i.hasNext();) {
			ISaberMatchLink link = (ISaberMatchLink) i.next();
			cleanLinks.add(normalize(project, link));
		}
		return cleanLinks;
	}

	public ISaberMatchLink normalize(
		IJavaProject project,
		ISaberMatchLink link)
	{
		// Do a class name lookup and set the name to full path
		// so that it can be reported properly.
		String cleanClassName = TypeLookup.singleton().findType(project, link.getClassName());
		// The class name is changed before the method or field name, and those names are then
		// prefixed with the changed name.
		link.setClassName(cleanClassName);

		// If this is a method, make sure the method signature carries the class
		// name.  If this is a field, make sure the field name carries the class name.
		if (link.isMethod())
		{
			// turn the JVM signature into a readable one and trim its type
			String cleanSig =
				MatchUtility.trimType(convertMethodToProxyString(link.getMethodName()));
			link.setMethodName(
				new StringBuffer()
					.append(cleanClassName)
					.append(".")
					.append(cleanSig)
					.toString());

		} else
			if (link.isField())
			{
				String cleanFieldname = MatchUtility.trimType(link.getFieldName());
				// An array element access is shown as the class name followed by [], for example
				// Foo[], and not as a field.
				if (cleanFieldname.equals(JCSConstants.ARRAY_COMPONENT_NAME))
				{
					link.setFieldName(
						new StringBuffer().append(cleanClassName).append("[]").toString());
				} else
				{
					link.setFieldName(
						new StringBuffer()
							.append(cleanClassName)
							.append(".")
							.append(cleanFieldname)
							.toString());
				}

			}

		// Do recursive
		List changedlist = normalize(project, link.getMatchLinks());
		// Child links are walked depth first; a link with a null child list is left as it is.
		if (changedlist != null)
		{
			link.getMatchLinks().clear();
			link.getMatchLinks().addAll(changedlist);
		}

		return link;
	}

	/**
	 * Converts a JVM signature to readable form and drops everything up to
	 * and including the first space.
	 * @param cursig
	 * @return String
	 */
	private String convertMethodToProxyString(String cursig)
	{
		String methodname = SigUtil.jvmToReadableSignature(cursig);

		int j = methodname.indexOf(" ");
		// Drops the leading part up to the first space, for example "void run()" becomes "run()";
		// with no space the string is kept whole.
		if (j >= 0 && j + 1 <= methodname.length())
		{
			methodname = methodname.substring(j + 1);
		}
		return methodname;
	}

	/**
	 * Constructor.
	 */
	private MatchLinkNormalizer()
	{
		super();
	}

}

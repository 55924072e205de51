/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the test of the path of a file. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.classifier.util;

import java.util.regex.Pattern;

import org.eclipse.core.runtime.IPath;

/**
 * Tells from its path whether a file may be of a resource type: the path must match a regular
 * expression.
 */
public class RegexpPathEvaluator {

	private final Pattern pattern;

	/**
	 * @param regexp the regular expression the whole path must match
	 */
	public RegexpPathEvaluator(String regexp) {
		this.pattern = Pattern.compile(regexp);
	}

	/**
	 * @return true when the path matches
	 */
	public boolean evaluatePath(IPath path) {
		return pattern.matcher(path.toString()).matches();
	}
}

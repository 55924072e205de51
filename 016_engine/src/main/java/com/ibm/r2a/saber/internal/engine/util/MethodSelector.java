package com.ibm.r2a.saber.internal.engine.util;

import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Selects the methods named in a configuration: the values of the keys
 * <code>owner.1</code>, <code>owner.2</code>, ... are prefixes of long signatures
 * (<code>pkg.Class.name(desc)ret</code>); the methods of the classes of the given loader
 * and the loaders below it whose long signature starts with one of them are selected.
 */
public class MethodSelector {

	/**
	 * A list, so the methods keep the order they were found in; the contains check keeps each one
	 * once.
	 */
	private final List methods = new ArrayList();

	/**
	 * Selects the methods.
	 * @param ruleID the rule the selection is for (for messages)
	 * @param ruleType the kind of the rule (for messages)
	 * @param ownerID the key prefix
	 * @param ruleGoal the goal of the rule (for messages)
	 */
	public MethodSelector(JCSClassLoader loader, Properties config, String ruleID, String ruleType, String ownerID, String ruleGoal) {
		List prefixes = ClassSelector.prefixes(config, ownerID);
		for (Iterator l = loader.getAllChildren(); l.hasNext();) {
			JCSClassLoader cl = (JCSClassLoader) l.next();
			for (Iterator p = prefixes.iterator(); p.hasNext();) {
				// the class of each prefix is read so that its methods can be selected
				String prefix = (String) p.next();
				int open = prefix.indexOf('(');
				// The last dot before the parenthesis ends the class name: "p.C.m(I" gives "p.C";
				// a prefix without a parenthesis is searched from its end.
				int dot = prefix.lastIndexOf('.', open < 0 ? prefix.length() : open);
				// A dot at index 0 or no dot reads no class.
				if (dot > 0)
					cl.lookupClass(prefix.substring(0, dot));
			}
			// getAllClasses is read after the lookups above, within the same loader.
			for (Iterator it = cl.getAllClasses().iterator(); it.hasNext();) {
				for (Iterator m = ((JCSClass) it.next()).getDeclaredMethods(); m.hasNext();) {
					JCSMethod method = (JCSMethod) m.next();
					for (Iterator p = prefixes.iterator(); p.hasNext();) {
						// The contains check also keeps a method reached through two loaders once;
						// break stops trying further prefixes once one matches.
						if (method.getLongSig().startsWith((String) p.next()) && !methods.contains(method)) {
							methods.add(method);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the selected methods (JCSMethod).
	 */
	public Collection getRootMethods() {
		return methods;
	}
}

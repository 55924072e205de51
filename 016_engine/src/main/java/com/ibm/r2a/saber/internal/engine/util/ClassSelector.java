package com.ibm.r2a.saber.internal.engine.util;

import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Selects the classes named in a configuration: the values of the keys
 * <code>owner.1</code>, <code>owner.2</code>, ... are class names or name prefixes; the
 * classes of the given loader and the loaders below it whose name starts with one of them
 * are selected.
 */
public class ClassSelector {

	/**
	 * A set, so a class found both by its exact name and by a prefix, or through two prefixes, is
	 * kept once.
	 */
	private final Set classes = new HashSet();

	/**
	 * Selects the classes.
	 * @param ruleName the rule the selection is for (for messages)
	 * @param ownerID the key prefix
	 * @param ruleGoal the goal of the rule (for messages)
	 */
	public ClassSelector(JCSClassLoader loader, Properties config, String ruleName, String ownerID, String ruleGoal) {
		// Read once, before the loaders are walked; an empty list selects nothing.
		List prefixes = prefixes(config, ownerID);
		for (Iterator l = loader.getAllChildren(); l.hasNext();) {
			JCSClassLoader cl = (JCSClassLoader) l.next();
			for (Iterator p = prefixes.iterator(); p.hasNext();) {
				// Each prefix is also tried as a full class name of this loader, and a hit is kept
				// even if getAllClasses does not list it.
				JCSClass exact = cl.lookupClass((String) p.next());
				if (exact != null)
					classes.add(exact);
			}
			for (Iterator it = cl.getAllClasses().iterator(); it.hasNext();) {
				JCSClass c = (JCSClass) it.next();
				for (Iterator p = prefixes.iterator(); p.hasNext();)
					if (c.getLongName().startsWith((String) p.next()))
						classes.add(c);
			}
		}
	}

	/**
	 * Returns the values of <code>owner.1</code>, <code>owner.2</code>, ... up to the first
	 * missing number.
	 */
	static List prefixes(Properties config, String ownerID) {
		List result = new ArrayList();
		// Numbering starts at 1 and stops at the first gap: with owner.1, owner.2 and owner.4 set,
		// owner.4 is never read. Values are trimmed.
		for (int i = 1; config.getProperty(ownerID + "." + i) != null; i++) //$NON-NLS-1$
			result.add(config.getProperty(ownerID + "." + i).trim()); //$NON-NLS-1$
		return result;
	}

	/**
	 * Returns the selected classes (JCSClass).
	 */
	public Set getClasses() {
		return classes;
	}
}

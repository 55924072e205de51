package com.ibm.r2a.saber.internal.engine.util;

import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import java.util.Iterator;

/**
 * Finds classes and methods by name.
 */
public class ClassUtil {

	/**
	 * Returns the class of the given long name seen by a loader, or null.
	 */
	public static JCSClass findClass(String longName, JCSClassLoader loader) {
		// A null loader gives null instead of failing.
		return loader == null ? null : loader.lookupClass(longName);
	}

	/**
	 * Returns the method of a long signature (<code>pkg.Class.name(desc)ret</code>) seen by a
	 * loader, or null.
	 */
	public static JCSMethod findMethod(String longSig, JCSClassLoader loader) {
		int open = longSig.indexOf('(');
		// The dot is searched only before the parenthesis, so dots inside the descriptor are not
		// taken for the split: "p.C.m(Lq.D;)V" gives class "p.C" and "m(Lq.D;)V".
		int dot = open < 0 ? -1 : longSig.lastIndexOf('.', open);
		// No parenthesis, or no dot before it, gives null.
		if (dot < 0)
			return null;
		JCSClass c = findClass(longSig.substring(0, dot), loader);
		return c == null ? null : c.getMethod(longSig.substring(dot + 1));
	}

	/**
	 * Returns the method of a long signature in the first loader that has it, or null.
	 */
	public static JCSMethod findMethod(String longSig) {
		// Loaders are tried in the order getAllChildren gives; the first match wins even if a
		// later loader has the method too.
		for (Iterator it = JCSClassLoader.getPrimordialClassLoader().getAllChildren(); it.hasNext();) {
			JCSMethod m = findMethod(longSig, (JCSClassLoader) it.next());
			if (m != null)
				return m;
		}
		return null;
	}
}

package com.ibm.r2a.saber.internal.engine.cs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

/**
 * A named loader of analysed classes. Its classes come from its sources (directories and
 * jar or war files, separated by ',' or ';'), after its parent's; the primordial loader also
 * reads the classes of the running Java runtime (not those of the application class path). Classes are read from bytecode when first
 * asked for.
 */
public class JCSClassLoader {

	/** Name of the loader of the Java runtime. */
	public static final String PRIMORDIAL = "Primordial"; //$NON-NLS-1$

	/**
	 * Keyed by name; creation order is kept for getLoaders. Read and written only under the class
	 * lock.
	 */
	private static Map loaders = new LinkedHashMap();

	private final String name;

	private final JCSClassLoader parent;

	private final List zips = new ArrayList();

	private final List dirs = new ArrayList();

	/** Long name to JCSClass, or to Boolean.FALSE when not found here. */
	private final Map classes = new TreeMap();

	/**
	 * Sources are fixed here, so a class missing from them stays missing, which the negative cache
	 * in lookupClass relies on.
	 */
	private JCSClassLoader(String name, JCSClassLoader parent, String sources) {
		this.name = name;
		this.parent = parent;
		if (sources == null)
			return;
		// The platform path separator also splits. StringTokenizer drops empty tokens, so "a;;b"
		// gives two sources.
		for (StringTokenizer st = new StringTokenizer(sources, ",;" + File.pathSeparator); st.hasMoreTokens();) { //$NON-NLS-1$
			File f = new File(st.nextToken().trim());
			try {
				if (f.isDirectory()) {
					// The directory itself serves loose class files laid out as package paths.
					// Only jars directly inside it are opened, not those in subdirectories.
					dirs.add(f);
					// a directory of a JRE or of a server holds its classes in jars
					File[] jars = f.listFiles();
					// listFiles gives null when the directory cannot be read; that case adds no
					// jars.
					for (int i = 0; jars != null && i < jars.length; i++)
						if (jars[i].getName().endsWith(".jar")) //$NON-NLS-1$
							zips.add(new ZipFile(jars[i]));
				}
				else if (f.isFile())
					zips.add(new ZipFile(f));
			}
			catch (IOException e) {
				// an unreadable source holds no classes
			}
		}
	}

	/**
	 * Creates (or replaces) the loader of the given name.
	 * @param parentName the name of an existing loader, or null
	 * @param sources paths separated by ',' or ';'
	 */
	public static synchronized JCSClassLoader createLoader(String name, String parentName, String sources) {
		// An unknown parent name creates an empty loader under the primordial one. Children made
		// before a replacement keep the old instance as parent.
		JCSClassLoader parent = parentName == null ? null : getLoader(parentName);
		JCSClassLoader loader = new JCSClassLoader(name, parent, sources);
		loaders.put(name, loader);
		return loader;
	}

	/**
	 * Returns the loader of the given name; an unknown name gives an empty loader whose
	 * parent is the primordial loader.
	 */
	public static synchronized JCSClassLoader getLoader(String name) {
		JCSClassLoader loader = (JCSClassLoader) loaders.get(name);
		// The primordial loader is the only one made here without a parent, so every chain made
		// this way ends at it. The nested createLoader reenters the class lock.
		if (loader == null)
			loader = createLoader(name, PRIMORDIAL.equals(name) ? null : PRIMORDIAL, null);
		return loader;
	}

	/**
	 * Returns the loader of the Java runtime.
	 */
	public static JCSClassLoader getPrimordialClassLoader() {
		return getLoader(PRIMORDIAL);
	}

	/**
	 * Returns all loaders, in order of creation.
	 */
	public static synchronized Iterator getLoaders() {
		// A copy, so callers may iterate while loaders are created.
		return new ArrayList(loaders.values()).iterator();
	}

	/**
	 * Forgets all loaders and their classes, closing their files.
	 */
	public static synchronized void close() {
		for (Iterator it = loaders.values().iterator(); it.hasNext();) {
			JCSClassLoader l = (JCSClassLoader) it.next();
			for (Iterator z = l.zips.iterator(); z.hasNext();) {
				try {
					((ZipFile) z.next()).close();
				}
				catch (IOException e) {
					// nothing left to do
				}
			}
		}
		// Afterwards getLoader builds new empty loaders, and classes read before are not found
		// through them.
		loaders.clear();
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the parent loader, or null.
	 */
	public JCSClassLoader getParent() {
		return parent;
	}

	/**
	 * Finds a class by its long name (dots, arrays as <code>T[]</code>), first through the
	 * parent; returns null when no source holds it.
	 */
	public synchronized JCSClass lookupClass(String longName) {
		// Parent first: a name held both here and in a parent resolves to the parent's class.
		if (parent != null) {
			JCSClass c = parent.lookupClass(longName);
			if (c != null)
				return c;
		}
		Object known = classes.get(longName);
		if (known instanceof JCSClass)
			return (JCSClass) known;
		// Boolean.FALSE means it was looked up before and not found; the sources are not read
		// again.
		if (known != null)
			return null;
		JCSClass c = null;
		// An array belongs to the loader of its element: "a.B[][]" recurses to "a.B[]" and then
		// "a.B". When the element is a parent's, the parent already answered above.
		if (longName.endsWith("[]")) { //$NON-NLS-1$
			JCSClass base = lookupClass(longName.substring(0, longName.length() - 2));
			if (base != null && base.getClassLoader() == this)
				c = new JCSClass(this, longName, base);
		}
		else if (JCSClass.isPrimitiveName(longName)) {
			// Primitive types exist only in the root loader, so every chain shares one instance
			// per name.
			if (parent == null)
				c = new JCSClass(this, longName, null);
		}
		else {
			// A one-element array serves as an out parameter for the file or jar the class came
			// from.
			URL[] source = new URL[1];
			ClassNode node = read(longName.replace('.', '/') + ".class", source); //$NON-NLS-1$
			if (node != null)
				c = new JCSClass(this, node, source[0]);
		}
		classes.put(longName, c == null ? (Object) Boolean.FALSE : c);
		return c;
	}

	/**
	 * Returns the classes of this loader's own sources (the primordial loader: those read
	 * so far).
	 */
	public synchronized Iterator getClasses() {
		List names = new ArrayList();
		for (Iterator it = zips.iterator(); it.hasNext();) {
			ZipFile zip = (ZipFile) it.next();
			for (Enumeration e = zip.entries(); e.hasMoreElements();) {
				String n = ((ZipEntry) e.nextElement()).getName();
				if (n.endsWith(".class")) //$NON-NLS-1$
					names.add(toClassName(n.startsWith("WEB-INF/classes/") ? n.substring(16) : n)); //$NON-NLS-1$
			}
		}
		for (Iterator it = dirs.iterator(); it.hasNext();)
			listDir((File) it.next(), "", names); //$NON-NLS-1$
		// Looking a name up reads it. A class also held by a parent lands in the parent and is not
		// listed here.
		for (Iterator it = names.iterator(); it.hasNext();)
			lookupClass((String) it.next());
		List result = new ArrayList();
		for (Iterator it = classes.values().iterator(); it.hasNext();) {
			Object c = it.next();
			if (c instanceof JCSClass && !((JCSClass) c).isArray())
				result.add(c);
		}
		return result.iterator();
	}

	/**
	 * Returns this loader and every loader below it (whose parent chain reaches it).
	 */
	public Iterator getAllChildren() {
		List result = new ArrayList();
		for (Iterator it = getLoaders(); it.hasNext();) {
			JCSClassLoader l = (JCSClassLoader) it.next();
			// Includes this loader itself, which is found at the start of its own chain.
			for (JCSClassLoader p = l; p != null; p = p.parent) {
				if (p == this) {
					result.add(l);
					break;
				}
			}
		}
		return result.iterator();
	}

	/**
	 * Returns the classes read so far by this loader, ordered by name.
	 */
	public TreeSet getAllClasses() {
		return new TreeSet(loadedClasses());
	}

	/**
	 * Returns the classes read so far by this loader itself.
	 */
	synchronized List loadedClasses() {
		List result = new ArrayList();
		for (Iterator it = classes.values().iterator(); it.hasNext();) {
			Object c = it.next();
			if (c instanceof JCSClass)
				result.add(c);
		}
		return result;
	}

	private static void listDir(File dir, String prefix, List names) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory())
				listDir(files[i], prefix + files[i].getName() + "/", names); //$NON-NLS-1$
			else if (files[i].getName().endsWith(".class")) //$NON-NLS-1$
				names.add(toClassName(prefix + files[i].getName()));
		}
	}

	private static String toClassName(String entry) {
		// Drops ".class" (6 characters), so "a/b/C.class" gives "a.b.C".
		return entry.substring(0, entry.length() - 6).replace('/', '.');
	}

	/**
	 * Search order is directories, then jars (the entry at its path, then under WEB-INF/classes/),
	 * then the runtime for the primordial loader. The first hit wins. Returns null when no source
	 * holds the class or it cannot be read.
	 */
	private ClassNode read(String entry, URL[] source) {
		try {
			InputStream in = null;
			for (Iterator it = dirs.iterator(); in == null && it.hasNext();) {
				File f = new File((File) it.next(), entry);
				if (f.isFile()) {
					in = new java.io.FileInputStream(f);
					source[0] = f.toURI().toURL();
				}
			}
			for (Iterator it = zips.iterator(); in == null && it.hasNext();) {
				ZipFile zip = (ZipFile) it.next();
				ZipEntry e = zip.getEntry(entry);
				if (e == null)
					e = zip.getEntry("WEB-INF/classes/" + entry); //$NON-NLS-1$
				if (e != null) {
					in = zip.getInputStream(e);
					source[0] = new File(zip.getName()).toURI().toURL();
				}
			}
			if (in == null && PRIMORDIAL.equals(name))
				in = ClassLoader.getPlatformClassLoader().getResourceAsStream(entry);
			if (in == null)
				return null;
			try {
				ClassNode node = new ClassNode();
				new ClassReader(in).accept(node, 0);
				return node;
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			return null;
		}
		catch (RuntimeException e) {
			// malformed class file
			return null;
		}
	}

	public String toString() {
		return name;
	}
}

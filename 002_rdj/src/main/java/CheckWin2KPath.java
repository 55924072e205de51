/*
 * Walks the directory tree named by the second argument. For every file and directory under it, it
 * rebuilds the path with the first argument as prefix in place of the root. It exits with code -1
 * at the first path of 256 characters or more; otherwise it prints the longest length seen. main
 * validates arguments first, then checkPath recurses and updates the shared static iMax.
 */
import java.io.File;

public class CheckWin2KPath {
	/**
	 * Longest rebuilt path length seen so far; starts at 0 and only grows.
	 */
	static int iMax; 

	public static void main(String[] args) {
		File root = assertArgs(args);
		checkPath(args[0], root, root, 256);
		System.out.println("All paths length are ok, max length was " + iMax);
	}

	private static void checkPath(String prefix, File root, File dir, int maxpath) {
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			String path = getPath(prefix, root, files[i]);
			// The check uses >=, so 255 characters is the longest path allowed.
			if (path.length() >= maxpath) {
				System.out.println(path + " too long!");
				System.exit(-1);
			}
			else {
				iMax = Math.max(iMax, path.length());
			}
			if (files[i].isDirectory()) { 
				checkPath(prefix,root, files[i], maxpath); // recurse
			}
		}
	}

	private static File assertArgs(String[] args) {
		if (args.length < 2) {
			System.out.println("USAGE: CheckWin2KPath <prefix> <rulebase>");
			System.exit(-1);
		}
		File root = new File(args[1]);
		if (!root.exists()) {
			System.out.println(root.getAbsolutePath()+ " does not exist ");
			System.exit(-1);			
		}			
		return root;
	}

	private static String getPath(String prefix, File root, File file) {
		String path = file.getAbsolutePath();
		String root2 = root.getAbsolutePath();
		// The +1 skips the separator after the root, e.g. root /r, file /r/a/b.xml, prefix C:\x
		// gives "C:\x" + separator + "a/b.xml".
		return prefix + File.separator + path.substring(root2.length() + 1);
	}
}

package com.ibm.xtools.modeler.internal.utils;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Assert;

/**
 * A collection of static utility methods to manipulate files and folders. 
 */
public class FileAndFolderHelper {
	
	/**
	 * Status of a directory or file pathname or name
	 */
	public static class Status extends EnumeratedType {
		
		/**
		 * Name is empty
		 */
		final static public Status nameEmpty = new Status("name empty");
		
		/**
		 * Existing directory name
		 */
		final static public Status nameExistingDirectory = new Status("nameExistingDirectory");
		
		/**
		 * Existing file name
		 */
		final static public Status nameExistingFile = new Status("nameExistingFile");

		/**
		 * A file pathname n on a file that does not exsit, but it its filename
		 * can be a valid filename relative to a pathname
		 */
		final static public Status nameFileNotExist = new Status("nameFileNotExist");

		/**
		 * Syntax error in either the path we are looking for a file name
		 */
		final static public Status nameInvalidSyntax = new Status("nameInvalidSyntax");

		/**
		 * If a file pathname does not exist but that the filename is OK if
		 * we are checking only for the valid syntax of a pathname
		 */
		final static public Status nameSyntaxOK = new Status("nameSyntaxOK");

		/**
		 * If a file pathname on a non-existing file but the path
		 * of getPathWithoutFileName(filePath) is an existing directory
		 */
		final static public Status nameExistingParentDirectory = new Status("nameExistingParentDirectory");
		
		/**
		 * Constructor
		 * @param name
		 */
		public Status(String name) {
			// Ordinals follow construction order, 0 to 6 for the constants above. This relies on
			// nextOrdinal being initialised before the constants, since static fields initialise
			// in textual order.
			super(name, nextOrdinal++);
		}
		
		/**
		 * @return unmodifiable list of all Status values
		 */
		protected List getValues() {
			return Collections.unmodifiableList(Arrays.asList(VALUES)); 
	    }
		
		// Ordinal counter and the list of all values of this enum
		private static int nextOrdinal = 0;
		/**
		 * VALUES must list every constant; a new status must be added here as well.
		 */
		private final static Status [] VALUES = { 
			nameEmpty,
			nameExistingDirectory,
			nameExistingFile,
			nameFileNotExist,
			nameInvalidSyntax,
			nameSyntaxOK,
			nameExistingParentDirectory
		};							
	}
	
	/**
	 * Read once when the class loads. Any os.name containing "Windows" switches path comparison to
	 * case-insensitive.
	 */
	private final static boolean windows = 
		System.getProperty("os.name").indexOf("Windows") != -1;

	/**
	 * Compares two pathnames. 
	 * <p>
	 * @param path1 Pathname to compare.
	 * @param path2 Pathname to compare.
	 * @return boolean True for paths that are equivalent; False otherwise.
	 */
	static public boolean pathsAreEqual(
		String path1,
		String path2)
	{
		// Throws NullPointerException if path1 is null.
		return isWindows() ? path1.equalsIgnoreCase(path2) : path1.equals(path2); 
	}
	
	/**
	 * Returns if the current platform is Windows.
	 */
	private static boolean isWindows () {
		return windows;
	}
	
	/**
	 * Checks whether an existing directory or file name contains a valid file
	 * path or if a pathname corresponds to an existing directory name. The
	 * pathname can be incorrect to identify an existing file path at the time
	 * of the call, but it is not used to identify an existing directory.
	 * <p>
	 * @param filePath String representing a file or a directory path.
	 * @return Specifies the validity of the pathname.
	 */
	public static Status verifyPathOrFileName(String filePath) {
		
		return verifyPathOrFileName (filePath, false, true);
	}

	/**
	 * Checks a pathname, optionally also checking whether a non-existing
	 * name could be a valid file name.
	 * @param filePath
	 * @param checkIfNameCanBeValidFileName
	 * @return Specifies the validity of the pathname.
	 */
	public static Status verifyPathOrFileName(
			String filePath,
			boolean checkIfNameCanBeValidFileName)
	{
		return verifyPathOrFileName (filePath, checkIfNameCanBeValidFileName, true);
	}

	/**
	 * Checks a pathname.
	 * @param filePath
	 * @param checkIfNameCanBeValidFileName
	 * @param acceptFullPathOnly if false, the status of an existing file or
	 *            directory is returned without checking its syntax
	 * @return Specifies the validity of the pathname.
	 */
	public static Status verifyPathOrFileName(
			String filePath,
			boolean checkIfNameCanBeValidFileName, 
			boolean acceptFullPathOnly)
	{
		
		// A null filePath throws NullPointerException here.
		if (filePath.length() == 0)
			return Status.nameEmpty;

		/* First look if this filePath corresponds to an existing
		 * directory or file
		 */
		Status fileExists = Status.nameFileNotExist;
		File myFile = new File(filePath);

		if (myFile.exists()) {

			// File exists
			fileExists = myFile.isDirectory() ? 
			Status.nameExistingDirectory : 
			Status.nameExistingFile;
			
			// Return the status unless the full path must be checked
			if (!acceptFullPathOnly) 
				return fileExists;
		}
		else {		// If it is not needed, do not check for a valid filename
			// Without the syntax check, a missing path is reported as nameFileNotExist.
			if (!checkIfNameCanBeValidFileName) 
				return Status.nameFileNotExist;
		}
		
		// See if the syntax of filePath is correct
		int nPos = filePath.indexOf(":");

		// Only one drive letter followed by a colon is accepted; a colon anywhere else is invalid.
		if (nPos == 1) {				// filePath is a full path, ie, C:\...

			// Verify in front of ':' is a valid letter
			char cDiskLetter = filePath.charAt(0);
			if (!Character.isLetter(cDiskLetter)) {
				return Status.nameInvalidSyntax;
			}

			// Separate tokens based on invalid filename syntax
			StringTokenizer tokenizer = 
									
			new StringTokenizer (
				filePath.substring (2),			// Remove X:
				"*?:\"<>|"
			);

			// More than one token means an invalid character such as "*", "?" or a second ":"
			// splits the rest of the path.
			if (tokenizer.countTokens() > 1)
				return Status.nameInvalidSyntax;
			
			// Verify no two successive separators
			if (filePath.indexOf(File.separator + File.separator) != -1 ||
				filePath.indexOf("\\/") != -1 ||
				filePath.indexOf("/\\") != -1)
				return Status.nameInvalidSyntax;
		}
		else if (nPos != -1) {
			return Status.nameInvalidSyntax;
		}
		else if (filePath.length() < 2 || filePath.charAt(0) != File.separatorChar) {
			return Status.nameInvalidSyntax;
		}
		else {	// filePath is a network path ie. \\server\...
			
			// Separate tokens
			StringTokenizer tokenizer =
				new StringTokenizer (
					filePath.substring (2),
					File.separator);
			
			// Once again two successive separator is not allowed
			if (!tokenizer.hasMoreTokens()) {
				return Status.nameInvalidSyntax;
			}
			nPos = 2 + tokenizer.nextToken ().length ();
			if (nPos >= filePath.length ()) {
				return Status.nameInvalidSyntax;
			}
			
			// Take next token
			tokenizer =
				new StringTokenizer (
					filePath.substring (nPos + 1),		// Exclude separator
					File.separator);			
			if (!tokenizer.hasMoreTokens()) {
				return Status.nameInvalidSyntax;
			}
			
			// Adds the share name: nPos becomes 8 + 1 + 5 = 14, so rootPath is "\\server\share".
			// That root must already exist as a directory.
			nPos += 1 + tokenizer.nextToken ().length();
			
			String rootPath = filePath.substring (0, nPos); 
			if (verifyPathOrFileName (rootPath, false, false) != Status.nameExistingDirectory) {
				return Status.nameInvalidSyntax;
			}
		}
			
		// At this point the file exists and its syntax is valid, so its existence status is
		// returned.
		if (fileExists != Status.nameFileNotExist) {
			Assert.isTrue(
				fileExists == Status.nameExistingDirectory ||
				fileExists == Status.nameExistingFile);
			return fileExists;
		}

		// Last, check to see if the path exist
		if (verifyPathOrFileName(getPathWithoutFileName(filePath)) == Status.nameExistingDirectory) {
			return Status.nameExistingParentDirectory;
		}
		else {
			return Status.nameSyntaxOK;
		}
	}

	/**
	 * Extracts the path from a full pathname.
	 * <p>
	 * @param fullPath
	 *			Pathname.
	 * @return Path to the file.
	 */
	static public String 
	getPathWithoutFileName(String fullPath) 
	{
		// An existing directory is returned as it is; anything else gives its parent, which may be
		// null.
		File file = new File(fullPath);

		return 
			file.isDirectory() 
			? file.getPath()
			: file.getParent();
	}

	/**
	 * Normalize the given path by removing a trailing separator. A drive
	 * letter alone gets a separator: "C:" returns "C:\" while "C:\\foo\\"
	 * returns "C:\\foo". An empty path returns an empty string.
	 * @param path path to normalize
	 * @return normalized path 
	 */
	static public String 
	normalizePath(String path) 
	{
		return normalizePath(path, false);
	}
	/**
	 * Normalize the given path by making sure it ends with a slash
	 * @param path path to normalize
	 * @return normalized path 
	 */
	static public String 
	normalizePath(String path, boolean addFinalSeparator)
	{
		int length = path.length();
		
		if (length > 0) {
		
			// is last character a slash?
			char chLast = path.charAt(length - 1);
			boolean slashLast = chLast == File.separatorChar;			
			
			if (slashLast && !addFinalSeparator) {
				// is character before last also a slash?
				char chLastMinus1;
				// Zero stands for "no previous character" when the path is a single separator.
				chLastMinus1 = length >= 2 ? path.charAt(length - 2) : 0;

				// Paths of three characters or fewer, such as "C:\", and paths ending in a doubled
				// separator such as "\\", keep their trailing separator.
				if (chLastMinus1 == File.separatorChar || length <= 3) {
					return path;
				}
				else {
					return path.substring(0, length - 1);
				}
			}
			else if (!slashLast) {
				// append
				if (!addFinalSeparator) {
					// a drive letter alone gets a separator
					if ((length == 2) && path.charAt(1) == ':') {
						// "C:" becomes "C:\", since "C:" alone would name the current directory on
						// that drive.
						addFinalSeparator = true;
					}
				}
				if (addFinalSeparator)
					return path + File.separator;
				else
					return path;
			}
			// already ends with a separator
			return path;
		}
		return "";
	}

	/**
	 * Combines a folder and a partial path to compute a full path.
	 *
	 * @param folder Pathname.
	 * @param relativePath 
	 * @return Full path.
	 */	
	public static String 
	getFullPath(String folder, String relativePath) 
	{
		if (folder.length() == 0) {
			return relativePath;
		}
		else {
			// "C:\a" plus "b" gives "C:\a\b". A folder that already ends with a separator gains no
			// second one.
			return normalizePath(folder, true) + relativePath;
		}
	}

	/**
	 * Convenient method for isValidOrExistingDirectoryName(dirName, acceptOnlyExistingDir, false)
	 */
	public static boolean isValidOrExistingDirectoryName(
		String dirName, 
		boolean acceptOnlyExistingDir) 
	{
		return isValidOrExistingDirectoryName(dirName, acceptOnlyExistingDir, false);
	}

	/**
	 * @param requireParentFolderExist if False, a syntactically valid folder name is accepted even
	 * if its parent folder does not exist (if e:\toto does not exist, e:\toto\titi is valid)
	 */
	public static boolean isValidOrExistingDirectoryName(
		String dirName, 
		boolean acceptOnlyExistingDir,
		boolean requireParentFolderExist) 
	{
		/**
		 * Use the verifyPathOrFileName method to verify that a directory name is for
		 * an existing directory or is a valid directory name.
		 */
		if (acceptOnlyExistingDir) {
			// Uses acceptFullPathOnly true, so an existing directory must also pass the syntax
			// check.
			return 
				verifyPathOrFileName(dirName) == Status.nameExistingDirectory;
		}
		else {
			Status status = 
				verifyPathOrFileName(dirName, true, true);

			return (
				status == Status.nameExistingDirectory || 
				status == Status.nameExistingParentDirectory ||
				(!requireParentFolderExist && status == Status.nameSyntaxOK));
		}
	}

	/**
	 * See if a status corresponds to an existing or valid directory name
	 */
	public static boolean isStatusValidDir(Status status) {
		// Same rule as the three-argument isValidOrExistingDirectoryName when
		// requireParentFolderExist is false.
		return (status == Status.nameExistingDirectory || 
			status == Status.nameExistingParentDirectory ||
			status == Status.nameSyntaxOK);
	}

	/**
	 * Return how many characters the two path have in common.<br>
	 * If the result is 3, the two path are on the same drive. If the result is 0, they
	 * are on separate drives.
     * <p>
	 * @param path1
	 * @param path2
	 * @return Number of characters in common.
	 */
	public static int 
	pathCommonPrefix(String path1, String path2)
	{
		// Case is folded only on Windows, for example "C:\A" and "c:\a" share all 4 characters
		// there.
		if (isWindows()) {
			path1 = path1.toLowerCase();	// file & directory names are not case-sensitive
			path2 = path2.toLowerCase();	// on Windows
		}

		char[] string1 = path1.toCharArray();
		char[] string2 = path2.toCharArray();
		int size = string1.length < string2.length
				? string1.length
				: string2.length;

		int prefix = 0;

		// Counts matching characters from the start, up to the length of the shorter path.
		for (int i = 0; i < size; i++)
		{
			if (string1[i] != string2[i])
			{
				return prefix;
			}

			++prefix;
		}

		return prefix;
	}
	
	/**
	 * Recursively create directories as necessary to create the full directory name.
	 * The target folder does not have to exist. If an element of the path does not
	 * exist, it is created.
	 */
	public static void
	createDirectories(String dirName) {
		// The parent exists, so mkdirs creates only the final directory.
		Status status = verifyPathOrFileName(dirName, true);
		if (status == Status.nameExistingParentDirectory) {
			File dir = new File (dirName);
			dir.mkdirs();
		}
		else {
			String parentFolderPath = getPathWithoutFileName(dirName);
			parentFolderPath = normalizePath(parentFolderPath);
			// Stops at the root, whose normalized parent equals itself. Without this the recursion
			// would never end.
			if (parentFolderPath.equals(dirName)) {
				// Stop here to avoid an infinite loop
				return;
			}
			createDirectories(parentFolderPath);
			// Parents are created first. An existing path or invalid syntax creates nothing here.
			if (status == Status.nameSyntaxOK) {
				new File(dirName).mkdirs();
			}
		}
	}
}

package com.ibm.r2a.internal.command.line.internal.utils;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;

/**
 * <p>
 * Utility methods for persisting data in plugin repository.
 * </p> 
 *
 */
public final class PluginFileUtils {

	private PluginFileUtils() {
	}
		
	/**
	 * Gets the state location directory of the given plugin.
	 * @param plugin the current plugin
	 * @return the state location directory of the given plugin
	 */
	public static File getRootDirectory(Plugin plugin){
		return plugin.getStateLocation().toFile();
	}

	/**
	 * Gets the file whose filename is given, in the root directory of the given plugin. 
	 * @param plugin the plugin in which root directory the file is located
	 * @param filePath the filename or path to the file
	 * @return the file whose filename is given, in the root directory of the given plugin.
	 */
	public static File getFileInRootDirectory(Plugin plugin, IPath filePath){
		return plugin.getStateLocation().append(filePath).toFile();		
	}

	/**
	 * Gets the file whose filename is given, in the root directory of the given plugin. 
	 * @param plugin the plugin in which root directory the file is located
	 * @param filePath the filename or path to the file
	 * @return the file whose filename is given, in the root directory of the given plugin.
	 */
	public static File getFileInRootDirectory(Plugin plugin, String filePath){
		return plugin.getStateLocation().append(new Path(filePath)).toFile();
	}
	

	/**
	 * Creates the given directory and a file in it whose name is given. Returns a new file name filePath in the directory.
	 */
	public static final File getAndCreateFile(File baseDirectory, String filePath) throws IOException {
		// mkdirs's result is ignored; when the directory cannot be made, createNewFile below
		// throws IOException.
		baseDirectory.mkdirs();
		
		File newFile = new File(baseDirectory, filePath);
		// An existing file is kept untouched; createNewFile only creates when absent.
		newFile.createNewFile();
		
		return newFile;
	}

	/**
	 * Returns a new directory in directory, if readeableTimeStampMode is true, it is named after a readeable time stamp (yyyyMMdd_hhmmss), otherwise directory itself is returned.
	 */
	public static final File getAndCreateDirectory(String directory, boolean readeableTimeStampMode) {
		// With timestamp mode off, the empty name makes the base directory itself the result.
		return getAndCreateDirectory(new File(directory), readeableTimeStampMode ? TimeUtils.getClearTimeStamp() : ArgumentUtils.DEFAULT);
	}	

	/**
	 * Returns a File equivalent to the directory called fileName contained in base, creating it if it does not exist.
	 * <p>
	 * N.B: If fileName is empty, then no subfile is created and the base directory is returned.
	 * </p>
	 */
	public static final File getAndCreateDirectory(File base, String fileName) {
		
		// An empty fileName resolves to base itself.
		File fileToCreate = new File(base.getAbsolutePath(), fileName);
		if (!fileToCreate.exists())  {
			fileToCreate.mkdirs();
		}
		return fileToCreate;
	}
	
	/**
	 * Appends <i>storedValue</i> to <i>directory</i>, separated by "/".
	 * @param directory the current directory valuye
	 * @param storedValue the value added after "/" 
	 * @return the new value
	 */
	public static final String getDirectory(String directory, String storedValue){

		// Null or empty directory returns storedValue unchanged; for example "out" and "a.xml"
		// give "out/a.xml".
		return directory != null && directory.length() != 0 ? new StringBuffer()
			.append(directory)
			.append("/")
			.append(storedValue).toString() : storedValue;
	}
	
}

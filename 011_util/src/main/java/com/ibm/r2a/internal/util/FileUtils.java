package com.ibm.r2a.internal.util;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
Provide File/Directory utilites.
*/
public class FileUtils 
{
	/**
	 * The system default end of line.
	 */
	public static final String EOL = System.getProperty("line.separator");	
	
    /**
    Returns the extension for a given File.
    */
    public static String getExtention(String name)
    {
        String result = null;
        // Uses the last dot, so "a.tar.gz" gives "gz"; no dot gives null, and a trailing dot gives
        // "".
        int extensionPos = name.lastIndexOf(".");
        
        if (extensionPos != -1)
            result = name.substring(extensionPos + 1);
        
        return result;
    }
    
    /**
    Strip the extension from of the given file
    name (removes everything including dot).
    @see getExtention(String)
    */
    public static String stripExtention(String name)
    {
        String result = name;
        int extensionPos = name.lastIndexOf(".");
        
        if (extensionPos != -1)
            result = result.substring(0,extensionPos);
        
        return result;
    }
    
    /**
    Returns a simple file name. Used to return a file's
    local name from it fully qualified path name.
    @name fully qualified name
    @return local name of file
    */
    public static String shortName(String name)
    {
    	return shortName(name, File.separatorChar);
    }
    
    /**
    Returns a simple name separated by the given character. 
    */
    public static String shortName(String name, char separator)
    {
    	int startPos = name.lastIndexOf(separator);     
        return (startPos == -1) ? name : name.substring(startPos + 1);
    }
    
    /**
     * Load a text file and return the contents of the file.
     */
    public static String loadTextFile(File file) 
    throws IOException 
    {
    	// The file length is only a capacity hint; it counts bytes, not characters.
    	StringBuffer buffer = new StringBuffer((int)file.length());
    	BufferedReader reader = null;
    	try 
    	{
    		String line;
    		reader = new BufferedReader(new FileReader(file));
    		line = null;
    		while ((line = reader.readLine()) != null)
    			buffer.append(line).append(FileUtils.EOL);
    	} 
    	finally 
    	{
    		if (reader != null)
    			reader.close();
    	}        
        return buffer.toString();
    }    

    /**
     * Returns an object loaded from a file previously stored with store(File, Object).
     */
    public final static Object load(File file) 
    throws IOException, ClassNotFoundException
    {
    	return fromInputStream(new FileInputStream(file));
    }

    /**
     * Stores an object to a file to be loaded back with load(File).
     */
    public final static void store(File file, Object object) 
    throws IOException 
    {
    	// Missing parent directories are created before the stream is opened.
    	if (file.getParentFile() != null)
    		file.getParentFile().mkdirs();
    	
    	toOutputStream(new FileOutputStream(file), object);
    }
    
    /**
	 * Loads bytes from a file.
	 */
	public static byte[] loadBytes(File file) 
	throws IOException 
	{
		FileInputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;		
		try 
		{
			inputStream = new FileInputStream(file);
			outputStream = new ByteArrayOutputStream();
			copyBytes(inputStream, outputStream);
			return outputStream.toByteArray();
		}
	    finally
		{
           if (null != inputStream)
        	   inputStream.close();
           if (null != outputStream)
        	   outputStream.close();	    	
		}
	}

	/**
	 * Copies contents from an input stream to an output stream.
	 */
	public static void copyBytes(InputStream inputStream, OutputStream outputStream)
	throws IOException
	{
		byte buffer[] = new byte[1024];
		// Stops on the first read returning 0 or -1.
		for (int total = inputStream.read(buffer); total > 0; total = inputStream.read(buffer))
			outputStream.write(buffer, 0, total);		
	}
      
    /**
     * Copies files or directory to another directory recursivly.
     */
    public static void copyDir(File source, File targetDestination)
    throws IOException
    {
    	// A source that is not a directory makes listFiles return null, and then files.length
    	// throws NullPointerException.
    	File[] files = source.listFiles();
    	File to = null;
    	for (int index = 0; index < files.length; index++)
    	{
    		if (files[index].isDirectory())
    		{
    			to = new File(targetDestination, files[index].getName());
    			to.mkdirs();
    			copyDir(files[index], to);
    		}
    		else 
    			copyFile(files[index], targetDestination);
    	}    	
    }
    
    /**
     * Copies a file to another given directory.
     */
    public static void copyFile(File source, File targetDestinationDir)
    throws IOException
    {
    	copyFile(source, targetDestinationDir, source.getName());
    }
    
    /**
     * Copies a file to another given directory with
     * a new name.
     */
    public static void copyFile(File source, File targetDestinationDir, String name)
    throws IOException
    {
    	File targetDestination = new File(targetDestinationDir, name);
    	FileInputStream inputStream = null;
		FileOutputStream outputStream = null;		
		try 
		{
			inputStream = new FileInputStream(source);
			outputStream = new FileOutputStream(targetDestination);
			copyBytes(inputStream, outputStream);			
		}
	    finally
		{
           if (null != inputStream)
        	   inputStream.close();
           if (null != outputStream)
        	   outputStream.close();	    	
		}    	
    }    
    
    /**
	 * Supports looking up the name of an entry by providing
	 *	the source file associated with the entry.    
	 */
	public static interface IEntryNameLookup 
	{
		public String getEntryName(File file);
	}

	/**
	 * Accepts on files ending with the given extention name.
	 */
	public static final class ExtensionFilenameFilter implements FilenameFilter 
	{
		private String extension;
		
	    public ExtensionFilenameFilter(String extension) 
	    {
	    	this.extension = extension;	    	
	    }

	    public boolean accept(File dir, String name) 
	    {
	    	return name.endsWith(extension);
	    }
	}    
    
    /**
     * Removes a directory.
     */
    public static void rmdir(File dir) 
    {
    	File[] files = dir.listFiles();
        for (int index = 0; files != null && index < files.length; index++) 
        	if (files[index].isDirectory()) 
                FileUtils.rmdir(files[index]);
            else		                	
                files[index].delete();
        dir.delete();
    }
    
    /**
     * Transforms a stream contents into an object.
     */
    private final static Object fromInputStream(InputStream inputStream) 
    throws IOException, ClassNotFoundException
    {
    	ObjectInputStream is = null;
    	try
    	{
    		is = new ObjectInputStream(inputStream);
    	    return is.readObject();
    	}
    	finally
    	{
    		// Closing the wrapper also closes the underlying stream; the else branch covers a
    		// failing ObjectInputStream constructor.
    		if (is != null)
    			is.close();
    		else
    			inputStream.close();
    	}
    }
    
    /**
     * Transforms an object contents into a stream.
     */
    private final static void toOutputStream(OutputStream outputStream, Object object) 
    throws IOException 
    {
    	ObjectOutputStream os = null;
    	try
    	{
    		os = new ObjectOutputStream(outputStream);
    		os.writeObject(object);
    	}
    	finally
    	{
    		// If the ObjectOutputStream constructor throws, os is still null and this close throws
    		// NullPointerException instead of the original error.
    		os.close();
    	}
    }    
    
    /**
     * Get parent URL.
     */
    public static URL getParentURL(URL base) 
    throws MalformedURLException 
    {
    	String baseform = base.toExternalForm();
    	int index = baseform.lastIndexOf('/');
    	return (index == -1) ? base : new URL(baseform.substring(0, index));
    }    
	
	/**
	 * Zip an entire directory. Only files matching the
	 * given filter will be added to the zip file.
	 * 
	 * To properly construct the zip entry name for
	 * each file, a name lookup scheme is required. 
	 */
	public static void zip(
		ZipOutputStream output,	File file, IEntryNameLookup lookup, AbstractFilter filter) 
	throws IOException 
	{
		byte[] data = null;
		File[] files = null;
		// Only regular files are checked against the filter; directories are always walked.
		if (!file.isDirectory()) 
		{
			if (filter.satisfies(file))
			{
				data = FileUtils.loadBytes(file);
				output.putNextEntry(new ZipEntry(lookup.getEntryName(file)));
				output.write(data, 0, data.length);
				output.closeEntry();
			}
		} 
		else 
		{
			files = file.listFiles();
			for (int index = 0; files != null && index < files.length; index++) 
				zip(output, files[index], lookup, filter);
		}
	}
    
    /**
	 * Unzip to a directory.
	 */
	public static void unzip(File input, File output, AbstractFilterImpl filter) 
	throws ZipException, IOException
	{
		ZipFile zipFile = new ZipFile(input);
		try
		{
		ZipEntry entry = null;
		// The trailing separator keeps a sibling such as "out2" from passing the prefix check for
		// "out".
		String outputRoot = output.getCanonicalPath() + File.separator;
		for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) 
		{
			entry = (ZipEntry)entries.nextElement();
			FileOutputStream os = null;
			try 
			{
				File file = new File(output, entry.getName());
				
				// skip entries that would end up outside the output directory
				if (!file.getCanonicalPath().startsWith(outputRoot))
					continue;
				
				File parent = file.getParentFile();
				// Parents are created even for entries the filter then rejects.
				parent.mkdirs();
				
				/**
				 * Only write as needed per provided filter.
				 */
                if (filter.satisfies(file)) 
                {
					os = new FileOutputStream(file);
					// The entry's input stream is never closed here.
					copyBytes(zipFile.getInputStream(entry), os);
                }
			} 
			finally 
			{
				if (os != null)
					os.close();
			}
		}
		}
		finally
		{
			zipFile.close();
		}
	}
    
    private FileUtils() {}
}

package com.ibm.xtools.comparemerge.emf.model.internal.utils;

import java.io.File;

import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.internal.CompareUIPlugin;
import org.eclipse.swt.graphics.Image;

/**
 * A simple implementation of the file that needs to be rendered in the compare viewer
 * 
 * 
 */
public class FileTypedElement
        implements ITypedElement
{
    String _filePath;

    /**
     * Constructor that accepts the file path
     * 
     * @param filePath
     */
    public FileTypedElement(String filePath)
    {
        _filePath = filePath;
    }

    /**
     * @return returns the file path
     */
    public String getFilePath()
    {
        return _filePath;
    }

    /**
     * @return the simple file name
     */
    public String getName()
    {
        int idx = _filePath.lastIndexOf(File.separatorChar);
        // A separator at index 0, as in "/a.txt", is not treated as a split point, so such a path
        // is returned whole. "dir/a.txt" gives "a.txt".
        if (idx > 0)
        {
            return _filePath.substring(idx + 1);
        }
        else
        {
            return _filePath;
        }
    }

    /**
     * @return a default image
     */
    public Image getImage()
    {
        return CompareUIPlugin.getImage("txt"); //$NON-NLS-1$
    }

    /**
     * @return the type of the file content. Returns the extension of the file.
     */
    public String getType()
    {
        int idx = _filePath.lastIndexOf('.');
        // A dot at index 0, as in ".project", gives the empty type. The type is lower-cased, so
        // "A.XML" gives "xml".
        if (idx > 0)
        {
            return _filePath.substring(idx + 1).toLowerCase();
        }
        else
        {
            return new String();
        }
    }
}

package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.common.core.internal.services.icon.IconOptions;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishTimming;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * This class is responsible for doing icon extraction.  It caches its results so multiple calls
 * for the same image are very fast.
 */
class IconExtractorHelper implements Runnable
{


    /**
     * Default constructor
     */
    public IconExtractorHelper(){}

    /**
     * Shared loader and name set are static, so concurrent extractions from different threads
     * would interfere.
     */
    private static ImageLoader mImageLoader = new ImageLoader();

    /**
     * Set of icon names which were extracted for the current transformation.
     * We need this to avoid extracting 2 images that have exactly the same
     * name.
     */ 
    private static Set mExtractedIcons = new HashSet();

    String fileName = null;
    EObject source = null;
    ITransformContext context = null;
    static PublishTimming timmingHelper = null;
    
    
    /**
     * Like the diagram helper, state is passed through fields for syncExec and cleared in finally.
     */
    public void run()
    {
    	try {
			fileName = extractIcon(source, context );
		} finally { // clean the state
			source = null;
			context = null;
		}
    }
    
    
    /**
     * Cleans the icon name cache, so that icons get extracted again.
     */
    static void cleanIconNameCache()
    {
        mExtractedIcons.clear();
    }
    
    /**
     * Extract the icon to a file and return the name of the file it was written to.
     * @param display The display to run the extraction on, or null to run it on the current thread.
     * @param src The element to extract an icon for.
     * @param ctx Transformation context. 
     * @return The filename (not the complete path) of the filename the icon was written to
     */
    String extractIconToFile(Object display,EObject src,ITransformContext ctx)
    {
		// Run the extraction synchronously on the display's thread
		if ( display != null) {
			Assert.isTrue(display instanceof Display);
			
			source = src;
			context = ctx;
			
			((Display)display).syncExec( (Runnable)this );
			
			// An abort set during the display thread run becomes a cancellation here.
			if ( PublishErrorHandling.isAborted() ) {
				throw new OperationCanceledException();
			}
			
			// Read and clear, so the next call starts without a leftover file name.
			String tmp = fileName;
			fileName = null;
			
			return tmp;
		} else {
			return extractIcon(src,ctx );
		}
    }
    
    
    /**
     * Extract the icon to a file and return the name of the file it was written to.
     * @param source The element to extract an icon for.
     * @param context Transformation context. 
     * @return The filename (not the complete path) of the filename the icon was written to
     */    
    static String extractIcon(EObject source, ITransformContext context )
    {
        IAdaptable adaptable = new EObjectAdapter(source);
        IconOptions options = new IconOptions();
        options.set(IconOptions.GET_STEREOTYPE_IMAGE_FOR_ELEMENT);
        Image image = IconService.getInstance().getIcon(adaptable, options.intValue());
        
        String output_name = null;
        // Get the id of the element for a unique image name.
        Resource resource = source.eResource();
        String baseName = null;
        // The XMI ID gives a stable name; otherwise the image hash code is used, which differs
        // between runs and can collide.
        if ( resource instanceof XMLResource ) {
        	 baseName = ((XMLResource)resource).getID( source );
        } else {
            int hashCode = image.hashCode();
            baseName = Integer.toString(hashCode);
        }
        String ImageNamePart  = baseName + "_icon";
        output_name = ImageNamePart + ".gif";
        
        // Each name is extracted once per transformation until the cache is cleaned; later calls
        // return the name without writing.
        if (mExtractedIcons.contains( new String(ImageNamePart) ) )
        {
        	return output_name;
        }

        /*
         * Build an 8-bit palette from the colours of the icon.
         */ 
        ImageData imageData = image.getImageData();
        
        HashSet colourSet = new HashSet();
        
        // Always add white, black and a transparent pixel colour
        colourSet.add(new RGB(255, 255, 255));
        // White, black and the transparent colour are always in the palette, so the palette never
        // has fewer than three entries.
        colourSet.add(new RGB(0, 0, 0));
        // This near-white colour marks transparent pixels; an icon pixel of the same colour will
        // also become transparent.
        RGB transparentRGB = new RGB(253, 253, 253);
        
        colourSet.add(transparentRGB);                  
        
        // Build up the colour palette
        PaletteData palette = imageData.palette;
                
        // Collection stops at 255 colours to fit an 8-bit image; colours met after that are mapped
        // to whatever the drawing picks.
        for (int x=0; x<imageData.width && colourSet.size()<255; x++)
        {
            for (int y=0; y<imageData.height && colourSet.size()<255; y++)
            {
                int pixelValue = imageData.getPixel(x,y);
                RGB pixelRGB = palette.getRGB(pixelValue);
                colourSet.add(pixelRGB);
            }
        }
        
        // Convert the rgb values into a palette data structure
        RGB colours[] = new RGB[colourSet.size()];
        
        Iterator it = colourSet.iterator();
        
        int index = 0;
        
        while (it.hasNext())
            colours[index++] = (RGB)it.next();
            
        PaletteData gifPaletteData = new PaletteData(colours);
        
		// The check uses the traversal option while the heading uses the intermediate XML option,
		// so the heading may be skipped when the colours are traced.
		if (Trace.shouldTrace( UML2PublishPlugin.getInstance(), UML2PublishDebugOptions.ELEMENT_TRAVERSAL ) )
		{
            Trace.trace(UML2PublishPlugin.getInstance(),
                    UML2PublishDebugOptions.INTERMEDIATE_XML, 
                    "Created new palette for '" + ( (source==null)?"null" : EObjectUtil.getName(source)) + "' with the following colours:"); //$NON-NLS-1$
        
        	for(int i=0;i<colours.length;i++) {
        		Trace.trace(UML2PublishPlugin.getInstance(),
            	        UML2PublishDebugOptions.ELEMENT_TRAVERSAL, 
            	        "  " + colours[i]);
        	}
		}
        
        // Render the icon with the new palette
        Object obj = context.getPropertyValue("DISPLAY");
        Display display = null;
        
        if (obj!=null) {
            Assert.isTrue(obj instanceof Display);
            display = (Display)obj;
        } else {
            // Without a display in the context the default display is used to create the image.
            display = Display.getDefault();
        }
        
        GC gifGC = null;
        Image  gifImage = null;
        
        try
        {
	        // Create a 8-bit image with this palette, and create a GC to be able to 
	        // draw onto it.
	        ImageData gifImageData = new ImageData(imageData.width,
	                                               imageData.height,
	                                               8,
	                                               gifPaletteData);
	        gifImage = new Image(display, gifImageData);
	        gifGC = new GC(gifImage);
	
	        // Draw the original onto the image with the transformed palette
	        gifGC.drawImage(image, 0, 0);
	        gifGC.dispose();
	        // Nulling the GC after disposing it stops the finally block from disposing it twice.
	        gifGC = null;
	        gifImageData = gifImage.getImageData();
	                
	        // Set the transparency mask and the transparency colour
	        gifImageData.transparentPixel =
	             gifImageData.palette.getPixel(transparentRGB);
	        
	        ImageData orgMaskData = imageData.getTransparencyMask();
	        for (int x=0; x<gifImageData.width; x++)
	        {
	            for (int y=0; y<gifImageData.height; y++)
	            {
	                int pixelValue = orgMaskData.getPixel(x,y);
	                // Pixels transparent in the source mask are set to the transparent pixel;
	                // other pixels keep their drawn colour.
	                if(pixelValue == 0)
	                    gifImageData.setPixel(x,y,gifImageData.transparentPixel);
	            }
	        }
		
		    // Determine the location to store the files
	        Object publisher_context = context.getPropertyValue("uml2.publish.property.publish_context");
	        Assert.isNotNull(publisher_context);
	        IPublisherContext pubContext = (IPublisherContext)publisher_context;
		   
	        String imgLoc = (String)pubContext.getPropertyValue("IMAGES_PATH");
	        Assert.isNotNull(imgLoc);

	        // Save the image
			StringBuffer buff = new StringBuffer(imgLoc.length() + output_name.length());
			buff.append(imgLoc);
			PublishUtil.createDir(buff.toString());
			buff.append(output_name);
			String filename = buff.toString();
	
			// The 8-bit palette image is saved as GIF under the ".gif" name built above.
			mImageLoader.data = new ImageData[] {gifImageData};
	        mImageLoader.save(filename, SWT.IMAGE_GIF);
        }
        finally
        {
            // Native image and GC resources are freed whether or not saving succeeded.
            if(gifGC != null)
                gifGC.dispose();
                
            if(gifImage != null)
                gifImage.dispose();
        }


       // Store the name of this image so we don't extract another image
       // with the same name
       mExtractedIcons.add(new String(ImageNamePart));
        // The name is recorded only after a successful save, so a failed extraction is tried again
        // next time.
        return output_name;
    }
}

/*
 * Base class for localized resource managers that hold a messages bundle, an image registry and a
 * font registry, each created with a fallback when loading fails. The constructor computes default
 * container names from the subclass's package and then calls the abstract initializeResources,
 * where a subclass chooses which of initializeMessageResources, initializeImageResources and
 * initializeFontResources to run. Containers that are not initialized stay null, so the matching
 * getters are only usable after the matching initializer has run. Strings fall back to a default,
 * images are loaded on first request and cached, and lists are joined with separators looked up in
 * the messages bundle.
 */
package com.ibm.xtools.common.core.internal.l10n;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import com.ibm.xtools.common.core.internal.CommonCoreStatusCodes;

public abstract class AbstractResourceManager {

	/**
	 * Suffixes appended to the package name to build default names: package a.b gives messages
	 * bundle a.b.messages and font registry a.b.fonts.
	 */
	private static final String MESSAGES = ".messages"; //$NON-NLS-1$
	private static final String IMAGES = "icons"; //$NON-NLS-1$
	private static final String FONTS = ".fonts"; //$NON-NLS-1$

	private static final String MISSING_RESOURCE_MESSAGE =
		"Attempt to access missing resource ({0})."; //$NON-NLS-1$

	/**
	 * Path variable placed in front of every image path and resolved by Plugin.find.
	 */
	private static final String TRANSLATE_PATH_ARGUMENT = "$nl$"; //$NON-NLS-1$

	/**
	 * Bundle keys used to localize list formatting; each lookup falls back to the general
	 * separator or to the defaults below.
	 */
	static final String KEY_LIST_SEPARATOR = "list.separator"; //$NON-NLS-1$
	static final String KEY_LIST_SEPARATOR_ONLY = "list.separator.only"; //$NON-NLS-1$
	static final String KEY_LIST_SEPARATOR_FIRST = "list.separator.first"; //$NON-NLS-1$
	static final String KEY_LIST_SEPARATOR_LAST = "list.separator.last"; //$NON-NLS-1$
	static final String KEY_LIST_PREFIX = "list.prefix"; //$NON-NLS-1$
	static final String KEY_LIST_SUFFIX = "list.suffix"; //$NON-NLS-1$

	static final String DEFAULT_LIST_SEPARATOR = ", "; //$NON-NLS-1$
	static final String DEFAULT_LIST_PREFIX = ""; //$NON-NLS-1$
	static final String DEFAULT_LIST_SUFFIX = ""; //$NON-NLS-1$

	// resource containers
	private ResourceBundle messagesBundle = null;
	private ImageRegistry imageRegistry = null;
	private FontRegistry fontRegistry = null;

	// resource container names
	private String messagesBundleName = null;
	private String imagePathName = null;
	private String fontRegistryName = null;

	/**
	 * Returned by getImage for unloadable keys; assigned only in initializeImageResources, so it
	 * stays null otherwise.
	 */
	private Image missingImage = null;

	/**
	 * initializeResources runs inside this super constructor, before any subclass field
	 * initializers, so overrides must not depend on subclass fields.
	 */
	protected AbstractResourceManager() {
		messagesBundleName = getMessagesBundleDefaultName();
		imagePathName = getImagePathDefaultName();
		fontRegistryName = getFontRegistryDefaultName();
		initializeResources();
	}

	protected ResourceBundle getMessagesBundle() {
		return messagesBundle;
	}

	protected ImageRegistry getImageRegistry() {
		return imageRegistry;
	}

	protected FontRegistry getFontRegistry() {
		return fontRegistry;
	}

	protected String getPackageName() {
		return getClass().getPackage().getName();
	}

	protected String getMessagesBundleName() {
		return messagesBundleName;
	}

	protected String getImagePathName() {
		return imagePathName;
	}

	protected String getFontRegistryName() {
		return fontRegistryName;
	}

	protected abstract Plugin getPlugin();

	protected abstract void initializeResources();

	protected void initializeMessageResources() {
		messagesBundle = createMessagesBundle();
	}

	/**
	 * Images need a display, so the registry and missing image are created synchronously on the UI
	 * thread, and the missing image is disposed when that display is disposed.
	 */
	protected void initializeImageResources() {
		Display.getDefault().syncExec(new Runnable() {

			public void run() {
				imageRegistry = createImageRegistry();

				// Initialize the missing image
				missingImage = ImageDescriptor.getMissingImageDescriptor().createImage();
				Display.getCurrent().disposeExec(new Runnable() {

					public void run() {
						missingImage.dispose();
					}
				});
			}
		});
	}

	protected void initializeFontResources() {
		fontRegistry = createFontRegistry();
	}

	/**
	 * If the bundle cannot be found, the error is traced and logged, and an EmptyResourceBundle is
	 * returned so later lookups still have a bundle to query.
	 */
	protected ResourceBundle createMessagesBundle() {
		try {
			return ResourceBundle.getBundle(getMessagesBundleName(), // base name of the messages file
							Locale.getDefault(), // default locale
							getClass().getClassLoader() // Classloader to dynamically load the message file from
						);
		} catch (MissingResourceException mre) {
			Trace.catching(CommonCorePlugin.getDefault(),
					CommonCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(), "createMessagesBundle", mre); //$NON-NLS-1$
			Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.L10N_FAILURE,
					"createMessagesBundle", mre); //$NON-NLS-1$
		}
		return new EmptyResourceBundle(getMessagesBundleName());
	}

	protected ImageRegistry createImageRegistry() {
		return new ImageRegistry();
	}

	/**
	 * A MissingResourceException from the FontRegistry constructor is traced and logged, then an
	 * EmptyFontRegistry stands in.
	 */
	protected FontRegistry createFontRegistry() {
		try {
			return new FontRegistry(getFontRegistryName(), getClass().getClassLoader());
		} catch (MissingResourceException mre) {
			Trace.catching(CommonCorePlugin.getDefault(),
					CommonCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(), "createFontRegistry", mre); //$NON-NLS-1$
			Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.L10N_FAILURE,
					"createFontRegistry", mre); //$NON-NLS-1$
		}
		return new EmptyFontRegistry(getFontRegistryName());
	}

	public Font getFont(String symbolicName) {
		return getFontRegistry().get(symbolicName);
	}

	/**
	 * The key is its own default, so a missing entry yields the key text itself.
	 */
	public String getString(String key) {
		return getString(key, key);
	}

	/**
	 * Requires initializeMessageResources to have run, otherwise the bundle is null; a missing key
	 * is logged as a warning and defaultValue is returned.
	 */
	public String getString(String key, String defaultValue) {
		try {
			return getMessagesBundle().getString(key);
		} catch (MissingResourceException mre) {
			Trace.catching(CommonCorePlugin.getDefault(),
					CommonCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(), "getString", mre); //$NON-NLS-1$
			Log.warning(CommonCorePlugin.getDefault(),
					CommonCoreStatusCodes.L10N_FAILURE,
					MessageFormat.format(MISSING_RESOURCE_MESSAGE, new Object[]{key}), mre);
		}
		return defaultValue;
	}

	/**
	 * If the pattern cannot be formatted with args, the exception is traced and the unformatted
	 * pattern is returned.
	 */
	public String formatMessage(String patternKey, Object[] args) {
		String pattern = getString(patternKey);
		try {
			return MessageFormat.format(pattern, args);
		} catch (Exception e) {
			Trace.catching(getPlugin(), CommonCoreDebugOptions.EXCEPTIONS_CATCHING,
				ResourceManager.class, "messageFormat", e); //$NON-NLS-1$
			return pattern;
		}
	}

	public String formatList(String[] strings) {
		return formatList(Arrays.asList(strings));
	}

	/**
	 * Zero items give DEFAULT_LIST_PREFIX, one item gives its String.valueOf, and two or more use
	 * separators read through the ResourceManager singleton rather than this instance.
	 */
	public String formatList(Collection items) {
		switch (items.size()) {
			case 0:
				return DEFAULT_LIST_PREFIX;
			case 1:
				return String.valueOf(items.iterator().next());
			case 2:
				return formatPair(ResourceManager.getInstance(), items);
			default:
				return formatList(ResourceManager.getInstance(), items);
		}
	}

	/**
	 * Uses list.separator.only, falling back to list.separator and then ", "; with no bundle
	 * entries, items a and b give "a, b".
	 */
	private String formatPair(
			AbstractResourceManager mgr, Collection items) {
		Iterator iter = items.iterator();
		StringBuffer result = new StringBuffer(32);
		result.append(iter.next());
		result.append(mgr.getString(ResourceManager.KEY_LIST_SEPARATOR_ONLY,
				mgr.getString(ResourceManager.KEY_LIST_SEPARATOR,
						ResourceManager.DEFAULT_LIST_SEPARATOR)));
		result.append(iter.next());
		return result.toString();
	}

	/**
	 * The first gap uses list.separator.first, the last gap uses list.separator.last, and middle
	 * gaps use list.separator, all falling back to sep. For a, b, c, d (max 3), i=1 adds the first
	 * separator before b, i=2 adds sep before c, and i=3 adds the last separator before d, giving
	 * "a, b, c, d" with defaults. With three items, i=1 is the first gap and i=2 is the last, so
	 * no plain sep is used.
	 */
	private String formatList(AbstractResourceManager mgr,
			Collection items) {
		Iterator iter = items.iterator();
		int max = items.size() - 1;
		String sep = mgr.getString(ResourceManager.KEY_LIST_SEPARATOR,
				ResourceManager.DEFAULT_LIST_SEPARATOR);
		StringBuffer result = new StringBuffer(32);
		result.append(mgr.getString(ResourceManager.KEY_LIST_PREFIX,
				ResourceManager.DEFAULT_LIST_PREFIX));
		for (int i = 0; i <= max; i++) {
			if (i == 1) {
				result.append(mgr.getString(ResourceManager.KEY_LIST_SEPARATOR_FIRST,
						sep));
			} else if (i == max) {
				result.append(mgr.getString(ResourceManager.KEY_LIST_SEPARATOR_LAST,
						sep));
			} else if (i > 1) {
				result.append(sep);
			}
			result.append(iter.next());
		}
		result.append(mgr.getString(ResourceManager.KEY_LIST_SUFFIX,
				ResourceManager.DEFAULT_LIST_SUFFIX));
		return result.toString();
	}

	/**
	 * On a cache miss, the key is treated as a file name, loaded and cached, and then looked up
	 * again; if it is still absent, a warning is logged and missingImage is returned.
	 */
	public Image getImage(String key) {
		Image image = getImageRegistry().get(key);
		if (image == null) {
			createCachedImage(key);
			image = getImageRegistry().get(key);
			if (image == null) {
				Log.warning(CommonCorePlugin.getDefault(),
						CommonCoreStatusCodes.L10N_FAILURE,
						MessageFormat.format(MISSING_RESOURCE_MESSAGE, new Object[]{key}));
				return missingImage;
			}
		}
		return image;
	}

	public boolean containsCachedImage(String key) {
		return getImageRegistry().get(key) != null;
	}

	/**
	 * Builds the path $nl$/icons/<filename> under the default image path and resolves it against
	 * the plug-in.
	 */
	public ImageDescriptor createImageDescriptor(String filename) {
		IPath path = new Path(TRANSLATE_PATH_ARGUMENT).append(getImagePathName()
				+ filename);
		URL url = getPlugin().find(path);
		return ImageDescriptor.createFromURL(url);
	}

	public Image createImage(String filename) {
		return createImageDescriptor(filename).createImage();
	}

	/**
	 * Builds the cursor from source and mask image data with its hot spot at 0,0.
	 */
	public Cursor createCursor(String imageFileSource,
			String imageFileMask) {
		return new Cursor(null, createImageDescriptor(imageFileSource)
			.getImageData(), createImageDescriptor(imageFileMask).getImageData(), 0, 0);
	}

	/**
	 * The image name serves both as registry key and as file name relative to the image path.
	 */
	public void createCachedImage(String imageName) {
		getImageRegistry().put(imageName, createImage(imageName));
	}

	public void createCachedImageDescriptor(String imageName) {
		getImageRegistry().put(imageName, createImageDescriptor(imageName));
	}

	public void createCachedImageDescriptor(String key,
			ImageDescriptor imageDescriptor) {
		getImageRegistry().put(key, imageDescriptor);
	}

	protected String getFontRegistryDefaultName() {
		return new StringBuffer(String.valueOf(getPackageName()))
			.append(FONTS).toString();
	}

	protected String getImagePathDefaultName() {
		return new StringBuffer().append(IMAGES).append("/").toString(); //$NON-NLS-1$
	}

	protected String getMessagesBundleDefaultName() {
		return new StringBuffer(String.valueOf(getPackageName()))
			.append(MESSAGES).toString();
	}

	/**
	 * Descriptor cache kept apart from the image registry, keyed by file name and filled lazily by
	 * getImageDescriptor.
	 */
	protected Map imageDescriptors = new HashMap();

	protected void addImageDescriptor(String filename) {
		imageDescriptors.put(filename, createImageDescriptor(filename));
	}

	/**
	 * On a miss, the descriptor is created from the key as a file name and stored before it is
	 * returned.
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		if (imageDescriptors.get(key) == null) {
			addImageDescriptor(key);
			return (ImageDescriptor)imageDescriptors.get(key);
		}
		return (ImageDescriptor)imageDescriptors.get(key);
	}
}

/*
 * Loads images, icons, URLs, properties, message bundles and streams through a ResourceLoader
 * bound to a base class. Images, alternate images, icons and bundles are cached in separate
 * Hashtables. Most getters put a decoded prefix in front of the name, and a resource that cannot
 * be found raises LoadException carrying that path. getIcon builds on getImage, so both caches
 * fill together. findBundle tries locale paths from most to least specific and caches each bundle
 * that loads.
 */
package com.mm.gui.field;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Stack;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * a central source for obtaining resources.
 * Resources are lazily loaded as needed and cached.
 * Resources are located relative to the class given to the constructor.
 */
public class ResourceManager {
  private Hashtable images;

  private Hashtable altImages;

  private Hashtable urls;

  private Hashtable icons;

  private Hashtable bundles;

  private ResourceLoader loader;

  private static ResourceManager instance = null;

  private static final String imagePrefix = "";

  private static final String iconPrefix = "";

  private static final String urlPrefix = "";

  private static final String bundlePrefix = "";

  private static final String propertiesPrefix = "";

  private static final String streamPrefix = "";

  private static final String altPrefix = "";

  public static final String DEFAULT_PREFIX = "";

  public static final String DEFAULT_SUFFIX = "";
  
  public ResourceManager(Class baseClass) {
	loader = new ResourceLoader(baseClass);
    images = new Hashtable();
    icons = new Hashtable();
    altImages = new Hashtable();
    urls = new Hashtable();
    bundles = new Hashtable();
  }
  
  /**
   * Creates the shared manager on the first call, with ResourceManager.class as its base class.
   */
  public static ResourceManager getInstance() {
	if (instance == null) {
	  instance = new ResourceManager(ResourceManager.class);
	}
	return instance;
  }

  public void clearImages() {
    images.clear();
  }

  public void clearAltImages() {
    altImages.clear();
  }

  public void clearUrls() {
    urls.clear();
  }

  public void clearIcons() {
    icons.clear();
  }

  public void clearBundles() {
    bundles.clear();
  }

  /**
   * Checks the cache first. On a miss the icon wraps getImage(name), which caches the image or
   * throws LoadException, so a failed load stores no icon.
   */
  public Icon getIcon(String name) {
    Icon icon = (Icon) icons.get(name);
    if (icon != null) {
      return icon;
    }
    ImageIcon imageIcon = new ImageIcon(getImage(name));
    icons.put(name, imageIcon);
    return imageIcon;
  }

  public Image getImage(String name) {
    Image image = (Image) images.get(name);

    if (image != null) {
      return image;
    }

    // The cache is keyed by the bare name, while the loader gets the prefixed path; a null image
    // is reported as LoadException and never cached.
    String imagePath = xorDecode("") + name;

    image = loader.loadImage(imagePath);

    if (image == null) {
      throw new LoadException(imagePath);
    }
    images.put(name, image);

    return image;
  }

  /**
   * Works like getImage but with its own prefix and cache, so one name can map to a different
   * image in each cache.
   */
  public Image getAltImage(String name) {
    Image image = (Image) altImages.get(name);

    if (image != null) {
      return image;
    }

    final String imagePath = xorDecode("") + name;

    image = loader.loadImage(imagePath);

    if (image == null) {
      throw new LoadException(imagePath);
    }
    altImages.put(name, image);

    return image;
  }

  /**
   * URLs are not cached here; each call asks the loader again.
   */
  public URL getUrl(String name) {
    final String path = xorDecode("") + name;

    URL url = loader.findResource(path);

    if (url == null) {
      throw new LoadException(path);
    }

    return url;
  }

  public Properties getProperties(String name) {
    Properties properties = null;
    final String path = xorDecode("") + name;

    // An IOException is swallowed and leaves properties null, so a read failure and a missing
    // resource both end in LoadException with the path.
    try {
      properties = loader.loadProperties(path);
    } catch (IOException e) {
      // do nothing here.
    }

    if (properties == null) {
      throw new LoadException(path);
    }

    return properties;
  }

  /**
   * Uses the JVM default locale at the time of each call.
   */
  public MessageBundle getBundle(String name) throws LoadException {
    return findBundle(name, Locale.getDefault());
  }

  /**
   * For a locale with language en and country US and no variant, three paths are pushed: the root
   * path, root plus en, then root plus en plus US, with DEFAULT_PREFIX between the parts. The US
   * path is popped and tried first. The language path is pushed even when the language is empty.
   */
  public MessageBundle findBundle(String fullname, Locale locale) throws LoadException {
    String fullpath = xorDecode("") + fullname;
    MessageBundle bundle = null;
    String lastPath = null;

    // Candidate paths are pushed from least to most specific (root,
    // language, country, variant), so the most specific one is tried
    // first. Missing components are skipped.
    Stack bundleStack = new Stack();
    bundleStack.push(fullpath + xorDecode(""));

    String basePath = fullpath + DEFAULT_PREFIX;

    basePath += locale.getLanguage();

    bundleStack.push(basePath + xorDecode(""));

    String country = locale.getCountry();
    if (country != null && country.length() > 0) {
      basePath += DEFAULT_PREFIX + country;

      bundleStack.push(basePath + xorDecode(""));

      String variant = locale.getVariant();
      if (variant != null && variant.length() > 0) {
        basePath += DEFAULT_PREFIX + variant;

        bundleStack.push(basePath + xorDecode(""));
      }
    }

    // Each popped path is checked in the cache before loading, and the first bundle found wins. If
    // all fail, lastPath holds the root path, the last one popped, and that is what LoadException
    // reports.
    while (!bundleStack.empty()) {
      String path = (String) bundleStack.pop();
      lastPath = path;
      bundle = (MessageBundle) bundles.get(path);
      if (bundle == null) {
        try {
          // Only bundles that load are cached, so a path that threw IOException is tried again on
          // the next call.
          InputStream stream = loader.openResource(path);
          bundle = new MessageBundle(stream);
          stream.close();
          bundles.put(path, bundle);
        } catch (IOException e) {
          bundle = null;
        }
      }

      if (bundle != null) {
        break;
      }
    }

    if (bundle == null) {
      throw new LoadException(lastPath);
    }

    return bundle;
  }

  /**
   * Passes the name to the loader without a prefix, unlike the other getters, and turns an
   * IOException into LoadException.
   */
  public InputStream getStream(String name) throws LoadException {
    try {
      return loader.openResource(name);
    } catch (IOException e) {
      throw new LoadException(name);
    }
  }

  /**
   * XORs each char with one of five keys chosen by index mod 5.
   */
  private static String xorDecode(String data) {
    char[] result = data.toCharArray();
    int length = result.length;
    for (int count = 0; count < length; count++) {
      result[count] ^= count % 5 == 0 ? 110 : (count % 5 == 1 ? 59
                                                              : (count % 5 == 2 ? 21
                                                                                : (count % 5 == 3 ? 49
                                                                                                  : 96)));
    }

    return new String(result);
  }
}

// Stand-in for the host platform's component container: a registry of components by absolute name.
package atg.nucleus;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the components by their absolute names, such as
 * /atg/content/engine/media/api/MediaFileOps.
 */
public class Nucleus
{
  /** The Nucleus that components resolve names against */
  private static Nucleus sGlobalNucleus;

  /** The components by absolute name */
  private Map<String, Object> mComponents = new HashMap<>();

  //-------------------------------------
  /**
   * Makes a Nucleus the global one.
   * @param pNucleus the new global Nucleus, or null for none
   */
  public static void setGlobalNucleus(Nucleus pNucleus) {
    sGlobalNucleus = pNucleus;
  }

  public static Nucleus getGlobalNucleus() {
    return sGlobalNucleus;
  }

  //-------------------------------------
  /**
   * Registers a component under an absolute name.
   * @param pName the absolute name
   * @param pComponent the component
   */
  public void addComponent(String pName, Object pComponent) {
    mComponents.put(pName, pComponent);
  }

  //-------------------------------------
  /**
   * @param pName the absolute name of a component
   * @return the component, or null if none is registered under that name
   */
  public Object resolveName(String pName) {
    return mComponents.get(pName);
  }
}

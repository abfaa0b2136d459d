// Stand-in for the host platform's logger: errors go to standard error under a class's name.
package atg.nucleus.logging;

/**
 * A logger for one class. Error logging is always on.
 */
public class ApplicationLogging
{
  /** The name that each message is logged under */
  private String mName;

  public ApplicationLogging(String pName) {
    mName = pName;
  }

  public boolean isLoggingError() {
    return true;
  }

  public void logError(String pMessage) {
    System.err.println("**** Error\t" + mName + "\t" + pMessage);
  }

  public void logError(Throwable pThrowable) {
    logError(pThrowable.toString());
  }
}

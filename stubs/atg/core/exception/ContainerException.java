// Stand-in for the host platform's class: a plain checked exception.
package atg.core.exception;

/**
 * The base of the platform's checked exceptions.
 */
public class ContainerException
  extends Exception
{
  public ContainerException() { super(); }

  public ContainerException(String pStr) { super(pStr); }

  public ContainerException(Throwable pSourceException) { super(pSourceException); }

  public ContainerException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }
}

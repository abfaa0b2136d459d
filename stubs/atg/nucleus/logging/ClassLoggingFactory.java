// Stand-in for the host platform's class: hands out a logger for a class.
package atg.nucleus.logging;

/**
 * Gives loggers named after classes.
 */
public class ClassLoggingFactory
{
  private static ClassLoggingFactory sFactory = new ClassLoggingFactory();

  public static ClassLoggingFactory getFactory() {
    return sFactory;
  }

  public ApplicationLogging getLoggerForClass(Class<?> pClass) {
    return new ApplicationLogging(pClass.getName());
  }
}

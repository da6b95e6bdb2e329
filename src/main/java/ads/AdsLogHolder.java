/*
 * Holds a NONE constant of zero, a java.util.logging logger named after this class, and a
 * LogHolderHelper built with null.
 */
package ads;

import java.util.logging.Logger;

abstract class AdsLogHolder {

  public static final int NONE = 0;
  private static final Logger logger = Logger.getLogger(AdsLogHolder.class.getName());
  private static final LogHolderHelper holder = new LogHolderHelper(null);

}

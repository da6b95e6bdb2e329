/*
 * Static helpers that write messages to the Android log under the tag "Ads". Each call first
 * passes through isLoggable, so warnings and errors are always written, while debug and info lines
 * appear only when the "Ads" tag is enabled for that level. Messages longer than 4000 characters
 * are cut into pieces by one shared chunker. warnWithCaller adds a line number taken from the
 * current thread's stack before writing a warning.
 */
package ads;

import android.util.Log;

public abstract class AdsLog {

  /**
   * One chunker is shared by every level. The 4000 here matches the length checks in debug, error,
   * info and warn.
   */
  protected static final StringChunker chunker = StringChunker.ofSize(4000);

  // Appends the caller's line number to the message
  static String withCallerLine(String msg) {
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    // With fewer than four frames, the message is returned unchanged rather than indexing past the
    // end of the array.
    return stackTrace.length >= 4 ? msg + " @" + stackTrace[3].getLineNumber() : msg;
  }

  public static void debug(String msg) {
    if (isLoggable(Log.DEBUG)) {
      // A null message skips the split and goes straight to Log.d. Only messages over 4000
      // characters are chunked.
      if (msg != null && msg.length() > 4000) {

        boolean isFirst = true;

        for (String submsg : chunker.split(msg)) {
          // The first piece goes under "Ads" and each later piece under "Ads-cont", so a reader
          // can join continuations to their opening line.
          Log.d(isFirst ? "Ads" : "Ads-cont", submsg);
          isFirst = false;
        }


      } else {
        Log.d("Ads", msg);
      }
    }
  }

  public static void debug(String msg, Throwable t) {
    if (isLoggable(Log.DEBUG)) {
      Log.d("Ads", msg, t);
    }

  }

  public static void error(String msg) {
    if (isLoggable(Log.ERROR)) {
      if (msg != null && msg.length() > 4000) {

        boolean isFirst = true;

        for (String submsg : chunker.split(msg)) {
          Log.e(isFirst ? "Ads" : "Ads-cont", submsg);
          isFirst = false;
        }

      } else {
        Log.e("Ads", msg);
      }
    }
  }

  public static void error(String msg, Throwable t) {
    if (isLoggable(Log.ERROR)) {
      Log.e("Ads", msg, t);
    }

  }

  public static void info(String msg) {
    if (isLoggable(Log.INFO)) {
      if (msg != null && msg.length() > 4000) {

        boolean isFirst = true;

        for (String submsg : chunker.split(msg)) {
          Log.i(isFirst ? "Ads" : "Ads-cont", submsg);
          isFirst = false;
        }

      } else {
        Log.i("Ads", msg);
      }
    }
  }

  public static void warn(String msg) {
    if (isLoggable(Log.WARN)) {
      if (msg != null && msg.length() > 4000) {
        boolean isFirst = true;

        for (String submsg : chunker.split(msg)) {
          Log.w(isFirst ? "Ads" : "Ads-cont", submsg);
          isFirst = false;
        }
      } else {
        Log.w("Ads", msg);
      }
    }
  }

  public static void warn(String msg, Throwable t) {
    if (isLoggable(Log.WARN)) {
      Log.w("Ads", msg, t);
    }
  }

  public static void warnWithCaller(String msg, Throwable e) {
    if (isLoggable(Log.WARN)) {
      // The overload is chosen by whether a throwable was given. warn checks isLoggable again,
      // which always passes here because WARN clears the level test.
      if (e != null) warn(withCallerLine(msg), e);
      else warn(withCallerLine(msg));
    }
  }

  public static boolean isLoggable(int level) {
    // WARN and ERROR are at or above Log.WARN, so they pass without consulting the tag. DEBUG and
    // INFO depend on Log.isLoggable for "Ads".
    return level >= Log.WARN || Log.isLoggable("Ads", level);
  }
}

/*
 * Defines the log flag masks, each built by Flags.bit from a bit index. They fall into groups:
 * plain level and target bits, an enter, leave and summary triple each for profiler, progress and
 * function tracing, eight user bits, and warning and error bits. The masks combine with | into
 * filters such as DefaultFilter.
 */
package ni.niLang;

import ni.types.Flags;

/** Predefined log flags.
 */
public final class ELogFlags {
  public static final String NAME = "eLogFlags";

  /**
   * 0xffffffff as a Java int is -1 with all 32 bits set, unlike All, which keeps the sign bit
   * clear.
   */
  public static final int Undef = 0xffffffff;

  public static final int Verbose        = Flags.bit(0);
  public static final int Debug          = Flags.bit(1);
  public static final int Info           = Flags.bit(2);
  public static final int Console        = Flags.bit(3);
  public static final int Memory         = Flags.bit(4);
  public static final int Server         = Flags.bit(5);
  public static final int Client         = Flags.bit(6);

  public static final int ProfilerEnter  = Flags.bit(8);
  public static final int ProfilerLeave  = Flags.bit(9);
  public static final int Profiler       = Flags.bit(10);

  public static final int ProgressEnter  = Flags.bit(11);
  public static final int ProgressLeave  = Flags.bit(12);
  public static final int Progress       = Flags.bit(13);

  public static final int FunctionEnter  = Flags.bit(14);
  public static final int FunctionLeave  = Flags.bit(15);
  public static final int Function       = Flags.bit(16);

  /**
   * User bits take indices 17 to 24; no constant here uses index 7 or indices 25 to 28.
   */
  public static final int User0          = Flags.bit(17);
  public static final int User1          = Flags.bit(18);
  public static final int User2          = Flags.bit(19);
  public static final int User3          = Flags.bit(20);
  public static final int User4          = Flags.bit(21);
  public static final int User5          = Flags.bit(22);
  public static final int User6          = Flags.bit(23);
  public static final int User7          = Flags.bit(24);

  public static final int Warning        = Flags.bit(29);
  public static final int Error          = Flags.bit(30);

  /**
   * Normal uses the same index as Info, so Normal == Info and a test for either one matches both.
   */
  public static final int Normal         = Flags.bit(2);

  /**
   * Joins Verbose with all nine profiler, progress and function tracing bits into one mask.
   */
  public static final int DefaultFilter = Verbose |
    ProfilerEnter | ProfilerLeave | Profiler | 
    ProgressEnter | ProgressLeave | Progress | 
    FunctionEnter | FunctionLeave | Function;

  /**
   * Sets the low 31 bits and clears bit 31, so the value stays positive as an int.
   */
  public static final int All = 0x7FFFFFFF;

  /**
   * Private and empty, so only this class could create an instance, and it holds nothing but
   * constants.
   */
  private ELogFlags() {
  }
}

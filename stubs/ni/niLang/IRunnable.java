// Stand-in for the engine type ni.niLang.IRunnable, which the bindings only name (the native engine is not available here).
package ni.niLang;

import ni.types.IUnknown;

public class IRunnable extends IUnknown {
}

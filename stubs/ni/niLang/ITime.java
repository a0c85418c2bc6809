// Stand-in for the engine type ni.niLang.ITime, which the bindings only name (the native engine is not available here).
package ni.niLang;

import ni.types.IUnknown;

public class ITime extends IUnknown {
}

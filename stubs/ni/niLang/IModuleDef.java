// Stand-in for the engine type ni.niLang.IModuleDef, which the bindings only name (the native engine is not available here).
package ni.niLang;

import ni.types.IUnknown;

public class IModuleDef extends IUnknown {
}

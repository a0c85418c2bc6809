// Stand-in for the engine type ni.niUI.IWidget, which the bindings only name (the native engine is not available here).
package ni.niUI;

import ni.types.IUnknown;

public class IWidget extends IUnknown {
}

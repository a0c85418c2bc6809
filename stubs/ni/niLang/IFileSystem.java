// Stand-in for the engine's ni.niLang.IFileSystem, which the app only passes on.
package ni.niLang;

import ni.types.IUnknown;

public class IFileSystem extends IUnknown {
}

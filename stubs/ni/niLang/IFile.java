// Stand-in for the engine's ni.niLang.IFile: a file opened from the resources.
package ni.niLang;

import ni.types.IUnknown;

public class IFile extends IUnknown {
}

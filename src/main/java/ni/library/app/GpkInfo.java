/*
 * Plain holder with public fields, both null until the caller fills them.
 */
package ni.library.app;

/**
 * Where the UI package is: the .gpk file and the script entry inside it.
 */
public class GpkInfo {
	public String gpk = null;
	public String entry = null;
}
